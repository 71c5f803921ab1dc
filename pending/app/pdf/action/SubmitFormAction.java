package app.pdf.action;

import androidx.annotation.NonNull;

import pdfobject.DecodeTree;

/** Typisierte Aktion /S /SubmitForm. */
public class SubmitFormAction extends PdfAction {

    /** Neue Aktion; /S /SubmitForm gesetzt. */
    public SubmitFormAction() { setActionType("SubmitForm"); }

    /** Vorhandenes Action-Dictionary wrappen. */
    public SubmitFormAction(@NonNull DecodeTree dictionary) { super(dictionary); }
}
