/*
 * A row in the sectioned assignment list: header rows carry only a title, and item rows carry only
 * an assignment.
 */
package com.welmeria.sms.features.menus.screens.assignment.listing

import com.chad.library.adapter.base.entity.JSectionEntity
import com.welmeria.domain.entities.Assignment

class AssignmentSection(val assignment: Assignment? = null
                        , val title: String? = null
                        , override val isHeader: Boolean = false
                        ) : JSectionEntity()
