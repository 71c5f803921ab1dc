/*
 * Drives a service instance through its installation phases and the user-account requests that go
 * with it. installService reads the instance phase from the shared MainApp.hce object. For each
 * phase still to do, it gets a request from that object, passes it to the server engine, and runs
 * the script that comes back locally, falling through the switch so that one call can advance from
 * any phase up to personalization. personalizeService adds rounds of command and response APDUs
 * with the server and marks the service as installed in the cache; serviceInvalidation runs a
 * similar request, script and report cycle for invalidation. The other public methods wrap single
 * server requests and turn any exception into an error ReturnedData, and every method reads the
 * user and service identifiers from CacheManager.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import android.content.Context;
import android.util.Log;

import com.FensaLio.WebServices.Service.CAPDUType;
import com.FensaLio.WebServices.Service.RAPDUListType;
import com.FensaLio.WebServices.Service.RAPDUType;
import com.android.minevel.hcemobeepass.HMPTypes.CheckExistingUserReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.ExecuteAPDUResult;
import com.android.minevel.hcemobeepass.HMPTypes.ReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.UpdateInformationReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.UserConnectionConfirmationReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.UserConnectionReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.UserIDReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.UserIDVerificationReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.UserInformation;
import com.android.digimobee.hcemobeepass.MainApp;
import eu.zensarel.nfcniceticket.R;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;
import com.obrinia.exksoap2.mtom.BinaryObject;

import fr.ask.hcelib.cHceElements;
import fr.ask.hcelib.cInterfaceSSE;

/**
 * Class HMPServiceInstallation for Service Installation management.
 */
public class HMPServiceInstallation {
    /**
     * Local store that supplies the user, the instance ID, the serial number and the database
     * status of each service, and that receives the ISSN, the registered user, the online flag and
     * the installed status.
     */
    private CacheManager cacheManager;
    /**
     * Server client used for every request step, every APDU exchange and every execution report in
     * this class.
     */
    private GSNFC_WS_Engine gsnfc_ws_engine;


