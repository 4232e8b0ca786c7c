/*
 * Dagger root component with one instance per graph, built from the database, DAO, API, Retrofit,
 * service, S3, scheduler and app modules. It exposes the services, config, Gson and preferences
 * directly and hands out builders for the per-screen injector.
 */
package com.pelbetra.base.component;

import com.google.gson.Gson;
import com.pelbetra.base.client.Config;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.module.ApiModule;
import com.pelbetra.base.module.AppModule;
import com.pelbetra.base.module.DaoModule;
import com.pelbetra.base.module.DatabaseModule;
import com.pelbetra.base.module.RetrofitModule;
import com.pelbetra.base.module.S3Module;
import com.pelbetra.base.module.SchedulerModule;
import com.pelbetra.base.module.ServiceModule;
import com.pelbetra.base.services.AuthService;
import com.pelbetra.base.services.GroupsService;
import com.pelbetra.base.services.PostsService;
import com.pelbetra.base.services.UsersService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        DatabaseModule.class,
        DaoModule.class,
        ApiModule.class,
        RetrofitModule.class,
        ServiceModule.class,
        S3Module.class,
        SchedulerModule.class,
        AppModule.class
})
public interface AppComponent {
    // Each builder yields a new ViewComponent that sees every binding of this component plus its
    // own.
    ViewComponent.Builder viewComponent();

    AuthService authService();
    UsersService usersService();
    GroupsService groupsService();
    PostsService postService();

    Config config();
    Gson gson();
    Preferences preferences();
}
