/*
 * Synchronises app-wide state. sync fetches the current community, hands it to the integrations
 * manager, and then loads the user from getMe to set the analytics user id, verified group and
 * properties. The push token sync runs alongside it without waiting. The community and user
 * fetches are chained, so the user step only runs after a community arrives. Errors in either
 * fetch are passed to an empty consumer and dropped.
 */
package com.pelbetra.base.presenters;

import android.text.TextUtils;

import com.amplitude.api.Amplitude;
import com.pelbetra.base.client.IntegrationsManager;
import com.pelbetra.base.rx.Functions;
import com.pelbetra.base.services.CommunitiesService;
import com.pelbetra.base.services.PushTokensService;
import com.pelbetra.base.services.UsersService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class ApplicationPresenter extends BasePresenter {

    private CommunitiesService communitiesService;
    private PushTokensService pushTokensService;
    private UsersService usersService;

    @Inject
    public ApplicationPresenter(CommunitiesService communitiesService,
                                PushTokensService pushTokensService,
                                UsersService usersService) {
        this.communitiesService = communitiesService;
        this.pushTokensService = pushTokensService;
        this.usersService = usersService;
    }

    public void sync() {
        syncCommunity();
        syncPushToken(false);
    }

    /**
     * clear is passed straight to the token service; sync always passes false.
     */
    public void syncPushToken(boolean clear) {
        pushTokensService.sync(clear);
    }

    private void syncCommunity() {
        addDisposable(communitiesService.fetchCommunity()
                .subscribe(community -> {
                    IntegrationsManager.integrateCommunity(community);
                    // Runs once per emitted community, so a fetch stream that emits more than once
                    // repeats the user sync.
                    syncUser();
                }, Functions.emptyErrorConsumer()));
    }

    private void syncUser() {
        addDisposable(usersService.getMe().subscribe(me -> {
            Map<String, Boolean> properties = new HashMap<>();
            // Records only whether a biography exists, not its text; TextUtils.isEmpty treats null
            // and "" alike.
            properties.put("biography", !TextUtils.isEmpty(me.getBiography()));
            Amplitude.getInstance().setUserId(me.id);
            Amplitude.getInstance().setGroup("verified", me.isVerified());
            Amplitude.getInstance().setUserProperties(new JSONObject(properties));
        }, Functions.emptyErrorConsumer()));
    }
}
