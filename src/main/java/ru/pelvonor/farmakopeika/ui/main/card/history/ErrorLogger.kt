/*
 * Logs each Throwable it receives at error level through Timber.
 */
package ru.pelvonor.farmakopeika.ui.main.card.history

import io.reactivex.functions.Consumer
import timber.log.Timber

internal object ErrorLogger : Consumer<Throwable> {

	override fun accept(t: Throwable) {
		Timber.e(t)
	}
}
