/*
 * Presenter for the user view, built by injection with the UsersService it keeps. It declares no
 * methods beyond those BasePresenter provides.
 */
package com.pelbetra.base.presenters;

import com.pelbetra.base.contracts.UserViewContract;
import com.pelbetra.base.services.UsersService;

import javax.inject.Inject;

public class UserViewPresenter extends BasePresenter<UserViewContract.View> implements UserViewContract.Presenter {

    private UsersService usersService;

    @Inject
    public UserViewPresenter(UsersService usersService) {
        this.usersService = usersService;
    }
}
