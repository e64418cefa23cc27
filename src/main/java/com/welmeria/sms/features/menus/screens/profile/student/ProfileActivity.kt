/*
 * Shows the signed-in user's profile, loaded through ProfileViewModel and drawn differently for
 * students and other users. onCreate wires up the view model, the guardian list adapter, two
 * LiveData observers, and the retry and swipe listeners. The profile() stream switches between the
 * progress/error view and the profile container. The refreshing() stream only drives the swipe
 * spinner and a toast. Retry and swipe both call fetchProfile, and each successful result goes
 * through showProfileInfo, which fills the text fields and shows or hides sections based on
 * tokenStore.isStudent.
 */
package com.welmeria.sms.features.menus.screens.profile.student

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeria.data.common.TokenStore
import com.welmeria.domain.entities.GuardianDetail
import com.welmeria.domain.entities.Profile
import com.welmeria.sms.R
import com.welmeria.sms.core.di.viewmodel.Resource
import com.welmeria.sms.core.di.viewmodel.ViewModelFactory
import com.welmeria.sms.core.extension.gone
import com.welmeria.sms.core.extension.visible
import com.welmeria.sms.core.ui.BaseActivity
import com.welmeria.uikit.views.ErrorView
import kotlinx.android.synthetic.main.activity_profile.*
import javax.inject.Inject

class ProfileActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var tokenStore: TokenStore

    private lateinit var profileViewModel: ProfileViewModel
    private lateinit var guardiansRecyclerViewAdapter: BaseQuickAdapter<GuardianDetail, BaseViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // viewModelFactory must already be injected here, otherwise reading the lateinit field
        // throws.
        profileViewModel = ViewModelProvider(this, viewModelFactory).get(ProfileViewModel::class.java)

        // Binds each GuardianDetail to one item_guardian_details row. The header is the relation
        // plus " Details", upper-cased with the default locale, so a relation of "Father" shows as
        // "FATHER DETAILS".
        guardiansRecyclerViewAdapter = object : BaseQuickAdapter<GuardianDetail, BaseViewHolder>(R.layout.item_guardian_details) {
            override fun convert(holder: BaseViewHolder, item: GuardianDetail) {
                holder.setText(R.id.relation, "${item.relation} Details"
                    .toUpperCase())
                holder.setText(R.id.guardianName, item.name)
                holder.setText(R.id.contactNumber, item.contact)
                holder.setText(R.id.temporaryAddress, item.temporaryAddress)
                holder.setText(R.id.permanentAddress, item.permanentAddress)
                holder.setText(R.id.qualification, item.qualificationCategory)
                holder.setText(R.id.occupation, item.occupationName)
                holder.setText(R.id.office, item.officeName)
                holder.setText(R.id.officeContact, item.officeContact)
                holder.setText(R.id.officeAddress, item.officeAddress)
            }
        }

        profileViewModel.profile().observe(this, object : Observer<Resource<Profile>> {
            override fun onChanged(resource: Resource<Profile>) {
                // A none resource leaves both the error view and the profile container unchanged.
                if (resource.isNone()) return

                // Loading reuses errorView as a full-screen progress indicator and hides the
                // profile. On error, the same view shows the message with a retry button.
                if (resource.isLoading()) {
                    errorView.changeType(ErrorView.PROGRESS)
                    visible(errorView)
                    gone(profileContainer)
                } else if (resource.isSuccessful()) {
                    // The data holder is read only in the successful branch.
                    showProfileInfo(resource.data.get())
                    visible(profileContainer)
                    gone(errorView)
                } else if (resource.hasError()) {
                    errorView.changeType(ErrorView.ERROR_WITH_BUTTON)
                    errorView.setErrorTitle(resource.message)
                    visible(errorView)
                    gone(profileContainer)
                }
            }
        })

        profileViewModel.refreshing().observe(this, object : Observer<Resource<Boolean>> {
            override fun onChanged(resource: Resource<Boolean>) {
                if (resource.isNone()) return

                // The spinner is on only while this resource is loading. A refresh failure leaves
                // the current profile visible and reports the message through a toast instead of
                // the error view.
                swipeToRefresh.isRefreshing = resource.isLoading()

                if (resource.hasError()) {
                    Toast.makeText(this@ProfileActivity, resource.message, Toast.LENGTH_SHORT).show()
                }
            }
        })

        // Retry from the error view and swipe-to-refresh both call fetchProfile.
        errorView.setOnRetryListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                profileViewModel.fetchProfile()
            }
        })

        swipeToRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                profileViewModel.fetchProfile()
            }
        })

        val layoutManager = LinearLayoutManager(this)
        guardianRecyclerView.layoutManager = layoutManager
        guardianRecyclerView.adapter = guardiansRecyclerViewAdapter
    }

    private fun showProfileInfo(profile: Profile) {
        // Shows the rotating placeholder while the image loads and placeholder_profile if loading
        // fails.
        Glide.with(this)
            .load(profile.profile)
            .apply(RequestOptions()
                .fitCenter()
                .placeholder(R.drawable.animated_rotate_progress_bar)
                .error(R.drawable.placeholder_profile))
            .into(studentProfileImageView)

        fullName.text = profile.name
        // Empty fields show "N/A" throughout this method.
        contact.text = profile.contact.ifEmpty { "N/A" }
        // Falls back from username to email to "N/A". For example, an empty username with email
        // "a@b" displays "a@b".
        emailAddress.text = profile.username.ifEmpty { profile.email }.ifEmpty { "N/A" }
        address.text = profile.permanentAddress.ifEmpty { "N/A" }

        // Students get class, roll, section, registration and guardian data. Other users get
        // department and destination, and the student-only sections are hidden.
        if (tokenStore.isStudent) {
            className.text = profile.className.ifEmpty { "N/A" }
            rollNumber.text = profile.rollNumber.ifEmpty { "N/A" }
            sectionName.text = profile.sectionName.ifEmpty { "N/A" }
            registrationId.text = profile.registrationNumber.ifEmpty { "N/A" }

            // The adapter is reset to an empty list so guardians from an earlier load are not left
            // on screen after a refresh.
            if (profile.guardianDetails.isNullOrEmpty()) {
                gone(guardianContainer)
                guardiansRecyclerViewAdapter.setNewInstance(mutableListOf())
            } else {
                visible(guardianContainer)
                // Copies into an ArrayList because setNewInstance takes a mutable list.
                guardiansRecyclerViewAdapter.setNewInstance(ArrayList(profile.guardianDetails))
            }

            // Department and destination apply only to non-students.
            gone(departmentContainer)
            gone(destinationContainer)

        } else {
            gone(registrationIdContainer)
            gone(classNameContainer)
            gone(sectionNameContainer)
            gone(rollNumberContainer)
            gone(dobContainer)
            gone(religionContainer)
            gone(casteContainer)
            gone(guardianContainer)

            visible(destinationContainer)
            visible(departmentContainer)

            department.text = profile.department.ifEmpty { "N/A" }
            destination.text = profile.destination.ifEmpty { "N/A" }
        }

        state.text = profile.state.ifEmpty { "N/A" }
        gender.text = profile.gender.ifEmpty { "N/A" }
        country.text = profile.country.ifEmpty { "N/A" }
        district.text = profile.district.ifEmpty { "N/A" }
        bloodGroup.text = profile.bloodGroup.ifEmpty { "N/A" }
        temporaryAddress.text = profile.temporaryAddress.ifEmpty { "N/A" }

        // Both date parts are always shown with their AD and BS suffixes, with no "N/A" fallback.
        dob.text = "${profile.dateOfBirthEnglish} AD (${profile.dateOfBirthNepali} BS)"

        caste.text = profile.caste.ifEmpty { "N/A" }
        religion.text = profile.religion.ifEmpty { "N/A" }
    }

    /**
     * Treats the toolbar's up arrow as a back press before returning the superclass result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
