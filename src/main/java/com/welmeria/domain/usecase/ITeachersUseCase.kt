/*
 * Reads teachers with no input: getTeachers streams the list, while fetchTeachers returns a
 * Completable that carries no data.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Teacher
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface ITeachersUseCase: ReactiveUseCase.RetrieveUseCase<Void?, List<Teacher>> {
    fun getTeachers(): Observable<List<Teacher>>
    fun fetchTeachers(): Completable
}
