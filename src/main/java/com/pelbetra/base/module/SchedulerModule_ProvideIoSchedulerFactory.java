/*
 * Wraps SchedulerModule.provideIoScheduler as a Factory whose only input is the module. get() and
 * the static proxy both call it and reject null.
 */
package com.pelbetra.base.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SchedulerModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
  private final SchedulerModule module;

  public SchedulerModule_ProvideIoSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // Each call runs the module method again. A null Scheduler throws NullPointerException with
    // this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideIoScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SchedulerModule_ProvideIoSchedulerFactory create(SchedulerModule module) {
    return new SchedulerModule_ProvideIoSchedulerFactory(module);
  }

  public static Scheduler proxyProvideIoScheduler(SchedulerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideIoScheduler(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
