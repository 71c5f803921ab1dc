/*
 * Holds a format number and a range count beside the inherited supplement array, and prints all
 * three for debugging; Arrays.toString writes null when the array is null.
 */
package cmap;

import java.util.Arrays;

import strings.StringFormatter;

public final class CmapFormatSupplement extends CmapSubtable {
    public int format;
    public int rangeCount;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        StringFormatter.appendPrefix(CmapFormatSupplement.class, sb, "[format=");
        sb.append(this.format);
        sb.append(", nRanges=");
        sb.append(this.rangeCount);
        sb.append(", supplement=");
        sb.append(Arrays.toString(this.supplement));
        sb.append("]");
        return sb.toString();
    }
}
