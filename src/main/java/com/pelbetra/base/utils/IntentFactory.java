package com.pelbetra.base.utils;

import android.content.Context;
import android.content.Intent;

import com.pelbetra.base.R;
import com.pelbetra.base.activities.BrowserActivity;
import com.pelbetra.base.activities.CreateActivity;
import com.pelbetra.base.activities.DataPolicyActivity;
import com.pelbetra.base.activities.EditPostActivity;
import com.pelbetra.base.activities.EditProfileActivity;
import com.pelbetra.base.activities.ErrorActivity;
import com.pelbetra.base.activities.FullscreenMediaActivity;
import com.pelbetra.base.activities.GroupJoinActivity;
import com.pelbetra.base.activities.GroupPermissionsActivity;
import com.pelbetra.base.activities.GroupSettingsActivity;
import com.pelbetra.base.activities.GroupViewActivity;
import com.pelbetra.base.activities.HashtagActivity;
import com.pelbetra.base.activities.JoinActivity;
import com.pelbetra.base.activities.LicensesActivity;
import com.pelbetra.base.activities.LikesActivity;
import com.pelbetra.base.activities.MainActivity;
import com.pelbetra.base.activities.MobileNotificationsActivity;
import com.pelbetra.base.activities.PostViewActivity;
import com.pelbetra.base.activities.PrivacyPolicyActivity;
import com.pelbetra.base.activities.SearchActivity;
import com.pelbetra.base.activities.SettingsActivity;
import com.pelbetra.base.activities.TermsActivity;
import com.pelbetra.base.activities.UserActivity;
import com.pelbetra.base.activities.UserIconActivity;
import com.pelbetra.base.activities.WelcomeActivity;
import com.pelbetra.base.models.Group;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.User;

/**
 * Builds the intents that open the app's screens, with the extras each screen reads. share,
 * invite and inviteGroup start a share chooser themselves.
 */
public class IntentFactory {

    public static Intent browser(Context context, String url) {
        return new BrowserActivity.IntentBuilder(context).setUrl(url).build();
    }

    /**
     * CreateActivity switches on the action, so one is always set: the capture action for image,
     * video and gallery posts, the text action for anything else.
     */
    public static Intent create(Context context, String postType, String groupId) {
        Intent intent = new Intent(context, CreateActivity.class);
        intent.setAction(createAction(postType));
        intent.putExtra(CreateActivity.EXTRA_POST_TYPE, postType);
        intent.putExtra(CreateActivity.EXTRA_GROUP_ID, groupId);
        return intent;
    }

    public static Intent dataPolicy(Context context) {
        return new Intent(context, DataPolicyActivity.class);
    }

    public static Intent editPost(Context context, Post post) {
        return new Intent(context, EditPostActivity.class)
                .putExtra(EditPostActivity.EXTRA_POST_ID, post.id);
    }

    public static Intent editProfile(Context context) {
        return new Intent(context, EditProfileActivity.class);
    }

    public static Intent error(Context context, String title, String detail) {
        return new Intent(context, ErrorActivity.class)
                .putExtra(ErrorActivity.EXTRA_TITLE, title)
                .putExtra(ErrorActivity.EXTRA_DETAIL, detail);
    }

    public static Intent fullscreenImage(Context context, Post post) {
        return fullscreenMedia(context, post);
    }

    public static Intent fullscreenMedia(Context context, Post post) {
        return new Intent(context, FullscreenMediaActivity.class)
                .putExtra(FullscreenMediaActivity.EXTRA_POST_ID, post.id);
    }

    /**
     * The video resumes at position (milliseconds), playing if autoplay is set.
     */
    public static Intent fullscreenVideo(Context context, Post post, long position, boolean autoplay) {
        return fullscreenMedia(context, post)
                .putExtra(FullscreenMediaActivity.EXTRA_POSITION, position)
                .putExtra(FullscreenMediaActivity.EXTRA_AUTOPLAY, autoplay);
    }

    public static Intent group(Context context, String groupId) {
        return new Intent(context, GroupViewActivity.class)
                .putExtra(GroupViewActivity.EXTRA_GROUP_ID, groupId);
    }

