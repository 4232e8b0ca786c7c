package com.pelbetra.base.utils.tiptool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;

import com.joanfuentes.hintcase.HintCase;
import com.joanfuentes.hintcase.RectangularShape;
import com.joanfuentes.hintcaseassets.contentholderanimators.FadeInContentHolderAnimator;
import com.joanfuentes.hintcaseassets.contentholderanimators.FadeOutContentHolderAnimator;
import com.joanfuentes.hintcaseassets.shapeanimators.RevealCircleShapeAnimator;
import com.joanfuentes.hintcaseassets.shapeanimators.RevealRectangularShapeAnimator;
import com.joanfuentes.hintcaseassets.shapeanimators.UnrevealCircleShapeAnimator;
import com.joanfuentes.hintcaseassets.shapeanimators.UnrevealRectangularShapeAnimator;
import com.joanfuentes.hintcaseassets.shapes.CircularShape;
import com.pelbetra.base.R;
import com.pelbetra.base.client.Preferences;
import com.pelbetra.base.services.CommunitiesService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows at most one tooltip at a time over views whose String tag contains "tip::". Tip
 * definitions come from a raw JSON resource, and dismissed ids are kept in Preferences.
 */
public class TipTool {

    // The delay in milliseconds before the next tips are displayed
    private static final int RUNNER_DELAY = 5000;

    // The minimum time in milliseconds since the last tip before a restricted tip can be shown
    private static final int MIN_SHOW_TIME = 15000;

    // Once this many tips have been shown, restricted tips are no longer displayed
    private static final int MAX_SHOW_COUNT = 5;

    // Various cutout options for tooltips
    private static final String CUTOUT_CIRCLE = "C";
    /**
     * Matched against a tip's "highlight" field. Any other value leaves the HintCase without a
     * target or shape.
     */
    private static final String CUTOUT_RECTANGLE = "R";
    private static final String CUTOUT_NONE = "N";

    // Various tag prefixes
    private static final String TIP = "tip::";
    /**
     * This tag also contains "tip::", but recursiveViewFinder skips it first, so the view and its
     * whole subtree are never searched.
     */
    private static final String TIP_NO_TRAVERSE = "tip::no_traverse";

    protected List<String> seenIds;
    protected Context context;
    protected Preferences preferences;
    protected Handler handler;
    protected String idShowing;
    protected boolean isShowing;
    protected int showCount;
    protected long showDate;
    protected JSONArray tips; // All available tooltips
    protected int color; // Current community accent color

    /**
     * Constructor for TipTool
     * @param context Current activity
     * @param preferences Preferences
     */
    public TipTool(Context context, Preferences preferences, CommunitiesService communitiesService) {
        this.context = context;
        this.preferences = preferences;
        this.seenIds = preferences.getDismissedTooltipIds();
        this.color = communitiesService.getCurrentCommunityBlocking().getAccentColor();
        // Bound to the main looper, so the view walk and HintCase.show run on the UI thread
        // whichever thread calls showFor.
        this.handler = new Handler(Looper.getMainLooper());
        this.idShowing = null;
        this.isShowing = false;
        this.showCount = 0;
        this.showDate = 0;

        try {
            // The constructor fails if the resource can't be read, isn't a JSON array, or has
            // duplicate ids. Only the message is kept.
            this.tips = getTooltips(context);
        }
        catch (Exception exception) {
            throw new RuntimeException(exception.getMessage());
        }
    }

    /**
     * Show the next available tooltip on the screen
     * @param viewGroup The ViewGroup to start iterating from
     */
    public void showFor(Context context, ViewGroup viewGroup, boolean checkAfterDelay) {
        if (!context.getResources().getBoolean(R.bool.config_tiptool)) {
            return;
        }

        // Replaces the stored context so showTooltip casts the latest one. It must be an Activity,
        // or that cast throws.
        this.context = context;
        int delay = checkAfterDelay ? RUNNER_DELAY : 0;
        // Posts the walk after 5000 ms or at once. Every pending walk stays queued until
        // markAsSeen clears the handler.
        handler.postDelayed(() -> recursiveViewFinder(viewGroup), delay);
    }

    /**
     * Set the user dismissed tooltip to disappear
     * @param id The id of the tooltip
     */
    public void markAsSeen(String id) {

        if (!context.getResources().getBoolean(R.bool.config_tiptool)) {
            return;
        }

        if (!contains(seenIds, id)) {
            seenIds.add(id);
            preferences.setDismissedTooltipIds(seenIds);
        }

        // Passing null removes every pending callback on this handler, which includes all walks
        // posted by showFor.
        if (handler != null && id.equals(idShowing)) {
            handler.removeCallbacksAndMessages(null);
        }

        // Cleared even when id is not the tip showing, so another tip can appear afterwards.
        isShowing = false;
    }

    /**
     * Show a tooltip
     * @param { View } view The view to highlight
     * @param { JSONObject } tip The tooltip to show
     * @returns { void }
     */
    private void showTooltip(View view, final JSONObject tip) {

        if (!canShow(tip)) {
            return;
        }

        TipToolContentHolder.Builder builder = new TipToolContentHolder.Builder();
        builder.setStyle(tip.optString("media"), tip.optString("title"), tip.optString("body"));

        Activity activity = (Activity) context;
        HintCase hintCase = new HintCase(activity.getWindow().getDecorView());
        hintCase.setBackgroundColor(darkenColor(color));
        hintCase.setHintBlock(builder.build(), new FadeInContentHolderAnimator(), new FadeOutContentHolderAnimator());

        // Closing the hint persists its id, so the same tip never shows again, and clears
        // isShowing.
        hintCase.setOnClosedListener(() -> { markAsSeen(tip.optString("id")); });

        switch (tip.optString("highlight")) {
            case CUTOUT_CIRCLE: {
                hintCase.setTarget(view, new CircularShape(), true);
                hintCase.setShapeAnimators(new RevealCircleShapeAnimator(), new UnrevealCircleShapeAnimator());
                break;
            }
            case CUTOUT_RECTANGLE: {
                hintCase.setTarget(view, new RectangularShape(), true);
                hintCase.setShapeAnimators(new RevealRectangularShapeAnimator(), new UnrevealRectangularShapeAnimator());
                break;
            }
            case CUTOUT_NONE: {
                hintCase.setTarget(view, true);
                break;
            }
        }

        hintCase.show();
        // Recorded only after show. canShow reads these values to block stacking and to rate-limit
        // restricted tips.
        idShowing = tip.optString("id");
        isShowing = true;
        showCount++;
        showDate = (new Date()).getTime();
    }

