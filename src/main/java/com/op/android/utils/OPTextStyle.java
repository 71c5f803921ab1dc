/*
 * A plain bean of primitives and one String, all serializable, so the whole style travels in a
 * single extra.
 */
package com.op.android.utils;

import java.io.Serializable;

/**
 * Text style handed to the payment screens as an intent extra (see OPVisualMaster): size, color,
 * shadow offsets, an asset font name and bold/italic flags.
 */
public class OPTextStyle implements Serializable
{
    /**
     * Until set, sizes and offsets are 0, the flags false and typeface null.
     */
    private float textSize;
    private int color;
    private boolean shadow;
    private float dx_shadow;
    private float dy_shadow;
    /**
     * Null until set. Readers must handle a style with no font name.
     */
    private String typeface;
    private boolean bold;
    private boolean italic;

    public float getTextSize() { return textSize; }
    public void setTextSize(float value) { textSize = value; }
    public int getColor() { return color; }
    public void setColor(int value) { color = value; }
    public boolean isShadow() { return shadow; }
    public void setShadow(boolean value) { shadow = value; }
    /**
     * The getter and setter names keep the underscore of the fields, as property-based callers see
     * them.
     */
    public float getDx_shadow() { return dx_shadow; }
    public void setDx_shadow(float value) { dx_shadow = value; }
    public float getDy_shadow() { return dy_shadow; }
    public void setDy_shadow(float value) { dy_shadow = value; }
    public String getTypeface() { return typeface; }
    public void setTypeface(String value) { typeface = value; }
    public boolean isBold() { return bold; }
    public void setBold(boolean value) { bold = value; }
    public boolean isItalic() { return italic; }
    public void setItalic(boolean value) { italic = value; }
}
