package app.pdf.action;

import androidx.annotation.NonNull;

import pdf.PdfActionProvider;

import pdfobject.DecodeTree;
import pdfobject.PropertyKey;
import pdfobject.Value;

/**
 * Basisklasse für die PDF-Aktionstypen.
 * Das Action-Dictionary erhält /Type /Action.
 */
public abstract class PdfAction implements PdfActionProvider {
    /**
     * Action-Dictionary der Aktion.
     */
    public final DecodeTree actionDict;

    /**
     * Standard-Konstruktor. Action-Dictionary mit Typ /Action initialisieren.
     */
    public PdfAction() {
        // Only this constructor writes /Type /Action. The wrapping constructor keeps the given
        // dictionary as it is.
        actionDict = new DecodeTree();
        actionDict.setName(PropertyKey.TYPE, "Action");
    }
    /**
     * Konstruktor über ein vorhandenes Action-Dictionary.
     *
     * @param actionDict Backing Action-Dictionary.
     */
    public PdfAction(@NonNull DecodeTree actionDict) {
        this.actionDict = actionDict;
    }

    @Override
    @NonNull
    public final Value getDictionary() {
        // Returns the backing dictionary itself, so changes made through it show up in this
        // action.
        return actionDict;
    }
    /**
     * Setzt den Aktionstyp in /S, z.B. "GoTo". Konkrete Aktionsklassen rufen dies
     * im Konstruktor auf.
     *
     * @param actionType PDF-Aktionstyp-Name (ohne führenden Schrägstrich).
     */
    public final void setActionType(@NonNull String actionType) {
        // Overwrites any earlier /S value.
        actionDict.setName(PropertyKey.SUBTYPE, actionType);
    }
}
