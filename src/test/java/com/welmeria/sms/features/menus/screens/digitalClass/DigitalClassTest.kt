/*
 * Steps through the digital classroom against a stubbed server: grades, then a grade's subjects,
 * then a subject's contents. Each step is a screen recognised by its toolbar id, and list waits
 * for both that toolbar and the expected row count. Tapping a video content captures the intent
 * for VideoPlayerActivity; the test builds that activity from the intent and inspects the player's
 * playlist. The second test picks a subject without contents and expects the server's empty
 * message.
 */
package com.welmeria.sms.features.menus.screens.digitalClass

import android.app.Activity
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.Screen
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.UserActions
import com.welmeria.sms.features.menus.screens.ScreenSupport
import com.welmeria.uikit.activities.player.video.VideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DigitalClassTest {

    @get:Rule
    val server = StubServerRule()

    /** The list of the screen whose toolbar is [toolbar], once it shows [rows] rows. */
    private fun list(screen: Activity, toolbar: Int, id: Int, rows: Int): RecyclerView {
        // Subjects and contents both use contentRecyclerView, so also requiring the toolbar keeps
        // a row count left over from the previous screen from ending the wait early.
        AppTestSupport.idleUntil(message = "$rows rows") {
            screen.findViewById<View>(toolbar) != null && screen.findViewById<RecyclerView>(id)?.adapter?.itemCount == rows
        }
        // Only reached after the wait has seen the list, so the !! is not hit on a missing view.
        return screen.findViewById(id)!!
    }

    @Test
    fun gradeThenSubjectThenContentOpensThePlayerWithThePlaylist() {
        val screen = UserActions.open("student", "student123", "Digital Classroom")
        val grades = list(screen, R.id.toolbar, R.id.gradeRecyclerView, 2)
        assertEquals(listOf("Class 9", "Class 10"), ScreenSupport.rows(grades))
        ScreenSupport.row(grades, "Class 9").performClick()

        // Each subject row opens that subject's contents.
        val subjects = list(screen, R.id.subjectToolbar, R.id.contentRecyclerView, 2)
        assertEquals(listOf("Mathematics", "Science"), ScreenSupport.rows(subjects))
        ScreenSupport.row(subjects, "Mathematics").performClick()

        val contents = list(screen, R.id.contentToolbar, R.id.contentRecyclerView, 2)
        // Content rows show extra text after " |", so only the title part before it is compared.
        assertEquals(listOf("Sets: introduction", "Sets: Venn diagrams"), ScreenSupport.rows(contents).map { it.substringBefore(" |") })
        // The tap goes to the video container inside the row, not the row itself.
        ScreenSupport.row(contents, "Sets: Venn diagrams").findViewById<View>(R.id.videoContentContainer)!!.performClick()

        // The intent is captured rather than launched, so the test builds the player activity from
        // it itself.
        val intent = AppTestSupport.nextStartedActivity()!!
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        // setup runs the activity through to resumed, which creates the player view and its
        // player.
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        val player = controller.get().findViewById<StyledPlayerView>(com.welmeria.uikit.R.id.player_view)!!.player!!
        // The playlist holds both contents of the subject and starts at index 1, the one that was
        // tapped.
        assertEquals(2, player.mediaItemCount)
        assertEquals(1, player.currentMediaItemIndex)
        assertEquals("Sets: introduction", player.getMediaItemAt(0).mediaMetadata.title.toString())
        // The media URI is the server's base URL followed by the content's upload path.
        assertEquals(Uri.parse(server.baseUrl() + "uploads/sets-venn.mp4"), player.currentMediaItem!!.localConfiguration!!.uri)
        // Taking the activity through pause, stop and destroy ends it cleanly before the test
        // finishes.
        controller.pause().stop().destroy()
    }

    @Test
    fun aSubjectWithoutContentsSaysSo() {
        val screen = UserActions.open("student", "student123", "Digital Classroom")
        ScreenSupport.row(list(screen, R.id.toolbar, R.id.gradeRecyclerView, 2), "Class 10").performClick()
        // Class 10's subjects include one with no contents.
        ScreenSupport.row(list(screen, R.id.subjectToolbar, R.id.contentRecyclerView, 2), "Social Studies").performClick()
        AppTestSupport.idleUntil(message = "the empty contents") {
            screen.findViewById<View>(R.id.contentToolbar) != null &&
                "Digital Content not available." in Screen.texts(screen.findViewById(R.id.errorView)!!)
        }
        // With no contents the list is hidden and only the empty message shows.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.contentRecyclerView)!!.visibility)
    }
}
