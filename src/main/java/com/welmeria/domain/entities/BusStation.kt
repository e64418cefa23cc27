/*
 * Describes a bus route by source, destination and coordinates, and supports Java serialization.
 */
package com.welmeria.domain.entities

import java.io.Serializable

data class BusStation(var id: Long,val source: String, val destination: String,
    val latitude: Double, val longitude: Double) : Serializable
