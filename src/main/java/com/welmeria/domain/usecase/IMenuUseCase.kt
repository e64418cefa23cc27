/*
 * Declares menu access: fetchMenus completes without a value and getMenus emits Menu lists.
 */
package com.welmeria.domain.usecase

import com.welmeria.domain.entities.Menu
import com.welmeria.domain.usecase.base.ReactiveUseCase

import io.reactivex.Completable
import io.reactivex.Observable

interface IMenuUseCase : ReactiveUseCase.RetrieveUseCase<Nothing?, List<Menu>> {
     fun fetchMenus(): Completable

     fun getMenus(): Observable<List<Menu>>
}
