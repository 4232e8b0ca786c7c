/*
 * Displays a post's title or body with tappable hashtags, mentions and web URLs, each turned into
 * a clickable span that forwards taps to a registered listener. setTextStyledForPost stores the
 * post, sets and optionally truncates the text, applies size, weight, spacing and link colors,
 * then calls link(). link() copies the shown text into a builder, adds hashtag and mention spans
 * by regex, swaps each URL for a shortened host label, and sets the result back. Hashtag and
 * mention spans keep the color they were created with, while URL spans read the view's URL color
 * each time they draw.
 */
package com.pelbetra.base.views;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.pelbetra.base.models.Post;
import com.pelbetra.base.models.UrlMeta;
import com.pelbetra.base.utils.ListUtils;
import com.pelbetra.base.utils.PostViewUtils;
import com.pelbetra.base.utils.TextUtils;
import com.pelbetra.base.utils.UrlUtils;
import com.twitter.Extractor;

import java.text.BreakIterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkedTextView extends AppCompatTextView {

    /**
     * Group 1 requires whitespace, the start of the text or a non-alphanumeric character before
     * the '#', so 'a#b' is skipped. That leading character is part of the match and therefore of
     * the span; group 2 holds the tag's word characters.
     */
    protected static final Pattern HASHTAG = Pattern.compile("(\\s|\\A|[^a-zA-Z0-9])#(\\w+)");
    protected static final Pattern MENTION = Pattern.compile("(\\s|\\A|[^a-zA-Z0-9])@(\\w+)");

    /**
     * Character count past which getTruncated cuts the text when setTextStyledForPost is asked to
     * truncate.
     */
    public static final int TRUNCATE_LENGTH = 250;

    private OnWebUrlsListener webUrlsListener;
    private OnHashtagListener hashtagListener;
    private OnMentionListener mentionListener;
    private int webUrlsLinkColor = Color.BLUE;
    private int hashtagLinkColor = Color.BLUE;
    private int mentionLinkColor = Color.BLUE;

    /**
     * Size in sp. The default 0 means no fixed size, and getFontSize then falls back to the size
     * PostViewUtils derives from the content.
     */
    private float fixedFontSize;
    /**
     * Last post passed to setTextStyledForPost; getMetaForUrl searches its URL metadata when a
     * link is tapped.
     */
    private Post post;

    public LinkedTextView(Context context) {
        this(context, null);
    }

    public LinkedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLinksClickable(true);
        // Without LinkMovementMethod the ClickableSpans added by link() would be drawn but would
        // never receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * An empty title or body hides the view and skips styling and linking, so the previous text
     * stays in place. Link colors are set before link() because ClickableLinkSpan copies its color
     * when it is built. The URL color is not set here and keeps its last value.
     */
    public void setTextStyledForPost(Post post, @ColorInt int linkColor, boolean isTitle, boolean truncate) {
        this.post = post;
        boolean isText = post.postType.equals("text");
        String content = isTitle ? post.title : post.body;
        if (TextUtils.isEmpty(content)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // The text is set before link(), because link() reads it back through getText().
            setText(truncate ? getTruncated(content, TRUNCATE_LENGTH) : content);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, getFontSize(isTitle, isText, content));
            setTypeface(getTypeface(), PostViewUtils.getFontWeight(isTitle));
            setLineSpacing(PostViewUtils.getLineHeight(isTitle, isText, content), 1);
            setHashtagLinkColor(linkColor);
            setMentionLinkColor(linkColor);
            link();
        }
    }

    public void setOnUrlListener(OnWebUrlsListener listener) {
        this.webUrlsListener = listener;
    }

    public void setOnHashtagListener(OnHashtagListener listener) {
        this.hashtagListener = listener;
    }

    public void setOnMentionListener(OnMentionListener listener) {
        this.mentionListener = listener;
    }

    public OnWebUrlsListener getOnUrlListener() {
        return webUrlsListener;
    }

    public OnHashtagListener getOnHashtagListener() {
        return hashtagListener;
    }

    public OnMentionListener getOnMentionListener() {
        return mentionListener;
    }

    public void setWebUrlsLinkColor(int color) {
        this.webUrlsLinkColor = color;
    }

    public void setHashtagLinkColor(int hashtagLinkColor) {
        this.hashtagLinkColor = hashtagLinkColor;
    }

    public void setMentionLinkColor(int mentionLinkColor) {
        this.mentionLinkColor = mentionLinkColor;
    }

    public int getWebUrlsLinkColor() {
        return webUrlsLinkColor;
    }

    public int getHashtagLinkColor() {
        return hashtagLinkColor;
    }

    public int getMentionLinkColor() {
        return mentionLinkColor;
    }

    public void setFixedFontSize(float fixedFontSize) {
        this.fixedFontSize = fixedFontSize;
    }

    /**
     * Makes links clickable.
     */
    public void link() {
        // Works on a copy of the shown text, so offsets found by scanning getText() also fit the
        // builder until URLs start replacing text.
        SpannableStringBuilder builder = new SpannableStringBuilder(getText());
        addLinksHashtag(builder);
        addLinksMention(builder);
        // URLs go last because their replacement changes the builder's length, while the hashtag
        // and mention offsets were taken from the unchanged text.
        addLinksURL(builder);
        setText(builder);
    }

    private void addLinksHashtag(SpannableStringBuilder builder) {
        Matcher matcher = HASHTAG.matcher(getText());
        while (matcher.find()) {
            int matchStart = matcher.start();
            int matchEnd = matcher.end();
            String match = getText().subSequence(matchStart, matchEnd).toString();
            // A match ' #fun' splits into ' ' and 'fun'. The listener therefore gets 'fun' without
            // the '#', while the span still covers the leading space.
            String tmp = match.split("#")[1];
            // The listener is fetched at tap time, so a listener registered after link() still
            // receives taps.
            builder.setSpan(new ClickableLinkSpan(value -> {
                if (getOnHashtagListener() != null) {
                    getOnHashtagListener().hashtag(value);
                }
            }, tmp, getHashtagLinkColor()), matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void addLinksMention(SpannableStringBuilder builder) {
        Matcher matcher = MENTION.matcher(getText());
        while (matcher.find()) {
            int matchStart = matcher.start();
            int matchEnd = matcher.end();
            String match = getText().subSequence(matchStart, matchEnd).toString();
            // For the match ' @sam' this yields 'sam'.
            String tmp = match.split("@")[1];
            builder.setSpan(new ClickableLinkSpan(value -> {
                if (getOnMentionListener() != null) {
                    getOnMentionListener().mention(value);
                }
            }, tmp, getMentionLinkColor()), matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void addLinksURL(SpannableStringBuilder builder) {
        int start;
        int end;

        // Running total of characters removed by earlier replacements. Entity indices refer to the
        // text before any replacement, so each one is shifted left by this amount.
        int diff = 0;

        Extractor extractor = new Extractor();
        // Indices are computed once, on the builder's text before the loop changes it.
        List<Extractor.Entity> extract = extractor.extractURLsWithIndices(builder.toString());

        for (Extractor.Entity entity : extract) {
            String value = entity.getValue();
            String host = UrlUtils.getCleanHost(value);
            // Shown label: the cleaned host followed by '/' and an ellipsis.
            String cut = host + "/" + "…";
            if (!TextUtils.isEmpty(cut)) {
                start = entity.getStart();
                end = entity.getEnd();

                start -= diff;
                end -= diff;

                // Example: replacing a 30-character URL with a 12-character label adds 18 to diff,
                // so a later URL found at 50–70 is replaced at 32–52. A label longer than its URL
                // makes the added amount negative.
                int diffTemp = value.length() - cut.length();
                diff += diffTemp;

                builder.replace(start, end, cut);

                // The span covers only the new label, but it keeps the full URL for the click
                // callback and getUrl().
                builder.setSpan(new ClickableUrlSpan((view, str) -> {
                    if (getOnUrlListener() != null) {
                        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                        // Metadata is matched on the full extracted URL, not on the short label,
                        // and it may be null.
                        getOnUrlListener().url(view, getMetaForUrl(entity.getValue()));
                    }
                }, this, value), start, start + cut.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private float getFontSize(boolean isTitle, boolean isText, String content) {
        if (fixedFontSize == 0) {
            return PostViewUtils.getFontSize(isTitle, isText, content);
        }
        return fixedFontSize;
    }

    /**
     * Returns the first metadata entry whose URL contains the given one, ignoring case. Returns
     * null when there is no stored post, no entries or no match.
     */
    private UrlMeta getMetaForUrl(String url) {
        if (post != null && ListUtils.notEmpty(post.getUrls())) {
            for (UrlMeta meta : post.getUrls()) {
                if (meta.getUrl().toLowerCase().contains(url.toLowerCase())) {
                    return meta;
                }
            }
        }
        return null;
    }

    /**
     * Text at or under the limit is returned unchanged. Otherwise the cut moves forward to the
     * first word boundary after the limit: with a word spanning 248–255, the result is the first
     * 255 characters plus '...'. If that boundary is the end of the text, the cut stays at exactly
     * the limit.
     */
    private String getTruncated(String content, int truncateLength) {
        if (content.length() > truncateLength) {
            BreakIterator breakIterator = BreakIterator.getWordInstance();
            breakIterator.setText(content);
            int position = breakIterator.following(truncateLength);
            if (position == content.length()) {
                return content.substring(0, truncateLength) + "...";
            } else {
                return content.substring(0, position) + "...";
            }
        }
        return content;
    }

    public interface OnHashtagListener {
        void hashtag(String hashtag);
    }

    public interface OnMentionListener {
        void mention(String mention);
    }

    public interface OnWebUrlsListener {
        void url(ClickableUrlSpan span, UrlMeta meta);
    }

    /**
     * One listener type for hosts that handle all three kinds of link.
     */
    public interface OnInteractionListener extends OnWebUrlsListener, OnHashtagListener, OnMentionListener {
    }

    public static class ClickableUrlSpan extends ClickableSpan {

        private String url;
        private LinkedTextView textView;
        private OnClickListener listener;
        /**
         * When true, the link draws as white text on a background of the URL link color.
         */
        private boolean selected = false;

        public ClickableUrlSpan(OnClickListener listener, LinkedTextView textView, String url) {
            this.listener = listener;
            this.textView = textView;
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(this, url);
        }

        /**
         * Colors are read from the view on every draw, so changing the URL link color also
         * restyles spans already in place. super is not called, so ClickableSpan's default
         * underline and link color are not applied.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(selected ? Color.WHITE : textView.getWebUrlsLinkColor());
            ds.bgColor = selected ? textView.getWebUrlsLinkColor() : 0;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
            // Invalidating the owning view forces a redraw that shows the new selection state.
            textView.invalidate();
        }

        public String getUrl() {
            return url;
        }

        interface OnClickListener {
            void onClick(ClickableUrlSpan span, String url);
        }
    }

    /**
     * Span for hashtags and mentions that passes its stored word to a listener on tap.
     */
    public static class ClickableLinkSpan extends ClickableSpan {

        private int color;
        private String text;
        private OnClickListener listener;

        public ClickableLinkSpan(OnClickListener listener, String text, int color) {
            this.listener = listener;
            this.text = text;
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(text);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // A color of 0 leaves the paint color unchanged. As with ClickableUrlSpan, super is
            // not called, so no underline is drawn.
            if (color != 0) {
                ds.setColor(color);
            }
        }

        interface OnClickListener {
            void onClick(String text);
        }
    }
}
