/*
 * Immutable line dash pattern made of a dash array and a phase, written out in the PDF form
 * [[dashes] phase]. The no-argument constructor gives an empty array with phase 0, which PDF
 * treats as a solid line.
 */
package pdfgraphics;

import java.util.Arrays;

import pdfcommon.PdfActionProvider;

import pdfobjects.IntegerValue;
import pdfobjects.ListValue;
import pdfobjects.Value;

public final class PdfLineDashPattern implements PdfActionProvider {
    public final float[] dashArray;
    public final int phase;

    public PdfLineDashPattern() {
        this.dashArray = new float[0];
        this.phase = 0;
    }

    @Override
    public final Value toPdfObject() {
        ListValue pattern = new ListValue();
        ListValue dashes = new ListValue();
        dashes.setFloatArray(dashArray);
        // For dashes 3 and 2 with phase 1, the result is [[3 2] 1].
        pattern.add(dashes);
        pattern.add(IntegerValue.valueOf(phase));
        return pattern;
    }

    public PdfLineDashPattern(ListValue dashes, int phase) {
        this.dashArray = dashes.toFloatArray();
        this.phase = phase;
    }

    @Override
    public final String toString() {
        return "PDLineDashPattern{array=" + Arrays.toString(dashArray) + ", phase=" + phase + "}";
    }
}
