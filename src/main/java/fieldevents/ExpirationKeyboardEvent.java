/*
 * Immutable event that holds the field asking for the expiry picker; subscribers read the public
 * final field directly.
 */
package fieldevents;

import payment.ui2.BaseField;

/** Posted when a field asks for its picker (the expiry date's month/year grid) instead of the soft keyboard. Carries the field. */
public final class ExpirationKeyboardEvent {
    public final BaseField field;

    public ExpirationKeyboardEvent(BaseField field) {
        this.field = field;
    }
}
