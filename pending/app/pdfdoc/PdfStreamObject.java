/*
 * Treats a PDF dictionary as a source of input streams: open() returns the Document's stream when
 * the dictionary is a Document and null otherwise. The no-argument constructor builds a Document
 * and fills in type, version and filter entries, so objects made that way take the stream branch.
 */
package app.pdfdoc;

import pdffilter.FilterEntries;
import pdffilter.LoadCallback;

import app.io.stream.InputStreamSource;

import java.io.IOException;
import java.io.InputStream;

import pdfmodel.DecodeTree;
import pdfmodel.Document;
import pdfmodel.PropertyKey;

public class PdfStreamObject extends PdfBaseObject implements InputStreamSource {

    public PdfStreamObject(DecodeTree dict) {
        this(dict, null);
    }

    public PdfStreamObject(DecodeTree dict, LoadCallback exception) {
        super(dict);
    }

    public PdfStreamObject() {
        super(new Document());
        dictionary.setName(PropertyKey.type, PropertyKey.objectType.name);
        dictionary.setInt(PropertyKey.version, 1);
        FilterEntries filterEntries = new FilterEntries();
        dictionary.setItem(PropertyKey.dictFilter, filterEntries);
    }

    @Override
    public final InputStream open() throws IOException {
        // Trees passed to the dictionary constructors need not be Documents; for those, open()
        // returns null instead of throwing.
        Document doc = dictionary instanceof Document ? ((Document) dictionary) : null;
        if (doc != null) {
            return doc.openStream();
        }
        return null;
    }
}
