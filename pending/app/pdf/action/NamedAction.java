package app.pdf.action;

import androidx.annotation.NonNull;

import pdfobject.DecodeTree;

/** Typisierte Aktion /S /Named. */
public class NamedAction extends PdfAction {

    /** Neue Aktion; /S /Named gesetzt. */
    public NamedAction() { setActionType("Named"); }

    /** Vorhandenes Action-Dictionary wrappen. */
    public NamedAction(@NonNull DecodeTree dictionary) { super(dictionary); }
}
