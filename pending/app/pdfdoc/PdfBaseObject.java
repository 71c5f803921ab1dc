/*
 * Each object owns one DecodeTree dictionary, returned by getDictionary(). The no-argument
 * constructor creates a new tree with its type entry set, while the other adopts the caller's tree
 * without adding entries.
 */
package app.pdfdoc;

import pdfapi.ValueProvider;

import pdfmodel.DecodeTree;
import pdfmodel.PropertyKey;
import pdfmodel.Value;

public abstract class PdfBaseObject implements ValueProvider {

    public final DecodeTree dictionary;

    public PdfBaseObject() {
        this.dictionary = new DecodeTree();
        dictionary.setName(PropertyKey.type, PropertyKey.objectType.name);
    }

    @Override
    public final Value getDictionary() {
        return dictionary;
    }

    public PdfBaseObject(DecodeTree dict) {
        this.dictionary = dict;
    }
}
