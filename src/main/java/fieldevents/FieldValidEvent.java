/*
 * Immutable event carrying the field whose list choice became valid; FieldInvalidEvent is its
 * counterpart.
 */
package fieldevents;

import payment.ui2.BaseField;

/** Posted when a list field's choice becomes valid. Carries the field. */
public final class FieldValidEvent {
    public final BaseField field;

    public FieldValidEvent(BaseField field) {
        this.field = field;
    }
}
