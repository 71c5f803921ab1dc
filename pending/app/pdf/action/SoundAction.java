package app.pdf.action;

import androidx.annotation.NonNull;

import pdfobject.DecodeTree;

/** Typisierte Aktion /S /Sound. */
public class SoundAction extends PdfAction {

    /** Neue Aktion; /S /Sound gesetzt. */
    public SoundAction() { setActionType("Sound"); }

    /** Vorhandenes Action-Dictionary wrappen. */
    public SoundAction(@NonNull DecodeTree dictionary) { super(dictionary); }
}
