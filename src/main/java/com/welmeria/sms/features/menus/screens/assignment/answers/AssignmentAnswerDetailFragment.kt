package com.welmeria.sms.features.menus.screens.assignment.answers

/**
 * Request code for a file storage permission callback.
 */
const val RC_FILE_STORE_PERM = 1001