    /**
     * Constructor for HMPServiceInstallation.
     *
     * @param context
     */
    public HMPServiceInstallation(Context context) {
        // Each component gets the application context rather than the context passed in, so these
        // objects do not keep the caller's component alive. A failure in any step is only
        // reported, and the object is still constructed.
        try {
            // Shared static context; it is later passed to every executionResult report.
            HMPUtils.context = context.getApplicationContext();
            cacheManager = new CacheManager(context.getApplicationContext());
            gsnfc_ws_engine = new GSNFC_WS_Engine(context.getApplicationContext());
            // Created only once and shared process-wide, so later instances of this class reuse
            // the existing object.
            if (MainApp.hce == null) {
                MainApp.hce = new cInterfaceSSE(context.getApplicationContext());
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    /**
     * Returns a ReturnedData in which executionCode 0 means the service is now personalized or
     * already was. These cache reads sit outside the try, so an exception from them reaches the
     * caller instead of becoming a ReturnedData.
     */
    public ReturnedData installService(int serviceID, String lang) {
        // The service must not be installed yet in the local database
        String customerID = cacheManager.getUser().getCustomerId();
        String instanceID = cacheManager.getServiceIdentifierByServiceID(serviceID).instanceId;
        String sseToken = cacheManager.getUser().getSseToken();
        User user = cacheManager.getUser();
        // Status 0 means the service is not yet installed locally. personalizeService sets it to 1
        // on success, so a second call after a successful install stops here with code -78 and
        // message type 3.
        if (cacheManager.getServiceIdentifierByServiceID(serviceID).serviceDatabaseStatus != 0) {
            String errLocal = MainApp.libContext.getResources().getString(R.string.ko_wrong_installation_phase);
            return new ReturnedData((byte) -78, (byte) 3, errLocal);
        }
        RequestForReturnedData requestForReturnedData;
        cInterfaceSSE.EXECUTE executeResult;
        ReturnedData returnedData = new ReturnedData();
        ReturnedData returnedDataFinalPersoStep;
        cInterfaceSSE.RequestObject requestObject;
        try {

            HMPUtils.LogASKMethod("==>> Instance_Status ()");
            HMPUtils.LogASKMethod("==>> Instance_Status(" + instanceID + ")");
            // The instance status supplies both the SSE status checked next and the phase that
            // selects the switch entry below.
            cHceElements.cInstanceStatus instanceObject = MainApp.hce.Instance_Status(instanceID);

            HMPUtils.LogASKMethod("<<== Instance_Status () : instanceObject.InstanceStatus : " + instanceObject.InstanceStatus.toString());
            HMPUtils.LogASKMethod("<<== Instance_Status () : instanceObject.CustomerID : " + instanceObject.CustomerID);
            HMPUtils.LogASKMethod("<<== Instance_Status () : instanceObject.SSEStatus : " + instanceObject.SSEStatus);


            // Only an SSE state that the builder maps to executionCode 16 lets installation
            // continue. For any other state, the builder's code and message type are returned with
            // the phase error text.
            returnedData = HMPReturnedDataBuilder.checkStateFromInstanceStatus((cInterfaceSSE.SSE_STATE) instanceObject.SSEStatus);
            if (returnedData.executionCode != 16) {
                String errLocal = MainApp.libContext.getString(R.string.ko_phase_service);
                return new ReturnedData(returnedData.executionCode, returnedData.messageType, errLocal);
            }
            // Read the phase of the service via Instance_Status
            HMPServiceManagement.SERVICE_PHASE phase = HMPServiceManagement.getServicePhase(instanceObject);
            // A stage that succeeds has no break, so execution falls into the next case. Starting
            // from NOT_AFFECTED, it runs instantiation, identification, pre-personalization and
            // personalization in that order; starting from IDENTIFIED, only the last two run. Each
            // stage returns on failure, so a later call resumes from the phase that
            // Instance_Status then reports.
            switch (phase) {
                case NOT_AFFECTED:
                case ELIGIBLE:
                    HMPUtils.LogASKMethod("==>> Request_For() : ");
                    HMPUtils.LogASKMethod("==>>Request_For(cInterfaceSSE.REQUEST_STEP.INSTANTIATION, new String[]{" + instanceID + "," + customerID + ",***})");
                    // The parameters are the instance ID, the customer ID, the SSE token and an
                    // empty fourth slot. Every install and personalization step uses this layout,
                    // while invalidation puts the application ID in the fourth slot.
                    requestObject = (cInterfaceSSE.RequestObject) MainApp.hce.Request_For(cInterfaceSSE.REQUEST_STEP.INSTANTIATION, new String[]{instanceID, customerID, sseToken, ""}, null);


                    HMPUtils.LogASKMethod("<<== Request_For() : (cHceElements.REQUESTforInstantiation) " + requestObject.Elements);
                    // The server reply holds an instantiation script only when the server accepted
                    // the request. Otherwise the server's code, message type and message are
                    // returned unchanged.
                    requestForReturnedData = gsnfc_ws_engine.requestFor(((cHceElements.REQUESTforInstantiation) (requestObject.Elements)), user, serviceID, Constantes.getVersionByServiceID(serviceID));
                    // We check if the instantiation is here to process it
                    if (requestForReturnedData.executeInstantiation == null) {
                        return new ReturnedData(requestForReturnedData.executionCode, requestForReturnedData.messageType, requestForReturnedData.message);
                    }

                    HMPUtils.LogASKMethod("==>> Execute_Script() : ");
                    HMPUtils.LogASKMethod("==>> Execute_Script(" + cInterfaceSSE.EXECUTE_STEP.INSTANTIATION + "," + requestForReturnedData.executeInstantiation + ")");
                    // The server script is run through the shared object, and
                    // checkStateFromExecute maps the resulting enum to a ReturnedData in which 0
                    // means success.
                    executeResult = MainApp.hce.Execute_Script(cInterfaceSSE.EXECUTE_STEP.INSTANTIATION, requestForReturnedData.executeInstantiation);
                    HMPUtils.LogASKMethod("<<== Execute_Script() : ");
                    HMPUtils.LogASKMethod("<<== Execute_Script() : " + executeResult.name());

                    returnedData = HMPReturnedDataBuilder.checkStateFromExecute(executeResult);
                    if (returnedData.executionCode != 0) {
                        // A failed script is reported to the server with an empty serial number
                        // and then returned. The ISSN is only read later, during
                        // pre-personalization.
                        gsnfc_ws_engine.executionResult(serviceID, user, "", cInterfaceSSE.EXECUTE_STEP.INSTANTIATION, returnedData, 0, HMPUtils.context);
                        return returnedData;
                    }
                // Entry point for an instance that is already instantiated, and the continuation
                // after a successful instantiation.
                case INSTANTIATED:

                    HMPUtils.LogASKMethod("==>> Request_For() : ");
                    HMPUtils.LogASKMethod("==>>Request_For(ccInterfaceSSE.REQUEST_STEP.IDENTIFICATION, new String[]{" + instanceID + "," + customerID + ",***})");
                    // Identification follows the same request, server and script cycle as
                    // instantiation, with its own element type and script field.
                    requestObject = (cInterfaceSSE.RequestObject) MainApp.hce.Request_For(cInterfaceSSE.REQUEST_STEP.IDENTIFICATION, new String[]{instanceID, customerID, sseToken, ""}, null);


                    HMPUtils.LogASKMethod("<<== Request_For() : (cInterfaceSSE.REQUEST_STEP.IDENTIFICATION) " + requestObject.Elements);
                    requestForReturnedData = gsnfc_ws_engine.requestFor(((cHceElements.REQUESTforIdentification) (requestObject.Elements)), user, serviceID, Constantes.getVersionByServiceID(serviceID));
                    // We check if the identification is here to process it
                    if (requestForReturnedData.executeIdentification == null) {
                        return new ReturnedData(requestForReturnedData.executionCode, requestForReturnedData.messageType, requestForReturnedData.message);
                    }

                    HMPUtils.LogASKMethod("==>> Execute_Script() : ");
                    HMPUtils.LogASKMethod("==>> Execute_Script(" + cInterfaceSSE.EXECUTE_STEP.IDENTIFICATION + "," + requestForReturnedData.executeIdentification + ")");
                    executeResult = MainApp.hce.Execute_Script(cInterfaceSSE.EXECUTE_STEP.IDENTIFICATION, requestForReturnedData.executeIdentification);
                    HMPUtils.LogASKMethod("<<== Execute_Script() : ");
                    HMPUtils.LogASKMethod("<<== Execute_Script() : " + executeResult.name());


                    returnedData = HMPReturnedDataBuilder.checkStateFromExecute(executeResult);
                    if (returnedData.executionCode != 0) {
                        gsnfc_ws_engine.executionResult(serviceID, user, "", cInterfaceSSE.EXECUTE_STEP.IDENTIFICATION, returnedData, 0, HMPUtils.context);
                        return returnedData;
                    }
                // Entry point for an instance that is already identified, and the continuation
                // after a successful identification.
                case IDENTIFIED:

                    HMPUtils.LogASKMethod("==>> Request_For() : ");
                    HMPUtils.LogASKMethod("==>>Request_For(cInterfaceSSE.REQUEST_STEP.PRE_PERSO, new String[]{" + instanceID + "," + customerID + ",***})");
                    requestObject = (cInterfaceSSE.RequestObject) MainApp.hce.Request_For(cInterfaceSSE.REQUEST_STEP.PRE_PERSO, new String[]{instanceID, customerID, sseToken, ""}, null);


                    HMPUtils.LogASKMethod("<<== Request_For() : (cInterfaceSSE.REQUEST_STEP.PRE_PERSO) " + requestObject.Elements);

                    // The pre-personalization request carries a certificate. Its bytes are wrapped
                    // and unwrapped through BinaryObject, and getSerialNumberFromBase64 then
                    // derives the ISSN from them.
                    byte[] bytesArray = ((cHceElements.REQUESTforPrePerso) (requestObject.Elements)).HE00004003.Certificate;
                    BinaryObject example = new BinaryObject(bytesArray);
                    byte[] bytesDecodeArray = (byte[]) example.getUnderlayingObject();
                    String ISSN = HMPUtils.getSerialNumberFromBase64(bytesDecodeArray);
                    // The ISSN is stored before personalization because personalizeService reads
                    // serial_number from the cache rather than receiving it as a parameter.
                    cacheManager.insertSerialNumber(serviceID, ISSN);

                    requestForReturnedData = gsnfc_ws_engine.requestFor(((cHceElements.REQUESTforPrePerso) (requestObject.Elements)), user, serviceID, Constantes.getVersionByServiceID(serviceID));
                    // We check if the pre-personalization is here to process it
                    if (requestForReturnedData.executePrePerso == null) {
                        return new ReturnedData(requestForReturnedData.executionCode, requestForReturnedData.messageType, requestForReturnedData.message);
                    }

                    HMPUtils.LogASKMethod("==>> Execute_Script() : ");
                    HMPUtils.LogASKMethod("==>> Execute_Script(" + cInterfaceSSE.EXECUTE_STEP.PRE_PERSO + "," + requestForReturnedData.executePrePerso + ")");
                    executeResult = MainApp.hce.Execute_Script(cInterfaceSSE.EXECUTE_STEP.PRE_PERSO, requestForReturnedData.executePrePerso);
                    HMPUtils.LogASKMethod("<<== Execute_Script() : ");
                    HMPUtils.LogASKMethod("<<== Execute_Script() : " + executeResult.name());


                    returnedData = HMPReturnedDataBuilder.checkStateFromExecute(executeResult);
                    if (returnedData.executionCode != 0) {
                        // From this step on, failure reports carry the ISSN instead of an empty
                        // string.
                        gsnfc_ws_engine.executionResult(serviceID, user, ISSN, cInterfaceSSE.EXECUTE_STEP.PRE_PERSO, returnedData, 0, HMPUtils.context);
                        return returnedData;
                    }
                // Entry point for a pre-personalized instance, and the continuation after
                // pre-personalization. A nonzero personalization result is returned without any
                // change.
                case PRE_PERSONALIZED:
                    // Step Personalization
                    returnedDataFinalPersoStep = personalizeService(serviceID, lang);
                    if (returnedDataFinalPersoStep.executionCode != 0) {
                        return returnedDataFinalPersoStep;
                    }

                    // Register update token & tariff list
                    HMPServiceManagement hmpServiceManagement = new HMPServiceManagement(MainApp.libContext);
                    hmpServiceManagement.registerUpdateToken(MainApp.libContext, serviceID);
                    hmpServiceManagement.processTariffList(serviceID, lang);
                    break;
                // An already personalized instance needs no work, and the call returns the success
                // message below.
                case PERSONALIZED:
                    break;
                // Any other phase ends with executionCode -1, message type 3 and the phase error
                // text.
                default:
                    returnedData = new ReturnedData();
                    returnedData.executionCode = -1;
                    returnedData.messageType = 3;
                    returnedData.message = MainApp.libContext.getString(R.string.ko_phase_service);
                    return returnedData;
            }
            // Success is reported as executionCode 0 with message type 2.
            returnedData = new ReturnedData();
            returnedData.executionCode = 0;
            returnedData.messageType = 2;
            returnedData.message = MainApp.libContext.getString(R.string.ok_installService);
            return returnedData;
        } catch (Exception e) {
            // Any exception in the try, including a failed cast of requestObject.Elements, becomes
            // executionCode -1 with message type 3.
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
            ReturnedData ReturnedData = new ReturnedData();
            ReturnedData.executionCode = -1;
            ReturnedData.messageType = 3;
            ReturnedData.message = MainApp.libContext.getString(R.string.ko_phase_service);
            return ReturnedData;
        }
    }


    /**
     * Runs the personalization request, an optional APDU round, the personalization script, a
     * second APDU round, and then sets the database status to 1. It returns the server's last
     * ReturnedData, or an error built locally when an APDU or an exception fails.
     */
    protected ReturnedData personalizeService(int serviceID, String lang) {
        try {
            String customerID = cacheManager.getUser().getCustomerId();
            // The serial number is the ISSN that installService stored in the cache during
            // pre-personalization.
            String serialNumber = cacheManager.getServiceIdentifierByServiceID(serviceID).serial_number;
            String instanceID = cacheManager.getServiceIdentifierByServiceID(serviceID).instanceId;
            String sseToken = cacheManager.getUser().getSseToken();
            User user = cacheManager.getUser();

            HMPUtils.LogASKMethod("==>> Request_For() : ");
            HMPUtils.LogASKMethod("==>>Request_For(cInterfaceSSE.REQUEST_STEP.PERSO, new String[]{" + instanceID + "," + customerID + ",***})");
            // The request is made before the phase is read, so the phase checked below is the one
            // that exists after this call.
            cInterfaceSSE.RequestObject requestObject = (cInterfaceSSE.RequestObject) MainApp.hce.Request_For(cInterfaceSSE.REQUEST_STEP.PERSO, new String[]{instanceID, customerID, sseToken, ""}, null);


            String remappedAID = "";
            HMPServiceManagement.SERVICE_PHASE phase = null;
            HMPUtils.LogASKMethod("==>> Instance_Status(" + instanceID + ") ");
            // When the instance is already PERSONALIZED, as it is when confirmUserConnection calls
            // this method, the remapped AID comes from Constantes.getFullSerialNumber. Otherwise
            // an empty string is sent.
            phase = HMPServiceManagement.getServicePhase(MainApp.hce.Instance_Status(instanceID));
            HMPUtils.LogASKMethod("<<== Instance_Status()  servicePhase : " + phase);
            if (phase == HMPServiceManagement.SERVICE_PHASE.PERSONALIZED) {
                remappedAID = Constantes.getFullSerialNumber(serviceID);
            }

            HMPUtils.LogASKMethod("<<== Request_For() : (cInterfaceSSE.REQUEST_STEP.PERSO) " + requestObject.Elements);
            // A nonzero server code at this point ends personalization before any APDU runs.
            GlobalResponseReturnedData globalResponse = gsnfc_ws_engine.requestForPersonalize(((cHceElements.REQUESTforPerso) (requestObject.Elements)), user, serviceID, Constantes.getVersionByServiceID(serviceID), cacheManager.getServiceIdentifierByServiceID(serviceID).serial_number, remappedAID);
            if (globalResponse.returnedData.executionCode != 0) {
                return new ReturnedData(globalResponse.returnedData.executionCode, globalResponse.returnedData.messageType, globalResponse.returnedData.message);
            }

            // Send the APDU list to advanced functions for executing them one by one
            if (globalResponse.commandList != null) {
                RAPDUListType rapduList = new RAPDUListType();
                for (CAPDUType capdu : globalResponse.commandList.APDUList) {
                    RAPDUType rapdu = new RAPDUType();
                    rapdu.id = capdu.id;
                    ExecuteAPDUResult apduResult = HMPAdvancedFunctions.executeAPDU(capdu.value);
                    if (apduResult.executionCode != 0) {
                        String errLocal = MainApp.libContext.getString(R.string.ko_phase_service);
                        return new ReturnedData(apduResult.executionCode, (byte) 3, errLocal);
                    }
                    rapdu.value = apduResult.RAPDU;
                    rapduList.add(rapdu);
                }
                // Then generating new response communication with the server for
                // another Personalization request
                globalResponse = gsnfc_ws_engine.getExecuteScriptFromRAPDUPerso(rapduList, serviceID, cacheManager.getUser().getCustomerId(), user, serialNumber);
            }

            // Run the personalization script if the server returned one
            ReturnedData returnedData;
            // The script runs only when both servicePerso_resp and executePerso are present.
            // Otherwise, the flow moves straight to the second APDU round with the current reply.
            if (globalResponse.servicePerso_resp != null) {
                if (globalResponse.executePerso != null) {

                    cInterfaceSSE.EXECUTE executeResult = HMPAdvancedFunctions.executeScript(cInterfaceSSE.EXECUTE_STEP.PERSO, globalResponse.executePerso);

                    returnedData = HMPReturnedDataBuilder.checkStateFromExecute(executeResult);
                    // After a successful script, the online flag becomes true only if the cached
                    // user information has both a non-empty name and a non-empty first name;
                    // otherwise it becomes false. A true flag makes connectUser and
                    // confirmUserConnection answer with code 17 without contacting the server.
                    if (returnedData.executionCode == 0) {
                        //check if user is registered
                        if (!cacheManager.getUserInformation().name.isEmpty() && !cacheManager.getUserInformation().firstName.isEmpty()) {
                            HMPUtils.Log("personalizeService", "cacheManager.setIsOnline(true)");
                            cacheManager.setIsOnline(true);
                        } else {
                            HMPUtils.Log("personalizeService", "cacheManager.getUserInformation() = " + cacheManager.getUserInformation());
                            HMPUtils.Log("personalizeService", "cacheManager.setIsOnline(false)");
                            cacheManager.setIsOnline(false);
                        }
                    }
                    // The script outcome, whether success or failure, is reported, and the
                    // server's reply becomes globalResponse. A failed script is not returned here,
                    // so the server's reply decides the result.
                    globalResponse = gsnfc_ws_engine.executionResult(serviceID, user, serialNumber, cInterfaceSSE.EXECUTE_STEP.PERSO, returnedData, 0, HMPUtils.context);
                }
            }
            // Execute the APDU list returned by the server
            RAPDUListType rapduList = new RAPDUListType();
            for (CAPDUType capdu : globalResponse.commandList.APDUList) {
                RAPDUType rapdu = new RAPDUType();
                rapdu.id = capdu.id;

                ExecuteAPDUResult apduResult = HMPAdvancedFunctions.executeAPDU(capdu.value);
                if (apduResult.executionCode != 0) {
                    String errLocal = MainApp.libContext.getString(R.string.ko_phase_service);
                    return new ReturnedData(apduResult.executionCode, (byte) 3, errLocal);
                }
                rapdu.value = apduResult.RAPDU;
                rapduList.add(rapdu);
            }
            // Send the RAPDU list back to the server
            globalResponse = gsnfc_ws_engine.getExecuteScriptFromRAPDUPerso(rapduList, serviceID, user.getCustomerId(), user, serialNumber);
            // If there are a functional error inside, we send it to the user
            if (globalResponse.returnedData.executionCode != 0) {
                return globalResponse.returnedData;
            }
            // If everything is ok, we change the database status to installed one
            cacheManager.setServiceDatabaseStatus(1, serviceID);
            return globalResponse.returnedData;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
            // Any exception yields executionCode -1 with message type 3 and the phase error text.
            return new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_phase_service));
        }
    }


    /**
     * Invalidates the service instance: it requests invalidation with the application ID in the
     * fourth parameter, gets a script from the server, runs it, and reports the outcome. It
     * returns (0, 0, null) only when the server accepts that report, and it leaves the local
     * database status unchanged.
     */
    protected ReturnedData serviceInvalidation(int serviceID, String lang) {
        try {
            String customerID = cacheManager.getUser().getCustomerId();
            String serialNumber = cacheManager.getServiceIdentifierByServiceID(serviceID).serial_number;
            String instanceID = cacheManager.getServiceIdentifierByServiceID(serviceID).instanceId;
            String sseToken = cacheManager.getUser().getSseToken();
            User user = cacheManager.getUser();

            HMPUtils.LogASKMethod("==>> Request_For() : ");
            HMPUtils.LogASKMethod("==>>Request_For(cInterfaceSSE.REQUEST_STEP.INVALIDATE, new String[]{" + instanceID + "," + customerID + ",***})");
            cInterfaceSSE.RequestObject requestObject = (cInterfaceSSE.RequestObject) MainApp.hce.Request_For(cInterfaceSSE.REQUEST_STEP.INVALIDATE, new String[]{instanceID, customerID, sseToken, cacheManager.getServiceIdentifierByServiceID(serviceID).applicationId}, null);

            HMPUtils.LogASKMethod("<<== Request_For() : (cInterfaceSSE.REQUEST_STEP.INVALIDATE) " + requestObject.Elements);
            // A nonzero server code here returns before any script is run.
            RequestForReturnedData requestForReturnedData = gsnfc_ws_engine.serviceInvalidationRequest(((cHceElements.REQUESTforInvalidate) (requestObject.Elements)), serviceID, lang, user, serialNumber);
            // We check if the server returned an error
            if (requestForReturnedData.executionCode != 0) {
                return new ReturnedData(requestForReturnedData.executionCode, requestForReturnedData.messageType, requestForReturnedData.message);
            }
            // We send the script from server to the sse
            cInterfaceSSE.EXECUTE executeResult = HMPAdvancedFunctions.executeScript(cInterfaceSSE.EXECUTE_STEP.INVALIDATE, requestForReturnedData.executeInvalidate);
            // We send the execution result to server
            GlobalResponseReturnedData globalResponse = gsnfc_ws_engine.executionResult(serviceID, user, serialNumber, cInterfaceSSE.EXECUTE_STEP.INVALIDATE, HMPReturnedDataBuilder.checkStateFromExecute(executeResult), 0, HMPUtils.context);
            // We check if everything is ok or not on server side
            if (globalResponse.returnedData.executionCode != 0) {
                return new ReturnedData(globalResponse.returnedData.executionCode, globalResponse.returnedData.messageType, globalResponse.returnedData.message);
            }
            // Unlike installService, success carries message type 0 and no message text.
            return new ReturnedData((byte) 0, (byte) 0, null);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
            return new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_phase_service));
        }
    }

    /**
     * Check existing user.
     *
     * @param serviceID
     * @param lang
     * @param Email
     * @param hash
     * @return CheckExistingUserReturnedData
     */
    public CheckExistingUserReturnedData checkExistingUser(int serviceID, String lang, String Email, String hash) {
        // Passes the request to the server engine with the cached user. On an exception, the stack
        // trace is written to the log and code -1 is returned with the connection error text.
        CheckExistingUserReturnedData checkExistingUserReturnedData;
        try {
            checkExistingUserReturnedData = gsnfc_ws_engine.checkExistingUserRequest(serviceID, lang, Email, hash, cacheManager.getUser());

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("checkExistingUser", new String[]{"Exception", Log.getStackTraceString(e)});
            checkExistingUserReturnedData = new CheckExistingUserReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_connectUser)));
        }
        return checkExistingUserReturnedData;
    }

    /**
     * User connection.
     *
     * @param serviceID
     * @param lang
     * @param email
     * @param hash
     * @return UserConnectionReturnedData
     */
    public UserConnectionReturnedData connectUser(int serviceID, String lang, String email, String hash) {
        UserConnectionReturnedData userConnectionReturnedData;
        try {
            // While the online flag is set, the server is not contacted, and code 17 is returned
            // with message type 3.
            if (cacheManager.getIsOnline()) {
                ReturnedData returnedData = new ReturnedData((byte) 17, (byte) 3, MainApp.libContext.getString(R.string.ko_already_connected));
                userConnectionReturnedData = new UserConnectionReturnedData(returnedData, 1, 0);
            } else {
                // The request carries the cached user and the serial number of this service.
                userConnectionReturnedData = gsnfc_ws_engine.connectionUserRequest(serviceID, lang, email, hash, cacheManager.getUser(), cacheManager.getSerialNumber(serviceID));
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("connectUser", new String[]{"Exception", Log.getStackTraceString(e)});
            userConnectionReturnedData = new UserConnectionReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_connectUser)));
        }
        return userConnectionReturnedData;
    }

    /**
     * Confirm user connection.
     *
     * @param serviceID
     * @param lang
     * @param activationCode
     * @param registerNumber
     * @return UserConnectionConfirmationReturnedData
     */
    public UserConnectionConfirmationReturnedData confirmUserConnection(int serviceID, String lang, String activationCode, String registerNumber) {
        UserConnectionConfirmationReturnedData userConnectionConfirmationReturnedData;
        try {
            // Uses the same online-flag guard as connectUser, with code 17 and message type 3.
            if (cacheManager.getIsOnline()) {
                ReturnedData returnedData = new ReturnedData((byte) 17, (byte) 3, MainApp.libContext.getString(R.string.ko_already_connected));
                userConnectionConfirmationReturnedData = new UserConnectionConfirmationReturnedData(returnedData);
            } else {
                userConnectionConfirmationReturnedData = gsnfc_ws_engine.confirmUserConnectionRequest(serviceID, lang, activationCode, registerNumber, cacheManager.getUser(), cacheManager.getSerialNumber(serviceID));
                // Only a reply in which both the execution code and connectionResult are 0 stores
                // the registered user and checks the phase.
                if (userConnectionConfirmationReturnedData.executionCode.executionCode == 0 && userConnectionConfirmationReturnedData.connectionResult == 0) {
                    cacheManager.insertRegisterUser(serviceID, userConnectionConfirmationReturnedData.userInformation);
                    HMPUtils.LogASKMethod("==>> Instance_Status(" + cacheManager.getServiceIdentifierByServiceID(serviceID).instanceId + ") ");
                    HMPServiceManagement.SERVICE_PHASE phase = HMPServiceManagement.getServicePhase(MainApp.hce.Instance_Status(cacheManager.getServiceIdentifierByServiceID(serviceID).instanceId));
                    HMPUtils.LogASKMethod("<<== Instance_Status()  servicePhase : " + phase);
                    // For an instance that is already personalized, personalization runs again,
                    // and its ReturnedData replaces the server's execution code, so the caller
                    // sees the personalization outcome.
                    if (phase == HMPServiceManagement.SERVICE_PHASE.PERSONALIZED) {
                        ReturnedData returnedDataFinalPersonalization = personalizeService(serviceID, lang);
                        userConnectionConfirmationReturnedData.executionCode = returnedDataFinalPersonalization;
                    }
                }
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("confirmUserConnection", new String[]{"Exception", Log.getStackTraceString(e)});
            userConnectionConfirmationReturnedData = new UserConnectionConfirmationReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_connectUser)));
        }
        return userConnectionConfirmationReturnedData;
    }

    /**
     * User information.
     *
     * @return UserInformation
     */
    public UserInformation getUserInformation() {
        // Reads only the cache, with no server call and no exception handling.
        UserInformation userInformation = cacheManager.getUserInformation();
        return userInformation;
    }

    /**
     * Update user information.
     *
     * @param serviceID
     * @param lang
     * @param email
     * @param hash
     * @return UpdateInformationReturnedData
     */
    public UpdateInformationReturnedData updateUserInformation(int serviceID, String lang, String email, String hash, UserInformation userInformation) {
        UpdateInformationReturnedData updateInformationReturnedData;
        try {
            // Retrieve the ISSN
            String serialNumber = cacheManager.getSerialNumber(serviceID);
            updateInformationReturnedData = gsnfc_ws_engine.updateInformationRequest(serviceID, lang, email, hash, userInformation, cacheManager.getUser(), serialNumber);
            byte executionCode = updateInformationReturnedData.executionData.executionCode;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("updateInformation", new String[]{"Exception", Log.getStackTraceString(e)});
            updateInformationReturnedData = new UpdateInformationReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_updateUserInformation)));
        }
        return updateInformationReturnedData;
    }

    /**
     * URL for ID verification request.
     *
     * @param serviceID
     * @return UserIDVerificationReturnedData
     */
    public UserIDVerificationReturnedData getURLForIDVerification(int serviceID) {
        UserIDVerificationReturnedData userIDVerificationReturnedData;
        try {
            // The request carries the cached user, the version for this service ID and the cached
            // serial number. Any exception returns code -1 with the URL error text.
            userIDVerificationReturnedData = gsnfc_ws_engine.userIdVerificationRequest(serviceID, cacheManager.getUser(), Constantes.getVersionByServiceID(serviceID), cacheManager.getSerialNumber(serviceID));


        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("getURLForIDVerification", new String[]{"Exception", Log.getStackTraceString(e)});
            userIDVerificationReturnedData = new UserIDVerificationReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_getURL)));
        }
        return userIDVerificationReturnedData;
    }

    /**
     * ID verification processing request.
     *
     * @param serviceID
     * @return UserIDReturnedData
     */
    public UserIDReturnedData verificationIDProcessing(int serviceID) {
        UserIDReturnedData userIDReturnedData = null;
        try {
            // Uses the same inputs as getURLForIDVerification. On an exception, it returns code -1
            // with the same URL error text.
            userIDReturnedData = gsnfc_ws_engine.verificationIDProcessingRequest(serviceID, cacheManager.getUser(), Constantes.getVersionByServiceID(serviceID), cacheManager.getSerialNumber(serviceID));


        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("getURLForIDVerification", new String[]{"Exception", Log.getStackTraceString(e)});
            userIDReturnedData = new UserIDReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_getURL)));
        }
        return userIDReturnedData;
    }

}
