/*
 * Comparable base whose compareTo runs validate() on both objects, this one first, before
 * comparing severities; subclasses define validate().
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;

public abstract class StatusComparable implements Comparable {

    public abstract void validate();

    @Override
    public final int compareTo(Object other) {
        StatusComparable o = (StatusComparable) other;
        Intrinsics.checkNotNullParameter(o, "other");
        validate();
        // Both sides use StatusSeverity.ERROR, so once both validations pass the result is 0.
        StatusSeverity mySeverity = StatusSeverity.ERROR;
        o.validate();
        StatusSeverity otherSeverity = StatusSeverity.ERROR;
        return mySeverity.compareTo(otherSeverity);
    }
}
