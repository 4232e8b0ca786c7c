package com.pelbetra.base.utils.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of ViewComponent: one instance per component.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {
}
