/*
 * Tests the activity tab, which lists grouped activity for the signed-in member. Other seeded
 * members act on the live server through Member helpers (likes, comments, replies, mentions,
 * follows); the device then opens the tab. The tests compare row text, the unread count in the tab
 * title, read markers, swipe-to-hide, paging and the tab-bar indicator with what the server
 * reports. Row helpers scroll a row into view before reading its view holder, because the list
 * only binds rows near the screen. Server state is read back through the signed-in member's own
 * API session.
 */
package com.pelbetra.base.fragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.pelbetra.base.R;
import com.pelbetra.base.activities.PostViewActivity;
import com.pelbetra.base.activities.UserActivity;
import com.pelbetra.base.adapters.ActivityAdapter;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.start.Device;
import com.pelbetra.base.start.Member;
import com.pelbetra.base.views.ZeroStateLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityTabTest {

    private final Device device = new Device();
    /**
     * Each Member posts and reads through the API under its own login, separately from the
     * device's session.
     */
    private final Member ann = new Member("ann", "password1");
    private final Member bob = new Member("bob", "password1");
    private final Member cleo = new Member("cleo", "password1");

    @Test
    public void whatOtherMembersDidShowsAsGroupedRowsAndTappingOneOpensThePostAndMarksItRead() {
        // postId is given a post's owner and a leading word of its text, and returns that post's
        // id.
        String friday = ann.postId("ann", "Friday");
        bob.post("posts/" + friday + "/likes");
        cleo.post("posts/" + friday + "/likes");
        bob.post("posts", "post[parent_id]", friday, "post[body]", "Love it");
        // The new comment's id is read from the create response so a reply can be posted under it.
        String comment = ann.post("posts", "post[parent_id]", bob.postId("bob", "Anyone"), "post[body]", "Count me in").getAsJsonObject().get("id").getAsString();
        bob.post("posts", "post[parent_id]", comment, "post[body]", "See you there");
        cleo.post("posts", "post[body]", "Thanks @ann for the tips");
        new Member("dan", "password1").post("users/" + ann.id("ann") + "/follows");

        openTheTab();
        // Rows are listed newest first, so the follow, which is created last, is expected in row
        // 0.
        List<String> rows = rows(5);
        assertTrue(rows.get(0), rows.get(0).startsWith("Dan Dorsey and 2 others added you."));
        assertTrue(rows.get(1), rows.get(1).startsWith("Cleo Chen★ mentioned you in a post."));
        assertTrue(rows.get(2), rows.get(2).startsWith("Bob Baker replied to your comment on Bob Baker's post \"Count me in\"."));
        assertTrue(rows.get(3), rows.get(3).startsWith("Bob Baker commented on your post \"Friday mood #friday\"."));
        assertTrue(rows.get(4), rows.get(4).startsWith("Cleo Chen★ and 1 other liked your post \"Friday mood #friday\"."));
        // The unread total is taken from the server rather than assumed, since seed data may hold
        // unread groups of its own.
        int unread = unreadOnTheServer();
        assertEquals("Activity (" + unread + " new)", title());

        // Row 4 is the like group on the post; tapping it must open that post and mark just that
        // group read.
        row(4).itemView.performClick();
        device.settle();
        assertTrue(device.top() instanceof PostViewActivity);
        assertEquals(friday, device.top().getIntent().getStringExtra(PostViewActivity.EXTRA_POST_ID));
        device.back();
        assertEquals(unread - 1, unreadOnTheServer());
        assertEquals("Activity (" + (unread - 1) + " new)", title());
        // A read row's overlay is drawn at alpha 0.25; the zero delta demands that exact value.
        assertEquals(0.25f, row(4).itemView.findViewById(R.id.overlay).getAlpha(), 0f);
    }

    @Test
    public void swipingARowHidesItOnTheServer() {
        cleo.post("posts", "post[body]", "Thanks @ann for the tips");
        openTheTab();
        // Row 0 is the newest group, the mention just posted.
        String id = adapterIds().get(0);
        int unread = unreadOnTheServer();

        // The swipe goes through the touch helper's callback, not a faked gesture.
        swipe(row(0));

        assertFalse(adapterIds().contains(id));
        assertFalse(serverIds().contains(id));
        assertEquals(unread - 1, unreadOnTheServer());
        assertEquals("Activity (" + (unread - 1) + " new)", title());
    }

    @Test
    public void tappingAFollowRowOpensTheFollowersProfile() {
        new Member("dan", "password1").post("users/" + ann.id("ann") + "/follows");
        openTheTab();

        row(0).itemView.performClick();
        device.settle();

        assertTrue(device.top() instanceof UserActivity);
        assertEquals(ann.id("dan"), device.top().getIntent().getStringExtra(UserActivity.EXTRA_USER_ID));
    }

    @Test
    public void scrollingDownLoadsTheNextPage() {
        // Twenty mentions give at least twenty groups, more than the first page the tab loads.
        for (int i = 0; i < 20; i++) bob.post("posts", "post[body]", "Question " + i + " for @ann");
        openTheTab();
        // The first page holds exactly 20 groups.
        assertEquals(20, list().getAdapter().getItemCount());

        // Each 2000-pixel scroll, followed by settling, gives the list a chance to request the
        // next page.
        for (int i = 0; i < 10; i++) {
            list().scrollBy(0, 2000);
            device.settle();
        }

        // Comparing with the server's first 100 ids, in order, shows that pages were appended
        // without gaps or repeats.
        assertEquals(serverIds(), adapterIds());
        assertTrue(adapterIds().size() > 20);
    }

    @Test
    public void anActivityUpdateLightsTheTabAndTheRefreshButtonLoadsWhatIsNew() {
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
        assertEquals(R.drawable.ic_activity, indicator());
        bob.post("posts", "post[parent_id]", ann.postId("ann", "Friday"), "post[body]", "Love it");

        // A push whose collapse_key is activity_update should switch the tab icon to its lit
        // drawable.
        device.push(Collections.singletonMap("collapse_key", "activity_update"));
        assertEquals(R.drawable.ic_activity_on, indicator());
        device.tap("view_tab_bar_activity");
        device.tap("fragment_activity_refresh");

        // After the refresh, the new comment group sits at the top and the icon returns to its
        // normal drawable.
        assertTrue(rows(1).get(0).startsWith("Bob Baker commented on your post \"Friday mood #friday\"."));
        assertEquals(R.drawable.ic_activity, indicator());
        assertEquals("Activity (" + unreadOnTheServer() + " new)", title());
    }

    private void openTheTab() {
        device.signIn("ann", "password1");
        device.launch();
        device.waitFor(3000);
        device.tap("view_tab_bar_activity");
    }

    private RecyclerView list() {
        return ((ZeroStateLayout) device.find("fragment_activity_zero_state_layout")).getRecyclerView();
    }

    /** Scrolls to the row, as a user would, and gives its view holder. */
    private RecyclerView.ViewHolder row(int position) {
        // Scrolling first makes the list bind the row; findViewHolderForAdapterPosition returns
        // null for rows not laid out.
        list().scrollToPosition(position);
        device.settle();
        return list().findViewHolderForAdapterPosition(position);
    }

    private List<String> rows(int count) {
        List<String> rows = new ArrayList<>();
        // Reads each row's description text, scrolling to every position in turn.
        for (int i = 0; i < count; i++) rows.add(((TextView) row(i).itemView.findViewById(R.id.description)).getText().toString());
        return rows;
    }

    /** Swipes the row away through the touch helper the screen attached to its list. */
    private void swipe(RecyclerView.ViewHolder row) {
        // An ItemTouchHelper attaches itself to its list as an item decoration, so the helper is
        // found by scanning the decorations.
        for (int i = 0; i < list().getItemDecorationCount(); i++) {
            if (list().getItemDecorationAt(i) instanceof ItemTouchHelper) {
                // The callback is a private field, read by reflection so onSwiped can be invoked
                // with a left swipe.
                ItemTouchHelper.Callback callback = ReflectionHelpers.getField(list().getItemDecorationAt(i), "mCallback");
                callback.onSwiped(row, ItemTouchHelper.LEFT);
                device.settle();
                return;
            }
        }
        // A list with no touch helper means swiping is not wired up, so the test fails loudly.
        throw new IllegalStateException("the list has no touch helper");
    }

    private List<String> adapterIds() {
        List<String> ids = new ArrayList<>();
        // Reads the adapter's data field directly, giving the ids in display order.
        for (ActivityGroup group : ((ActivityAdapter) list().getAdapter()).data) ids.add(group.id);
        return ids;
    }

    private List<String> serverIds() {
        List<String> ids = new ArrayList<>();
        // count=100 fetches every group in one request, enough to cover several pages of the tab.
        for (JsonElement group : ann.get("activity_groups?count=100").getAsJsonArray()) ids.add(group.getAsJsonObject().get("id").getAsString());
        return ids;
    }

    private int unreadOnTheServer() {
        return ann.get("activity_groups/unread/count").getAsJsonObject().get("count").getAsInt();
    }

    private String title() {
        return ((TextView) device.find("fragment_activity_title")).getText().toString();
    }

    private int indicator() {
        // The shadow reports which drawable resource the tab icon was created from.
        return shadowOf(((ImageView) device.find("view_tab_bar_activity")).getDrawable()).getCreatedFromResId();
    }
}
