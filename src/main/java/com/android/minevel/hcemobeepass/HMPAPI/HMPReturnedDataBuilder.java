/*
 * Turns the status enums returned by the SSE library into ReturnedData values: an executionCode, a
 * messageType, and a user message read from string resources through MainApp.libContext. Each
 * method handles the result of one kind of library call. Unknown statuses share -1, and the
 * traceability and request mappings share -80 and -79. Otherwise each kind of call has its own
 * band of negative codes: -91 to -88 for instance selection, -86 to -82 for APDU exchange, -80 to
 * -70 for requests, -64 to -54 for script steps. The instance-status mapping uses positive codes
 * instead, and getSSEState converts the same status to an HMPSSEManagement.HCE_STATE. Passing null
 * to any method throws NullPointerException.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import com.android.minevel.hcemobeepass.HMPTypes.ReturnedData;
import com.android.digimobee.hcemobeepass.MainApp;
import eu.zensarel.nfcniceticket.R;

import fr.ask.hcelib.cHceElements;
import fr.ask.hcelib.cInterfaceSSE;

public class HMPReturnedDataBuilder {


    /**
     * OK gives code 0, message type 0 and no message. NOT_INIT, SSE_WRONG_PHASE and UNAVAILABLE
     * give -80, -79 and -78, each with the install failure message.
     */
    protected static ReturnedData checkStateFromTraceability(cInterfaceSSE.TRACEABILITY Status) {

        ReturnedData returnedData = new ReturnedData();

        switch (Status) {
            case OK:
                returnedData.executionCode = 0;
                returnedData.messageType = 0;
                returnedData.message  = null;
                break;
            case NOT_INIT:
                returnedData.executionCode = -80;
                returnedData.messageType = 3;
                returnedData.message  = MainApp.libContext.getString(R.string.ko_installSSE);
                break;
            case SSE_WRONG_PHASE:
                returnedData.executionCode = -79;
                returnedData.messageType = 3;
                returnedData.message  = MainApp.libContext.getString(R.string.ko_installSSE);
                break;
            case UNAVAILABLE:
                returnedData.executionCode = -78;
                returnedData.messageType = 3;
                returnedData.message  = MainApp.libContext.getString(R.string.ko_installSSE);

                // For UNAVAILABLE, the library's traceability status is read again; if it has
                // changed, a recursive call maps it. That call never recurses further, because its
                // status is not UNAVAILABLE. The object returned here still carries -78.
                cInterfaceSSE.TRACEABILITY status_call_back = MainApp.hce.Traceability().Status;
                if (status_call_back != cInterfaceSSE.TRACEABILITY.UNAVAILABLE) {
                    checkStateFromTraceability(status_call_back);
                }
                break;
           // This branch sets only the message type and message.
           default:
                returnedData.messageType = 3;
                returnedData.message  = MainApp.libContext.getString(R.string.ko_installSSE);
                break;
        }

        return returnedData;
    }

    /**
     * Maps the result of a request call. Its OK case is the only one in these methods with message
     * type 2, paired with the install success message.
     */
    protected static ReturnedData checkStateFromRequestFor(cInterfaceSSE.REQUEST Status){

        ReturnedData returnedData = new ReturnedData();

        switch (Status) {
            case OK:
                returnedData.executionCode = 0;
                returnedData.message = MainApp.libContext.getString(R.string.ok_installSSE);
                returnedData.messageType = 2;
                break;
            // Failures run from -80 to -70 in the order the cases appear, all with message type 3
            // and the install failure message; an unlisted status falls to -1.
            case SSE_NOT_INIT:
                returnedData.executionCode = -80;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                returnedData.messageType = 3;
                break;
            case SSE_WRONG_PHASE:
                returnedData.executionCode = -79;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                returnedData.messageType = 3;
                break;
            case UNKNOWN_REQUEST:
                returnedData.executionCode = -77;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                returnedData.messageType = 3;
                break;
            case INSTANCE_NOT_FOUND:
                returnedData.executionCode = -76;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                returnedData.messageType = 3;
                break;
            case INSTANCE_WRONG_PHASE:
                returnedData.executionCode = -75;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                returnedData.messageType = 3;
                break;
            case OBJECT_MISSING:
                returnedData.executionCode = -74;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                returnedData.messageType = 3;
                break;
            case OBJECT_INVALID:
                returnedData.executionCode = -73;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                returnedData.messageType = 3;
                break;
            case PROCESS_FAILED:
                returnedData.executionCode = -72;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                returnedData.messageType = 3;
                break;
            case WRONG_PARAMETERS:
                returnedData.executionCode = -71;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                returnedData.messageType = 3;
                break;
            case WRONG_STATUS:
                returnedData.executionCode = -70;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                returnedData.messageType = 3;
                break;
            default:
                returnedData.executionCode = -1;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                returnedData.messageType = 3;
                break;
        }

        return returnedData;
    }

    /**
     * Returns an HCE_STATE rather than a ReturnedData. The four listed states map by name, and any
     * other SSE_STATE value becomes ERROR. SSEStatus is cast to SSE_STATE, so a value of another
     * type throws ClassCastException.
     */
    protected static HMPSSEManagement.HCE_STATE getSSEState(cHceElements.cInstanceStatus Status) {
        HMPSSEManagement.HCE_STATE SSE_State;
        cInterfaceSSE.SSE_STATE state = (cInterfaceSSE.SSE_STATE) Status.SSEStatus;
        switch (state) {
            case UNDEFINED:
                SSE_State = HMPSSEManagement.HCE_STATE.UNDEFINED;
                break;
            case SSE_NOT_INIT:
                SSE_State = HMPSSEManagement.HCE_STATE.SSE_NOT_INIT;
                break;
            case LOADED:
                SSE_State = HMPSSEManagement.HCE_STATE.LOADED;
                break;
            case REGISTERED:
                SSE_State = HMPSSEManagement.HCE_STATE.REGISTERED;
                break;
            default:
                SSE_State = HMPSSEManagement.HCE_STATE.ERROR;
        }
        return SSE_State;
    }

    /**
     * Uses positive codes, unlike the other mappers. REGISTERED gives 16 with the initialize-state
     * message, while LOADED gives 17 and UNDEFINED gives 20, both with the install failure
     * message. selectInstance treats only 16 as success.
     */
    protected static ReturnedData checkStateFromInstanceStatus(cInterfaceSSE.SSE_STATE Status){
        ReturnedData returnedData = new ReturnedData();

        switch (Status) {
            case UNDEFINED:
                returnedData.executionCode = 20;
                returnedData.messageType = 3;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                break;
            case LOADED:
                returnedData.executionCode = 17;
                returnedData.messageType = 3;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                break;
            case REGISTERED:
                returnedData.executionCode = 16;
                returnedData.messageType = 3;
                returnedData.message = MainApp.libContext.getString(R.string.initialize_state);
                break;
            // Any other state, SSE_NOT_INIT included, gives -1 with the service eligibility
            // message.
            default:
                returnedData.executionCode = -1;
                returnedData.messageType = 3;
                returnedData.message = MainApp.libContext.getString(R.string.ko_eligibility_service);
                break;
        }
        return returnedData;
    }

    /**
     * Maps the result of an APDU exchange. OK is 0 with message type 0 and no message, and the
     * five listed failures map to -86 down to -82 with the tariff failure message. executeAPDU
     * turns any nonzero code from here into a null response.
     */
    protected static ReturnedData checkStateFromReceiveAPDU(cInterfaceSSE.SENDRECEIVE Status){
        ReturnedData returnedData = new ReturnedData();

        switch (Status) {
            case OK:
                returnedData.executionCode = 0;
                returnedData.messageType = 0;
                returnedData.message = null;
                break;
            case SSE_NOT_INIT:
                returnedData.executionCode = -86;
                returnedData.messageType = 3;
                returnedData.message = MainApp.libContext.getString(R.string.ko_getTariff);
                break;
            case SSE_NOT_REGISTERED:
                returnedData.executionCode = -85;
                returnedData.messageType = 3;
                returnedData.message = MainApp.libContext.getString(R.string.ko_getTariff);
                break;
            case NO_INSTANCE_SELECTED:
                returnedData.executionCode = -84;
                returnedData.messageType = 3;
                returnedData.message = MainApp.libContext.getString(R.string.ko_getTariff);
                break;
            case WRONG_PHASE:
                returnedData.executionCode = -83;
                returnedData.messageType = 3;
                returnedData.message = MainApp.libContext.getString(R.string.ko_getTariff);
                break;
            case WRONG_CPDU:
                returnedData.executionCode = -82;
                returnedData.messageType = 3;
                returnedData.message = MainApp.libContext.getString(R.string.ko_getTariff);
                break;
            // An unlisted status gives -1 with the service eligibility message instead of the
            // tariff one.
            default:
                returnedData.executionCode = -1;
                returnedData.messageType = 3;
                returnedData.message = MainApp.libContext.getString(R.string.ko_eligibility_service);
                break;
        }
        return returnedData;
    }

    /**
     * Public, unlike the other mappers, so code outside this package can call it. Select-instance
     * failures take -91 to -88, and the default -1 keeps the same tariff failure message.
     */
    public static ReturnedData checkStateFromSelectInstance(cInterfaceSSE.SELECT_INSTANCE Status) {
        ReturnedData returnedData = new ReturnedData();

        switch (Status) {
            case OK:
                returnedData.executionCode = 0;
                returnedData.messageType = 0;
                returnedData.message = null;
                break;
            case SSE_NOT_INIT:
                returnedData.executionCode = -91;
                returnedData.messageType = 3;
                returnedData.message = MainApp.libContext.getString(R.string.ko_getTariff);
                break;
            case SSE_WRONG_PHASE:
                returnedData.executionCode = -90;
                returnedData.messageType = 3;
                returnedData.message = MainApp.libContext.getString(R.string.ko_getTariff);
                break;
            case NOT_FOUND:
                returnedData.executionCode = -89;
                returnedData.messageType = 3;
                returnedData.message = MainApp.libContext.getString(R.string.ko_getTariff);
                break;
            case FAILURE:
                returnedData.executionCode = -88;
                returnedData.messageType = 3;
                returnedData.message = MainApp.libContext.getString(R.string.ko_getTariff);
                break;
            default:
                returnedData.executionCode = -1;
                returnedData.messageType = 3;
                returnedData.message = MainApp.libContext.getString(R.string.ko_getTariff);
                break;
        }
        return returnedData;
    }

    /**
     * Maps the result of a script step. OK gives 0 but with message type 3 and the install success
     * message.
     */
    protected static ReturnedData checkStateFromExecute(cInterfaceSSE.EXECUTE Status){
        ReturnedData returnedData = new ReturnedData();

        switch (Status) {
            case OK:
                returnedData.executionCode = 0;
                returnedData.message = MainApp.libContext.getString(R.string.ok_installSSE);
                returnedData.messageType = 3;
                break;
            case SSE_NOT_INIT:
                returnedData.executionCode = -64;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                returnedData.messageType = 3;
                break;
            case WRONG_PHASE:
                returnedData.executionCode = -63;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                returnedData.messageType = 3;
                break;
            case WRONG_PARAMETERS:
                returnedData.executionCode = -62;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                returnedData.messageType = 3;
                break;
            case WRONG_SIGNATURE:
                returnedData.executionCode = -61;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                returnedData.messageType = 3;
                break;
            case UNKNOWN_STEP:
                returnedData.executionCode = -60;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                returnedData.messageType = 3;
                break;
            case INSTANCE_WRONG_PHASE:
                returnedData.executionCode = -59;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                returnedData.messageType = 3;
                break;
            // Codes here do not follow case order: OBJECT_MISSING is -57, OBJECT_INVALID -56 and
            // PROCESS_FAILED -58, and no case yields -55.
            case OBJECT_MISSING:
                returnedData.executionCode = -57;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                returnedData.messageType = 3;
                break;
            case OBJECT_INVALID:
                returnedData.executionCode = -56;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                returnedData.messageType = 3;
                break;
            // executeScript returns PROCESS_FAILED when the library call throws, so that fallback
            // arrives here as -58.
            case PROCESS_FAILED:
                returnedData.executionCode = -58;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                returnedData.messageType = 3;
                break;
            case WRONG_STATUS:
                returnedData.executionCode = -54;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                returnedData.messageType = 3;
                break;
            // Any status not listed above, including values the library may add, gives -1 with the
            // install failure message.
            default:
                returnedData.executionCode = -1;
                returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
                returnedData.messageType = 3;
                break;
        }
        return returnedData;
    }

}
