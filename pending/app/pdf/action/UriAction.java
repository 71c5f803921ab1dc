package app.pdf.action;

import androidx.annotation.NonNull;

import pdfobject.DecodeTree;

/** Typisierte Aktion /S /URI. */
public class UriAction extends PdfAction {

    /** Default-Konstruktor; /S /URI gesetzt. */
    public UriAction() { setActionType("URI"); }

    /** Vorhandenes Action-Dictionary wrappen. */
    public UriAction(@NonNull DecodeTree dictionary) { super(dictionary); }
}
