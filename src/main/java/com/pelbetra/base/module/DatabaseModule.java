package com.pelbetra.base.module;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.pelbetra.base.app.HoneycommbDatabase;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Holds the context the database file is opened with, so it must be handed to the component.
 */
@Module
public class DatabaseModule {
    private static final String DATABASE_NAME = "app_database";

    private final Context context;

    public DatabaseModule(Context context) {
        this.context = context;
    }

    /**
     * Main-thread queries are allowed: signing out (AuthService.logout) clears the current user on
     * the main thread.
     */
    @Provides @Singleton public HoneycommbDatabase provideHoneycommbDatabase() {
        return Room.databaseBuilder(context, HoneycommbDatabase.class, DATABASE_NAME).allowMainThreadQueries().build();
    }
}
