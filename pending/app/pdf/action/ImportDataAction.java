package app.pdf.action;

import androidx.annotation.NonNull;

import pdfobject.DecodeTree;

/** Typisierte Aktion /S /ImportData. */
public class ImportDataAction extends PdfAction {

    /** Neue Aktion; /S /ImportData gesetzt. */
    public ImportDataAction() { setActionType("ImportData"); }

    /** Vorhandenes Action-Dictionary wrappen. */
    public ImportDataAction(@NonNull DecodeTree dictionary) { super(dictionary); }
}
