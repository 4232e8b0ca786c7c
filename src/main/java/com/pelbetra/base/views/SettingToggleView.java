/*
 * A labelled switch row that reports user toggles as an RxJava stream and shows a spinner while a
 * change is pending. Attributes from XML set the label, bold style, error text and initial state
 * during construction. The switch listener pushes a change into the subject only while the
 * publishing flag is set. Subscribing through subscribeToSubject puts the row into pending state
 * on each emitted change; it stays there, ignoring further switch changes, until setChecked or
 * setState clears it.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbetra.base.R;
import com.pelbetra.base.rx.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.atomic.AtomicBoolean;

public class SettingToggleView extends RelativeLayout {

    @BindView(R.id.view_setting_toggle_label)
    protected TextView labelView;

    @BindView(R.id.view_setting_toggle_switch)
    protected SwitchCompat toggleSwitch;

    @BindView(R.id.view_setting_toggle_progress)
    protected ProgressBar progressBar;

    /**
     * Set to false to ignore check changes of the switch
     */
    private AtomicBoolean publishing = new AtomicBoolean(true);
    /**
     * Falls back to the default error string when the attribute is missing or the view is built
     * without attributes; callers read it through getErrorText.
     */
    private String errorText;

    /**
     * Carries only the check changes made while publishing is true; a PublishSubject gives late
     * subscribers none of the earlier values.
     */
    private PublishSubject<Boolean> checkChangeSubject = PublishSubject.create();

    public SettingToggleView(Context context) {
        this(context, null);
    }

    public SettingToggleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        final View view = inflate(getContext(), R.layout.view_setting_toggle, this);
        ButterKnife.bind(this, view);
        if (attrs != null) {
            // Styleable indexes used below: 3 label, 2 bold flag, 1 error text, 0 initial checked
            // state; bold and checked default to false.
            final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs,
                    R.styleable.SettingToggleView, 0, 0);
            try {
                if (a.hasValue(3)) {
                    setLabel(a.getString(3));
                }
                setBold(a.getBoolean(2, false));
                if (a.hasValue(1)) {
                    errorText = a.getString(1);
                } else {
                    errorText = getContext().getString(R.string.default_error);
                }
                // Runs before the switch listener below is attached, so the initial state is never
                // emitted.
                setChecked(a.getBoolean(0, false));
            } finally {
                a.recycle();
            }
        } else {
            errorText = getContext().getString(R.string.default_error);
        }

        toggleSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (publishing.get()) {
                checkChangeSubject.onNext(isChecked);
            }
        });
    }

    public Disposable subscribeToSubject(BaseObserver<Boolean> observer) {
        // doOnNext runs before observeOn, on the emitting thread, which for switch changes is the
        // UI thread. It hides the switch and stops publishing until the result is applied with
        // setChecked or setState.
        return checkChangeSubject
                .doOnNext(aBoolean -> setPending(true))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer);
    }

    public void setLabel(@StringRes int displayResource) {
        setLabel(getContext().getString(displayResource));
    }

    public void setLabel(String labelText) {
        labelView.setText(labelText);
    }

    public void setBold(boolean isBold) {
        labelView.setTypeface(labelView.getTypeface(), isBold ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void setChecked(boolean checked) {
        // Whether this change is emitted depends on the current flag: while pending it is
        // suppressed, otherwise it reaches subscribers. Either way the row leaves pending state
        // afterwards.
        toggleSwitch.setChecked(checked);
        setPending(false);
    }

    /**
     * Sets the checked state without propagating event to listener
     */
    public void setState(boolean checked) {
        // Going pending first turns publishing off for the switch change. Afterwards the row is
        // left not pending, even if it was pending before the call.
        setPending(true);
        toggleSwitch.setChecked(checked);
        setPending(false);
    }

    public boolean isChecked() {
        return toggleSwitch.isChecked();
    }

    public void setPending(boolean isPending) {
        // publishing is only set here, as the inverse of pending, so event suppression and the
        // spinner always change together. INVISIBLE keeps the switch's space, so the spinner
        // appears without shifting the label.
        publishing.set(!isPending);
        toggleSwitch.setVisibility(isPending ? View.INVISIBLE : View.VISIBLE);
        progressBar.setVisibility(isPending ? View.VISIBLE : View.GONE);
    }

    public String getErrorText() {
        return errorText;
    }
}
