package app.pdf.action;

import androidx.annotation.NonNull;

import pdfobject.DecodeTree;

/**
 * Typisierte Aktion /S /GoTo.
 */
public class GoToAction extends PdfAction {

    /** Neue Aktion; /S /GoTo gesetzt. */
    public GoToAction() { setActionType("GoTo"); }

    /** Vorhandenes Action-Dictionary wrappen. */
    public GoToAction(@NonNull DecodeTree dictionary) { super(dictionary); }
}
