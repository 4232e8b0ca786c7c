/*
 * Exercises the app's local database directly, without the UI. Entities are built from JSON with
 * the app's Gson setup and written through the operator classes. Writes queued on an operator only
 * reach the database on perform(). Reads go through the DAOs' observable queries, taking the first
 * emitted list.
 */
package com.pelbetra.base.app;

import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.User;
import com.pelbetra.base.module.DatabaseModule;
import com.pelbetra.base.operator.GroupOperator;
import com.pelbetra.base.operator.UserOperator;
import com.pelbetra.base.utils.GsonFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * JUnit makes a new instance for each test, so every test opens its own database handle, and
     * close() releases it afterwards.
     */
    private final HoneycommbDatabase database = new DatabaseModule(RuntimeEnvironment.getApplication()).provideHoneycommbDatabase();

    @After
    public void close() {
        database.close();
    }

    @Test
    public void theCurrentUserIsStoredAndReadBackUntilCleared() throws Exception {
        User ann = GsonFactory.defaultGson().fromJson("""
                {"id": "6", "username": "ann", "name": "Ann Archer", "icon": {"standard_resolution": "http://localhost/a.png"}}""", User.class);
        // Only users flagged as current are returned by getCurrentUser.
        ann.setCurrent(true);
        new UserOperator(database).insert(ann).perform();

        // blockingFirst waits for the query's first emitted list, which here holds the user just
        // inserted.
        List<User> current = database.userDao().getCurrentUser().blockingFirst();
        assertEquals("Ann Archer", current.get(0).getName());
        assertEquals("http://localhost/a.png", current.get(0).getIcon().getStandardResolution());

        database.userDao().clearCurrentUser();
        // After clearing, the query still emits, but with an empty list rather than nothing.
        assertTrue(database.userDao().getCurrentUser().blockingFirst().isEmpty());
    }

    @Test
    public void groupsAreUpsertedAndFoundByIdAndSlug() throws Exception {
        Group general = GsonFactory.defaultGson().fromJson("""
                {"id": "3", "slug": "general", "name": "General", "group_type": "open"}""", Group.class);
        Group photos = GsonFactory.defaultGson().fromJson("""
                {"id": "4", "slug": "photography", "name": "Photography", "group_type": "gated"}""", Group.class);
        GroupOperator groups = new GroupOperator(database);
        // Both upserts are queued on one operator and written together by the single perform().
        groups.upsert(general);
        groups.upsert(photos);
        groups.perform();
        general.setName("General Chat");
        // Upserting the same id a second time replaces the row, so the count below stays 2 while
        // the name changes.
        new GroupOperator(database).upsert(general).perform();

        assertEquals(2, database.groupsDao().listGroups(Arrays.asList("3", "4")).blockingFirst().size());
        assertEquals("General Chat", database.groupsDao().getGroupViaSlug("general").blockingFirst().get(0).getName());
    }
}
