/*
 * Collects dialog settings through chained setters, then shows a text-input dialog when the
 * Observable from build is subscribed. The dialog starts from an inflated edit-text layout, and
 * the Observable emits the entered text once and completes when the positive button is pressed.
 * The fields are read inside the subscribe lambda, so each subscription uses the values set at
 * that moment.
 */
package com.pelbetra.base.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.pelbetra.base.R;

import io.reactivex.Observable;

public class EditTextDialogBuilder {
    private Context mContext;
    private String mTitle;
    private int mInputType;
    private String mCurrentValue;
    private String mPlaceholder;
    private boolean mSingleline;

    public EditTextDialogBuilder(Context context) {
        mContext = context;
        // Starting with the text class means addInputType only adds flag bits to a text input.
        mInputType = InputType.TYPE_CLASS_TEXT;
    }

    public EditTextDialogBuilder title(String title) {
        mTitle = title;
        return this;
    }

    public EditTextDialogBuilder addInputType(int inputType) {
        // Bitwise OR makes repeated calls add up rather than replace earlier flags.
        mInputType = mInputType | inputType;
        return this;
    }

    public EditTextDialogBuilder currentValue(String currentValue) {
        mCurrentValue = currentValue;
        return this;
    }

    public EditTextDialogBuilder placeholder(String placeholder) {
        mPlaceholder = placeholder;
        return this;
    }

    public EditTextDialogBuilder singleline(boolean singleline) {
        mSingleline = singleline;
        return this;
    }

    public Observable<String> build() {
        return Observable.create(e -> {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_text, null, false);
            final EditText editText = (EditText) view.findViewById(R.id.edit_text);
            // The multi-line flag is added only when singleline is false, and the max-lines
            // setting below matches that choice.
            editText.setInputType(mSingleline ? mInputType : mInputType | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.setText(mCurrentValue);
            editText.setHint(mPlaceholder);
            editText.setMaxLines(mSingleline ? 1 : Integer.MAX_VALUE);
            // Puts the caret after any prefilled value.
            editText.setSelection(editText.length());
            // The negative button has no listener, so cancelling emits nothing and never completes
            // the Observable.
            AlertDialog dialog = new AlertDialog.Builder(mContext)
                    .setTitle(mTitle)
                    .setView(view)
                    .setPositiveButton(R.string.okay, (d, w) -> {
                        e.onNext(editText.getText().toString());
                        e.onComplete();
                    })
                    .setNegativeButton(R.string.menu_extension_cancel, null)
                    .show();
            // Disposing the subscription dismisses the dialog if it is still showing.
            e.setCancellable(dialog::dismiss);
        });
    }
}
