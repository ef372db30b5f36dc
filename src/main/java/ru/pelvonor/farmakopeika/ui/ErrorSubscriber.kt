/*
 * Casts each emitted value to Throwable and passes it to showError for the activity.
 */
package ru.pelvonor.farmakopeika.ui

import io.reactivex.functions.Consumer

class ErrorSubscriber<T>(private val activity: SplashActivity) : Consumer<T> {
    override fun accept(t: T) {
        SplashActivity.Companion.showError(activity, t as Throwable)
    }
}
