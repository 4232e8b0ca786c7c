/*
 * Links the main screen's view to app-wide state: it relays activity-update events from the shared
 * application stream, reports whether the user's accepted terms of service differ from the current
 * ones, and hands back the current community and user. Each stream subscription is registered
 * through addDisposable, so the base presenter can release them together, and the callbacks use
 * the inherited view field when an event arrives rather than when the subscription starts.
 */
package com.pelbetra.base.presenters;

import android.support.annotation.NonNull;

import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.contracts.MainContract;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.User;
import com.pelbetra.base.network.ApplicationEvent;
import com.pelbetra.base.rx.BaseObserver;
import com.pelbetra.base.services.ClientService;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.UsersService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    private UsersService usersService;
    private ClientService clientService;
    private CommunitiesService communitiesService;

    @Inject
    public MainPresenter(@NonNull UsersService usersService,
                @NonNull ClientService clientService,
                @NonNull CommunitiesService communitiesService) {
        this.usersService = usersService;
        this.clientService = clientService;
        this.communitiesService = communitiesService;
    }

    @Override
    public void listenForChanges() {
        // Events are moved to the Android main thread before any view method runs, because the
        // view updates UI.
        addDisposable(PotatoApplication.stream
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<ApplicationEvent>() {
                    @Override
                    public void onNext(ApplicationEvent value) {
                        // Any other event value is ignored, so the view only hears about activity
                        // updates.
                        if (value == ApplicationEvent.ACTIVITY_UPDATE) {
                            view.onStreamActivity();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onError(e);
                    }
                }));
    }

    @Override
    public void checkTermsOfService() {
        // zip pairs the first item of each source and emits true when the ids differ. For example,
        // a current terms id of 8 against a user's accepted id of 7 gives true. If either source
        // emits nothing, nothing is emitted.
        Observable<Boolean> stream = Observable.zip(
                usersService.getMe(),
                clientService.getTermsOfService(),
                (user, service) -> !service.id.equals(user.getTermsOfServiceId())
        );

        // With no observeOn here, onTermsHaveUpdated runs on whichever thread the zipped sources
        // emit on.
        addDisposable(stream.subscribe(view::onTermsHaveUpdated));
    }

    @Override
    public Community getCachedCommunity() {
        // The value is returned directly rather than through a stream, so the caller waits for it
        // on its own thread.
        return communitiesService.getCurrentCommunityBlocking();
    }

    @Override
    public User getCachedUser() {
        return usersService.getCurrentUserBlocking();
    }
}
