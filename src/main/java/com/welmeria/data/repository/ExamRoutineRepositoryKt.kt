/*
 * Maps raw exam routine responses to domain ExamRoutine objects. The raw name becomes
 * examTermName, and each nested routine list goes through mapRawRoutineToRoutine, which copies its
 * entries field by field.
 */
package com.welmeria.data.repository

import com.welmeria.data.entities.response.RawExamRoutine
import com.welmeria.data.entities.response.RawRoutine
import com.welmeria.domain.entities.ExamRoutine
import com.welmeria.domain.entities.Routine

fun mapRawExamRoutineToExamRoutine(books: List<RawExamRoutine>): List<com.welmeria.domain.entities.ExamRoutine> {
    // Returns early on an empty list; mapping an empty list would give the same empty result.
    if (books.isEmpty()) return emptyList()
    return books.map {
        // The fully qualified name points to the same domain ExamRoutine that is imported above.
        com.welmeria.domain.entities.ExamRoutine(
            id = it.id,
            examTermName = it.name,
            className = it.className,
            routine = mapRawRoutineToRoutine(it.routine)
        )
    }
}

/**
 * Copies routine entries field by field; an empty input gives an empty list.
 */
fun mapRawRoutineToRoutine(routine: List<RawRoutine>): List<Routine> {
    if (routine.isEmpty()) return emptyList()
    // Each raw entry yields exactly one Routine, so order and count are kept.
    return routine.map {
        Routine(
            dayName = it.dayName,
            subjectName = it.subjectName,
            date = it.date,
            nepaliDate = it.nepaliDate,
            shift = it.shift,
            examEndDate = it.examEndDate,
            examStartDate = it.examStartDate
        )
    }

}
