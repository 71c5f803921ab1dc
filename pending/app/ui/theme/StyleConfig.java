package app.ui.theme;

import Y0.P_2;
import Y0.u_2;

/**
 * Only color, maxLines and textStyle are kept. The font weight, selection and final flag arguments
 * are accepted and dropped.
 */
public final class StyleConfig {

    public final long color;
    public final int maxLines;
    public final u_2 textStyle;

    public StyleConfig(
            long color,
            int maxLines,
            P_2 fontWeight,
            boolean isSelected,
            u_2 textStyle,
            boolean compensateForDrag,
            he.g_2 constructorMarker
    ) {
        this.color = color;
        this.maxLines = maxLines;
        this.textStyle = textStyle;
    }

    public StyleConfig(
            long color,
            int maxLines,
            P_2 fontWeight,
            boolean isSelected,
            u_2 textStyle,
            boolean showTransportLegend,
            int defaultsMask,
            he.g_2 constructorMarker
    ) {
        // Each set bit in defaultsMask replaces one argument with a default. For example, mask 36
        // (4 | 32) nulls the font weight and forces the last flag to false, keeping the other
        // values.
        this(
                (defaultsMask & 1) != 0
                        ? r0.x_2.h
                        : color,

                (defaultsMask & 2) != 0
                        ? 12
                        : maxLines,

                (defaultsMask & 4) != 0
                        ? null
                        : fontWeight,

                (defaultsMask & 8) != 0
                        ? false
                        : isSelected,

                (defaultsMask & 16) != 0
                        ? null
                        : textStyle,
                (defaultsMask & 32) == 0 && showTransportLegend,
                null
        );
    }
}
