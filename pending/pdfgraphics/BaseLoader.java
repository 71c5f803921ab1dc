/*
 * Base for PDF XObject wrappers. Each constructor wraps a document or session in a SessionWrapper
 * and stamps its dictionary with Type XObject and the subclass's Subtype name. createXObject works
 * the other way, reading an existing dictionary's Subtype to choose a wrapper class. toPdfObject
 * returns the wrapped dictionary so the object can be written back.
 */
package pdfgraphics;

import pdfcommon.PdfActionProvider;
import pdfcommon.SessionWrapper;

import pdfdocument.SessionHolder;

import pdfform.FormXObject;
import pdfform.TransparencyGroupXObject;

import app.loader.DocumentLoader;

import java.io.IOException;

import strings.StringFormatter;

import pdfobjects.DecodeTree;
import pdfobjects.Document;
import pdfobjects.PropertyKey;
import pdfobjects.Value;

public abstract class BaseLoader implements PdfActionProvider {
    /**
     * Holds the dictionary that the constructors stamp and that toPdfObject returns.
     */
    public final SessionWrapper stream;

    public BaseLoader(Document document, PropertyKey subtype) {
        this.stream = new SessionWrapper(document);
        document.setName(PropertyKey.TYPE, PropertyKey.XOBJECT.name);
        document.setName(PropertyKey.SUBTYPE, subtype.name);
    }

    /**
     * Returns null for null input; a non-Document or an unrecognised Subtype raises IOException
     * naming the class or Subtype found.
     */
    public static BaseLoader createXObject(DecodeTree object) throws IOException {
        if (object == null) {
            return null;
        }
        if (object instanceof Document) {
            Document document = (Document) object;
            String subtype = document.getNameAsString(PropertyKey.SUBTYPE);
            if (PropertyKey.IMAGE.name.equals(subtype)) {
                return new DocumentLoader(new SessionWrapper(document), (String) null);
            }
            if (PropertyKey.FORM.name.equals(subtype)) {
                DecodeTree group = document.getDictionary(PropertyKey.GROUP);
                // A Form whose Group dictionary has a subtype matching TRANSPARENCY becomes a
                // TransparencyGroupXObject; a Form with no Group, or another group subtype,
                // becomes a plain FormXObject.
                if (group != null && PropertyKey.TRANSPARENCY.equals(group.getNameValue(PropertyKey.GROUP_SUBTYPE))) {
                    return new TransparencyGroupXObject(document, (String) null);
                }
                return new FormXObject(document, (String) null);
            }
            if (PropertyKey.PS.name.equals(subtype)) {
                // PdfImageXObject's constructor stamps PS back as its Subtype.
                return new PdfImageXObject(document);
            }
            throw new IOException(StringFormatter.join("Invalid XObject Subtype: ", subtype));
        }
        throw new IOException("Unexpected object type: " + object.getClass().getName());
    }

    @Override
    public final Value toPdfObject() {
        return this.stream.document;
    }

    public BaseLoader(SessionWrapper stream, PropertyKey subtype) {
        this.stream = stream;
        stream.document.setName(PropertyKey.TYPE, PropertyKey.XOBJECT.name);
        this.stream.document.setName(PropertyKey.SUBTYPE, subtype.name);
    }

    public BaseLoader(SessionHolder holder, PropertyKey subtype) {
        this.stream = new SessionWrapper(holder);
        PropertyKey typeKey = PropertyKey.TYPE;
        String typeValue = PropertyKey.XOBJECT.name;
        DecodeTree dictionary = this.stream.document;
        dictionary.setName(typeKey, typeValue);
        dictionary.setName(PropertyKey.SUBTYPE, subtype.name);
    }
}
