package app.suggestions;

import android.view.View;

public final class SuggestionClickListener implements View.OnClickListener {
    public final SuggestionInitializer callback;
    public final u0.j.a.f.a holder;

    public SuggestionClickListener(SuggestionInitializer callback, u0.j.a.f.a holder) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        // holder.b() is read when the click happens, not when the listener is created.
        this.callback.onSelect.invoke(this.holder.b().toString());
    }
}
