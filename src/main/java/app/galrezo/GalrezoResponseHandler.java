/*
 * Handles an UpdateStatusOrderResult by writing a PaymentState into the view model's loadingState,
 * with classId choosing between two handlers. Id 0 treats the SUCCESS code, 200 and 50001113 as
 * accepted, copies the billing names from the order information and sets SUCCESS. Any other code,
 * or a null result, sets ERROR. Any other id sets ERROR with code 4, whatever result arrives.
 */
package app.galrezo;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

import app.ticketing.order.OrderInformation2;
import app.ticketing.order.UpdateStatusOrderResult;

import eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.galrezo.GalrezoStatusViewModel;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;

import kotlin.jvm.functions.Function1;

public final class GalrezoResponseHandler implements Function1 {

    public final int classId;

    public final GalrezoStatusViewModel viewModel;

    public GalrezoResponseHandler(GalrezoStatusViewModel galrezoStatusViewModel, int i8) {
        this.classId = i8;
        this.viewModel = galrezoStatusViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        GalrezoStatusViewModel galrezoStatusViewModel = this.viewModel;
        switch (this.classId) {
            case 0:
                UpdateStatusOrderResult updateStatusOrderResult = (UpdateStatusOrderResult) obj;
                // Both outcomes publish through this flow. ERROR carries its code in a field on
                // the shared constant, so that field is set before the value is published.
                MutableStateFlow pageLoader = galrezoStatusViewModel.loadingState;
                accepted: {
                    // Leaving this labeled block normally or by break both lead to the accepted
                    // path below. For example, a result with code 200 breaks out, while a code
                    // matching none of the accepted ones reaches the 50001113 check and sets ERROR
                    // with that code.
                    if (updateStatusOrderResult == null || updateStatusOrderResult.getExecutionCode() != GlobalReturnEnum.SUCCESS.getCode()) {
                        if (updateStatusOrderResult != null) {
                            int iA = updateStatusOrderResult.getExecutionCode();
                            if (iA == 200) {
                                break accepted;
                            }
                        }
                        if (updateStatusOrderResult == null) {
                            // The result is null here, so the conditional always picks
                            // GLOBAL_UNKNOWN_ERROR's code.
                            PaymentState.ERROR.code = updateStatusOrderResult != null ? updateStatusOrderResult.getExecutionCode() : GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
                            pageLoader.setValue(PaymentState.ERROR);
                            return unit;
                        }
                        int iA2 = updateStatusOrderResult.getExecutionCode();
                        if (iA2 != 50001113) {
                            PaymentState.ERROR.code = updateStatusOrderResult != null ? updateStatusOrderResult.getExecutionCode() : GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
                            pageLoader.setValue(PaymentState.ERROR);
                            return unit;
                        }
                    }
                }
                OrderInformation2 orderInformationVarB = updateStatusOrderResult.getOrderInformation();
                String strA = "";
                // A missing order information or last name leaves an empty string.
                if (orderInformationVarB == null || (strA = orderInformationVarB.getLastName()) == null) {
                    strA = "";
                }
                galrezoStatusViewModel.billingLastName = strA;
                OrderInformation2 orderInformationVarB2 = updateStatusOrderResult.getOrderInformation();
                String strD = "";
                // First name follows the same rule: missing order information keeps the initial
                // empty string, and a null first name is replaced by one.
                if (orderInformationVarB2 != null && ((strD = orderInformationVarB2.getFirstName()) == null || strD == null)) {
                    strD = "";
                }
                galrezoStatusViewModel.billingFirstName = strD;
                pageLoader.setValue(PaymentState.SUCCESS);
                return unit;
            default:
                UpdateStatusOrderResult updateStatusOrderResult2 = (UpdateStatusOrderResult) obj;
                PaymentState paymentState = PaymentState.ERROR;
                // The incoming result is ignored; the shared ERROR constant gets code 4 before it
                // is published.
                paymentState.code = 4;
                galrezoStatusViewModel.loadingState.setValue(paymentState);
                return unit;
        }
    }
}
