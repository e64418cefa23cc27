/*
 * Keeps school classes and their sections in the local Room cache in step with the server over
 * RxJava. Fetch calls pull raw rows from ApiServiceProxy, map them with the helpers in
 * ClassSectionRepositoryKt and write them through the DAOs. Get calls stream what the DAOs hold,
 * so readers see fetched data once it lands in the cache. Refreshing classes clears all cached
 * sections and class-section links, so fetchSections has to run again for each class afterwards.
 */
package com.welmeria.data.repository

import com.welmeria.data.api.retrofit.server.ApiServiceProxy
import com.welmeria.data.cache.room.dao.ClassWithSectionDao
import com.welmeria.data.cache.room.dao.SchoolClassDao
import com.welmeria.data.cache.room.dao.SectionDao
import com.welmeria.domain.entities.ClassWithSection
import com.welmeria.domain.entities.SchoolClass
import com.welmeria.domain.entities.Section
import com.welmeria.domain.repository.IClassSectionRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ClassSectionRepository @Inject constructor(
    private val apiService: ApiServiceProxy,
    private val schoolClassDao: SchoolClassDao,
    val sectionDao: SectionDao,
    val classSectionDao: ClassWithSectionDao
) : IClassSectionRepository {

    override fun fetchSchoolClasses(): Completable {
        return apiService.getClasses().subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMapCompletable { rawClasses ->
                schoolClassDao.insertAndReplace(mapRawClassToSchoolClass(rawClasses))
                    .andThen(sectionDao.deleteAll())
                    .andThen(classSectionDao.deleteAll())
            }
    }

    override fun getClasses(): Observable<List<SchoolClass>> {
        return schoolClassDao.getClasses().subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    override fun fetchSections(classId: Long): Completable {
        return apiService.getSections(classId).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap {rawSections ->
                val sections = mapRawSectionToSections(rawSections)
                // Each fetched section is linked to the requested classId. For example, classId 3
                // with sections 10 and 11 gives the links (3,10) and (3,11).
                val classSections = sections.map { ClassWithSection(classId, it.sectionId) }
                sectionDao.insertAll(sections).flatMap {
                    classSectionDao.insertAll(classSections)
                }
            }.ignoreElement()
    }

    override fun getSections(classId: Long): Observable<List<Section>> {
        return classSectionDao.getClassWithSection(classId)
            .map { classWithSection -> classWithSection.sections }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

}
