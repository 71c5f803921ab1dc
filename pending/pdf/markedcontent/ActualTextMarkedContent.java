/*
 * Marked-content element whose j_2.e4 entry is j_2.c3. The String constructor writes that entry
 * and the given text through the inherited b. The d_2 constructor wraps an existing dictionary and
 * throws IllegalArgumentException when that dictionary's j_2.e4 value is not j_2.c3. toString
 * appends the j_2.X2 value, in parentheses, to the parent's text.
 */
package pdf.markedcontent;

import z8.d_2;
import z8.j_2;

public class ActualTextMarkedContent extends com.tom_roush.pdfbox.pdmodel.documentinterchange.markedcontent.b_2
{
    public ActualTextMarkedContent(String actualText)
    {
        super();
        b.S0(j_2.e4, j_2.c3);
        b.W0(j_2.X2, actualText);
    }

    @Override
    public final String toString()
    {
        String parentString = super.toString();
        return parentString + " (" + b.M0(j_2.X2) + ")";
    }

    /**
     * Creates a new instance for the given dictionary.
     *
     * @param dictionary the underlying dictionary
     */
    public ActualTextMarkedContent(d_2 dictionary)
    {
        super(dictionary);
        if (!dictionary.J0(j_2.e4).equals(j_2.c3))
        {
            throw new IllegalArgumentException(
                    "Provided dictionary is not of type '" + j_2.c3 + "'");
        }
    }
}
