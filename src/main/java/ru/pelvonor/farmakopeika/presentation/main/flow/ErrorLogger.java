/*
 * Shared Rx error consumer that casts each received value to Throwable, logs it through Timber and
 * also prints its stack trace to standard error.
 */
package ru.pelvonor.farmakopeika.presentation.main.flow;

import timber.log.Timber;

import io.reactivex.functions.Consumer;

public final class ErrorLogger<T> implements Consumer {

    public static final ErrorLogger instance = new ErrorLogger<>();

    @Override
    public void accept(Object value) {
        Throwable throwable = (Throwable) value;
        Timber.e(throwable);
        throwable.printStackTrace();
    }
}
