package com.pelbetra.base.start;

import com.facebook.FacebookSdk;
import com.pelbetra.base.app.PotatoApplication;
import com.pelbetra.base.client.IntegrationsManager;
import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;

import server.ReplacementServer;

/**
 * Each test is a new start of the app, as a new process would be: the static graph and the
 * once-only integration state that a process keeps are cleared before the Application is created.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        // ButterKnife's click debounce, re-enabled by a message that a test ending in a click may leave unrun.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // The previous test's app ends as its process would, once the calls it left running on the
        // Rx schedulers are answered by its own server (the next test's would refuse its tokens,
        // and the 401s would sign that test's user out through the static event stream).
        Device.endLast();
        Device.awaitWork();
        Device.countWork();
        ReflectionHelpers.setStaticField(PotatoApplication.class, "appComponent", null);
        ReflectionHelpers.setStaticField(PotatoApplication.class, "viewComponent", null);
        LeakCanaryInternals.installedRefWatcher = null;
        // The last test's server goes too, so that this app never holds its tokens; Device starts a fresh one.
        ReplacementServer.stop();
        for (String flag : new String[] {"initialized", "integratedCommunity", "integratedUser"}) {
            ReflectionHelpers.setStaticField(IntegrationsManager.class, flag, new AtomicBoolean(false));
        }
        // The Facebook SDK: initialised once per process, with its token, profile and login managers.
        ReflectionHelpers.setStaticField(FacebookSdk.class, "sdkInitialized", false);
        for (String holder : new String[] {"com.facebook.AccessTokenManager", "com.facebook.ProfileManager", "com.facebook.login.LoginManager"}) {
            ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(FreshProcess.class.getClassLoader(), holder), "instance", null);
        }
    }
}
