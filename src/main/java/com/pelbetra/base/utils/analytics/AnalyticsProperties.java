/*
 * Property keys, and some property values, used with analytics events;
 * AnalyticsUtils.logImpressionHC uses POST_TYPE and POST_ANCESTRY_DEPTH as map keys. Several
 * constants share one string value, so they are interchangeable once placed in a map.
 */
package com.pelbetra.base.utils.analytics;

/*
    Global properties used for multiple events.
 */
public interface AnalyticsProperties {
    String STATE = "state";
    String ACTION = "action";
    String TYPE = "type";
    String TEXT = "text";
    String NAME = "name";
    String URL = "url";
    String MEMBER = "member";
    String FIELD = "field";
    String ERRORS = "errors";
    String PROFILE = "profile";
    String IMAGE = "image";
    String VIDEO = "video";
    String LIBRARY = "library";
    String INVITE = "invite";
    /**
     * The TYPE_ and ORIGIN_ prefixed constants pair by name with the TYPE and ORIGIN keys.
     */
    String TYPE_POST = "post";
    String TYPE_USER = "user";
    String ORIGIN = "origin";
    String ORIGIN_MAIN = "main";
    String ORIGIN_SPV = "spv";
    String LOG_OUT = "log_out";
    String TAB_NAME = "tab_name";
    String HASHTAG = "hashtag";
    /**
     * TYPE_HASHTAG equals HASHTAG ("hashtag"), so using both as keys in one map leaves only the
     * later value.
     */
    String TYPE_HASHTAG = "hashtag";
    String GROUP_JOIN_REQUEST = "group_join_request";
    String SEARCH = "search";
    String GROUP = "group";
    String POST_TYPE = "post_type";
    String GROUP_ID = "group_id";
    String POST_ID = "post_id";
    String POST_PARENT_ID = "post_parent_id";
    String COMMUNITY_ID = "community_id";
    String PARENT_ID = "parent_id";
    String DATA_POLICY = "data_policy";
    String PRIVACY_POLICY = "privacy_policy";
    String TOS = "terms_of_service";
    String HELP_CENTER = "help_center";
    String SHOP = "shop";
    /**
     * ORIGIN_GROUP has the same value as GROUP ("group").
     */
    String ORIGIN_GROUP = "group";
    String SLIDE_OUT = "slide_out";
    String OWN = "own";
    String NO_ACTION = "no_action";
    String SETTINGS = "settings";
    String VERIFIED = "verified";
    String PERMISSIONS = "permissions";
    /**
     * The POST_ constants from here on have unprefixed values ("source", "title", "body",
     * "ancestry_depth"), unlike POST_TYPE and POST_ID.
     */
    String POST_SOURCE = "source";
    String POST_TITLE = "title";
    String POST_BODY = "body";
    String POST_ANCESTRY_DEPTH = "ancestry_depth";
}
