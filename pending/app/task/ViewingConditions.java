/*
 * Holds ten float parameters derived from a white point, a 3×3 matrix and a background luminance,
 * and exposes one precomputed instance, DEFAULT. The static block builds DEFAULT once at class
 * load from shared values in GoogleCharsets; the constructor only stores what it is given.
 */
package app.task;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float achromaticResponse;
    public final float adaptationRoot;
    public final float baseExponent;
    public final float brightnessInduction;
    public final float chromaticInduction;
    public final float impactFactor;
    public final float luminanceAdaptation;
    public final float mixingFactor;
    public final float[] rgbFactors;
    public final float surround;

    // Builds the default instance from the shared color constants in GoogleCharsets.
    static {
        float[] fArr = GoogleCharsets.whitePoint;
        // f is the background luminance times a fixed factor, divided by 100; it drives the
        // adaptation terms below.
        float f = (float) (GoogleCharsets.backgroundLuminance() * 63.66197723675813 / 100.0);
        float[][] fArr2 = GoogleCharsets.rgbMatrix;
        float f1 = fArr[0];
        float[] row0 = fArr2[0];
        // f6, f9 and f12 are the dot products of each rgbMatrix row with the white point. A zero
        // in any of them later makes its 100-over factor infinite.
        float f2 = row0[0] * f1;
        float f3 = fArr[1];
        float f4 = row0[1] * f3 + f2;
        float f5 = fArr[2];
        float f6 = row0[2] * f5 + f4;
        float[] row1 = fArr2[1];
        float f7 = row1[0] * f1;
        float f8 = row1[1] * f3 + f7;
        float f9 = row1[2] * f5 + f8;
        float[] row2 = fArr2[2];
        float f10 = f1 * row2[0];
        float f11 = f3 * row2[1] + f10;
        float f12 = f5 * row2[2] + f11;
        // The condition compares two constants and is always true, so f13 is 0.69.
        float f13 = 1.0f >= 0.9d ? 0.69f : 0.655f;
        // Example: with f = 0, exp(-42/92) is about 0.634, times 0.2777778 gives about 0.176, so
        // f14 is about 0.824. The clamp below keeps f14 between 0 and 1 for any f.
        float f14 = (1.0f - ((float) Math.exp(((-f) - 42.0f) / 92.0f)) * 0.2777778f) * 1.0f;
        double d = f14;
        if (d > 1.0d) {
            f14 = 1.0f;
        } else if (d < 0.0d) {
            f14 = 0.0f;
        }
        // Each factor blends 100 over its channel sum with 1 by f14: f14 = 1 gives 100/sum and f14
        // = 0 gives exactly 1.
        float f15 = 100.0f / f6 * f14 + 1.0f - f14;
        float f16 = 100.0f / f9 * f14 + 1.0f - f14;
        float f17 = 100.0f / f12 * f14 + 1.0f - f14;
        float[] fArr3 = {f15, f16, f17};
        // With f = 0, f18 = 1, f19 = 1 and f21 = 0; larger f drives f19 toward 0, so the cube-root
        // term dominates.
        float f18 = 1.0f / ((5.0f * f) + 1.0f);
        float f19 = f18 * f18 * f18 * f18;
        float f20 = 1.0f - f19;
        float f21 = 0.1f * f20 * f20 * ((float) Math.cbrt(f * 5.0d)) + f19 * f;
        float f22 = GoogleCharsets.backgroundLuminance() / fArr[1];
        double d2 = f22;
        float f23 = ((float) Math.sqrt(d2)) + 1.48f;
        float f24 = 0.725f / ((float) Math.pow(d2, 0.2d));
        // Each channel is scaled by its factor, f21 and its sum, divided by 100 and raised to
        // 0.42; a negative product gives NaN.
        float[] fArr4 = {(float) Math.pow(fArr3[0] * f21 * f6 / 100.0d, 0.42d),
                (float) Math.pow(fArr3[1] * f21 * f9 / 100.0d, 0.42d), (float) Math.pow(fArr3[2] * f21 * f12 / 100.0d, 0.42d)};
        float f25 = fArr4[0];
        float f26 = fArr4[1];
        float f27 = fArr4[2];
        // Each x becomes 400x/(x + 27.13), which stays in [0, 400) for non-negative x; for
        // example, x = 27.13 gives 200.
        float[] fArr5 = {f25 * 400.0f / (f25 + 27.13f), f26 * 400.0f / (f26 + 27.13f), 400.0f * f27 / (f27 + 27.13f)};
        float f28 = fArr5[0] * 2.0f + fArr5[1];
        float f29 = (fArr5[2] * 0.05f + f28) * f24;
        // By argument order, f22 becomes achromaticResponse, f29 brightnessInduction, f24 both
        // chromaticInduction and surround, and f21 luminanceAdaptation; adaptationRoot is f21 to
        // the quarter power.
        DEFAULT = new ViewingConditions(f22, f29, f24, f24, f13, 1.0f, fArr3, f21, (float) Math.pow(f21, 0.25d), f23);
    }

    /**
     * The array is kept by reference, so later writes to it show through rgbFactors.
     */
    public ViewingConditions(float f, float f2, float f3, float f4, float f5, float f6, float[] fArr, float f7, float f8, float f9) {
        this.achromaticResponse = f;
        this.brightnessInduction = f2;
        this.chromaticInduction = f3;
        this.surround = f4;
        this.impactFactor = f5;
        this.mixingFactor = f6;
        this.rgbFactors = fArr;
        this.luminanceAdaptation = f7;
        this.adaptationRoot = f8;
        this.baseExponent = f9;
    }
}
