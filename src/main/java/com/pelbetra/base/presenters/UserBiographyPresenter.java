/*
 * Loads one user's profile for a biography view. onViewAttached stores the view and the user id,
 * and loadUser then requests that user and delivers the result or error to the view on the main
 * thread. loadUser therefore needs onViewAttached to have run first.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.contracts.UserBiographyContract;
import com.pelbetra.base.services.UsersService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class UserBiographyPresenter extends BasePresenter<UserBiographyContract.View> implements UserBiographyContract.Presenter {

    /**
     * Set only in onViewAttached and read by loadUser.
     */
    private String userId;
    private UsersService userService;

    @Inject
    public UserBiographyPresenter(@NonNull UsersService userService) {
        this.userService = userService;
    }

    @Override
    public void onViewAttached(UserBiographyContract.View view, String userId) {
        super.onViewAttached(view);
        this.userId = userId;
    }

    @Override
    public void loadUser() {
        addDisposable(userService.user(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::displayUser, view::onError));
    }

}