    /**
     * Whether or not it is appropriate to show the tooltip
     * @param tip
     * @return boolean
     */
    private boolean canShow(JSONObject tip) {

        // Can't stack multiple tooltips or show seen ones
        if (isShowing || contains(seenIds, tip.optString("id"))) {
            return false;
        }

        // Time since the last tip was shown
        long currentTime = (new Date()).getTime();
        // Before the first show, showDate is 0, so duration is the full epoch time and passes the
        // 15000 ms check.
        long duration = currentTime - showDate;

        // Unrestricted tips can always show
        if (!tip.optBoolean("restricted")) {
            return true;
        }

        // A restricted tip needs fewer than 5 tips shown by this instance and at least 15000 ms
        // since the last one. For example, count 2 at 9000 ms gives false. showCount is never
        // reset.
        return !(showCount >= MAX_SHOW_COUNT || duration < MIN_SHOW_TIME);
    }

    /**
     * Check if array contains value
     * @param { Array } array
     * @param { String } value
     * @returns { Boolean }
     */
    private boolean contains(List<String > array, String value) {
        return array.contains(value);
    }

    /**
     * Calculate a darker background color value
     */
    @ColorInt
    private int darkenColor(@ColorInt int color) {

        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Scales brightness by 0.8, e.g. V 1.0 becomes 0.8. Alpha is then set to 225 of 255.
        hsv[2] *= 0.8f; // value component
        color = Color.HSVToColor(hsv);
        color = ColorUtils.setAlphaComponent(color, 225);
        return color;
    }

    /**
     * Read Tooltips file
     * @param context
     */
    private JSONArray getTooltips(Context context) throws Exception {
        JSONArray result;
        InputStream inputStream = context.getResources().openRawResource(R.raw.tooltips);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

        StringBuilder builder = new StringBuilder();
        String line;

        try {
            // Lines are joined without separators, so a JSON string literal broken across lines
            // loses its line break.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }

            reader.close();
            inputStream.close();
        }
        catch (IOException ioException) {
            throw new IOException("tooltips.java is not formatted correctly");
        }

        result = verifyTooltips(builder.toString());
        return result;
    }

    /**
     * Verifies if the tooltip contain unique ids
     * @param tooltips String containing list of tooltips
     * @return { JSONArray }
     * @throws Exception
     */
    private JSONArray verifyTooltips(String tooltips) throws Exception {

        // Compares every pair of entries. An entry without "id" makes get throw JSONException.
        JSONArray stash = new JSONArray(tooltips);
        for (int i = 0; i < stash.length(); i++) {
            JSONObject stashJson = stash.getJSONObject(i);
            for (int j = 0; j < stash.length(); j ++) {
                JSONObject stashJson2 = stash.getJSONObject(j);
                if (i != j && stashJson.get("id").equals(stashJson2.get("id"))) {
                    throw new IOException("Tooltips in tooltips.java are not unique");
                }
            }
        }
        return stash;
    }

    /**
     * Iterates over the viewGroup and shows tooltips for tagged child views
     * @param {ViewGroup} viewGroup
     * @returns {Void}
     */
    private void recursiveViewFinder(ViewGroup viewGroup) {

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            // Checked before the ViewGroup test, so a tagged group prunes its entire subtree.
            if (view.getTag() instanceof String && view.getTag().equals(TIP_NO_TRAVERSE)) {
                continue;
            }

            // ViewGroups are only descended into. Only leaf views can receive a tip.
            if (view instanceof ViewGroup) {
                recursiveViewFinder((ViewGroup) view);
            } else {
                // The whole tag is used as the id, so ids in the JSON must be the full tag,
                // "tip::" included.
                String id = parseTag(view.getTag());
                if (id != null) {
                    JSONObject tip = getTipForId(id);
                    if (tip != null) {
                        // Called for every matching leaf. canShow lets only the first through
                        // while isShowing is true.
                        showTooltip(view, tip);
                    }
                }
            }
        }
    }

    /**
     * Check if tag contains valid tip:: substring
     * @param {String} tag
     * @returns {String}
     */
    private String parseTag(Object tag) {
        // Matches "tip::" anywhere in the tag, not only as a prefix.
        if (tag instanceof String && ((String) tag).contains(TIP)) {
            return (String) tag;
        }
        return null;
    }

    /**
     * Find a matching tooltip in the master list
     *
     * @param {string} id
     * @returns {Tip}
     */
    private JSONObject getTipForId(String id) {

        try {
            for (int i =0; i < tips.length(); i ++) {
                // Returns the first match. verifyTooltips guarantees ids are unique.
                if (tips.getJSONObject(i).get("id").equals(id)) {
                    return tips.getJSONObject(i);
                }
            }
        }
        catch (JSONException exception) {
            exception.printStackTrace();
        }
        return null;
    }
}
