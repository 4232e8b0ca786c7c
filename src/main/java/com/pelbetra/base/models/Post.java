/*
 * Holds one post, comment or reply of a threaded feed as a plain data model that Post$$Parcelable
 * copies field by field. ancestryDepth places it in the thread, postType decides whether it
 * carries media, and the string maps userActivity, verifiedActivity and metadata hold per-user and
 * extra values read by the query helpers. The private fields actionable and groups are reached
 * through annotated accessors, which the parcel code uses.
 */
package com.pelbetra.base.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelbetra.base.utils.TextUtils;

import io.reactivex.subjects.PublishSubject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.parceler.Parcel;
import org.parceler.ParcelProperty;

import rx.Observable;

@Parcel
public class Post extends Model {

    public static final String TEXT = "text";
    public static final String IMAGE = "image";
    public static final String VIDEO = "video";
    public static final String LIVE = "live";

    /**
     * Process-wide subject of posts; as a PublishSubject it delivers to subscribers only the posts
     * emitted after they subscribe.
     */
    public static final PublishSubject<Post> stream = PublishSubject.create();

    public int childrenCount;
    public int descendantsCount;
    public boolean featured;
    public String title;
    public String body;
    public DateTime createdAt;
    public String source;
    public String sourceLink;
    public String ancestry;
    public int ancestryDepth;
    /**
     * These maps start empty so the lookups below work on a fresh Post, but unparceling can set
     * them to null.
     */
    public Map<String, String> metadata = new HashMap<>();
    public String sourceId;
    public MediaAsset media = new MediaAsset();
    public Map<String, String> userActivity = new HashMap<>();
    public Map<String, String> verifiedActivity = new HashMap<>();
    public Post parent;
    public String parentId;
    public User user;
    public List<Post> latestComments;
    private boolean actionable;
    public String postType;
    public boolean mediaProcessing;
    public boolean sponsored;
    public LiveStream liveStream;
    public int likesCount;
    public int flagsCount;
    private List<Map<String, String>> groups;
    public List<UrlMeta> urls;
    public String mediaDimensions;
    public boolean mediaTranscoding;

    public Post() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PostType {}

    @Nullable
    public Post getParent() {
        return parent;
    }

    /**
     * Accepts the parent only when its id equals parentId; a null parentId therefore always
     * rejects it.
     */
    public void setParent(@NonNull Post parent) {
        if (!parent.id.equals(parentId)) {
            throw new IllegalArgumentException("Invalid parent id");
        }
        this.parent = parent;
    }

    /**
     * Media counts as ready only when it is neither processing nor transcoding.
     */
    public boolean getMediaReady() {
        return (!mediaProcessing && !mediaTranscoding);
    }

    public MediaAsset getMedia() {
        return media;
    }

    public String getStandardMedia() {
        return media.getStandardResolution();
    }

    /**
     * Boolean.valueOf is true only for the text true in any case; a missing key or any other value
     * gives false.
     */
    public boolean hasUserLike() {
        return Boolean.valueOf(userActivity.get("like"));
    }

    public boolean hasUserFlag() {
        return Boolean.valueOf(userActivity.get("flag"));
    }

    public boolean hasUserComment() {
        return Boolean.valueOf(userActivity.get("comment"));
    }

    public boolean hasVerifiedLike() {
        return !TextUtils.isEmpty(verifiedActivity.get("like"));
    }

    public boolean hasVerifiedComment() {
        return !TextUtils.isEmpty(verifiedActivity.get("comment"));
    }

    @Nullable
    public String getVerifiedCommentUser() {
        return verifiedActivity.get("comment");
    }

    /**
     * ancestryDepth 0, 1 and 2 mark a root post, a comment and a reply; any other depth matches
     * none of the three checks.
     */
    public boolean isComment() {
        return ancestryDepth == 1;
    }

    public boolean isReply() {
        return ancestryDepth == 2;
    }

    public boolean isRoot() {
        return ancestryDepth == 0;
    }

    public boolean hasComments() {
        return (latestComments != null && !latestComments.isEmpty());
    }

    /**
     * Falls back to an empty string when metadata has no share_url.
     */
    public String getShareUrl() {
        String shareUrl = metadata.get("share_url");
        return shareUrl == null ? "" : shareUrl;
    }

    /**
     * Only the image, video and live types count as media; text and any unknown type do not.
     */
    public boolean hasMedia() {
        return IMAGE.equals(postType) || VIDEO.equals(postType) || LIVE.equals(postType);
    }

    public LiveStream getLiveStream() {
        return liveStream;
    }

    public boolean isLive() {
        return LIVE.equals(postType);
    }

    /**
     * A live post counts as streaming while its stream object exists and is not finished.
     */
    public boolean isStreaming() {
        return isLive() && getLiveStream() != null && !getLiveStream().isFinished();
    }

    public boolean belongsToGroup(String groupId) {
        return getGroupIds().contains(groupId);
    }

    /**
     * Collects the id value of each group map in order through a synchronous RxJava Observable; a
     * map without id contributes null, and null groups give a new empty list.
     */
    public List<String> getGroupIds() {
        if (this.groups == null) {
            return new ArrayList<>();
        }
        return Observable.from(this.groups)
                .map(map -> map.get("id"))
                .toList()
                .toBlocking()
                .first();
    }

    public List<UrlMeta> getUrls() {
        return urls;
    }

    /**
     * Returns the first url flagged featured, or null when none is, the list is empty or urls is
     * null.
     */
    @Nullable
    public UrlMeta getFeaturedUrl() {
        if (urls != null && urls.size() > 0) {
            for (UrlMeta urlMeta : urls) {
                if (urlMeta.isFeatured()) {
                    return urlMeta;
                }
            }
        }
        return null;
    }

    /**
     * The shared ParcelProperty names pair each getter with its setter so Parceler reaches the
     * private actionable and groups fields through them.
     */
    @ParcelProperty("actionable")
    public boolean isActionable() {
        return actionable;
    }

    @ParcelProperty("groups")
    public List<Map<String, String>> getGroups() {
        return groups;
    }

    @ParcelProperty("actionable")
    public void setActionable(boolean actionable) {
        this.actionable = actionable;
    }

    @ParcelProperty("groups")
    public void setGroups(List<Map<String, String>> groups) {
        this.groups = groups;
    }

    /**
     * Two posts are equal when their ids match, whatever their other fields hold.
     */
    @Override
    public boolean equals(final Object obj) {
        return ((obj instanceof Post) && ((Post)obj).id.equals(this.id));
    }

    public void setMedia(MediaAsset media) {
        this.media = media;
    }

}
