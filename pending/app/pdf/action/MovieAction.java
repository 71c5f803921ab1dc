package app.pdf.action;

import androidx.annotation.NonNull;

import pdfobject.DecodeTree;

/** Typisierte Aktion /S /Movie. */
public class MovieAction extends PdfAction {

    /** Neue Aktion; /S /Movie gesetzt. */
    public MovieAction() { setActionType("Movie"); }

    /** Vorhandenes Action-Dictionary wrappen. */
    public MovieAction(@NonNull DecodeTree dictionary) { super(dictionary); }
}
