/*
 * Checks StringUtils.appendStar: a star is appended after the name and only the star gets the
 * colour span; a superscript span is added only when the last argument is true.
 */
package com.pelbetra.base.utils;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.SuperscriptSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void aVerifiedNameEndsInAStarOfTheGivenColour() {
        Spanned name = (Spanned) StringUtils.appendStar("Ann", Color.RED, true);
        assertEquals("Ann★", name.toString());
        // Span ranges index the four-character result: 0..3 is the name "Ann" and 3..4 is the
        // star, so the name must carry no colour.
        assertEquals(0, name.getSpans(0, 3, ForegroundColorSpan.class).length);
        assertEquals(Color.RED, name.getSpans(3, 4, ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals(1, name.getSpans(3, 4, SuperscriptSpan.class).length);

        Spanned inline = (Spanned) StringUtils.appendStar("Ann", Color.RED, false);
        assertEquals(0, inline.getSpans(0, 4, SuperscriptSpan.class).length);
    }
}
