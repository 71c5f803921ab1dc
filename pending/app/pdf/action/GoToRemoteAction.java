package app.pdf.action;

import androidx.annotation.NonNull;

import pdfobject.DecodeTree;

/**
 * Typisierte Aktion /S /GoToR.
 */
public class GoToRemoteAction extends PdfAction {

    /** Neue Aktion; /S /GoToR gesetzt. */
    public GoToRemoteAction() { setActionType("GoToR"); }

    /** Vorhandenes Action-Dictionary wrappen. */
    public GoToRemoteAction(@NonNull DecodeTree dictionary) { super(dictionary); }
}
