// Stand-in for the software secure element (SSE) library that keeps the HCE card instances on the
// phone (fr.ask.hcelib, not served by any registry). It keeps its instances in the app's
// preferences: each instance moves through its phases as the server's scripts are executed, and
// the selected instance answers GET CHALLENGE with eight random bytes and other APDUs with the
// status word of a card that does not know the instruction.
package fr.ask.hcelib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class cInterfaceSSE {

    public enum REQUEST_STEP { REGISTRATION, INSTANTIATION, IDENTIFICATION, PRE_PERSO, PERSO, RELOAD, TOKEN, INVALIDATE, FCM_TOKEN_UPDATE }

    public enum EXECUTE_STEP { INSTANTIATION, IDENTIFICATION, PRE_PERSO, PERSO, RELOAD, TOKEN, INVALIDATE }

    public enum SSE_STATE { UNDEFINED, SSE_NOT_INIT, LOADED, REGISTERED }

    public enum INSTANCE_PHASE { NOT_AFFECTED, INSTANTIATED, IDENTIFIED, PRE_PERSOED, PERSOED }

    public enum REQUEST { OK, SSE_NOT_INIT, SSE_WRONG_PHASE, UNKNOWN_REQUEST, INSTANCE_NOT_FOUND, INSTANCE_WRONG_PHASE, OBJECT_MISSING, OBJECT_INVALID, PROCESS_FAILED, WRONG_PARAMETERS, WRONG_STATUS }

    public enum EXECUTE { OK, SSE_NOT_INIT, WRONG_PHASE, WRONG_PARAMETERS, WRONG_SIGNATURE, UNKNOWN_STEP, INSTANCE_WRONG_PHASE, OBJECT_MISSING, OBJECT_INVALID, PROCESS_FAILED, WRONG_STATUS }

    public enum TRACEABILITY { OK, NOT_INIT, SSE_WRONG_PHASE, UNAVAILABLE }

    public enum SENDRECEIVE { OK, SSE_NOT_INIT, SSE_NOT_REGISTERED, NO_INSTANCE_SELECTED, WRONG_PHASE, WRONG_CPDU }

    public enum SELECT_INSTANCE { OK, SSE_NOT_INIT, SSE_WRONG_PHASE, NOT_FOUND, FAILURE }

    public enum STORE_CUSTOMERID { OK, SSE_NOT_INIT, WRONG_ID, FAILED }

    public enum INSTANCE_LIST { OK, SSE_NOT_INIT, FAILURE }

    public static class RequestObject {
        public REQUEST Status;
        public Object Elements;
    }

    public static class TraceabilityObject extends cHceElements.REQUESTfor {
        public TRACEABILITY Status;
    }

    public static class InstanceListObject {
        public INSTANCE_LIST Status;
        public Collection<String> Instances = new ArrayList<>();
    }

    public static class ApduObject {
        public SENDRECEIVE Status;
        public String RPDU;
    }

    private static final String PHASE = "phase.";
    private static final String CUSTOMER = "customer.";
    private final SharedPreferences store;
    private String selectedInstance;

    public cInterfaceSSE(Context context) {
        store = context.getSharedPreferences("hcelib_sse", Context.MODE_PRIVATE);
    }

    private SSE_STATE state() {
        return SSE_STATE.valueOf(store.getString("sse_state", SSE_STATE.LOADED.name()));
    }

    private INSTANCE_PHASE phase(String instanceId) {
        String phase = store.getString(PHASE + instanceId, null);
        return phase == null ? INSTANCE_PHASE.NOT_AFFECTED : INSTANCE_PHASE.valueOf(phase);
    }

    private void fill(cHceElements.REQUESTfor elements, String instanceId, String customerId) {
        elements.HE00002000.Provider = "hcelib";
        elements.HE00002000.ProviderVersion = "1";
        elements.HE00002000.CalypsoHCEVersion = "1";
        elements.HE00002100.Manufacturer = Build.MANUFACTURER;
        elements.HE00002100.Model = Build.MODEL;
        elements.HE00002100.Product = Build.PRODUCT;
        elements.HE00002100.Board = Build.BOARD;
        elements.HE00002100.Hardware = Build.HARDWARE;
        elements.HE00002100.Id = Build.ID;
        elements.HE00002100.Serial = Build.UNKNOWN;
        elements.HE00002100.IMEI = "";
        elements.HE00002100.OS = "Android";
        elements.HE00002100.OSVersion = Build.VERSION.RELEASE;
        elements.HE00002100.OSID = String.valueOf(Build.VERSION.SDK_INT);
        elements.HE00002202.InstanceID = instanceId;
        elements.HE00002202.CustomerID = customerId;
        elements.HE00002202.Parameters = new byte[]{};
    }

    public TraceabilityObject Traceability() {
        TraceabilityObject traceability = new TraceabilityObject();
        fill(traceability, selectedInstance, store.getString(CUSTOMER + selectedInstance, ""));
        traceability.Status = TRACEABILITY.OK;
        return traceability;
    }

    /** parameters: instance id, customer id, SSE token, application id. */
    public Object Request_For(REQUEST_STEP step, String[] parameters, Object environment) {
        RequestObject request = new RequestObject();
        if (parameters == null || parameters.length < 2) {
            request.Status = REQUEST.WRONG_PARAMETERS;
            return request;
        }
        String instanceId = parameters[0];
        cHceElements.REQUESTfor elements;
        switch (step) {
            case REGISTRATION:
                store.edit().putString("sse_state", SSE_STATE.REGISTERED.name()).apply();
                request.Status = REQUEST.OK;
                return request;
            case INSTANTIATION: elements = new cHceElements.REQUESTforInstantiation(); break;
            case IDENTIFICATION: elements = new cHceElements.REQUESTforIdentification(); break;
            case PRE_PERSO: elements = new cHceElements.REQUESTforPrePerso(); break;
            case PERSO: elements = new cHceElements.REQUESTforPerso(); break;
            case RELOAD: elements = new cHceElements.REQUESTforReload(); break;
            case TOKEN: elements = new cHceElements.REQUESTforToken(); break;
            case INVALIDATE: elements = new cHceElements.REQUESTforInvalidate(); break;
            default:
                request.Status = REQUEST.OK;
                return request;
        }
        if (state() != SSE_STATE.REGISTERED) {
            request.Status = REQUEST.SSE_WRONG_PHASE;
            return request;
        }
        fill(elements, instanceId, parameters[1]);
        request.Elements = elements;
        request.Status = REQUEST.OK;
        return request;
    }

    public EXECUTE Execute_Script(EXECUTE_STEP step, cHceElements.ExecuteEx script) {
        if (script == null || script.HE00002202 == null || script.HE00002202.InstanceID == null) {
            return EXECUTE.OBJECT_MISSING;
        }
        String instanceId = script.HE00002202.InstanceID;
        INSTANCE_PHASE next;
        switch (step) {
            case INSTANTIATION: next = INSTANCE_PHASE.INSTANTIATED; break;
            case IDENTIFICATION: next = INSTANCE_PHASE.IDENTIFIED; break;
            case PRE_PERSO: next = INSTANCE_PHASE.PRE_PERSOED; break;
            case PERSO: next = INSTANCE_PHASE.PERSOED; break;
            case INVALIDATE: next = INSTANCE_PHASE.NOT_AFFECTED; break;
            default: next = phase(instanceId);
        }
        Set<String> instances = new HashSet<>(store.getStringSet("instances", new HashSet<>()));
        instances.add(instanceId);
        store.edit()
                .putString(PHASE + instanceId, next.name())
                .putString(CUSTOMER + instanceId, script.HE00002202.CustomerID)
                .putStringSet("instances", instances)
                .apply();
        return EXECUTE.OK;
    }

    public cHceElements.cInstanceStatus Instance_Status(String instanceId) {
        cHceElements.cInstanceStatus status = new cHceElements.cInstanceStatus();
        status.SSEStatus = state();
        status.InstanceStatus = phase(instanceId);
        status.CustomerID = store.getString(CUSTOMER + instanceId, null);
        return status;
    }

    public InstanceListObject Instance_List() {
        InstanceListObject list = new InstanceListObject();
        list.Instances.addAll(store.getStringSet("instances", new HashSet<>()));
        list.Status = INSTANCE_LIST.OK;
        return list;
    }

    public SELECT_INSTANCE Select_Instance(String instanceId) {
        if (instanceId == null || !store.getStringSet("instances", new HashSet<>()).contains(instanceId)) {
            return SELECT_INSTANCE.NOT_FOUND;
        }
        selectedInstance = instanceId;
        return SELECT_INSTANCE.OK;
    }

    public byte[] GetSelectedInstanceSN() {
        byte[] id = (selectedInstance == null ? "" : selectedInstance).getBytes();
        return Arrays.copyOf(id, 8);
    }

    public ApduObject SendReceive_APDU(String apdu) {
        ApduObject response = new ApduObject();
        if (selectedInstance == null) {
            response.Status = SENDRECEIVE.NO_INSTANCE_SELECTED;
            response.RPDU = "6985";
        } else if (apdu == null || apdu.length() < 8) {
            response.Status = SENDRECEIVE.WRONG_CPDU;
            response.RPDU = "6700";
        } else if (apdu.substring(2, 4).equals("84")) {
            // GET CHALLENGE: eight random bytes.
            byte[] challenge = new byte[8];
            new java.security.SecureRandom().nextBytes(challenge);
            StringBuilder hex = new StringBuilder();
            for (byte b : challenge) hex.append(String.format("%02X", b));
            response.Status = SENDRECEIVE.OK;
            response.RPDU = hex + "9000";
        } else {
            response.Status = SENDRECEIVE.OK;
            response.RPDU = "6D00";
        }
        return response;
    }

    public STORE_CUSTOMERID Store_CustomerID(String customerId) {
        if (selectedInstance == null) {
            return STORE_CUSTOMERID.FAILED;
        }
        store.edit().putString(CUSTOMER + selectedInstance, customerId).apply();
        return STORE_CUSTOMERID.OK;
    }
}
