/*
 * Gathers fixed user-facing message strings for login, session, request, loading and empty-data
 * outcomes. Screens that reference these constants all show the same wording.
 */
package com.welmeria.sms.core.constants

object Messages {

    const val LOGIN_SUCCESS = "You have successfully logged in."
    const val SESSION_ERROR = "No session found, please try again later"
    const val REQUEST_POST_ERROR = "Could not complete your request, please try again later."
    const val EVENT_ERROR = "Some error occurred while loading events, please try again later"
    const val NOTIFICATION_ERROR = "Some error occurred while loading notifications, please try again later"
    const val NO_EVENT = "Oops! there are no events"
    const val HOME_ERROR = "Oops! there are no information"
    const val DC_GRADES_ERROR = "Oops! there are no digital class information available"
    const val RESOURCE_LOAD_ERROR = "Could not load required resources, please try again later."
    /**
     * This is separate from SESSION_ERROR, so a credential mismatch and a missing session show
     * different text.
     */
    const val LOGIN_ERROR = "Login credentials didn't match, please try again later"
}
