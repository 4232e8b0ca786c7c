/*
 * Feeds a RecyclerView a mixed list of one optional FeedBanner followed by posts, each drawn by a
 * delegate picked from the item's type. The banner, when shown, sits at position 0: setBanner
 * inserts, replaces or removes it there, and clear empties the list but puts the stored banner
 * back. The add overrides skip items the list already contains, so addAll drops duplicates one at
 * a time. Post types with no matching view fall to an empty delegate.
 */
package com.pelbetra.base.adapters;

import android.content.Context;

import com.pelbetra.base.adapters.delegates.AdapterDelegate;
import com.pelbetra.base.adapters.delegates.BannerAdapterDelegate;
import com.pelbetra.base.adapters.delegates.PostImageAdapterDelegate;
import com.pelbetra.base.adapters.delegates.PostTextAdapterDelegate;
import com.pelbetra.base.adapters.delegates.PostVideoAdapterDelegate;
import com.pelbetra.base.models.Community;
import com.pelbetra.base.models.FeedBanner;
import com.pelbetra.base.models.Model;
import com.pelbetra.base.models.Post;
import com.pelbetra.base.views.PostCardView;

import java.util.Collection;

public class PostBannerAdapter extends BaseDelegateAdapter<Model> {

  /**
   * These ids must match both the ids given to addDelegate in the constructor and the values
   * getItemViewType returns.
   */
  private static final int VIEW_TYPE_BANNER = 0;
  private static final int VIEW_TYPE_POST_TEXT = 1;
  private static final int VIEW_TYPE_POST_IMAGE = 2;
  private static final int VIEW_TYPE_POST_VIDEO = 3;
  private static final int VIEW_TYPE_UNKNOWN = 4;

  /**
   * Last banner passed to setBanner, possibly null; clear puts it back at the top of the list.
   */
  private FeedBanner feedBanner;

  public PostBannerAdapter(Context context, Community community,
      PostCardView.OnInteractionListener cardListener,
      BannerAdapterDelegate.BannerInteractionsListener bannerListener) {
    addDelegate(new BannerAdapterDelegate(context, bannerListener), VIEW_TYPE_BANNER);
    addDelegate(new PostTextAdapterDelegate(context, community, cardListener),
        VIEW_TYPE_POST_TEXT);
    addDelegate(new PostImageAdapterDelegate(context, community, cardListener),
        VIEW_TYPE_POST_IMAGE);
    addDelegate(new PostVideoAdapterDelegate(context, community, cardListener),
        VIEW_TYPE_POST_VIDEO);
    addDelegate(AdapterDelegate.emptyDelegate(context), VIEW_TYPE_UNKNOWN);
  }

  @Override
  public void clear() {
    items.clear();
    if (feedBanner != null) {
      items.add(feedBanner);
    }
    // A full refresh covers the removal and the banner's reinsertion in one notification.
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(int position) {
    Model model = getItem(position);
    if (model instanceof FeedBanner) {
      return VIEW_TYPE_BANNER;
    } else {
      // Any item that is not a FeedBanner is treated as a Post; "live" and "video" share the video
      // view.
      switch (((Post) model).postType) {
        case "live":
        case "video":
          return VIEW_TYPE_POST_VIDEO;
        case "image":
          return VIEW_TYPE_POST_IMAGE;
        case "text":
          return VIEW_TYPE_POST_TEXT;
        default:
          return VIEW_TYPE_UNKNOWN;
      }
    }
  }

  /**
   * A null banner removes a banner only when position 0 holds one. A banner is inserted only when
   * its id differs from the stored one, in place of one at position 0. The new value is stored
   * either way.
   */
  public void setBanner(FeedBanner banner) {
    if (banner == null) {
      if (shouldRemoveFeedBanner()) {
        removeFeedBanner();
      }
    } else if (shouldAddFeedBanner(banner)) {
      addBanner(banner);
    }

    this.feedBanner = banner;
  }

  private boolean shouldAddFeedBanner(FeedBanner banner) {
    // Compares by id. For example, stored id "a" and new id "a" means no insert, so the list keeps
    // the banner object it already holds.
    return feedBanner == null || !feedBanner.id.equals(banner.id);
  }

  private boolean shouldRemoveFeedBanner() {
    // Looks at the list itself, not the feedBanner field, so it tells whether a banner row is
    // actually showing.
    return !items.isEmpty() && items.get(0) instanceof FeedBanner;
  }

  private void addBanner(FeedBanner banner) {
    // Removing first keeps at most one banner at the top when one replaces another.
    if (shouldRemoveFeedBanner()) {
      removeFeedBanner();
    }
    items.add(0, banner);
    notifyItemInserted(0);
  }

  private void removeFeedBanner() {
    // Only reached after shouldRemoveFeedBanner has confirmed that position 0 holds a banner.
    items.remove(0);
    notifyItemRemoved(0);
  }

  public int findFirstUnsponsoredIndex() {
    // Matches the first Post that is neither a comment nor featured; banners and other models
    // never match.
    return findFirst(d -> {
      if (d instanceof Post) {
        Post post = (Post) d;
        return !post.isComment() && !post.featured;
      }

      return false;
    });
  }

  @Override
  public void add(Model data) {
    if (!contains(data)) {
      super.add(data);
    }
  }

  @Override
  public void add(int index, Model data) {
    if (!contains(data)) {
      super.add(index, data);
    }
  }

  @Override
  public void addAll(Collection<? extends Model> models) {
    // Goes through this.add for each model so every one gets the duplicate check, rather than a
    // bulk insert.
    for (Model model : models) {
      this.add(model);
    }
  }

  public String getMinId() {
    // After clear with a stored banner, the list is just that banner, so this returns the banner's
    // id.
    return items.get(items.size() - 1).id;
  }
}
