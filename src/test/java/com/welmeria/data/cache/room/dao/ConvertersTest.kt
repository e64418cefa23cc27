/*
 * Round-trips values through the Room type converters: each to-raw and from-raw pair must give
 * back what it was given. The cases are assignment status with and without its second field, a
 * null status, assignment contents, an empty list, a guardian list with a repeated entry and a
 * staff list.
 */
package com.welmeria.data.cache.room.dao

import com.welmeria.domain.entities.AssignmentContent
import com.welmeria.domain.entities.AssignmentStatus
import com.welmeria.domain.entities.GuardianDetail
import com.welmeria.domain.entities.Staff
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ConvertersTest {

    @Test
    fun columnValuesReadBackAsWritten() {
        val states = AssignmentStateConverter()
        assertEquals(AssignmentStatus("submitted", "review"),
            states.fromRawToAssignmentStatus(states.assignmentStatusToRaw(AssignmentStatus("submitted", "review"))))
        assertEquals(AssignmentStatus("pending", null),
            states.fromRawToAssignmentStatus(states.assignmentStatusToRaw(AssignmentStatus("pending", null))))
        // A null status must come back as null, not as an empty object.
        assertNull(states.fromRawToAssignmentStatus(states.assignmentStatusToRaw(null)))

        val contents = AssignmentContentConverter()
        val files = listOf(AssignmentContent(1, "a.pdf", "files/a.pdf", "pdf"), AssignmentContent(2, "b.png", "files/b.png", "image"))
        val read = contents.fromRawToAssignmentContent(contents.assignmentContentToRaw(files))
        // Contents are compared field by field rather than with equals, so only id, name, url and
        // file type must survive.
        assertEquals(files.map { listOf(it.id, it.name, it.url, it.fileType) }, read.map { listOf(it.id, it.name, it.url, it.fileType) })
        // An empty list must come back as an empty list.
        assertEquals(0, contents.fromRawToAssignmentContent(contents.assignmentContentToRaw(emptyList())).size)

        val guardians = UserGuardianDetailsConverter()
        val guardian = GuardianDetail("Ram Rai", "98", "Farmer", "Town", "01", "Office", "Perm", "Temp", "Bachelor", "Father")
        // Listing the same guardian twice checks that repeated entries and their order are kept.
        assertEquals(listOf(guardian, guardian), guardians.fromRawToGuardianDetails(guardians.guardianDetailsToRaw(listOf(guardian, guardian))))

        val staffs = StaffDetailsConverter()
        val staff = Staff(3, "Hari", "p.png", "98", "Teacher", "Science", "Temp", "Perm")
        assertEquals(listOf(staff), staffs.fromRawToStaffDetails(staffs.staffsDetailsToRaw(listOf(staff))))
    }
}
