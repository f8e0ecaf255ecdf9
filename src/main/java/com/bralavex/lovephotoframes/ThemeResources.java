/*
 * Static lists of drawable resource ids used as grid content. They are boxed Integer arrays, which
 * matches the Integer[] that ResizedImageAdapter and ThemeGridAdapter take. themeIds holds the
 * latest drawable followed by the same 25 filter drawables as filterIds, so themeIds has 26
 * entries and is one place ahead of filterIds.
 */
package com.bralavex.lovephotoframes;

public class ThemeResources {


    /**
     * Index i+1 here matches index i in filterIds. For example, themeIds[1] and filterIds[0] are
     * both filte_57_hd, and themeIds[0] has no counterpart.
     */
    public static final Integer[] themeIds = {
            R.drawable.latest,
            R.drawable.filte_57_hd,
            R.drawable.filte_58_hd,
            R.drawable.filte_59_hd,
            R.drawable.filte_60_hd,
            R.drawable.filte_61_hd,
            R.drawable.filte_62_hd,
            R.drawable.filte_63_hd,
            R.drawable.filte_64_hd,
            R.drawable.filte_65_hd,
            R.drawable.filte_66_hd,
            R.drawable.filte_67_hd,
            R.drawable.filte_68_hd,
            R.drawable.filte_69_hd,
            R.drawable.filte_70_hd,
            R.drawable.filte_71_hd,
            R.drawable.filte_72_hd,
            R.drawable.filte_73_hd,
            R.drawable.filte_74_hd,
            R.drawable.filte_75_hd,
            R.drawable.filte_76_hd,
            R.drawable.filte_77_hd,
            R.drawable.filte_78_hd,
            R.drawable.filte_79_hd,
            R.drawable.filte_80_hd,
            R.drawable.filte_81_hd,
    };

    /**
     * The 25 filter drawables from filte_57_hd to filte_81_hd, in the same order as themeIds after
     * its first entry.
     */
    public static final Integer[] filterIds = {
            R.drawable.filte_57_hd,
            R.drawable.filte_58_hd,
            R.drawable.filte_59_hd,
            R.drawable.filte_60_hd,
            R.drawable.filte_61_hd,
            R.drawable.filte_62_hd,
            R.drawable.filte_63_hd,
            R.drawable.filte_64_hd,
            R.drawable.filte_65_hd,
            R.drawable.filte_66_hd,
            R.drawable.filte_67_hd,
            R.drawable.filte_68_hd,
            R.drawable.filte_69_hd,
            R.drawable.filte_70_hd,
            R.drawable.filte_71_hd,
            R.drawable.filte_72_hd,
            R.drawable.filte_73_hd,
            R.drawable.filte_74_hd,
            R.drawable.filte_75_hd,
            R.drawable.filte_76_hd,
            R.drawable.filte_77_hd,
            R.drawable.filte_78_hd,
            R.drawable.filte_79_hd,
            R.drawable.filte_80_hd,
            R.drawable.filte_81_hd,
    };

    /**
     * A single boxed id rather than an array, so a caller expecting Integer[] has to wrap it.
     */
    public static final Integer backgroundImage = R.drawable.background_image;

}
