/*
 * Event names for analytics, as plain string constants, grouped by the screen or feature they
 * describe. Each value is the name that gets recorded, of the type that AnalyticsUtils.log and
 * logEventHC take as their event name. Several constant names differ from their values. The values
 * are what matter once events are recorded, so changing one renames the event while every caller
 * still compiles.
 */
package com.pelbetra.base.utils.analytics;

public interface AnalyticsEvents {
    String SPLASH_VIEWED = "splash_viewed";

    String WELCOME_VIEWED = "welcome_viewed";

    String SIGN_UP_FAILED = "sign_up_failed";
    String SIGN_UP_VIEWED = "sign_up_viewed";

    String PRIVACY_POLICY_VIEWED = "privacy_policy_viewed";
    String DATA_POLICY_VIEWED = "data_policy_viewed";
    String TOS_VIEWED = "terms_of_service_viewed";

    /**
     * The sign-in, sign-out and sign-up constants record as logged_in, logged_out and signed_up,
     * so look up events by these values, not by the constant names.
     */
    String USER_SIGNED_IN = "logged_in";
    String USER_SIGNED_OUT = "logged_out";
    String USER_SIGNED_UP = "signed_up";
    String USER_PROFILE_EDITED = "profile_edited";

    String SLIDEOUT_OPENED = "slideout_opened";
    String SLIDEOUT_CLOSED = "slideout_closed";
    String USER_TAB_VIEWED = "user_tab_viewed";

    String DISCOVER_VIEWED = "discover_viewed";
    String DISCOVER_TAB_VIEWED = "discover_tab_viewed";

    String HASHTAG_VIEWED = "hashtag_viewed";
    String PROFILE_VIEWED = "profile_viewed";

    String SEARCH_VIEWED = "search_viewed";
    String SEARCH_PERFORMED = "search_performed";

    String FEED_VIEWED = "feed_viewed";

    String POST_VIEWED = "post_viewed";
    /**
     * An attempt and a completed creation are separate events, so a failed post leaves
     * POST_CREATE_ATTEMPT with no matching POST_CREATED.
     */
    String POST_CREATE_ATTEMPT = "post_create_attempt";
    String POST_CREATED = "post_created";
    /**
     * Response events carry no post_ prefix in their values, unlike the constant names.
     */
    String POST_RESPONSE_CREATED = "response_created";
    String POST_RESPONSE_DELETED = "response_deleted";

    String LIKED = "liked";
    String UNLIKED = "unliked";

    String FOLLOWED = "followed";
    String UNFOLLOWED = "unfollowed";

    /**
     * FLAGGED records as post_flagged, although its name is generic.
     */
    String FLAGGED = "post_flagged";

    String GIPHY_VIEWED = "giphy_viewed";

    String USER_VIEWED = "user_viewed";
    String GROUP_VIEWED = "group_viewed";
    String ACTIVITIES_VIEWED = "activities_viewed";
    String ACTIVITY_VIEWED = "activity_viewed";

    String GROUP_SETTINGS_VIEWED = "group_settings_viewed";
    String GROUP_SETTINGS_CHANGED = "group_settings_changed";
    String GROUP_MEMBERS_VIEWED = "group_members_viewed";

    String GROUP_PROFILE_DISPLAY = "group_profile_display";
    String GROUP_POST_NOTIFICATIONS = "group_post_notifications";
    String GROUP_ADD_TO_HOME = "group_add_to_home";
    String GROUP_LEAVE = "group_leave";
    String GROUP_OPEN = "group_open";
    String GROUP_JOIN = "group_join";
    String GROUP_FEED_VIEWED = "group_feed_viewed";
    String GROUP_FEED_CARD_VIEWED = "group_feed_card_viewed";

    String DISCOVER_CARD_VIEWED = "discover_card_viewed";

    /**
     * These values use the present tense ("add", "remove"), while the constant names use the past
     * tense.
     */
    String ADDED_USER_SUBSCRIPTION = "add_user_subscription";
    String REMOVED_USER_SUBSCRIPTION = "remove_user_subscription";

    String MOBILE_NOTIFICATIONS_VIEWED = "mobile_notifications_viewed";

    String BROWSER_VIEWED = "browser_viewed";
    String FULLSCREEN_IMAGE_VIEWED = "fullscreen_image_viewed";
    String FULLSCREEN_VIDEO_VIEWED = "fullscreen_video_viewed";
}
