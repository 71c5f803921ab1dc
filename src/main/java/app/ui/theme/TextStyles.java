/*
 * Defines the app's named text styles as static constants, all created once when the class
 * initialises. Each style goes through StyleConfig's mask constructor, with a font family of one
 * entry from ThemeBuilders.font built from a font resource id and a weight. Every assigned call
 * uses mask 36, 38, 44 or 46. All four include bit 4, so each stored fontWeight is null and the
 * weight lives only inside the font entry. None includes bit 1 or 16, so the passed colour and
 * family are always kept.
 */
package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.collections.CollectionsKt;

public abstract class TextStyles {

    /**
     * All 24 fields are static final, and each is assigned once in the static block, in an order
     * unrelated to this declaration order. Reading any one of them initialises them all.
     */
    public static final StyleConfig headlineLarge;
    public static final StyleConfig headlineMedium;
    public static final StyleConfig headlineSmall;
    public static final StyleConfig titleLarge;
    public static final StyleConfig titleMedium;
    public static final StyleConfig titleSmall;
    public static final StyleConfig labelLarge;
    public static final StyleConfig labelMedium;
    public static final StyleConfig labelSmall;
    public static final StyleConfig bodyLarge;
    public static final StyleConfig bodySmall;
    public static final StyleConfig displayLarge;
    public static final StyleConfig displaySmall;
    public static final StyleConfig headline;
    public static final StyleConfig overline;
    public static final StyleConfig title;
    public static final StyleConfig caption;
    public static final StyleConfig subtitle;
    public static final StyleConfig button;
    public static final StyleConfig chip;
    public static final StyleConfig tooltip;
    public static final StyleConfig label;
    public static final StyleConfig body;
    public static final StyleConfig bodyMedium;

