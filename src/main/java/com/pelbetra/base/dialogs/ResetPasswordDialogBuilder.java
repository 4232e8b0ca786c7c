package com.pelbetra.base.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import com.pelbetra.base.R;

import io.reactivex.Observable;

/**
 * Builds the dialog that confirms a password reset and returns it as an Observable.
 */
public class ResetPasswordDialogBuilder {
    private Context mContext;

    public ResetPasswordDialogBuilder(Context context) {
        mContext = context;
    }

    /**
     * The dialog is shown on every subscription. Only OK emits true and completes; Cancel or
     * dismissing emits nothing and never completes.
     */
    public Observable<Boolean> build() {
        return Observable.create(e -> {
            AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.reset_password)
                .setPositiveButton(R.string.okay, (d, w) -> {
                    e.onNext(true);
                    e.onComplete();
                })
                .setNegativeButton(R.string.menu_extension_cancel, null)
                .show();
            e.setCancellable(dialog::dismiss);
        });
    }
}
