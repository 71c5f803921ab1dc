package app.pay;

import com.google.android.gms.common.api.Status;

import objects.MonthYearGridBinding;

/**
 * Pairs a result object with the Status describing it; result stays null for failures and
 * cancellations.
 */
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
        MonthYearGridBinding monthYearGridBinding = new MonthYearGridBinding(this);
        monthYearGridBinding.add(this.status, "status");
        monthYearGridBinding.add(this.result, "result");
        return monthYearGridBinding.toString();
    }
}
