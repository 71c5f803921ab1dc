/*
 * Draws a bar's top edge from x=0 to the given width, with a cradle cut around a floating button.
 * getEdgePath scales the corners and depth by its third argument, so 0 gives a straight edge and 1
 * the full cradle. A cradleRadius of -1, or one within 0.05 of half the diameter, selects the
 * round default cradle, and any other value draws a three-part custom one.
 */
package app.bottomappbar;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

public class BottomAppBarCradleShape extends EdgeTreatment implements Cloneable {
    public float cornerRadius;
    public float verticalOffset;
    public float horizontalOffset;
    public float fabMargin;

    public float cradleRadius;
    /**
     * The button diameter without margin. While it is 0, which is its initial value, getEdgePath
     * draws only a straight line.
     */
    public float diameter;

    public BottomAppBarCradleShape(float fabMargin, float roundedCornerRadius, float cradleVerticalOffset) {
        super();

        // -1 is the marker that getEdgePath reads as "use the default cradle".
        this.cradleRadius = -1.0F;

        this.fabMargin = fabMargin;
        this.cornerRadius = roundedCornerRadius;
        setCradleVerticalOffset(cradleVerticalOffset);
        this.horizontalOffset = 0.0F;
    }

    @Override
    public final void getEdgePath(float width, float center, float fabOffset, ShapePath shapePath) {
        if (this.diameter == 0.0F) {
            shapePath.lineTo(width, 0.0F);
        } else {
            float fabVisiblePadding = this.fabMargin * 2.0F;
            float fabDiameter = this.diameter + fabVisiblePadding;

            float fabRadius = fabDiameter / 2.0F;

            float edgeRadius = this.cornerRadius * fabOffset;
            float cradleWidth = center + this.horizontalOffset;
            // Example: diameter 56, fabMargin 5, cornerRadius 8, verticalOffset 0 and fabOffset 1
            // give fabRadius 33, edgeRadius 8 and offset 0. Then d2=41 and d3=8, the half-width is
            // about 40.2 and cornerAngleStep is about 78.75, so the middle arc starts at 168.75
            // and sweeps -157.5.
            float cradleVerticalOffset = (1.0F - fabOffset) * fabRadius + this.verticalOffset * fabOffset;
            if (cradleVerticalOffset / fabRadius >= 1.0F) {
                shapePath.lineTo(width, 0.0F);
                return;
            }

            float cradleRadius = this.cradleRadius;
            // Only the custom branch uses this scaled value. The default test below reads the
            // unscaled field.
            cradleRadius = cradleRadius * fabOffset;


            boolean useDefaultCradle = this.cradleRadius == -1.0F || Math.abs(this.cradleRadius * 2.0F - this.diameter) < 0.1F;
            // a custom cradle radius tilts the curve slightly and drops the vertical offset
            float angleOffset;

            if (!useDefaultCradle) {
                angleOffset = 1.75F;
                cradleVerticalOffset = 0.0F;
            } else {
                angleOffset = 0.0F;
            }

            float d2 = fabRadius + edgeRadius;
            float d3 = edgeRadius + cradleVerticalOffset;

            // The guard above keeps cradleVerticalOffset below fabRadius, so d3 stays below d2 and
            // the root is never taken of a negative number.
            float cradleShortVerticalOffset = (float) Math.sqrt(d2 * d2 - d3 * d3);
            float extraCurveXOffset = cradleShortVerticalOffset;
            float leftCurveStart = cradleWidth - extraCurveXOffset;
            float rightCurveStart = cradleWidth + extraCurveXOffset;
            float cornerAngleStep = (float) Math.toDegrees(Math.atan(cradleShortVerticalOffset / d3));
            float extraCurveAngle = 90.0F - cornerAngleStep + angleOffset;

            shapePath.lineTo(leftCurveStart, 0.0F);
            shapePath.addArc(leftCurveStart - edgeRadius, 0.0F, leftCurveStart + edgeRadius, edgeRadius * 2.0F, 270.0F, cornerAngleStep);
            if (useDefaultCradle) {
                shapePath.addArc(cradleWidth - fabRadius, -fabRadius - cradleVerticalOffset, cradleWidth + fabRadius, fabRadius - cradleVerticalOffset, 180.0F - extraCurveAngle, extraCurveAngle * 2.0F - 180.0F);
            } else {
                shapePath.addArc(cradleWidth - fabRadius, -(cradleRadius + this.fabMargin), cradleWidth - fabRadius + (cradleRadius * 2.0F + this.fabMargin), cradleRadius + this.fabMargin, 180.0F - extraCurveAngle, (extraCurveAngle * 2.0F - 180.0F) / 2.0F);

                shapePath.lineTo(fabRadius + cradleWidth - (cradleRadius + this.fabMargin / 2.0F), cradleRadius + this.fabMargin);
                shapePath.addArc(fabRadius + cradleWidth - (cradleRadius * 2.0F + this.fabMargin), -(cradleRadius + this.fabMargin), fabRadius + cradleWidth, this.fabMargin + cradleRadius, 90.0F, extraCurveAngle + -90.0F);
            }
            shapePath.addArc(rightCurveStart - edgeRadius, 0.0F, rightCurveStart + edgeRadius, edgeRadius * 2.0F, 270.0F - cornerAngleStep, cornerAngleStep);
            shapePath.lineTo(width, 0.0F);
        }
    }

    public final void setCradleVerticalOffset(float cradleVerticalOffset) {
        if (cradleVerticalOffset < 0.0F) {
            // Zero is accepted and only negative values throw. Because the constructor calls this,
            // a negative constructor argument fails construction.
            throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
        }
        this.verticalOffset = cradleVerticalOffset;
    }
}
