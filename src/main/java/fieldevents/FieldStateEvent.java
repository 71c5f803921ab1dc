/*
 * Immutable event carrying the completed field; its public final field lets subscribers read it
 * without a getter.
 */
package fieldevents;

import payment.ui2.BaseField;

/** Posted when a form field's entry is complete and valid (on focus changes), so the form can move on. Carries the field. */
public final class FieldStateEvent {
    public final BaseField field;

    public FieldStateEvent(BaseField field) {
        this.field = field;
    }
}
