/*
 * Forwards each value to a PublishSubject, so an observer that subscribes later never receives the
 * earlier values.
 */
package app.relay

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Relays each accepted value to its current observers.
 */
class EventRelay<T : Any> {
    val events: PublishSubject<T> = PublishSubject.create()

    fun accept(value: T) {
        events.onNext(value)
    }
}
