/*
 * Copies the feedback text field into the fragment's comment field on every edit, so the fragment
 * always holds the latest text.
 */
package app.feedback.upload;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

import ru.pelvonor.farmakopeika.ui.main.feedback.FeedbackFragment;

public final class FeedbackTextWatcher implements TextWatcher {

    public final FeedbackFragment fragment;

    public FeedbackTextWatcher(FeedbackFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Only checks for a null argument through Kotlin's Intrinsics, which throws if it is null.
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        // charSequence is the field's full current text, so the whole string is stored, not just
        // the changed span.
        fragment.comment = charSequence.toString();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "editable");
    }
}
