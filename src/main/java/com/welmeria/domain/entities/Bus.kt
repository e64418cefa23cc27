/*
 * Identifies a bus by id, name and number, and supports Java serialization.
 */
package com.welmeria.domain.entities

import java.io.Serializable

data class Bus(var id :Long,val name: String, val busNumber: String): Serializable
