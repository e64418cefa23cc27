/*
 * Declares an empty marker interface with no members to implement.
 */
package com.welmeria.sms.core.di

interface Injectable
