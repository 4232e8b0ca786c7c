/*
 * Backs a forgot-password screen. On attach it fetches the community and passes it to the view;
 * loadCommunity hands over the cached one directly. resetPassword checks the email locally, then
 * asks UsersService for a reset and turns the outcome into either a success call or a fixed error
 * message on the view. Results reach the view on the Android main thread.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.contracts.ForgotPasswordContract;
import com.pelbetra.base.models.Success;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;
import com.pelbetra.base.utils.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordContract.View> implements ForgotPasswordContract.Presenter {

    private Preferences preferences;
    private UsersService usersService;
    private CommunitiesService communitiesService;

    @Inject
    public ForgotPasswordPresenter(@NonNull Preferences preferences, @NonNull UsersService usersService, @NonNull CommunitiesService communitiesService) {
        this.preferences = preferences;
        this.usersService = usersService;
        this.communitiesService = communitiesService;
    }

    @Override
    public void onViewAttached(ForgotPasswordContract.View view) {
        super.onViewAttached(view);

        // The fetched community is sent to onCommunityLoaded as each value arrives, on the main
        // thread.
        addDisposable(communitiesService.fetchCommunity()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onCommunityLoaded));
    }

    @Override
    public void loadCommunity() {
        // Runs on the calling thread and calls the view directly, with no subscription.
        view.onCommunityLoaded(communitiesService.getCurrentCommunityBlocking());
    }

    @Override
    public void resetPassword(String email) {
        // An email that TextUtils.isEmpty reports as empty never reaches the service; the view
        // gets a fixed prompt instead.
        if (TextUtils.isEmpty(email)) {
            view.onPasswordResetError("Please enter an email address");
        } else {

            addDisposable(usersService.resetPassword(email)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new BaseObserver<Success>() {
                        @Override
                        public void onNext(Success success) {
                            // Every value the reset stream emits triggers onPasswordResetSuccess;
                            // the Success contents are not read.
                            view.onPasswordResetSuccess();
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Any failure, whatever its cause, gives the same message, and the
                            // throwable is not passed on to the view.
                            view.onPasswordResetError("Could not reset password. Please try again");
                        }
                    }));

        }
    }
}
