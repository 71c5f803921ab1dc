package app.pdf.action;

import androidx.annotation.NonNull;

import pdfobject.DecodeTree;
import pdfobject.PropertyKey;

/** Typisierte Aktion /S /JavaScript. */
public class JavaScriptAction extends PdfAction {

    /** Default-Konstruktor; /S /JavaScript gesetzt. */
    public JavaScriptAction() { setActionType("JavaScript"); }

    /** Aktion mit dem übergebenen Skript. */
    public JavaScriptAction(@NonNull String script) {
        // Chains to the default constructor so /Type and /S /JavaScript are set, then adds the
        // script string.
        this();
        actionDict.setString(PropertyKey.JAVASCRIPT, script);
    }

    /** Vorhandenes Action-Dictionary wrappen. */
    public JavaScriptAction(@NonNull DecodeTree dictionary) { super(dictionary); }
}
