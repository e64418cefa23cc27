/*
 * One notice-list row: either a date header that uses title, or an item that carries notice.
 */
package com.welmeria.sms.features.notice

import com.chad.library.adapter.base.entity.JSectionEntity
import com.welmeria.domain.entities.Notice

class NoticeSection(
    val notice: Notice? = null,
    val title: String = "",
    override val isHeader: Boolean = false
) : JSectionEntity()
