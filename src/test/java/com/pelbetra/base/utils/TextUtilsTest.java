/*
 * Checks this package's own TextUtils in plain JUnit, with no Robolectric: digit-only detection,
 * plus emptiness and equality that accept null.
 */
package com.pelbetra.base.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TextUtilsTest {

    /** Services take digits for an id and anything else for a username or slug. */
    @Test
    public void digitsAloneMarkAnId() {
        assertTrue(TextUtils.isDigitsOnly("42"));
        assertFalse(TextUtils.isDigitsOnly("ann"));
        assertFalse(TextUtils.isDigitsOnly("42nd-street"));
    }

    @Test
    public void emptinessAndEqualityAcceptNull() {
        assertTrue(TextUtils.isEmpty(null));
        assertTrue(TextUtils.isEmpty(""));
        // A single space counts as not empty, so nothing is trimmed.
        assertFalse(TextUtils.isEmpty(" "));
        assertTrue(TextUtils.equals(null, null));
        assertFalse(TextUtils.equals("7", null));
        // Equality compares contents across CharSequence types, so a StringBuilder holding "7"
        // equals "7".
        assertTrue(TextUtils.equals("7", new StringBuilder("7")));
    }
}
