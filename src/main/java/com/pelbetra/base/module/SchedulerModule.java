/*
 * Binds Schedulers.io() under the name ioScheduler, so only injection points using that qualifier
 * receive it.
 */
package com.pelbetra.base.module;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Named;

@Module
public class SchedulerModule {

    @Provides @Named("ioScheduler") public Scheduler provideIoScheduler() {
        return Schedulers.io();
    }
}
