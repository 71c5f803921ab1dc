package app.ui.theme;

import graphics.d0_2;

public abstract class ColorConstants {

    /**
     * The colour is given as a packed ARGB value.
     */
    public static final long dividerColor = d0_2.d(4293651435L);
}
