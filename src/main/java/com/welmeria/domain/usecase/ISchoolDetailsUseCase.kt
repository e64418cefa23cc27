/*
 * Reads school details wrapped in Optional, so subscribers must handle an empty value;
 * fetchSchoolDetails returns a Completable that only reports completion or error.
 */
package com.welmeria.domain.usecase

import com.annimon.stream.Optional
import com.welmeria.domain.entities.SchoolDetails
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface ISchoolDetailsUseCase: ReactiveUseCase.RetrieveUseCase<Void?, Optional<SchoolDetails>> {
    fun getSchoolDetails(): Observable<Optional<SchoolDetails>>
    fun fetchSchoolDetails(): Completable
}
