package app.pdf.action;

import androidx.annotation.NonNull;

import pdfobject.DecodeTree;

/** Typisierte Aktion /S /ResetForm. */
public class ResetFormAction extends PdfAction {

    /** Neue Aktion; /S /ResetForm gesetzt. */
    public ResetFormAction() { setActionType("ResetForm"); }

    /** Vorhandenes Action-Dictionary wrappen. */
    public ResetFormAction(@NonNull DecodeTree dictionary) { super(dictionary); }
}
