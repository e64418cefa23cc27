/*
 * Pairs a tab title with the school details and a function that builds that tab's fragment from an
 * argument bundle.
 */
package com.welmeria.sms.features.menus.screens.profile.school

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.welmeria.domain.entities.SchoolDetails

data class Menu(val title: String, val details: SchoolDetails, val destination: (Bundle) -> Fragment)
