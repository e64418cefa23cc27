/*
 * Album media kinds, each paired with its short string value.
 */
package com.welmeria.data.api.retrofit.server

enum class AlbumType(val value: String) {
    IMAGE("img"),
    VIDEO("video")
}
