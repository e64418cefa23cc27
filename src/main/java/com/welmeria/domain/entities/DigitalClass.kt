/*
 * Holds one digital class with its name, icon and an order value.
 */
package com.welmeria.domain.entities

data class DigitalClass(var id: Long, val name: String, val icon: String, val order: Int)
