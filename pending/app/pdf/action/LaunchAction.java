package app.pdf.action;

import androidx.annotation.NonNull;

import pdfobject.DecodeTree;

/**
 * Typisierte Aktion /S /Launch.
 */
public class LaunchAction extends PdfAction {

    /** Neue Aktion; /S /Launch gesetzt. */
    public LaunchAction() { setActionType("Launch"); }

    /** Vorhandenes Action-Dictionary wrappen. */
    public LaunchAction(@NonNull DecodeTree dictionary) { super(dictionary); }
}
