/*
 * Calls the onRequestGood callback held by its RequestBinder when the user-request text is tapped.
 */
package app.goods.holder;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final RequestBinder requestBinder;

    @Override
    public final void onClick(View view) {
        this.requestBinder.onRequestGood.invoke();
    }

    public RetryClickListener(RequestBinder requestBinder) {
        this.requestBinder = requestBinder;
    }
}
