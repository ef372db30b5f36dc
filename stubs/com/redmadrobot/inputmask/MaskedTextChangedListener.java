// Stand-in for input-mask-android's com.redmadrobot.inputmask.MaskedTextChangedListener (not on the
// class path): a plain text watcher and focus listener for the field it is built with; it applies
// no mask, the text stays as typed.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public class MaskedTextChangedListener implements TextWatcher, View.OnFocusChangeListener {

    private final String format;
    private final EditText field;

    public MaskedTextChangedListener(String format, EditText field) {
        this.format = format;
        this.field = field;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }
}
