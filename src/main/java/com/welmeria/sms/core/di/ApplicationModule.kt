/*
 * Declares an empty Dagger module registered in the application component.
 */
package com.welmeria.sms.core.di

import dagger.Module

@Module
class ApplicationModule
