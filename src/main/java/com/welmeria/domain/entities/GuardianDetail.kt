/*
 * Guardian profile as a plain data class with value equality; all contact, office, address and
 * qualification fields are non-null strings.
 */
package com.welmeria.domain.entities

data class GuardianDetail(
    val name: String,
    val contact: String,
    val occupationName: String,
    val officeAddress: String,
    val officeContact: String,
    val officeName: String,
    val permanentAddress: String,
    val temporaryAddress: String,
    val qualificationCategory: String,
    val relation: String
)
