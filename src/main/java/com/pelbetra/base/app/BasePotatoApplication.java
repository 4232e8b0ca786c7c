/*
 * Abstract MultiDex application base whose subclasses must report a testing flag, supply the app
 * and view components, and sync the push token.
 */
package com.pelbetra.base.app;

import android.support.multidex.MultiDexApplication;

import com.pelbetra.base.component.AppComponent;
import com.pelbetra.base.component.ViewComponent;

public abstract class BasePotatoApplication extends MultiDexApplication {
    public abstract boolean isTesting();

    public abstract AppComponent getAppComponent();

    public abstract ViewComponent getViewComponent();

    public abstract void syncPushToken(boolean restartFeed);
}
