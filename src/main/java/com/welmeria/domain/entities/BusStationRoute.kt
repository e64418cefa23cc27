/*
 * Holds one named bus stop point with its latitude and longitude.
 */
package com.welmeria.domain.entities

import java.io.Serializable

/**
 * Only id is var, yet data-class equality and hashCode still compare all four fields.
 */
data class BusStationRoute(var id: Long,
    val title: String,
    val latitude: Double,
    val longitude: Double) :Serializable
