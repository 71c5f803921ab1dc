/*
 * Immutable pair of an optional result object and the Status that describes how it was obtained;
 * the one-argument constructor leaves the result null. toString prints both values through the
 * Play services helper, status first.
 */
package app.pay;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.internal.Objects;

public class ResolveResult {
    public final Object result;
    public final Status status;
    public ResolveResult(Status status) { this(null, status); }
    public ResolveResult(Object object, Status status) {
        this.result = object;
        this.status = status;
    }
    @Override
    public final String toString(){
        Objects.ToStringHelper monthYearGridBinding = Objects.toStringHelper(this);
        monthYearGridBinding.add("status", this.status);
        monthYearGridBinding.add("result", this.result);
        return monthYearGridBinding.toString();
    }
}
