/*
 * Attaches an injector for AlbumFragment, the only fragment that GalleryActivity's subcomponent
 * can inject.
 */
package com.welmeria.sms.core.di.ui

import com.welmeria.sms.features.menus.screens.gallery.AlbumFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class GalleryFragmentBuilder {
    @ContributesAndroidInjector
    internal abstract fun bindAlbumFragment(): AlbumFragment
}