    public static Intent groupJoin(Context context, String groupId) {
        return new Intent(context, GroupJoinActivity.class)
                .putExtra(GroupJoinActivity.EXTRA_GROUP_ID, groupId);
    }

    public static Intent groupPermissions(Context context, String groupId) {
        return new Intent(context, GroupPermissionsActivity.class)
                .putExtra(GroupPermissionsActivity.EXTRA_GROUP_ID, groupId);
    }

    public static Intent groupSettings(Context context, String groupId) {
        return new Intent(context, GroupSettingsActivity.class)
                .putExtra(GroupSettingsActivity.EXTRA_GROUP_ID, groupId);
    }

    /**
     * With asTag the screen prefixes the tag with "#".
     */
    public static Intent hashtag(Context context, String tag, boolean asTag) {
        return new Intent(context, HashtagActivity.class)
                .putExtra(HashtagActivity.EXTRA_TAG, tag)
                .putExtra(HashtagActivity.EXTRA_AS_TAG, asTag);
    }

    public static void invite(Context context, String communityName, User user) {
        shareText(context, context.getString(R.string.intent_factory_invite, communityName, user.getUsernameDisplay()));
    }

    public static void inviteGroup(Context context, String communityName, Group group) {
        shareText(context, context.getString(R.string.intent_factory_invite_group, group.getName(), communityName));
    }

    /**
     * provider is "email", "twitter" or "facebook".
     */
    public static Intent join(Context context, String provider) {
        return new Intent(context, JoinActivity.class)
                .putExtra(JoinActivity.EXTRA_PROVIDER, provider);
    }

    public static Intent licenses(Context context) {
        return new Intent(context, LicensesActivity.class);
    }

    public static Intent likes(Context context, String postId) {
        return new Intent(context, LikesActivity.class)
                .putExtra(LikesActivity.EXTRA_POST_ID, postId);
    }

    public static Intent main(Context context) {
        return new Intent(context, MainActivity.class);
    }

    public static Intent mobileNotifications(Context context) {
        return new Intent(context, MobileNotificationsActivity.class);
    }

    public static Intent posts(Context context, Post post, boolean showKeyboard) {
        return posts(context, post.id, showKeyboard);
    }

    public static Intent posts(Context context, String postId, boolean showKeyboard) {
        return new Intent(context, PostViewActivity.class)
                .putExtra(PostViewActivity.EXTRA_POST_ID, postId)
                .putExtra(PostViewActivity.EXTRA_SHOW_KEYBOARD, showKeyboard);
    }

    public static Intent privacyPolicy(Context context) {
        return new Intent(context, PrivacyPolicyActivity.class);
    }

    public static Intent search(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    public static Intent settings(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    /**
     * Shares the post's share URL from its metadata.
     */
    public static void share(Context context, Post post) {
        shareText(context, post.getShareUrl());
    }

    /**
     * A read-only screen only shows the terms; otherwise they must be accepted.
     */
    public static Intent terms(Context context, boolean readOnly) {
        return new Intent(context, TermsActivity.class)
                .putExtra(TermsActivity.EXTRA_READ_ONLY, readOnly);
    }

    public static Intent user(Context context, String userId) {
        return new Intent(context, UserActivity.class)
                .putExtra(UserActivity.EXTRA_USER_ID, userId);
    }

    public static Intent userIcon(Context context, String highResolutionUrl) {
        return new Intent(context, UserIconActivity.class)
                .putExtra(UserIconActivity.EXTRA_HIGH_RES, highResolutionUrl);
    }

    public static Intent welcome(Context context) {
        return new Intent(context, WelcomeActivity.class);
    }

    private static String createAction(String postType) {
        switch (postType) {
            case CreateActivity.POST_TYPE_IMAGE:
                return CreateActivity.ACTION_IMAGE;
            case CreateActivity.POST_TYPE_VIDEO:
                return CreateActivity.ACTION_VIDEO;
            case CreateActivity.POST_TYPE_GALLERY:
                return CreateActivity.ACTION_GALLERY;
            default:
                return CreateActivity.ACTION_TEXT;
        }
    }

    private static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.intent_factory_share)));
    }
}
