/*
 * Drives a settings screen: on attach it loads the current user and reloads them whenever a
 * user-update event appears on the application stream. Each action method (linking or unlinking a
 * provider account, password reset, email change, data export) calls a service and reports the
 * outcome to the attached view. Every result is moved to the Android main thread before it reaches
 * the view, and each subscription is registered through addDisposable. The action methods read
 * view directly, so they are meant to run after onViewAttached.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.R;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.contracts.SettingsContract;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.services.ProviderAccountsService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SettingsPresenter extends BasePresenter<SettingsContract.View> implements SettingsContract.Presenter {

    private UsersService usersService;
    private ProviderAccountsService providerAccountsService;

    @Inject
    public SettingsPresenter(@NonNull UsersService usersService,
                             @NonNull ProviderAccountsService providerAccountsService) {
        super();
        this.usersService = usersService;
        this.providerAccountsService = providerAccountsService;
    }

    @Override
    public void onViewAttached(SettingsContract.View view) {
        // The base call comes first because the subscriptions below read this.view.
        super.onViewAttached(view);

        final Observable<User> getMe = usersService.getMe()
            .observeOn(AndroidSchedulers.mainThread());

        // Only USER_UPDATE events pass, and each triggers a fresh getMe fetch; flatMap lets
        // overlapping fetches run together, so their results may arrive in any order.
        final Observable<User> userUpdated = PotatoApplication.stream
            .filter(appEvent -> (appEvent == ApplicationEvent.USER_UPDATE))
            .flatMap(appEvent -> usersService.getMe())
            .observeOn(AndroidSchedulers.mainThread());

        // The initial load and the event-driven reloads feed the same onUserLoaded/onError
        // callbacks, and an error in one ends only that subscription.
        addDisposable(getMe.subscribe(this.view::onUserLoaded, this.view::onError));
        addDisposable(userUpdated.subscribe(this.view::onUserLoaded, this.view::onError));
    }

    @Override
    public void createProviderAccount(String providerUserId, String provider, String accessToken, String accessTokenSecret) {
        // The service takes the tokens first and the provider user id last, which is not this
        // method's parameter order.
        final Observable<User> created = providerAccountsService.create(accessToken, accessTokenSecret, provider, providerUserId)
            .observeOn(AndroidSchedulers.mainThread());

        addDisposable(created.subscribe(view::onUserLoaded, view::onError));
    }

    @Override
    public void deleteProviderAccount(String id) {
        final Observable<User> destroyed = providerAccountsService.delete(id)
            .observeOn(AndroidSchedulers.mainThread());

        addDisposable(destroyed.subscribe(view::onUserLoaded, view::onError));
    }

    @Override
    public void resetPassword(String email) {
        // Whatever value the service emits is replaced by the success string resource id, so the
        // view gets a message id rather than server data.
        final Observable<Integer> resetFinished = usersService.resetPassword(email)
            .flatMap(success -> Observable.just(R.string.reset_password_success))
            .observeOn(AndroidSchedulers.mainThread());
        addDisposable(resetFinished.subscribe(view::onSuccess, view::onError));
    }

    @Override
    public void updateEmail(String email) {
        final Map<String, String> body = new HashMap<>();
        // The bracketed key names the email field inside a user object.
        body.put("user[email]", email);

        final Flowable<User> updateFinished = usersService.update(body, null, null)
            .observeOn(AndroidSchedulers.mainThread());
        addDisposable(updateFinished.subscribe(view::onUserLoaded, view::onError));
    }

    @Override
    public void exportData() {
        final Observable<String> exportFinished = usersService.exportData()
            .observeOn(AndroidSchedulers.mainThread());

        // The exported string and the error detail are both dropped; the view only receives a
        // fixed success or failure message id.
        addDisposable(exportFinished.subscribe(success -> {
            view.onSuccess(R.string.fragment_settings_data_export_success);
        }, error -> {
            view.onError(R.string.fragment_settings_data_export_failure);
        }));
    }
}
