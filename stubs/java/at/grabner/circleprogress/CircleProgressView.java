/*
 * Stand-in for at.grabner.circleprogress.CircleProgressView (the CircleProgressView library, which
 * the registry does not serve), with the members the app calls: a ring filled to value percent,
 * with the text and its unit drawn in the middle.
 */
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private String text = "";
    private String unit = "";
    private float value;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colors and stroke style are fixed and attrs goes only to View, unlike the library, which
        // reads its cpv_ attributes from it.
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.rgb(0, 120, 200));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
        invalidate();
    }

    /** The filled share of the ring, in percent (0 to 100). */
    public void setValue(float value) {
        // Clamps to a fixed 0 to 100, whereas the library measures the value against a maximum
        // that setMaxValue can change.
        this.value = Math.max(0f, Math.min(100f, value));
        invalidate();
    }

    public String getText() {
        return text;
    }

    public String getUnit() {
        return unit;
    }

    public float getValue() {
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10f;
        ringPaint.setStrokeWidth(stroke);
        bounds.set(stroke / 2f, stroke / 2f, size - stroke / 2f, size - stroke / 2f);
        canvas.drawArc(bounds, -90f, value * 3.6f, false, ringPaint);
        textPaint.setTextSize(size / 4f);
        canvas.drawText(text, size / 2f, size / 2f, textPaint);
        textPaint.setTextSize(size / 8f);
        canvas.drawText(unit, size / 2f, size / 2f + size / 6f, textPaint);
    }
}
