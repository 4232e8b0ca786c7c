/*
 * Reads hand-written JSON samples with the app's default Gson and checks the parts that need more
 * than field-by-field mapping. These are snake_case names, a parent given as a bare id, string
 * booleans under user_activity, and owner, trackable and recipient objects whose class follows
 * their type field. Both samples embed the same user through ANN and String.formatted.
 */
package com.pelbetra.base.utils;

import com.google.gson.Gson;
import com.pelbetra.base.models.Activity;
import com.pelbetra.base.models.ActivityGroup;
import com.pelbetra.base.models.Like;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GsonTest {

    private final Gson gson = GsonFactory.defaultGson();

    /**
     * A user with a follow object and a terms_of_service id; the first test expects the follow to
     * read as following and the id to read as "2".
     */
    private static final String ANN = """
            {"id": "6", "username": "ann", "name": "Ann Archer", "verified": true, "posts_count": 4,
             "icon": {"standard_resolution": "http://localhost/seed/avatar.png"},
             "follow": {"id": "30", "blocked": false}, "terms_of_service": {"terms_of_service_id": "2"}}""";

    @Test
    public void aPostIsReadWithItsAuthorAndAParentSentAsABareId() {
        // parent is the string "67" rather than an object, yet getParent must give a Post with
        // that id, marked as only a reference. like and flag arrive as the strings "true" and
        // "false".
        Post post = gson.fromJson("""
                {"id": "68", "body": "Love it", "created_at": "2026-12-16T11:36:05.604Z", "ancestry_depth": 1,
                 "parent_id": "67", "parent": "67", "likes_count": 2, "post_type": "image",
                 "media": {"standard_resolution": "http://localhost/gifs/cat.gif"},
                 "metadata": {"share_url": "http://localhost/posts/68"},
                 "user_activity": {"like": "true", "flag": "false"}, "user": %s}""".formatted(ANN), Post.class);

        assertEquals("image", post.postType);
        assertTrue(post.isComment() && post.hasUserLike());
        assertEquals("http://localhost/gifs/cat.gif", post.getStandardMedia());
        assertEquals("http://localhost/posts/68", post.getShareUrl());
        assertEquals("67", post.getParent().id);
        assertTrue(post.getParent().isReferenceToId());
        assertEquals("Ann Archer", post.user.getName());
        assertTrue(post.user.isFollowing());
        assertEquals("2", post.user.getTermsOfServiceId());
    }

    @Test
    public void anActivityGroupIsReadWithTheOwnerTrackableAndRecipientItsTypesName() {
        // Each type value names the key that holds the object: user, like and post here.
        ActivityGroup group = gson.fromJson("""
                {"id": "75", "key": "like.create", "read": false, "count": 1, "created_at": "2026-12-16T11:36:17.086Z",
                 "latest_activities": [{"id": "74", "key": "like.create", "created_at": "2026-12-16T11:36:17.086Z",
                   "owner": {"type": "user", "user": %s},
                   "trackable": {"type": "like", "like": {"id": "73", "post_id": "62", "user_id": "6"}},
                   "recipient": {"type": "post", "post": {"id": "62", "body": "Anyone up for a meetup?", "post_type": "text"}}}]}"""
                .formatted(ANN), ActivityGroup.class);

        assertEquals(1, group.count);
        Activity like = group.latestActivities.get(0);
        assertEquals("like.create", like.key);
        // The casts throw ClassCastException if the wrong model class was chosen for a type.
        assertEquals("ann", ((User) like.owner).getUsername());
        assertEquals("62", ((Like) like.trackable).postId);
        assertEquals("Anyone up for a meetup?", ((Post) like.recipient).body);
    }
}
