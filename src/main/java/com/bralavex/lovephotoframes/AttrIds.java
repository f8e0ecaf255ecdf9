/*
 * Holds two fixed arrays of raw integer ids as public static constants for other code to read. The
 * final class declares no methods, so the arrays are its whole content.
 */
package com.bralavex.lovephotoframes;

public final class AttrIds {

    /** Styleable attribute resource ids. */
    public static final int[] primaryAttrs = {
            2130968704,
            2130968872,
            2130969058,
            2130969194,
            2130969195,
            2130969196,
            2130969235,
            2130969246,
            2130969385
    };


    /**
     * Eight ids, one fewer than primaryAttrs. Like that array, its entries are literal integers
     * rather than named resource references.
     */
    public static final int[] secondaryAttrs = {
            2130968788,
            2130968953,
            2130968974,
            2130969121,
            2130969122,
            2130969189,
            2130969262,
            2130969401
    };
}
