/*
 * Immutable event carrying the field whose list choice stopped being valid.
 */
package fieldevents;

import payment.ui2.BaseField;

/** Posted when a list field's choice becomes invalid. Carries the field. */
public final class FieldInvalidEvent {
    public final BaseField field;

    public FieldInvalidEvent(BaseField field) {
        this.field = field;
    }
}
