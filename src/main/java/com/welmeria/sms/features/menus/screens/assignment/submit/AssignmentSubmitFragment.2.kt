package com.welmeria.sms.features.menus.screens.assignment.submit

/**
 * Request codes for the file picker and camera permission flows; they only need to differ from
 * each other and from other codes handled by the same host.
 */
const val RC_FILE_PICKER_PERM = 321
const val RC_CAMERA_PERM = 322
const val MAX_ATTACHMENT_COUNT = 5
