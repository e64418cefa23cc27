/*
 * Describes a book, with its price kept as text and optional class and subject ids.
 */
package com.welmeria.domain.entities

/**
 * The ids may be null, but className and subjectName are always non-null strings.
 */
data class Book(val bookId: Long,
           val title: String,
           val image: String,
           val price: String,
           val publication: String,
           val writer: String,
           val classId: Long?,
           val className: String,
           val subjectId: Long?,
           val subjectName: String) {
}
