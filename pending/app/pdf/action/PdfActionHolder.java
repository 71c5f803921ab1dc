package app.pdf.action;

import androidx.annotation.NonNull;

import pdf.PdfActionProvider;

import pdfobject.DecodeTree;
import pdfobject.Value;

/**
 * {@link PdfActionProvider}, der ein Dictionary aufbewahrt, ohne einen Typ zu setzen.
 */
public class PdfActionHolder implements PdfActionProvider {

    /** Gehaltenes Dictionary. */
    public final DecodeTree dictionary;

    /** Legt ein leeres Dictionary an. */
    public PdfActionHolder() { this.dictionary = new DecodeTree(); }

    /** Vorhandenes Dictionary halten. */
    public PdfActionHolder(@NonNull DecodeTree dictionary) { this.dictionary = dictionary; }

    /**
     * Returns the held dictionary itself. Unlike PdfAction, this class never writes /Type or /S.
     */
    @Override
    @NonNull
    public final Value getDictionary() { return dictionary; }
}
