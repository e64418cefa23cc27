/*
 * Follows a student through three steps against a stubbed server: from the bus list, to one bus's
 * stations, to the route map. stationsOf looks up the stations list inside the fragment tagged
 * "station" and returns null until that fragment and its view exist, so waits can poll it without
 * failing. The map is read back through getMapAsync, and its markers, polyline and camera are
 * compared with the stations' coordinates. The second test removes a bus after the list has
 * loaded, so the stations request fails and the server's error message shows.
 */
package com.welmeria.sms.features.menus.screens.bus

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.welmeria.sms.AppTestSupport
import com.welmeria.sms.R
import com.welmeria.sms.Screen
import com.welmeria.sms.StubServerRule
import com.welmeria.sms.UserActions
import com.welmeria.sms.features.menus.screens.bus.map.BusRouteMapsActivity
import com.welmeria.uikit.views.ErrorView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BusActivityTest {

    @get:Rule
    val server = StubServerRule()

    /**
     * The null-safe chain yields null while the fragment or its view is missing, which keeps the
     * polling loops below from failing.
     */
    private fun stationsOf(screen: BusActivity): RecyclerView? =
        screen.supportFragmentManager.findFragmentByTag("station")?.view?.findViewById(R.id.recyclerView)

    @Test
    fun studentOpensABusItsStationsAndTheRouteMap() {
        val screen = UserActions.open("student", "student123", "Bus and Route") as BusActivity
        val buses = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        AppTestSupport.idleUntil(message = "the buses") { buses.adapter!!.itemCount == 2 }
        assertEquals(listOf("Bus 1 - Patan", "Bus 2 - Kupondole"), UserActions.texts(buses, R.id.busNameTV))

        // Screen.row finds the row by the text in its bus-name view.
        Screen.row(buses, R.id.busNameTV, "Bus 1 - Patan").performClick()
        // The stations fragment is added after the click, so the wait polls through a null result
        // until its list holds two legs.
        AppTestSupport.idleUntil(message = "the stations") { stationsOf(screen)?.adapter?.itemCount == 2 }
        val stations = stationsOf(screen)!!
        // Each row is one leg, and its destination is the next leg's source.
        assertEquals(listOf("Satdobato", "Lagankhel"), UserActions.texts(stations, R.id.sourceAddressTV))
        assertEquals(listOf("Lagankhel", "Jawalakhel"), UserActions.texts(stations, R.id.destinationAddressTV))

        Screen.row(stations, R.id.sourceAddressTV, "Lagankhel").performClick()
        // A click on a station leg asks to start the map activity; launchNextStarted brings that
        // activity up so it can be inspected.
        val maps = AppTestSupport.launchNextStarted() as BusRouteMapsActivity
        // Set from getMapAsync's callback; the assertions below read it with !!, so that callback
        // must already have run by then.
        var map: GoogleMap? = null
        (maps.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        val satdobato = LatLng(27.6593, 85.3247)
        val lagankhel = LatLng(27.6668, 85.3222)
        // a titled marker per station, then the start and end markers
        assertEquals(listOf("Satdobato", "Lagankhel", null, null), map!!.markers.map { it.title })
        assertEquals(listOf(satdobato, lagankhel, satdobato, lagankhel), map!!.markers.map { it.position })
        // One polyline joins the stations in route order, and the camera centres on the first
        // station.
        assertEquals(listOf(satdobato, lagankhel), map!!.polylines.single().points)
        assertEquals(satdobato, map!!.cameraPosition.target)
    }

    @Test
    fun aBusTheServerNoLongerHasShowsTheServersError() {
        val screen = UserActions.open("student", "student123", "Bus and Route") as BusActivity
        val buses = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        AppTestSupport.idleUntil(message = "the buses") { buses.adapter!!.itemCount == 2 }
        // Removing the bus after the list has shown keeps its row clickable, while the server no
        // longer knows that bus.
        server.state().list("buses").removeAt(0)

        Screen.row(buses, R.id.busNameTV, "Bus 1 - Patan").performClick()
        AppTestSupport.idleUntil(message = "the error") {
            // Looked up anew on every poll because the fragment and its error view appear only
            // after the click.
            val errorView = screen.supportFragmentManager.findFragmentByTag("station")?.view
                ?.findViewById<ErrorView>(R.id.errorView)
            errorView != null && Screen.texts(errorView).contains("No bus with id 1")
        }
        // The failed load leaves the stations adapter empty.
        assertEquals(0, stationsOf(screen)!!.adapter!!.itemCount)
    }
}