    static {
        // Mask 36 keeps colour and font size and nulls the weight. Mask 44 also nulls selection.
        // Masks 38 and 46 additionally default the font size to 12, so a passed 0 there becomes
        // 12.
        new StyleConfig(ColorKt.Color(4283862205L), 16, null, true,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296256, FontWeight.Companion.getLight()))), false, 36, null);
        new StyleConfig(ColorKt.Color(4280631137L), 19, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296256, FontWeight.Companion.getSemiBold()))), false, 36, null);
        // This is the only assigned style whose font entry uses the semi-bold weight, and mask 36
        // keeps 16 as its size.
        headlineLarge = new StyleConfig(ColorKt.Color(4280631137L), 16, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296256, FontWeight.Companion.getSemiBold()))), false, 36, null);
        new StyleConfig(ColorKt.Color(2315255808L), 16, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), false, 44, null);
        new StyleConfig(ColorKt.Color(2315255808L), 21, null, true,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), false, 36, null);
        new StyleConfig(ColorKt.Color(4283862205L), 0, null, true,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), false, 38, null);
        // This style has the same colour value, size 19, font resource and mask as bodySmall, yet
        // it is a distinct object. StyleConfig keeps Object's identity equals, so the two never
        // compare equal.
        headlineMedium = new StyleConfig(ColorKt.Color(4280631137L), 19, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), false, 44, null);
        // Matches labelLarge value for value: size 20, the same font resource and mask 44.
        headlineSmall = new StyleConfig(ColorKt.Color(4280631137L), 20, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), false, 44, null);
        // Uses font resource 2131296258, as do label, labelMedium, bodyLarge, displaySmall and
        // caption.
        titleLarge = new StyleConfig(ColorKt.Color(4287137928L), 16, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296258, FontWeight.Companion.getNormal()))), false, 44, null);
        // body and bodyMedium repeat these exact arguments, so a change meant for all three must
        // be made in three places.
        titleMedium = new StyleConfig(ColorKt.Color(4280631137L), 16, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), false, 44, null);
        new StyleConfig(ColorKt.Color(4287137928L), 16, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), false, 44, null);
        // Shares font resource 2131296256 with headlineLarge and button, but at size 20 with the
        // normal weight.
        titleSmall = new StyleConfig(ColorKt.Color(4280631137L), 20, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296256, FontWeight.Companion.getNormal()))), false, 44, null);
        labelLarge = new StyleConfig(ColorKt.Color(4280631137L), 20, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), false, 44, null);
        new StyleConfig(ColorKt.Color(2315255808L), 16, null, true,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296258, FontWeight.Companion.getNormal()))), false, 36, null);
        // Mask 36 differs from 44 only in bit 8, the selection default, and StyleConfig drops
        // selection anyway. Switching a style between 36 and 44 therefore changes nothing stored,
        // and the same holds for 38 and 46.
        label = new StyleConfig(ColorKt.Color(4280631137L), 16, null, true,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296258, FontWeight.Companion.getNormal()))), false, 36, null);
        // Mask 46 defaults the passed 0 to a font size of 12.
        labelMedium = new StyleConfig(ColorKt.Color(2315255808L), 0, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296258, FontWeight.Companion.getNormal()))), false, 46, null);
        new StyleConfig(ColorKt.Color(2315255808L), 18, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), true, 12, null);
        new StyleConfig(ColorKt.Color(4293213769L), 0, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), false, 46, null);
        new StyleConfig(ColorKt.Color(2315255808L), 15, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296258, FontWeight.Companion.getNormal()))), false, 44, null);
        // Mask 44 lacks bit 2, so the passed size of 17 is kept; only masks with bit 2 replace the
        // size.
        labelSmall = new StyleConfig(ColorKt.Color(4283862205L), 17, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), false, 44, null);
        // Has the same size, 17, as labelSmall, but a different colour value and font resource.
        bodyLarge = new StyleConfig(ColorKt.Color(3725397814L), 17, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296258, FontWeight.Companion.getNormal()))), false, 44, null);
        new StyleConfig(ColorKt.Color(2315255808L), 17, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), false, 44, null);
        // This is one of the three identical argument sets noted at titleMedium.
        body = new StyleConfig(ColorKt.Color(4280631137L), 16, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), false, 44, null);
        new StyleConfig(ColorKt.Color(4283862205L), 16, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), false, 44, null);
        bodySmall = new StyleConfig(ColorKt.Color(4280631137L), 19, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), false, 44, null);
        // Same size, font resource and mask as bodySmall, differing only in colour value; chip
        // uses this colour value at size 18.
        displayLarge = new StyleConfig(ColorKt.Color(4283862205L), 19, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), false, 44, null);
        new StyleConfig(ColorKt.Color(3724760240L), 0, null, true,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296260, FontWeight.Companion.getNormal()))), false, 38, null);
        new StyleConfig(ColorKt.Color(637534208), 12, null, true,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296260, FontWeight.Companion.getNormal()))), false, 36, null);
        // Passes 12 directly under mask 36, so it reaches the same size that the mask-46 styles
        // get through the default.
        displaySmall = new StyleConfig(ColorKt.Color(2315255808L), 12, null, true,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296258, FontWeight.Companion.getNormal()))), false, 36, null);
        // Size 13 is passed explicitly and kept, because mask 36 lacks bit 2.
        headline = new StyleConfig(ColorKt.Color(4280631137L), 13, null, true,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), false, 36, null);
        // The resource id differs from the others. Mask 46 means font size 12.
        overline = new StyleConfig(ColorKt.Color(3724541952L), 0, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296260, FontWeight.Companion.getNormal()))), false, 46, null);
        // title and caption both end at size 12 through mask 46; only their colour values and font
        // resources differ.
        title = new StyleConfig(ColorKt.Color(4280631137L), 0, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), false, 46, null);
        caption = new StyleConfig(ColorKt.Color(2315255808L), 0, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296258, FontWeight.Companion.getNormal()))), false, 46, null);
        // Declared last among the fields but assigned before subtitle, button, chip and tooltip.
        // The order matters nowhere here, because no initialiser reads another field.
        bodyMedium = new StyleConfig(ColorKt.Color(4280631137L), 16, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), false, 44, null);
        new StyleConfig(ColorKt.Color(4280631137L), 0, null, true,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), false, 38, null);
        // Mask 38 lacks bit 8, yet the stored result matches what mask 46 would give, since
        // selection is dropped. The passed 0 still becomes 12.
        subtitle = new StyleConfig(ColorKt.Color(4293213769L), 0, null, true,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), false, 38, null);
        // An opaque white text colour with font size 19 and mask 44.
        button = new StyleConfig(ColorKt.Color(4294967295L), 19, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296256, FontWeight.Companion.getNormal()))), false, 44, null);
        // chip and tooltip share size 18, the font resource and the mask, and differ only in
        // colour value.
        chip = new StyleConfig(ColorKt.Color(4283862205L), 18, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), false, 44, null);
        tooltip = new StyleConfig(ColorKt.Color(4280631137L), 18, null, false,
                FontFamilyKt.FontFamily(CollectionsKt.listOf(ThemeBuilders.font(2131296257, FontWeight.Companion.getNormal()))), false, 44, null);
    }
}
