/*
 * Nests injectors for BusesFragment and BusStationsFragment inside BusActivity's subcomponent, so
 * both fragments resolve their dependencies while BusActivity hosts them.
 */
package com.welmeria.sms.core.di.ui

import com.welmeria.sms.features.menus.screens.bus.list.BusesFragment
import com.welmeria.sms.features.menus.screens.bus.stations.BusStationsFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class BusesFragmentBuilder {

    @ContributesAndroidInjector
    internal abstract fun bindBusesFragment(): BusesFragment

    @ContributesAndroidInjector
    internal abstract fun bindBusStationFragment(): BusStationsFragment
}
