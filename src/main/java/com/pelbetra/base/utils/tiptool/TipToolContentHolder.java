/*
 * Builds the content panel that a HintCase overlay shows for one tip: an optional image, title and
 * body stacked vertically and centred. Callers set the three values through style, usually via
 * Builder, and the library later calls getView to create the views. A media id becomes an image
 * only through the drawable map that style fills.
 */
package com.pelbetra.base.utils.tiptool;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanfuentes.hintcase.HintCase;
import com.joanfuentes.hintcaseassets.hintcontentholders.HintContentHolder;
import com.pelbetra.base.R;

import java.util.HashMap;

public class TipToolContentHolder extends HintContentHolder {

    private String mediaId;
    private String title;
    private String body;
    private HashMap<String, Integer> images = new HashMap<>();

    /**
     * Builder wraps one holder created up front; setStyle styles it and returns that same
     * instance, and build returns it again, so both calls hand back one object.
     */
    public static class Builder {

        private TipToolContentHolder blockInfo;
        public Builder() {
            blockInfo = new TipToolContentHolder();
        }

        public TipToolContentHolder setStyle(String mediaId, String title, String body) {
            blockInfo.style(mediaId, title, body);
            return blockInfo;
        }

        public TipToolContentHolder build() {
            return blockInfo;
        }
    }

    public TipToolContentHolder() { }

    /**
     * Stores the three values and refills the image map; this must run before getView, which reads
     * these fields.
     */
    public void style(String mediaId, String title, String body) {
        this.mediaId = mediaId;
        this.title = title;
        this.body = body;

        buildImagesMap();
    }

    @Override
    public View getView(Context context, HintCase hc, ViewGroup wrapperLayout) {

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setHorizontalGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // TextUtils.isEmpty counts null as empty, so a tip whose JSON lacks a field simply drops
        // that row; the order of the addView calls fixes the image, title, body order.
        if (!TextUtils.isEmpty(mediaId)) {
            linearLayout.addView(getImage(context));
        }

        if (!TextUtils.isEmpty(title)) {
            linearLayout.addView(getTitle(context));
        }

        if (!TextUtils.isEmpty(body)) {
            linearLayout.addView(getBody(context));
        }

        return linearLayout;
    }

    private ImageView getImage(Context context) {
        ImageView imageView = new ImageView(context);
        // Margins are passed in pixels: 20 on the left, right and bottom, none on top.
        LinearLayout.LayoutParams params = getContentParams(20,0, 20, 20);
        imageView.setLayoutParams(params);
        imageView.setMaxHeight(200);
        imageView.setMaxWidth(200);
        // The id is looked up in images; setAdjustViewBounds(true) is what lets the 200-pixel max
        // width and height take effect, and CENTER_INSIDE shrinks larger drawables without
        // cropping.
        imageView.setImageResource(images.get(mediaId));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setAdjustViewBounds(true);
        return imageView;
    }

    private View getTitle(Context context) {

        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, R.style.TipTitle);
        SpannableString titleSpan = new SpannableString(title);
        // The span runs from 0 to the end of the text with no flags, so the TipTitle style covers
        // the whole title.
        titleSpan.setSpan(textAppearanceSpan, 0, titleSpan.length(), 0);
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams params = getContentParams(40, 20, 40, 20);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText(titleSpan);
        return textView;
    }

    private View getBody(Context context) {

        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(context, R.style.TipBody);
        // Same construction as getTitle, but with the TipBody style applied to the body text.
        SpannableString titleSpan = new SpannableString(body);
        titleSpan.setSpan(textAppearanceSpan, 0, titleSpan.length(), 0);
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams params = getContentParams(40, 20, 40, 20);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText(titleSpan);
        return textView;
    }

    private LinearLayout.LayoutParams getContentParams(int left, int top, int right, int bottom) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);

        params.setMargins(left, top, right, bottom);
        return params;
    }

    private void buildImagesMap() {
        // Only one media id is mapped; put overwrites the entry on each style call, so repeated
        // calls keep a single entry.
        images.put("art::main_activity::slideout", R.drawable.ic_pull_right);
    }
}
