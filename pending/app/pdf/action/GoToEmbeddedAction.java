package app.pdf.action;

import androidx.annotation.NonNull;

import pdfobject.DecodeTree;

/**
 * Typisierte Aktion /S /GoToE.
 */
public class GoToEmbeddedAction extends PdfAction {

    /** Neue Aktion; /S /GoToE gesetzt. */
    public GoToEmbeddedAction() { setActionType("GoToE"); }

    /** Vorhandenes Action-Dictionary wrappen. */
    public GoToEmbeddedAction(@NonNull DecodeTree dictionary) { super(dictionary); }
}
