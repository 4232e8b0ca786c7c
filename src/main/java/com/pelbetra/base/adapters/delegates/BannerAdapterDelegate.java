/*
 * Shows feed banners in a list built from Model items. isDelegateForItem accepts only FeedBanner
 * instances, and onCreateViewHolder inflates the banner row. onBindViewHolder fills the icon,
 * title, body and dismiss button from the banner. Taps on the row and on the button are passed to
 * the BannerInteractionsListener given at construction.
 */
package com.pelbetra.base.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelbetra.base.R;
import com.pelbetra.base.models.FeedBanner;
import com.pelbetra.base.models.Model;

import java.util.List;

public class BannerAdapterDelegate extends AdapterDelegate<Model> {


  private Context context;
  private BannerInteractionsListener listener;

  public BannerAdapterDelegate(Context context, BannerInteractionsListener listener) {
    super(context);
    this.context = context;
    this.listener = listener;
  }

  @Override public boolean isDelegateForItem(Model item, int position, List<Model> items) {
    return item instanceof FeedBanner;
  }

  @Override public BannerViewHolder onCreateViewHolder(ViewGroup parent) {
    View view = inflater.inflate(R.layout.view_adapter_delegate_banner, parent, false);
    return new BannerViewHolder(view);
  }

  @Override public void onBindViewHolder(Model item, int pos, RecyclerView.ViewHolder viewHolder) {
    BannerViewHolder holder = (BannerViewHolder) viewHolder;
    FeedBanner banner = (FeedBanner) item;

    // When the banner icon's standard-resolution URL is null or empty, as TextUtils.isEmpty tests,
    // the app launcher mipmap is loaded in its place.
    Glide.with(context)
        .load(TextUtils.isEmpty(banner.getBannerIcon().getStandardResolution()) ? R.mipmap.ic_launcher : banner.getBannerIcon().getStandardResolution())
        .into(holder.icon);
    // A banner that can't be dismissed hides the button with GONE, so the button takes no space in
    // the row.
    holder.button.setVisibility(banner.isDismissible() ? View.VISIBLE :  View.GONE);
    holder.title.setText(banner.getTitle());
    holder.body.setText(banner.getBody());
    // The listeners are set again on every bind, so a reused holder reports the banner it now
    // shows and not an earlier one.
    holder.itemView.setOnClickListener(v -> listener.onBannerClick(banner));
    holder.button.setOnClickListener(v -> listener.onBannerDismiss(v, banner));
  }

  @Override public void onViewRecycled(RecyclerView.ViewHolder holder) {

  }

  @Override public void onDestroy() {

  }

  public static class BannerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.view_adapter_delegate_banner_icon)
    AppCompatImageView icon;
    @BindView(R.id.view_adapter_delegate_banner_title)
    protected TextView title;
    @BindView(R.id.view_adapter_delegate_banner_body)
    protected TextView body;
    @BindView(R.id.view_adapter_delegate_banner_button)
    protected AppCompatImageButton button;

    public BannerViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public interface BannerInteractionsListener {
    void onBannerClick(FeedBanner banner);
    /**
     * shared is the view that was tapped, here the dismiss button, passed along with the banner.
     */
    void onBannerDismiss(View shared, FeedBanner banner);
  }
}
