/*
 * Reads events from the repository, either as a stream of all events or as a one-shot list for a
 * start and end range, and calls fetchEvents whenever a read comes back empty.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.EventRepository
import com.welmeria.domain.entities.Event
import com.welmeria.domain.usecase.IEventUseCase

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class EventUseCase(private val eventRepository: EventRepository) : IEventUseCase {


    override fun getEvents(): Observable<List<Event>> =
        eventRepository.getEvents().concatMap {
            // This is the same empty check as the other streams, written inline: an empty emission
            // waits for fetchEvents and is then emitted again as is.
            fetchWhenNone(it).andThen(Observable.just(it))
        }


    override fun getEvents(startDate: Long, endDate: Long): Single<List<Event>> =
        getSingle(
            params = Optional.of(startDate to endDate)
        )

    override fun fetchEvents(): Completable = eventRepository.fetchEvents()

    /**
     * An empty result for the range triggers a fetch of all events, and the range is then read
     * again.
     */
    override fun getSingle(params: Optional<Pair<Long, Long>>): Single<List<Event>> =
        eventRepository.getEvents(
            params.get().first,
            params.get().second
        ).flatMap { events ->
            fetchWhenNone(events).andThen(eventRepository.getEvents(params.get().first, params.get().second))
        }


    private fun fetchWhenNone(events: List<Event>): Completable =
        if (events.isNotEmpty()) Completable.complete() else fetchEvents()

}
