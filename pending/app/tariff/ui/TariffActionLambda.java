/*
 * Holds the arguments for one of two screen calls and makes that call when the composition runtime
 * invokes it with a composer and a changed-flags Integer. The kind field is set by the constructor
 * that was used, not passed in: 0 for the Tariff/ticket constructor and 1 for the
 * String/PasswordResetViewModel one. Both constructors write into the same generic fields, so each
 * field holds a different type per kind, and i casts it back. i calls
 * TariffScreens.showTariffScreen for kind 0 and CallCounter.show otherwise, and returns Unit.
 */
package app.tariff.ui;

import C.e0_2;

import app.ticket.model.TicketItemSummary;

import elsania.AlertBundle;
import elsania.ElsaNia;

import account2.PasswordResetState;
import account2.PasswordResetViewModel;

import components.CallCounter;

import kotlin.Unit;

import eu.zensarel.sdkticketing.types.tariff.LoadedTariff;
import eu.zensarel.sdkticketing.types.tariff.Tariff;

import ge.n_2;

import java.io.Serializable;

public final class TariffActionLambda implements n_2 {
    /**
     * Chooses the branch in i. It is final and only ever 0 or 1, so the default branch is reached
     * only by the kind-1 constructor.
     */
    public final int kind;
    public final e0_2 host;
    /**
     * Holds a Tariff for kind 0 and the stateName String for kind 1. The field's Serializable type
     * means Tariff must implement Serializable for the kind-0 constructor to compile.
     */
    public final Serializable tariff;
    public final Object loadResult;
    public final boolean flag;
    public final Object loadedTariff;
    public final Object purchaseInfo;
    public final Object errorInfo;
    /**
     * Changed-flags stored at construction. i sets their low bit before forwarding them, so the
     * stored value itself stays unchanged between calls.
     */
    public final int bits;

    /**
     * Kind-1 constructor. Its parameter order differs from the field layout: roleNames lands in
     * loadResult, viewModel in loadedTariff, resetState in purchaseInfo and validationError in
     * errorInfo, and the default branch of i reads them back from exactly those fields.
     */
    public TariffActionLambda(e0_2 host, String stateName, String roleNames, boolean flag, PasswordResetViewModel viewModel, PasswordResetState resetState, String validationError, int bits) {
        this.kind = 1;
        this.host = host;
        this.tariff = stateName;
        this.loadResult = roleNames;
        this.flag = flag;
        this.loadedTariff = viewModel;
        this.purchaseInfo = resetState;
        this.errorInfo = validationError;
        this.bits = bits;
    }

    @Override
    public final Object i(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                Tariff tariff = (Tariff) this.tariff;
                TicketItemSummary ticket = (TicketItemSummary) this.loadResult;
                LoadedTariff loadedTariff = (LoadedTariff) this.loadedTariff;
                AlertBundle alerts = (AlertBundle) this.purchaseInfo;
                ElsaNia errorInfo = (ElsaNia) this.errorInfo;
                X.l_2 composer = (X.l_2) object;
                ((Integer) object2).getClass();
                // For example, stored bits of 6 become 7 before being passed through X.v_2.r,
                // whose result is forwarded as the callee's changed value.
                int changed = X.v_2.r(this.bits | 1);
                TariffScreens.showTariffScreen(tariff, ticket, loadedTariff, this.flag, alerts, errorInfo, this.host, composer, changed);
                break;
            }
            default: {
                String stateName = (String) this.tariff;
                String oordRoleNames = (String) this.loadResult;
                PasswordResetViewModel systemState = (PasswordResetViewModel) this.loadedTariff;
                PasswordResetState parsedData = (PasswordResetState) this.purchaseInfo;
                String validationError = (String) this.errorInfo;
                X.l_2 composer = (X.l_2) object;
                ((Integer) object2).getClass();
                int changed = X.v_2.r(this.bits | 1);
                // Arguments are reordered for this callee: the host comes first and the flag sits
                // between the two strings and the view model.
                CallCounter.show(this.host, stateName, oordRoleNames, this.flag, systemState, parsedData, validationError, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind-0 constructor. Unlike kind 1, its parameters map one-to-one onto the fields named for
     * them, with host stored last.
     */
    public TariffActionLambda(Tariff tariff, TicketItemSummary ticket, LoadedTariff loadedTariff, boolean flag, AlertBundle alerts, ElsaNia errorInfo, e0_2 host, int bits) {
        this.kind = 0;
        this.tariff = tariff;
        this.loadResult = ticket;
        this.loadedTariff = loadedTariff;
        this.flag = flag;
        this.purchaseInfo = alerts;
        this.errorInfo = errorInfo;
        this.host = host;
        this.bits = bits;
    }
}
