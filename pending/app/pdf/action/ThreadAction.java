package app.pdf.action;

import androidx.annotation.NonNull;

import pdfobject.DecodeTree;

/** Typisierte Aktion /S /Thread. */
public class ThreadAction extends PdfAction {

    /** Neue Aktion; /S /Thread gesetzt. */
    public ThreadAction() { setActionType("Thread"); }

    /** Vorhandenes Action-Dictionary wrappen. */
    public ThreadAction(@NonNull DecodeTree dictionary) { super(dictionary); }
}
