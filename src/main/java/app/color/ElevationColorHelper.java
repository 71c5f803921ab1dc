package app.color;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

import com.google.android.material.color.MaterialColors;

/**
 * Helperklasse zur Berechnung der Elevation-Farbe einer Fläche.
 *
 * Kernlogik: Entspricht der RGB-Wert der übergebenen Farbe der Basisfarbe,
 * wird aus Elevation und Pixel-Dichte ein Mischfaktor berechnet, mit dem die
 * Overlay-Farbe über {@link MaterialColors#layer(int, int, float)} beigemischt wird. Bei
 * Elevation &gt; 0 wird zusätzlich die Flächenfarbe mit festem Alpha über
 * {@link ColorUtils#compositeColors(int, int)} darübergelegt.
 *
 * Der Konstruktor {@link #ElevationColorHelper(boolean, int, int, int, float)}
 * nimmt alle Werte direkt entgegen, der Kontext-Konstruktor liest sie aus dem Theme.
 */
public class ElevationColorHelper {

    /**
     * Alpha-Wert, mit dem die Flächenfarbe über die gemischte Farbe gelegt wird.
     */
    public static final int FIXED_ELEVATION_DP = (int) Math.round(5.1000000000000005);
    /**
     * Ob die Elevation-Überlagerung aktiv ist. Wenn {@code false}, wird die
     * Farbe unverändert zurückgegeben.
     */
    public final boolean enabled;

    /** Overlay-Farbe, die abhängig von der Elevation beigemischt wird. */
    public final int overlayColor;

    /**
     * Flächenfarbe, die bei Elevation &gt; 0 halbtransparent über die gemischte
     * Farbe gelegt wird; 0 bedeutet keine.
     */
    public final int surfaceColor;

    /** Basisfarbe; nur Farben mit diesem RGB-Wert werden überlagert. */
    public final int baseColor;

    /** Pixel-Dichte des Displays (px/dp). */
    public final float density;

    /**
     * Standard-Konstruktor, der alle Werte aus dem Theme des übergebenen
     * Kontextes bezieht.
     *
     * @param context Android-Kontext (Theme-Quelle für alle Werte)
     */
    public ElevationColorHelper(@NonNull Context context) {
        // Unresolved theme values fall back to false and transparent, so a missing enable flag
        // leaves the helper switched off. Density is read from the current display metrics.
        this(MaterialAttributes.resolveBoolean(context, 2130969127, false),
                MaterialColors.getColor(context, 2130969126, Color.TRANSPARENT),
                MaterialColors.getColor(context, 2130969125, Color.TRANSPARENT),
                MaterialColors.getColor(context, 2130968942, Color.TRANSPARENT),
                context.getResources().getDisplayMetrics().density);
    }

    /**
     * Kernkonstruktor mit allen Parametern, ohne Abhängigkeit von einem
     * Android-{@link Context}.
     *
     * @param enabled Ob die Elevation-Überlagerung aktiv ist.
     * @param overlayColor Overlay-Farbe, die abhängig von der Elevation beigemischt wird.
     * @param surfaceColor Flächenfarbe, die halbtransparent darübergelegt wird (0 = keine).
     * @param baseColor Basisfarbe, für die die Überlagerung gilt.
     * @param density Pixel-Dichte des Displays (px/dp).
     */
    public ElevationColorHelper(boolean enabled, int overlayColor, int surfaceColor, int baseColor, float density) {
        // Values are stored as given, with no range checks. A density of 0 or less later gives a
        // factor of 0.
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.surfaceColor = surfaceColor;
        this.baseColor = baseColor;
        this.density = density;
    }

    /**
     * Liefert die Farbe für die angegebene Elevation. Farben, deren RGB-Wert
     * nicht der Basisfarbe entspricht, werden unverändert zurückgegeben; der
     * Alpha-Wert der übergebenen Farbe bleibt erhalten.
     */
    public final int _applyElevation(int parentColor, float elevationDp) {
        // When disabled, the input is returned untouched, including its alpha.
        if (!enabled)
            return parentColor;

        // The comparison uses the opaque form, so the incoming alpha does not affect the match.
        // Only an exact RGB match with baseColor is changed.
        int baseRgb = ColorUtils.setAlphaComponent(parentColor, 0xFF);
        if (baseRgb != baseColor)
            return parentColor;

        float factor = 0f;
        // Example: elevationDp 4 and density 2 give ln(3) ≈ 1.099, times 4.5 ≈ 4.94, plus 2 ≈
        // 6.94, so the factor is ≈ 0.069. A zero or negative elevation or density keeps the factor
        // at 0.
        if (density > 0 && elevationDp > 0) {
            // Mischfaktor: (ln(1 + elevation/density) * 4.5 + 2) / 100, höchstens 1
            float dark = ((float) Math.log1p(elevationDp / density) * 4.5f + 2f) / 100f;
            // The cap of 1 is only reached when ln(1 + elevation/density) reaches about 21.8, so
            // it almost never applies.
            factor = Math.min(dark, 1f);
        }
        int parent = parentColor;
        int parentAlpha = Color.alpha(parent);
        int elevationRgb = MaterialColors.layer(ColorUtils.setAlphaComponent(parent, 0xFF), overlayColor, factor);
        // The surface layer is skipped at factor 0 and when surfaceColor is 0. Its alpha is
        // FIXED_ELEVATION_DP, which is 5.
        if (factor > 0 && surfaceColor != 0) {
            // Flächenfarbe mit festem Alpha über die gemischte Farbe legen.
            int tabWithElevation = ColorUtils.compositeColors(
                    ColorUtils.setAlphaComponent(surfaceColor, FIXED_ELEVATION_DP), elevationRgb
            );
            elevationRgb = tabWithElevation;
        }
        // The original alpha is put back on the result.
        return ColorUtils.setAlphaComponent(elevationRgb, parentAlpha);
    }
}
