package app.text;

import app.timing.StringUtils2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Basisklasse für eine Text-Maske, die nach jeder Text-Änderung prüft, ob der
 * Text formatiert werden muss, und ihn gegebenenfalls ersetzt. Die Unterklassen
 * überschreiben {@link #isValid(String)} und {@link #format(Editable, int)}.
 *
 * Verwendung: abgeleitete Klasse als {@link TextWatcher} an ein {@link EditText} anhängen.
 */
public abstract class MaskedTextWatcher implements TextWatcher {
    /** Referenz auf das {@link EditText}, auf welchem die Maske aktiv ist. */
    public final EditText editText;

    /** Flag, ob gelöscht wird. */
    public boolean isDeleting;

    /** Flag, ob das Zeichen an der Änderungsposition ein Trennzeichen ist; dann wird der Cursor verschoben. */
    public boolean skipNextChange;

    /**
     * Konstruktor.
     */
    public MaskedTextWatcher(@NonNull EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // At the end of the text there is no character to check, and subSequence would go out of
        // range. In that case the flag keeps its previous value.
        if (start != s.length())
            skipNextChange = StringUtils2.isSeparator(s.subSequence(start, start + 1));
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // A count of 0 means nothing was inserted, and this is treated as a deletion.
        isDeleting = count == 0;
    }

    @Override
    public final void afterTextChanged(@NonNull Editable value) {
        // Format-Logik
        int cursor = editText.getSelectionStart();
        // Steps over a separator: one forward when typing, one back when deleting. cursor still
        // holds the position from before this move, and format receives that position.
        if (skipNextChange) {
            int newCursor = !isDeleting ? editText.getSelectionStart() + 1 : editText.getSelectionStart() - 1;
            // A position below 0 or past the length moves to the end of the text.
            editText.setSelection(newCursor > editText.length() || newCursor < 0 ? editText.length() : newCursor);
        }
        String newText = value.toString();
        if (!isValid(newText)) {
            String masked = format(value, cursor);
            // replace triggers this watcher again, so a result equal to the current text is not
            // written back.
            if (!Objects.equals(value.toString(), masked))
                value.replace(0, value.length(), masked, 0, masked.length());
        }
    }

    /**
     * Prüft, ob der Text unverändert bleiben kann.
     *
     * @param text Eingegebener Maskentext.
     * @return {@code true}, wenn keine Formatierung nötig ist.
     */
    public abstract boolean isValid(@NonNull String text);

    /**
     * Formatiert den Maskentext.
     *
     * @param text Maskentext.
     * @param cursor Cursorposition vor der Änderung.
     * @return Formatierter Text; ersetzt den Inhalt, wenn er abweicht.
     */
    public abstract String format(@NonNull Editable text, int cursor);
}
