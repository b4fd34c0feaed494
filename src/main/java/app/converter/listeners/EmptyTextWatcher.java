/*
 * Implements TextWatcher with three empty callbacks; the constructor's mode is not stored, so
 * every instance behaves the same whatever mode it is given.
 */
package app.converter.listeners;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmptyTextWatcher implements TextWatcher {

    public EmptyTextWatcher(int mode) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
