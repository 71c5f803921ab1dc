package app.pdf.action;

import androidx.annotation.NonNull;

import pdfobject.DecodeTree;

/** Typisierte Aktion /S /Hide. */
public class HideAction extends PdfAction {

    /** Neue Aktion; /S /Hide gesetzt. */
    public HideAction() { setActionType("Hide"); }

    /** Vorhandenes Action-Dictionary wrappen. */
    public HideAction(@NonNull DecodeTree dictionary) { super(dictionary); }
}
