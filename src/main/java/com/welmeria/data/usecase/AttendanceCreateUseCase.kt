/*
 * Records attendance by passing the params, wrapped in an Optional, through getSingle to
 * AttendanceRepository.postAttendance and returning its Single as is.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.AttendanceRepository
import com.welmeria.domain.entities.Response
import com.welmeria.domain.entities.params.AttendanceCreateParams
import com.welmeria.domain.usecase.IAttendanceCreateUseCase

import io.reactivex.Single

class AttendanceCreateUseCase(private val repository: AttendanceRepository) :
    IAttendanceCreateUseCase {
    override fun createAttendance(params: AttendanceCreateParams): Single<Response> {
        return getSingle(Optional.of(params))
    }

    /**
     * get() is called unchecked, so the Optional must hold a value.
     */
    override fun getSingle(params: Optional<AttendanceCreateParams>): Single<Response> {
        return repository.postAttendance(params.get())
    }
}
