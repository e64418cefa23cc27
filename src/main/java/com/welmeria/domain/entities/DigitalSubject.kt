/*
 * Holds one digital subject with its name and icon.
 */
package com.welmeria.domain.entities

data class DigitalSubject(var id: Long, val name: String, val icon: String)
