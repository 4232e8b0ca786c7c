package com.pelbetra.base.utils;

/**
 * Short counts for display: 999 stays "999", 1234 becomes "1.2K", 2000000 becomes "2M".
 */
public final class HumanNumbers {
    private static final int THOUSAND = 1000;
    private static final int MILLION = 1000000;
    private static final int BILLION = 1000000000;

    private HumanNumbers() {
    }

    public static String format(int number) {
        if (Math.abs(number) >= BILLION) return format(number, BILLION, "B");
        if (Math.abs(number) >= MILLION) return format(number, MILLION, "M");
        if (Math.abs(number) >= THOUSAND) return format(number, THOUSAND, "K");
        return String.valueOf(number);
    }

    /**
     * One decimal, cut rather than rounded so 999999 shows "999.9K" and never "1000K". A zero
     * decimal is left out.
     */
    private static String format(int number, int unit, String suffix) {
        int tenths = number / (unit / 10);
        int whole = tenths / 10;
        int decimal = Math.abs(tenths % 10);
        return (decimal == 0 ? String.valueOf(whole) : whole + "." + decimal) + suffix;
    }
}
