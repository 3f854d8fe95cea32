package com.pridelix.womendress.helper;

import com.instaeditor.womendressup.R;

/**
 * Drawable tables of the dress-up grids and the page flags that say which layer a pick lands on.
 * The flags are static: PagerChangeListener sets them per page and SaveActivity clears them.
 */
public class DressResources {

    /** Pages 1 and 2 (hair styles and colours): picks go to the hair layer. */
    public static boolean hairMode = false;
    /** Page 3 (goggles): picks go to the goggles layer, placed small and lower. */
    public static boolean goggleMode = false;
    /** Set by no page; read as the beard layer. */
    public static boolean beardMode = false;
    /** Page 4 (headwear). */
    public static boolean headwearMode = false;
    /** The sticker screen is open. */
    public static boolean saveMode = false;

    /**
     * Stickers put on the layers: row 0 hair, row 1 goggles, row 2 headwear. Position 0 is the
     * "none" item; each row is as long as its thumbnail row in categoryResources.
     */
    public static int[][] stickerIds = {
            {R.drawable.eempty, R.drawable.hair1, R.drawable.hair2, R.drawable.hair3},
            {R.drawable.eempty, R.drawable.goggle1, R.drawable.goggle2, R.drawable.goggle3},
            {R.drawable.eempty, R.drawable.headwear1, R.drawable.headwear2, R.drawable.headwear3}};

    /**
     * Grid thumbnails: row 0 hair, 1 goggles, 2 headwear, 5 the dresses in the order of
     * ChangeAllActivity's dress list; rows 3 and 4 are unused.
     */
    public static int[][] categoryResources = {
            {R.drawable.empty, R.drawable.hair1, R.drawable.hair2, R.drawable.hair3},
            {R.drawable.empty, R.drawable.goggle1, R.drawable.goggle2, R.drawable.goggle3},
            {R.drawable.empty, R.drawable.headwear1, R.drawable.headwear2, R.drawable.headwear3},
            {},
            {},
            {R.drawable.dress_2, R.drawable.dress_2,
                    R.drawable.dress_3, R.drawable.dress_4, R.drawable.dress_5,
                    R.drawable.dress_6, R.drawable.dress_7, R.drawable.dress_8,
                    R.drawable.dress_9, R.drawable.dress_10, R.drawable.dress_11,
                    R.drawable.dress_12, R.drawable.dress_13, R.drawable.dress_14,
                    R.drawable.dress_15, R.drawable.dress_16, R.drawable.dress_17,
                    R.drawable.dress_19, R.drawable.dress_20, R.drawable.dress_21,
                    R.drawable.dress_22, R.drawable.dress_23, R.drawable.dress_24,
                    R.drawable.dress_25, R.drawable.dress_26, R.drawable.dress_27,
                    R.drawable.dress_28, R.drawable.dress_29, R.drawable.dress_30,
                    R.drawable.dress_31, R.drawable.dress_32, R.drawable.dress_33,
                    R.drawable.dress_34, R.drawable.dress_35, R.drawable.dress_36,
                    R.drawable.dress_37, R.drawable.dress_38, R.drawable.dress_39,
                    R.drawable.dress_40, R.drawable.dress_43}};
}
