/*
 * Request code that links the answer fragment's storage permission request to its
 * @AfterPermissionGranted handler.
 */
@file:JvmName("AnswerAnswerDetailFragmentKt")

package com.welmeria.sms.features.menus.screens.assignment.details

const val RC_FILE_STORE_PERM: Int = 1001
