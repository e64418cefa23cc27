/*
 * Holds one digital content item with its title, content, thumbnail and page.
 */
package com.welmeria.domain.entities

data class DigitalContent(var id: Long, val title: String, val content: String, val thumbnail: String, val page: String)
