/*
 * Shows the sign in screen and passes what the user supplies to the presenter. That is either the
 * email and password typed into the two fields, a Twitter session or a Facebook access token. Each
 * path reports back through onSignIn, which opens the main screen and finishes the host activity,
 * or through onError, which restores the sign in button and shows a toast. Views must be bound in
 * onViewCreated before the presenter is attached, because the cached community's accent color is
 * painted onto them straight away. The host activity must implement Listener, which opens the
 * forgot password screen.
 */
package com.pelbetra.base.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.pelbetra.base.R;
import com.pelbetra.base.contracts.SignInContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.ResponseError;
import com.pelbetra.base.models.User;
import com.pelbetra.base.rx.FacebookAuthReadObservable;
import com.pelbetra.base.rx.TwitterAuthObservable;
import com.pelbetra.base.utils.AndroidUtils;
import com.pelbetra.base.utils.IntentFactory;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Fragment for the sign in screen.
 */
public class SignInFragment extends InjectedFragment<SignInContract.Presenter> implements SignInContract.View {

    @BindView(R.id.fragment_sign_in_email)
    public AppCompatEditText email;
    @BindView(R.id.fragment_sign_in_password)
    public AppCompatEditText password;
    @BindView(R.id.fragment_sign_in_sign_in)
    protected AppCompatButton signInButton;
    @BindView(R.id.fragment_sign_in_sign_in_text)
    protected TextView signIn;

    /**
     * Host activity, cast in onAttach; used only to open the forgot password screen.
     */
    private Listener listener;
    private TwitterAuthClient twitterAuth;
    /**
     * Created in onViewCreated and handed to FacebookAuthReadObservable; onActivityResult forwards
     * every result to it so a Facebook login started here can complete.
     */
    private CallbackManager callbackManager;
    /**
     * Returned by ButterKnife.bind and cleared in onDestroyView, so unbind runs at most once per
     * bound view.
     */
    private Unbinder unbinder;

    /**
     * Factory method to return a new instance of the fragment
     *
     * @return The new instance
     */
    public static SignInFragment newInstance() {
        return new SignInFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement Listener.
        this.listener = (SignInFragment.Listener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_in, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding must come before onCommunityLoaded below, which writes to the bound views.
        unbinder = ButterKnife.bind(this, view);

        getViewComponent().inject(this);
        presenter.onViewAttached(this);

        // Paints the cached community's accent color at once, before the presenter starts
        // listening for changes.
        onCommunityLoaded(presenter.getCachedCommunity());
        presenter.listenForChanges();

        twitterAuth = new TwitterAuthClient();
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed on to callbackManager, the one the
        // Facebook login flow was given.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a repeated call harmless; unbind on the binding itself
        // throws if called a second time.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onCommunityLoaded(Community community) {
        // One accent color tints the sign in label, the button's fill and tint, and the
        // backgrounds of both text fields.
        int color = community.getAccentColor();
        signIn.setTextColor(color);
        signInButton.setBackgroundColor(color);
        ViewCompat.setBackgroundTintList(signInButton, AndroidUtils.colorStateList(color));
        ViewCompat.setBackgroundTintList(email, AndroidUtils.editTextColorStateList(color));
        ViewCompat.setBackgroundTintList(password, AndroidUtils.editTextColorStateList(color));
    }

    /**
     * Called when Twitter sign in button is pressed.
     */
    @OnClick(R.id.fragment_sign_in_twitter)
    public void onClickSignInTwitter() {
        // The authorization result is moved to the main thread before the presenter receives the
        // session; any failure goes to onError, which also resets the sign in button.
        final Observable<TwitterSession> observable = new TwitterAuthObservable(
                new TwitterAuthObservable.TwitterAuthWrapper(twitterAuth), getActivity())
                .authorize()
                .observeOn(AndroidSchedulers.mainThread());

        addDisposable(observable.subscribe(presenter::signInTwitter, this::onError));
    }

    /**
     * Called when Facebook sign in button is pressed.
     */
    @OnClick(R.id.fragment_sign_in_facebook)
    public void onClickSignInFacebook() {
        // The observable is given this fragment and callbackManager, so its result arrives by way
        // of onActivityResult; the token is delivered on the main thread.
        final Observable<AccessToken> observable = new FacebookAuthReadObservable(this, callbackManager)
                .login()
                .observeOn(AndroidSchedulers.mainThread());

        addDisposable(observable.subscribe(presenter::signInFacebook, this::onError));
    }

    /**
     * Called when sign in button is pressed.
     *
     * @param btn The sign in button
     */
    @OnClick(R.id.fragment_sign_in_sign_in)
    public void onClickSignInEmail(Button btn) {
        // The button stays disabled with the in-progress text until onSignIn or onError restores
        // it; both fields are sent as typed, even when empty.
        btn.setEnabled(false);
        btn.setText(R.string.logging_in);
        String emailStr = email.getText().toString();
        String passwordStr = password.getText().toString();
        presenter.signInUsername(emailStr, passwordStr);
    }

    /**
     * Called when forgot password is pressed.
     *
     * @param v The tapped view
     */
    @OnClick(R.id.fragment_sign_in_forgot_password)
    public void forgotPassword(View v) {
        listener.showForgotPasswordFragment();
    }

    @Override
    public void onSignIn(User user) {
        // Opens the main screen and finishes the host, removing sign in from the back stack; the
        // button is reset afterwards as well.
        startActivity(IntentFactory.main(getContext()));
        getActivity().finish();
        signInButton.setEnabled(true);
        signInButton.setText(R.string.login_uppercase);
    }

    @Override
    public void onError(Throwable e) {
        signInButton.setEnabled(true);
        signInButton.setText(R.string.login_uppercase);
        // Shows the first message parsed from the error; when that is empty or null, the generic
        // wrong email or password text is shown instead.
        String errorMsg = ResponseError.parse(e).first();
        showToast(TextUtils.isEmpty(errorMsg) ? getString(R.string.fragment_sign_in_wrong_email_password) : errorMsg);
    }

    /**
     * Interfaces declares contract that fragment requires
     * activity to comply.
     */
    public interface Listener {

        /**
         * Displays the forgot password fragment.
         */
        void showForgotPasswordFragment();
    }
}
