/*
 * Maps raw menu responses to domain Menu objects, which fetchMenus then writes to the DAO.
 */
package com.welmeria.data.repository

import com.welmeria.data.entities.response.RawMenu
import com.welmeria.domain.entities.Menu

/**
 * Every field copies across unchanged.
 */
fun mapRawMenusToMenu(menus: List<RawMenu>): List<Menu> {
    // Empty input returns an empty list immediately.
    if (menus.isEmpty()) return emptyList()

    return menus.map {
        Menu(
            id = it.id,
            menu = it.menu,
            icon = it.icon,
            order = it.order,
            iconIdentifier = it.iconIdentifier
        )
    }
}
