/*
 * Declares an empty Logout class that has no members and no behavior.
 */
package com.welmeria.sms.features.menus

class Logout
