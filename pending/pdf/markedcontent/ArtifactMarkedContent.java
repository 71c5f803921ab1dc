package pdf.markedcontent;

import z8.d_2;
import z8.j_2;

/**
 * Marked content tagged as an artifact.
 */
public class ArtifactMarkedContent extends com.tom_roush.pdfbox.pdmodel.documentinterchange.markedcontent.b_2
{
    public ArtifactMarkedContent()
    {
        super();
        b.S0(j_2.e4, j_2.d3);
    }

    /**
     * Creates a new instance for the given dictionary.
     *
     * @param dictionary the underlying dictionary
     */
    public ArtifactMarkedContent(d_2 dictionary)
    {
        super(dictionary);
        // Only dictionaries already tagged as artifacts are accepted.
        if (!dictionary.J0(j_2.e4).equals(j_2.d3))
        {
            throw new IllegalArgumentException(
                    "Provided dictionary is not of type '" + j_2.d3 + "'");
        }
    }
}
