/*
 * Streams notices from the repository and asks it to fetch when a list arrives empty.
 * fetchWhenNoneAndThen runs that check, waits for the fetch and then re-emits the same list, so
 * subscribers still see the empty list.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.NoticeRepository
import com.welmeria.domain.entities.Notice
import com.welmeria.domain.usecase.INoticeUseCase

import io.reactivex.Completable
import io.reactivex.Observable

class NoticeUseCase(private val noticeRepository: NoticeRepository) : INoticeUseCase {

  override fun getNotices(): Observable<List<Notice>> = getBehaviorStream(Optional.empty())

  override fun getBehaviorStream(params: Optional<Unit>): Observable<List<Notice>> {

    // concatMap keeps lists in order, and a failed fetch ends the stream with its error.
    return noticeRepository.getNotices().concatMap(::fetchWhenNoneAndThen)
  }

  override fun fetchNotices(): Completable = noticeRepository.fetchNotice()

  // Triggers a remote fetch only when the cached list is empty
  private fun fetchWhenNone(list: List<Notice>): Completable {
    return if (list.isNotEmpty()) Completable.complete() else fetchNotices()
  }

  private fun fetchWhenNoneAndThen(list: List<Notice>): Observable<List<Notice>> = fetchWhenNone(list).andThen(Observable.just(list))
}
