package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.ClassSectionRepository
import com.welmeria.domain.entities.Section
import com.welmeria.domain.usecase.ISectionUseCase
import io.reactivex.Completable
import io.reactivex.Observable

class SectionUseCase(private val sectionRepository: ClassSectionRepository) : ISectionUseCase {
    override fun getSections(classId: Long): Observable<List<Section>> {
        return getBehaviorStream(Optional.of(classId))
    }

    override fun fetchSections(classId: Long): Completable {
        return sectionRepository.fetchSections(classId)
    }

    /**
     * An empty Optional falls back to class id 0, and the same fallback is used for the fetch so
     * both calls target one id.
     */
    override fun getBehaviorStream(params: Optional<Long>): Observable<List<Section>> {
        return sectionRepository.getSections(params.orElse(0L) ?: 0L)
            .flatMap { fetchWhenNoneAndThen(params.orElse(0L) ?: 0L, it) }
    }

    private fun fetchWhenNoneAndThen(
        classId: Long,
        sections: List<Section>
    ): Observable<List<Section>> {
        return fetchWhenNone(classId, sections)
            .andThen(Observable.just(sections))
    }

    /**
     * Fetches only for this classId and only when its section list is empty; non-empty lists pass
     * straight through.
     */
    private fun fetchWhenNone(classId: Long, sections: List<Section>) =
        if (sections.isNotEmpty()) {
            Completable.complete()
        } else {
            fetchSections(classId)
        }
}
