package app.ui.theme;

/** Spacing constants for layouts. */
public abstract class Dimens {

    /**
     * Padding value used around layout content.
     */
    public static final float defaultPadding = 16;
}
