/*
 * Shows a bus route on a Google map. onCreate inflates the layout and asks the map fragment for
 * its map asynchronously. onMapReady stores the map and calls setUpMarker, which draws the station
 * list read lazily from the launching intent.
 */
package com.welmeria.sms.features.menus.screens.bus.map

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.welmeria.domain.entities.Bus
import com.welmeria.domain.entities.BusStationRoute
import com.welmeria.sms.R
import com.welmeria.sms.databinding.ActivityMapsBinding

class BusRouteMapsActivity : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Intent extra keys; a caller must put the stations under BUS_STATION_ROUTE as a serializable
     * ArrayList.
     */
    companion object {
        const val BUS = "ARG_BUS"
        const val BUS_STATION_ROUTE = "ARG_BUS_STATION_ROUTE"
    }

    private lateinit var binding: ActivityMapsBinding
    private val bus by lazy {
        intent.getSerializableExtra(BUS) as Bus
    }
    /**
     * Read on first access, which happens only in setUpMarker. The extra must be present and be an
     * ArrayList, because the cast to a non-null type throws otherwise. An empty list passes the
     * check, because all is true when there are no elements.
     */
    private val stations: ArrayList<BusStationRoute> by lazy {
       val buses = intent.getSerializableExtra(BUS_STATION_ROUTE) as ArrayList<*>
        // Anything other than a list of routes falls back to an empty list
        val isValid = buses.all { it is BusStationRoute }

        if (isValid) {
            @Suppress("UNCHECKED_CAST")
            buses as ArrayList<BusStationRoute>
        } else {
            arrayListOf()
        }
    }
    /**
     * Null until onMapReady runs, so every use goes through a safe call.
     */
    private var mMap: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMapsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The map arrives later through onMapReady on this activity; nothing is drawn before then.
        mapFragment.getMapAsync(this)


    }

    override fun onMapReady(googleMap: GoogleMap?) {
        this.mMap = googleMap

        mMap?.uiSettings?.isZoomControlsEnabled = true
        setUpMarker()
    }

    private fun setUpMarker() {
        mMap?.let { googleMap ->
            if (stations.isNotEmpty()) {
                // Every station gets a green marker titled with its title. Google Maps shows one
                // info window at a time, so only the last station's window stays open.
                stations.forEach {
                    val latLng = LatLng(it.latitude, it.longitude)
                    val marker = MarkerOptions()
                    marker.position(latLng).title(it.title)
                    marker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                    googleMap.addMarker(marker)?.showInfoWindow()
                }
                val source = stations.first()
                val sourceLatLng = LatLng(source.latitude, source.longitude)

                // For example, three stations give a red three-point line, 4 pixels wide, in list
                // order. They also get a green marker on the first and a red one on the last, five
                // markers in all. A single station gets only its own marker.
                if (stations.size >= 2) {
                    val destination = stations.last()

                    val options = PolylineOptions()
                    options.addAll(stations.map { LatLng(it.latitude, it.longitude) }).width(4f)
                        .color(Color.RED)

                    val sourceMarker = MarkerOptions()
                    val destinationMarker = MarkerOptions()

                    sourceMarker.position(sourceLatLng)
                    destinationMarker.position(LatLng(destination.latitude, destination.longitude))


                    sourceMarker.icon(
                        BitmapDescriptorFactory.defaultMarker(
                            BitmapDescriptorFactory.HUE_GREEN
                        )
                    )
                    destinationMarker.icon(
                        BitmapDescriptorFactory.defaultMarker(
                            BitmapDescriptorFactory.HUE_RED
                        )
                    )

                    googleMap.addMarker(sourceMarker)
                    googleMap.addMarker(destinationMarker)
                    googleMap.addPolyline(options)
                    // Jumps to the source at once; the animation below then zooms to level 12, for
                    // one station too.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(sourceLatLng))
                }
                val cameraPosition = CameraPosition.Builder()
                    .target(sourceLatLng)
                    .zoom(12f)
                    .build()
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            }
        }
    }

    /**
     * The toolbar's up arrow acts like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
