/*
 * Password-reset screen. Inflating the view binds the widgets, injects the presenter, attaches
 * this view to it and asks it for the community; the community's accent color then tints the
 * heading, the reset button and the email field. Tapping reset disables the button and passes the
 * typed email to the presenter, and its success or error callback enables the button again and
 * shows a toast. The sign-in link is forwarded to the hosting activity, which onAttach requires to
 * implement Listener.
 */
package com.pelbetra.base.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbetra.base.R;
import com.pelbetra.base.contracts.ForgotPasswordContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.views.HoneyToast;

public class ForgotPasswordFragment extends InjectedFragment<ForgotPasswordContract.Presenter> implements ForgotPasswordContract.View {

    protected Listener listener;

    @BindView(R.id.reset_password) protected TextView resetPassword;
    @BindView(R.id.reset_button) protected AppCompatButton resetButton;
    @BindView(R.id.email_address) public AppCompatEditText emailAddress;

    public static ForgotPasswordFragment newInstance() {
        return new ForgotPasswordFragment();
    }

    public ForgotPasswordFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);

        ButterKnife.bind(this, view);
        // Injection comes before any use of presenter, and the view is attached before
        // loadCommunity so the presenter can report back through onCommunityLoaded.
        getViewComponent().inject(this);
        presenter.onViewAttached(this);
        presenter.loadCommunity();

        return view;
    }

    @OnClick(R.id.sign_in)
    public void signin(View view) {
        listener.showLoginFragment();
    }

    @OnClick(R.id.reset_button)
    public void reset() {
        // The button stays disabled until onPasswordResetSuccess or onPasswordResetError runs, so
        // repeat taps cannot start a second request; if neither callback comes, it stays disabled.
        resetButton.setEnabled(false);
        presenter.resetPassword(emailAddress.getText().toString());
    }

    @Override
    public void onCommunityLoaded(Community community) {
        // One accent color drives all three widgets, so they always match the loaded community.
        int color = community.getAccentColor();

        resetPassword.setTextColor(color);
        resetButton.setSupportBackgroundTintList(ColorStateList.valueOf(color));
        emailAddress.setSupportBackgroundTintList(AndroidUtils.editTextColorStateList(color));
    }

    @Override
    public void onPasswordResetSuccess() {
        resetButton.setEnabled(true);
        HoneyToast.makeText(this, R.string.reset_password_success, HoneyToast.Duration.LONG).show();
    }

    @Override
    public void onPasswordResetError(String message) {
        resetButton.setEnabled(true);
        // The presenter's message is shown as given, with no fixed string resource.
        HoneyToast.makeText(this, message).show();
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // this makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else {
            throw new IllegalStateException("Context should be a listener!");
        }
    }

    /**
     * Implemented by the host activity; once onAttach has stored it, signin can call it without a
     * null check.
     */
    public interface Listener {
        void showLoginFragment();
    }
}
