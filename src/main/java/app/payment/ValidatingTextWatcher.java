/*
 * Replaces the EditText's content with a fixed number whenever the validator, given the new text,
 * returns true. The before-change and after-change callbacks do nothing.
 */
package app.payment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;

public final class ValidatingTextWatcher implements TextWatcher {

    //region Fields

    public final EditText editText;
    public final Function1 validator;
    public final int replacement;

    //endregion

    //region Constructor of class

    public ValidatingTextWatcher(EditText editText, Function1 validator, int replacement) {
        this.editText = editText;
        this.validator = validator;
        this.replacement = replacement;
    }

    //endregion

    //region Class Methods

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The validator receives the text as a String and must return a Boolean. Any other type
        // fails the cast, and null fails on unboxing.
        if ((Boolean) this.validator.invoke(String.valueOf(charSequence))) {
            // setText fires onTextChanged again with the replacement text. The validator must
            // return false for that text, or the watcher keeps re-entering.
            this.editText.setText(String.valueOf(this.replacement));
        }
    }

    //endregion
}
