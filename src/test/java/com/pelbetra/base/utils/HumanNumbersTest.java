/*
 * Checks HumanNumbers.format: counts under 1000 print whole, larger ones take a K, M or B suffix
 * with one decimal, and a .0 is dropped.
 */
package com.pelbetra.base.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HumanNumbersTest {

    @Test
    public void countsShortenToOneCutDecimalAndDropAZeroOne() {
        assertEquals("0", HumanNumbers.format(0));
        assertEquals("999", HumanNumbers.format(999));
        assertEquals("1K", HumanNumbers.format(1000));
        // 1299 is 1.299K; the decimal is cut, not rounded, so it gives 1.2K.
        assertEquals("1.2K", HumanNumbers.format(1299));
        assertEquals("999.9K", HumanNumbers.format(999999));
        assertEquals("2M", HumanNumbers.format(2000000));
        assertEquals("1.5B", HumanNumbers.format(1500000000));
    }
}
