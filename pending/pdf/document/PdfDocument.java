package pdf.document;

import pdfapi.PdfActionProvider;

import pdf.colorspace.ColorSpaceComponents;

import pdf.colorspace.DeviceRgbColorSpace;

import pdfobjects.DecodeTree;
import pdfobjects.ListValue;
import pdfobjects.NumberValue;
import pdfobjects.PropertyKey;

import pdfgraphics.PdfLineDashPattern;

public class PdfDocument implements PdfActionProvider {

    private final DecodeTree dictionary;
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_AUTHOR = "";

    public PdfDocument() {
        dictionary = new DecodeTree();
    }

    public PdfDocument(DecodeTree dictionary) {
        this.dictionary = dictionary;
    }

    /**
     * This will get the document resources, creating a default entry if none exist.
     *
     * @return The document resources.
     */
    public ColorSpaceComponents getResources() {
        ListValue entries = (ListValue) dictionary.getObject(PropertyKey.COLOR);
        if (entries == null) {
            entries = new ListValue();
            entries.add(NumberValue.COLOR_COMPONENT_DEFAULT);
            entries.add(NumberValue.COLOR_COMPONENT_DEFAULT);
            entries.add(NumberValue.COLOR_COMPONENT_DEFAULT);
            dictionary.setItem(PropertyKey.COLOR, entries);
        }
        return new ColorSpaceComponents(entries.toFloatArray(), DeviceRgbColorSpace.RGB);
    }

    /**
     * This will return the Title.
     *
     * @return The Title of this document.
     */
    public String getTitle(){
        String string = dictionary.getString(PropertyKey.TITLE);
        if (string == null) {
            string = DEFAULT_TITLE;
        }
        return string;
    }

    public float getZoom() {
        return dictionary.getFloat(PropertyKey.ZOOM, 1.0f);
    }

    /**
     * This will get the page settings, creating a default entry if none exist.
     *
     * @return The page settings.
     */
    public PdfLineDashPattern getPageSettings() {
        ListValue entries = (ListValue) dictionary.getObject(PropertyKey.DASH_PATTERN);
        if (entries == null) {
            entries = new ListValue();
            entries.add(NumberValue.DASH_LENGTH_DEFAULT);
            dictionary.setItem(PropertyKey.DASH_PATTERN, entries);
        }
        return new PdfLineDashPattern(entries, 0);
    }

    /**
     * This will set the document resources.
     *
     * @param resources The new document resources.
     */
    public void setPageSettings(ColorSpaceComponents resources) {
        ListValue res = null;
        if (resources != null) {
            res = new ListValue();
            res.setFloatArray(resources.components);

            PropertyKey mediaBox = resources.key;
            if(mediaBox!=null) {
                res.add(mediaBox);
            }
        }

        dictionary.setItem(PropertyKey.COLOR, res);
    }

    /**
     * This will set the Title.
     *
     * @param documentInformation The new Title.
     */
    public void setTitle(String documentInformation) {
        dictionary.setString(PropertyKey.TITLE, documentInformation);
    }

    /**
     * This will set the ZoomFactor
     *
     * @param n the zoomfactor of the document
     */
    public void setZoom(float n) {
        dictionary.setFloat(PropertyKey.ZOOM, n);
    }

    /**
     * This will set the page settings.
     *
     * @param resources The new page settings.
     */
    public void setResources(ListValue resources) {
        ListValue res = resources == null ? null : resources;

        dictionary.setItem(PropertyKey.DASH_PATTERN, res);
    }

    @Override
    public DecodeTree S() {
        return dictionary;
    }
}
