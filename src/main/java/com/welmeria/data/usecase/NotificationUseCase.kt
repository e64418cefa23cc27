/*
 * Streams notifications from the repository and triggers fetchNotifications whenever a list
 * arrives empty. That list is re-emitted once the fetch completes.
 */
package com.welmeria.data.usecase

import com.annimon.stream.Optional
import com.welmeria.data.repository.NotificationRepository
import com.welmeria.domain.entities.Notification
import com.welmeria.domain.usecase.INotificationUseCase

import io.reactivex.Completable
import io.reactivex.Observable

class NotificationUseCase(private val notificationRepository: NotificationRepository) : INotificationUseCase {

  override fun getNotifications(): Observable<List<Notification>> = getBehaviorStream(Optional.empty())

  override fun getBehaviorStream(params: Optional<Unit>): Observable<List<Notification>> {
    // Example: an empty cached list starts a fetch and is emitted after the fetch completes. If
    // the repository then emits the fetched items, that non-empty list passes straight through. A
    // fetch error ends the stream.
    return notificationRepository.getNotifications().concatMap(::fetchWhenNoneAndThen)
  }

  override fun fetchNotifications(): Completable = notificationRepository.fetchNotification()

  // Triggers a remote fetch only when the cached list is empty
  private fun fetchWhenNone(notifications: List<Notification>): Completable {
    return if (notifications.isNotEmpty()) Completable.complete() else fetchNotifications()
  }

  private fun fetchWhenNoneAndThen(notifications: List<Notification>): Observable<List<Notification>> =
      fetchWhenNone(notifications).andThen(Observable.just(notifications))
}
