/*
 * Checks the menu tab against the stub server's menu records. For a role, the screen must list
 * those menus in mobile_display_order, leave out a menu_id the app has no screen for, fetch them
 * again on pull to refresh, and open the screen of a tapped row. A second test logs out through
 * the menu and checks that the session is marked expired, a toast confirms it and the login screen
 * starts.
 */
package com.welmeria.sms.features.menus

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonParser
import com.welmeria.data.common.AuthUtils
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.Screen
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.features.auth.LoginActivity
import com.welmeria.sms.features.dashboard.core.DashboardActivity
import com.welmeria.sms.features.menus.screens.profile.student.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MenuFragmentTest {

    @get:Rule
    val server = StubServerRule()

    /**
     * Titles of the list's rows, top to bottom.
     */
    private fun titles(list: RecyclerView) = Screen.rows(list).map { it.requireViewById<TextView>(R.id.menuTitle).text.toString() }

    /** The seed's menu titles for [role], in the server's order. */
    private fun serverMenus(role: String) = server.state().list("menus")
        .filter { menu -> menu.getAsJsonArray("roles").any { it.asString == role } }
        .sortedBy { it.get("mobile_display_order").asLong }

    @Test
    fun theMenuShowsTheRolesMenusThatHaveAScreenInOrderAndOpensThem() {
        // a menu the app has no screen for
        server.state().list("menus").add(JsonParser.parseString("""{"menu_id":"fees","menu_desc_lang":"Fees",
            "icon":"fas fa-money-bill","icon_identifier":"money-bill","mobile_display_order":0,"roles":["teacher"]}""").asJsonObject)
        val dashboard = AppTestSupport.signIn("teacher", "teacher123") as DashboardActivity
        val menu = Screen.tab(dashboard, R.id.navigation_menu).requireView()
        val list = menu.requireViewById<RecyclerView>(R.id.menuRecyclerView)
        val expected = serverMenus("teacher").filter { it.get("menu_id").asString != "fees" }.map { it.get("menu_desc_lang").asString }
        AppTestSupport.idleUntil(message = "the menus") { titles(list) == expected }

        // a pull to refresh fetches the menus again and shows what the server now has
        server.state().list("menus").single { it.get("menu_id").asString == "gallery" }.addProperty("menu_desc_lang", "Photo Gallery")
        val refresh = menu.requireViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
        // mListener is a private field of SwipeRefreshLayout. It is read by reflection and called
        // directly, as a finished pull gesture would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        AppTestSupport.idleUntil(message = "the refreshed menus") { "Photo Gallery" in titles(list) && !refresh.isRefreshing }
        // Same order as before, with only the renamed title changed.
        assertEquals(expected.map { if (it == "Gallery") "Photo Gallery" else it }, titles(list))
        assertNull(ShadowToast.getLatestToast())

        Screen.row(list, R.id.menuTitle, "My Profile").performClick()
        assertEquals(ProfileActivity::class.java.name, Screen.awaitStarted(ProfileActivity::class.java).component!!.className)
    }

    @Test
    fun logoutEndsTheSessionAndReturnsToLogin() {
        val dashboard = AppTestSupport.signIn("student", "student123") as DashboardActivity
        val login = Screen.openMenu(dashboard, "Logout")

        // openMenu returns the intent that the tap started; for the logout item it must target the
        // login screen.
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertTrue(AuthUtils.isSessionExpired(AppTestSupport.app.sessionStore.getSingular("SESSION_CACHE").blockingFirst()))
        AppTestSupport.idleUntil(message = "the logout toast") { ShadowToast.getTextOfLatestToast() == "Logged out successfully" }
        // The started intent must also launch into a working LoginActivity.
        assertTrue(AppTestSupport.launch(login) is LoginActivity)
    }
}
