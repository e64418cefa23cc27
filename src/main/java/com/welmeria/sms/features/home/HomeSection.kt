package com.welmeria.sms.features.home

import com.chad.library.adapter.base.entity.JSectionEntity
import com.welmeria.domain.entities.Notification

/**
 * A row of the home feed: a day header (title only) or a notification.
 */
class HomeSection(
    val notification: Notification? = null,
    val title: String = "",
    override val isHeader: Boolean = false
) : JSectionEntity()
