/*
 * Builds one TrackSelectionView for each of video, audio and text that has groups in the player's
 * current tracks, and shows them as ViewPager pages with tabs. On OK it writes each view's
 * disabled flag and overrides back into the player's trackSelectionParameters. The player and the
 * dismiss callback are set only by createForPlayer and live in plain fields, so a recreated dialog
 * has neither and closes itself. tabs is rebuilt in onCreateView and read by applySelection, so OK
 * applies exactly the views shown.
 */
package com.welmeria.uikit.activities.player.video

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ui.TrackSelectionView
import com.welmeria.uikit.R
import com.welmeria.uikit.databinding.TrackSelectionDialogBinding

/**
 * Lets the user choose the video, audio and text tracks of the player's current item: one tab per
 * track type that has tracks; OK applies the choice to the player.
 */
class TrackSelectionDialog : DialogFragment() {

    /**
     * Ties a track type to its tab title resource, its groups and the view that holds the user's
     * choice.
     */
    private class Tab(val trackType: Int, val title: Int, val groups: List<Tracks.Group>, val view: TrackSelectionView)

    private var player: Player? = null
    private var onDismiss: () -> Unit = {}
    private val tabs = mutableListOf<Tab>()

    companion object {
        private val TRACK_TYPES = listOf(
            C.TRACK_TYPE_VIDEO to R.string.uikit_track_video,
            C.TRACK_TYPE_AUDIO to R.string.uikit_track_audio,
            C.TRACK_TYPE_TEXT to R.string.uikit_track_text
        )

        /** Whether the player's current item has any track the dialog can offer. */
        fun willHaveContent(player: Player): Boolean =
            player.currentTracks.groups.any { group -> TRACK_TYPES.any { it.first == group.type } }

        // Use this instead of the constructor. The fields it sets do not survive recreation; see
        // onCreateView.
        fun createForPlayer(player: Player, onDismiss: () -> Unit): TrackSelectionDialog =
            TrackSelectionDialog().apply {
                this.player = player
                this.onDismiss = onDismiss
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(requireContext())
        dialog.setTitle(R.string.uikit_select_tracks)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TrackSelectionDialogBinding.inflate(inflater, container, false)
        val player = player
        if (player == null) {
            // Recreated without its player (e.g. after a configuration change): nothing to select.
            dismissAllowingStateLoss()
            return binding.root
        }
        // The current overrides seed each view, so it opens showing the active selection.
        val overrides = player.trackSelectionParameters.overrides
        tabs.clear()
        for ((type, title) in TRACK_TYPES) {
            val groups = player.currentTracks.groups.filter { it.type == type }
            // Types without groups get no tab; e.g. a video with audio but no subtitles yields
            // Video and Audio tabs only.
            if (groups.isEmpty()) continue
            val view = TrackSelectionView(requireContext())
            // Adds an option to switch a whole type off; applySelection reads it back through
            // isDisabled.
            view.setShowDisableOption(true)
            // The listener is empty because choices are read from the views only when OK is
            // pressed.
            view.init(groups, true, overrides, null) { _, _ -> }
            tabs.add(Tab(type, title, groups, view))
        }
        binding.trackSelectionDialogViewPager.adapter = object : PagerAdapter() {
            override fun getCount() = tabs.size
            override fun isViewFromObject(view: View, `object`: Any) = view === `object`
            override fun getPageTitle(position: Int): CharSequence = getString(tabs[position].title)
            // The pages are the prebuilt views themselves, not inflated per position, so a choice
            // survives paging away and back.
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                tabs[position].view.also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) =
                container.removeView(`object` as View)
        }
        binding.trackSelectionDialogTabLayout.setupWithViewPager(binding.trackSelectionDialogViewPager)
        // With a single type the tab strip is hidden; e.g. audio-only content shows no tabs.
        binding.trackSelectionDialogTabLayout.visibility = if (tabs.size > 1) View.VISIBLE else View.GONE
        binding.trackSelectionDialogCancelButton.setOnClickListener { dismiss() }
        binding.trackSelectionDialogOkButton.setOnClickListener {
            applySelection(player)
            dismiss()
        }
        return binding.root
    }

    private fun applySelection(player: Player) {
        // Starts from the current parameters, so settings for types without a tab are left
        // untouched.
        val builder = player.trackSelectionParameters.buildUpon()
        for (tab in tabs) {
            builder.setTrackTypeDisabled(tab.trackType, tab.view.isDisabled)
            // The type's old overrides are cleared before the view's are added, so deselected
            // tracks do not linger.
            builder.clearOverridesOfType(tab.trackType)
            tab.view.overrides.values.forEach { builder.addOverride(it) }
        }
        // The player reselects tracks only once the new parameters are assigned.
        player.trackSelectionParameters = builder.build()
    }

    /**
     * The callback runs for OK, cancel, outside dismissal and the self-dismiss after recreation
     * alike.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss()
    }
}
