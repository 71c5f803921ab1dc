/*
 * XObject wrapper that stamps Subtype PS onto the given document through BaseLoader.
 */
package pdfgraphics;

import pdfobjects.Document;
import pdfobjects.PropertyKey;

public class PdfImageXObject extends BaseLoader {
    public PdfImageXObject(Document document) {
        super(document, PropertyKey.PS);
    }
}
