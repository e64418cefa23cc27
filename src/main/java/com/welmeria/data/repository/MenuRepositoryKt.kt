package com.welmeria.data.repository

import com.welmeria.data.entities.response.RawMenu
import com.welmeria.domain.entities.Menu

/**
 * The raw menu field becomes the menu name; other fields copy across unchanged.
 */
fun mapRawMenusToMenu(menus: List<RawMenu>): List<Menu> {
    if (menus.isEmpty()) return emptyList()

    return menus.map {
        Menu(
            id = it.id,
            name = it.menu,
            icon = it.icon,
            order = it.order,
            iconIdentifier = it.iconIdentifier
        )
    }
}
