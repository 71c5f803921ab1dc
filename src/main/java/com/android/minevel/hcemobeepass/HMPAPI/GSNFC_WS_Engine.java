/*
 * Builds request objects for a remote web service, sends each through one shared MobileService
 * client and turns the reply into the app's own result types. Most methods fill the same header
 * from a User, make one call and sort the reply into success or a coded failure: -16 offline, -2
 * socket timeout, -1 most other errors, usually with message type 3. The phase methods map
 * cHceElements REQUESTfor objects into requests and map the server's Execute blocks back into
 * cHceElements Execute objects. Card replies return through commandResult, and getGlobalResponse
 * unpacks the GlobalResponseType it yields. The constructors also set the static HMPUtils.context
 * that sendValidationToServer reads.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import com.FensaLio.WebServices.Service.APDUListType;
import com.FensaLio.WebServices.Service.ApplicationInfoType;
import com.FensaLio.WebServices.Service.ApplicationType;
import com.FensaLio.WebServices.Service.BirthdateType;
import com.FensaLio.WebServices.Service.CheckCoupon_REQType;
import com.FensaLio.WebServices.Service.CommandResultType;
import com.FensaLio.WebServices.Service.ConnectionInfoType;
import com.FensaLio.WebServices.Service.ContentType;
import com.FensaLio.WebServices.Service.CouponDescriptionType;
import com.FensaLio.WebServices.Service.CouponType;
import com.FensaLio.WebServices.Service.EmailType;
import com.FensaLio.WebServices.Service.ExecuteType;
import com.FensaLio.WebServices.Service.ExecutionResultType;
import com.FensaLio.WebServices.Service.ExistingUserCheck_REQType;
import com.FensaLio.WebServices.Service.ExistingUserCheck_RESPType;
import com.FensaLio.WebServices.Service.FirstNameType;
import com.FensaLio.WebServices.Service.GlobalResponseType;
import com.FensaLio.WebServices.Service.HE00002000Type;
import com.FensaLio.WebServices.Service.HE00002100Type;
import com.FensaLio.WebServices.Service.HE00002202Type;
import com.FensaLio.WebServices.Service.HE00003003Type;
import com.FensaLio.WebServices.Service.HE00004003Type;
import com.FensaLio.WebServices.Service.HE00004004Type;
import com.FensaLio.WebServices.Service.HE00008001Type;
import com.FensaLio.WebServices.Service.HE00008102Type;
import com.FensaLio.WebServices.Service.HE00008103Type;
import com.FensaLio.WebServices.Service.HE00008202Type;
import com.FensaLio.WebServices.Service.HMPInfoType;
import com.FensaLio.WebServices.Service.HeaderType;
import com.FensaLio.WebServices.Service.HolderInformationList_REQType;
import com.FensaLio.WebServices.Service.HolderInformationList_RESPType;
import com.FensaLio.WebServices.Service.IServiceEvents;
import com.FensaLio.WebServices.Service.InfoByEmailType;
import com.FensaLio.WebServices.Service.InfobySMSType;
import com.FensaLio.WebServices.Service.LoadTariffWithCoupon_REQType;
import com.FensaLio.WebServices.Service.LoadTariff_REQType;
import com.FensaLio.WebServices.Service.NameType;
import com.FensaLio.WebServices.Service.OperationResult;
import com.FensaLio.WebServices.Service.PasswordType;
import com.FensaLio.WebServices.Service.PaymentMethodType;
import com.FensaLio.WebServices.Service.PendingAction_REQType;
import com.FensaLio.WebServices.Service.PendingAction_RESPType;
import com.FensaLio.WebServices.Service.PhoneNumberType;
import com.FensaLio.WebServices.Service.RAPDUListType;
import com.FensaLio.WebServices.Service.RequestType;
import com.FensaLio.WebServices.Service.ResultType;
import com.FensaLio.WebServices.Service.SSEEligibility_REQType;
import com.FensaLio.WebServices.Service.SSEEligibility_RESPType;
import com.FensaLio.WebServices.Service.ServiceIdentification_REQType;
import com.FensaLio.WebServices.Service.ServiceIdentification_RESPType;
import com.FensaLio.WebServices.Service.ServiceInfo_REQType;
import com.FensaLio.WebServices.Service.ServiceInfo_RESPType;
import com.FensaLio.WebServices.Service.ServiceInstantiation_REQType;
import com.FensaLio.WebServices.Service.ServiceInstantiation_RESPType;
import com.FensaLio.WebServices.Service.ServiceInvalidation_REQType;
import com.FensaLio.WebServices.Service.ServiceInvalidation_RESPType;
import com.FensaLio.WebServices.Service.ServicePerso_REQType;
import com.FensaLio.WebServices.Service.ServicePrePerso_REQType;
import com.FensaLio.WebServices.Service.ServicePrePerso_RESPType;
import com.FensaLio.WebServices.Service.ServiceTokenUpdate_RESPType;
import com.FensaLio.WebServices.Service.ServicesList_REQType;
import com.FensaLio.WebServices.Service.ServicesList_RESPType;
import com.FensaLio.WebServices.Service.TariffList_REQType;
import com.FensaLio.WebServices.Service.TariffSelectionWithCoupon_REQType;
import com.FensaLio.WebServices.Service.TariffSelectionWithCoupon_RESPType;
import com.FensaLio.WebServices.Service.TariffSelection_REQType;
import com.FensaLio.WebServices.Service.TariffSelection_RESPType;
import com.FensaLio.WebServices.Service.TariffType;
import com.FensaLio.WebServices.Service.TransactionNumberListType;
import com.FensaLio.WebServices.Service.TransactionStatus_REQType;
import com.FensaLio.WebServices.Service.TransactionStatus_RESPType;
import com.FensaLio.WebServices.Service.UserConnectionConfirmation_REQType;
import com.FensaLio.WebServices.Service.UserConnectionConfirmation_RESPType;
import com.FensaLio.WebServices.Service.UserConnection_REQType;
import com.FensaLio.WebServices.Service.UserConnection_RESPType;
import com.FensaLio.WebServices.Service.UserDataModification_REQType;
import com.FensaLio.WebServices.Service.UserDataModification_RESPType;
import com.FensaLio.WebServices.Service.UserDataPushUpdate_REQType;
import com.FensaLio.WebServices.Service.UserDataPushUpdate_RESPType;
import com.FensaLio.WebServices.Service.UserIDVerificationCheck_REQType;
import com.FensaLio.WebServices.Service.UserIDVerificationCheck_RESPType;
import com.FensaLio.WebServices.Service.UserIDVerification_REQType;
import com.FensaLio.WebServices.Service.UserIDVerification_RESPType;
import com.FensaLio.WebServices.Service.UserRegistration_REQType;
import com.FensaLio.WebServices.Service.UserRegistration_RESPType;
import com.FensaLio.WebServices.Service.ValidationAndDumpInfo_REQType;
import com.FensaLio.WebServices.Service.ValidationAndDumpInfo_RESPType;
import com.android.minevel.hcemobeepass.HMPTypes.CheckExistingUserReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.CouponListReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.CouponSelectionReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.Discount;
import com.android.minevel.hcemobeepass.HMPTypes.HMPService;
import com.android.minevel.hcemobeepass.HMPTypes.HolderInformation;
import com.android.minevel.hcemobeepass.HMPTypes.HolderInformationReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.PaymentMethod;
import com.android.minevel.hcemobeepass.HMPTypes.RequiredInformation;
import com.android.minevel.hcemobeepass.HMPTypes.RequiredUserInformationReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.ReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.ServiceInformationReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.ServiceListReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.Tariff;
import com.android.minevel.hcemobeepass.HMPTypes.TariffElement;
import com.android.minevel.hcemobeepass.HMPTypes.TariffListReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.TariffSelectionReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.TariffWithDiscount;
import com.android.minevel.hcemobeepass.HMPTypes.UpdateInformationReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.UpdateUserDataReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.UserConnectionConfirmationReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.UserConnectionReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.UserIDReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.UserIDVerificationReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.UserInformation;
import com.android.minevel.hcemobeepass.HMPTypes.UserInformationCheckResult;
import com.android.minevel.hcemobeepass.HMPTypes.UserRegistrationReturnedData;
import com.android.digimobee.hcemobeepass.MainApp;
import eu.zensarel.nfcniceticket.R;
import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.Dump;
import com.android.minevel.hcemobeepass.usagemodule.database.validation.entities.Validation;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import net.iharder.Base64;

import fr.ask.hcelib.cHceElements;
import fr.ask.hcelib.cInterfaceSSE;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

/**
 * Acts as the IServiceEvents listener it hands to its own MobileService. Both callbacks at the
 * bottom are empty, so every outcome is read from the return value of a call. Most request methods
 * are protected. sendValidationToServer is the only public method apart from the two callbacks, so
 * other callers sit in this package or in subclasses.
 */
public class GSNFC_WS_Engine implements IServiceEvents {
    /**
     * The one client every request goes through. Both constructors create it and nothing in the
     * class reassigns it, so every call shares its endpoint constant and the 32000 setting.
     */
    private MobileService mobileMobileService;

    /**
     * Stores the application context, not the Activity, in the static HMPUtils.context, so that
     * static never points at the Activity itself. Because the field is static, each new engine
     * overwrites the value left by the previous one, and sendValidationToServer reads whichever
     * value was set last.
     */
    public GSNFC_WS_Engine(Activity p_activitySource) {
        HMPUtils.context = p_activitySource.getApplicationContext();
        // Passes itself as the event listener, together with Constantes.WS_GSNFC and the value
        // 32000. The Context constructor below passes the same three values, so either entry point
        // yields an identical client.
        this.mobileMobileService = new MobileService(this, Constantes.WS_GSNFC, 32000);
    }

    /**
     * Does the same setup as the Activity constructor, for callers that hold only a Context. The
     * application context is taken from that Context in the same way and stored in the same static
     * field.
     */
    public GSNFC_WS_Engine(Context p_context) {
        HMPUtils.context = p_context.getApplicationContext();
        this.mobileMobileService = new MobileService(this, Constantes.WS_GSNFC, 32000);
    }

    /**
     * Sends the device and provider details from the traceability object and, on success, returns
     * the customerId the server assigns. Unlike the other methods, the connectivity check sits
     * outside the try, so the offline result is built before any request object exists. A nonzero
     * server code is mapped to the code -15 rather than passed through.
     */
    protected RequestForReturnedData processEligibilityRequest(cInterfaceSSE.TraceabilityObject elementsPhase1, User user, int serviceID, String version) {
        if (isOnline(MainApp.libContext)) {
            // Created before the call so that the general catch can fill in this same object. The
            // timeout catch replaces it with a new one instead.
            RequestForReturnedData resultData = new RequestForReturnedData();
            try {
                SSEEligibility_REQType request = new SSEEligibility_REQType();
                // Stays null until the call returns. Any failure before the assignment jumps to a
                // catch block, so the null value is never read.
                SSEEligibility_RESPType response = null;

                //header
                request.Header = new HeaderType();
                // Every request in this class takes its header language from
                // Constantes.LANGUAGE_WS_ENGINE_DEFAULT, whatever language the caller holds.
                request.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                request.Header.ApplicationInfo = new ApplicationInfoType();
                // The four ApplicationInfo fields are read from the User on each call. A login or
                // password changed on that object therefore takes effect on the next request
                // without rebuilding the engine.
                request.Header.ApplicationInfo.Login = user.getLogin();
                request.Header.ApplicationInfo.Passphrase = user.getPassphrase();
                request.Header.ApplicationInfo.Password = user.getPassword();
                request.Header.ApplicationInfo.Version = user.getVersionApp();

                // This header carries no CustomerID. The customer ID is what a successful reply
                // supplies, and later methods put it in their own headers.
                request.Header.HMPInfo = new HMPInfoType();
                request.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
                request.Header.HMPInfo.ServiceID = serviceID;
                request.Header.HMPInfo.Version = version;
                //Request
                request.Request = new RequestType();
                // The traceability object and the web service use separate classes for the same
                // blocks, so each field is copied one by one into a fresh HE00002000Type. A null
                // HE00002000 in the input throws here, and the general catch turns it into -1.
                request.Request.HE00002000 = new HE00002000Type();
                request.Request.HE00002000.Provider = elementsPhase1.HE00002000.Provider;
                request.Request.HE00002000.ProviderVersion = elementsPhase1.HE00002000.ProviderVersion;
                request.Request.HE00002000.CalypsoHCEVersion = elementsPhase1.HE00002000.CalypsoHCEVersion;

                // Eleven device fields are copied in the same way. The identical block recurs in
                // each request below that is built from a cHceElements object, so a field added to
                // HE00002100Type must be copied in each of them.
                request.Request.HE00002100 = new HE00002100Type();
                request.Request.HE00002100.Model = elementsPhase1.HE00002100.Model;
                request.Request.HE00002100.Manufacturer = elementsPhase1.HE00002100.Manufacturer;
                request.Request.HE00002100.Product = elementsPhase1.HE00002100.Product;
                request.Request.HE00002100.Board = elementsPhase1.HE00002100.Board;
                request.Request.HE00002100.Hardware = elementsPhase1.HE00002100.Hardware;
                request.Request.HE00002100.Id = elementsPhase1.HE00002100.Id;
                request.Request.HE00002100.Serial = elementsPhase1.HE00002100.Serial;
                request.Request.HE00002100.IMEI = elementsPhase1.HE00002100.IMEI;
                request.Request.HE00002100.OS = elementsPhase1.HE00002100.OS;
                request.Request.HE00002100.OSVersion = elementsPhase1.HE00002100.OSVersion;
                request.Request.HE00002100.OSID = elementsPhase1.HE00002100.OSID;

                // A SocketTimeoutException from this call goes to the first catch. A null
                // response, or one without ReturnedData, raises a NullPointerException on the next
                // line and goes to the second catch.
                response = mobileMobileService.SSEEligibility(request.Header, request.Request);

                // Any nonzero server code is reported as -15 with the ko_eligibility_service text.
                // The server's own code, type and message are dropped, so callers can tell this
                // refusal apart from the -1 cases only by that code.
                if (response.ReturnedData.ExecutionCode.intValue() != 0) {
                    resultData.executionCode = -15;
                    resultData.messageType = 3;
                    resultData.message = MainApp.libContext.getString(R.string.ko_eligibility_service);
                } else {
                    // A zero code is not enough on its own: the reply must also carry a
                    // CustomerID, otherwise the result is -1 with the server's message. If
                    // AdditionalData is absent, this test throws and the general catch reports -1.
                    if (response.AdditionalData.CustomerID != null) {
                        resultData.executionCode = 0;
                        resultData.messageType = 0;
                        resultData.message = null;
                        resultData.customerId = response.AdditionalData.CustomerID;
                    } else {
                        resultData.executionCode = -1;
                        resultData.messageType = 3;
                        resultData.message = response.ReturnedData.Message;
                    }
                }
            } catch (SocketTimeoutException e) {
                // A timeout discards the partly filled result and returns -2 with the ko_timeOut
                // text.
                resultData = new RequestForReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut));
            } catch (Exception e) {
                // Any other failure, including missing parts of the reply, is logged with its
                // stack trace and passed to toTreat. It is then reported as -1 with the
                // eligibility message, not the exception text.
                HMPUtils.writeLog("processEligibilityRequest", new String[]{"Exception", Log.getStackTraceString(e)});
                ExceptionExtensionKt.toTreat(e, "processEligibilityRequest", ExceptionType.UNKNOWN);
                resultData.executionCode = -1;
                resultData.messageType = 3;
                resultData.message = MainApp.libContext.getString(R.string.ko_eligibility_service);
            }
            return resultData;
        }
        // When offline, returns -16 with the ko_network text. That text is read through
        // getResources().getString, which gives the same string as the Context.getString form used
        // elsewhere.
        return new RequestForReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network));
    }

    /**
     * Returns true only when a ConnectivityManager exists and its active network reports connected
     * or connecting. No active network, no manager, or any exception gives false. For example, a
     * device with no active network gets false, and every caller then returns its -16 result
     * without sending anything.
     */
    protected boolean isOnline(Context p_context) {
        try {
            ConnectivityManager conMgr = (ConnectivityManager) p_context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMgr != null) {
                if (conMgr.getActiveNetworkInfo() != null)
                    return conMgr.getActiveNetworkInfo().isConnectedOrConnecting();
                else
                    return false;
            } else
                return false;
        } catch (Exception ex) {
            // A failure here is passed to toTreat and treated as offline, so callers never see an
            // exception from the connectivity check.
            ExceptionExtensionKt.toTreat(ex, "isOnline", ExceptionType.UNKNOWN);
            return false;
        }

    }

    /**
     * Handles the instantiation phase. It sends the instance certificates and the signature from
     * the library request. When the server answers with code 0, it rebuilds the server's Execute
     * block as an ExecuteInstantiation inside the result. The three requestFor overloads are
     * chosen by the type of their first argument.
     */
    protected RequestForReturnedData requestFor(cHceElements.REQUESTforInstantiation elementsPhase1, User user, int serviceID, String version) {
        RequestForReturnedData resultData;
        try {
            if (isOnline(MainApp.libContext)) {
                ServiceInstantiation_REQType requestFor = new ServiceInstantiation_REQType();
                requestFor.Header = new HeaderType();
                requestFor.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                requestFor.Header.ApplicationInfo = new ApplicationInfoType();
                requestFor.Header.ApplicationInfo.Login = user.getLogin();
                requestFor.Header.ApplicationInfo.Passphrase = user.getPassphrase();
                requestFor.Header.ApplicationInfo.Password = user.getPassword();
                requestFor.Header.ApplicationInfo.Version = user.getVersionApp();

                requestFor.Header.HMPInfo = new HMPInfoType();
                requestFor.Header.HMPInfo.ServiceID = serviceID;
                requestFor.Header.HMPInfo.Version = version;
                requestFor.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
                // The header CustomerID comes from the library's HE00002202 block, not from the
                // User. The header and the request body therefore carry the same customer ID.
                requestFor.Header.HMPInfo.CustomerID = elementsPhase1.HE00002202.CustomerID;

                requestFor.Request = new RequestType();
                // The library's signature is forwarded as is, together with the blocks copied
                // below.
                requestFor.Request.Signature = elementsPhase1.Signature;
                requestFor.Request.HE00002000 = new HE00002000Type();
                requestFor.Request.HE00002000.CalypsoHCEVersion = elementsPhase1.HE00002000.CalypsoHCEVersion;
                requestFor.Request.HE00002000.ProviderVersion = elementsPhase1.HE00002000.ProviderVersion;
                requestFor.Request.HE00002000.Provider = elementsPhase1.HE00002000.Provider;

                requestFor.Request.HE00002100 = new HE00002100Type();
                requestFor.Request.HE00002100.Id = elementsPhase1.HE00002100.Id;
                requestFor.Request.HE00002100.Model = elementsPhase1.HE00002100.Model;
                requestFor.Request.HE00002100.Manufacturer = elementsPhase1.HE00002100.Manufacturer;
                requestFor.Request.HE00002100.IMEI = elementsPhase1.HE00002100.IMEI;
                requestFor.Request.HE00002100.Board = elementsPhase1.HE00002100.Board;
                requestFor.Request.HE00002100.Hardware = elementsPhase1.HE00002100.Hardware;
                requestFor.Request.HE00002100.OS = elementsPhase1.HE00002100.OS;
                requestFor.Request.HE00002100.OSID = elementsPhase1.HE00002100.OSID;
                requestFor.Request.HE00002100.OSVersion = elementsPhase1.HE00002100.OSVersion;
                requestFor.Request.HE00002100.Serial = elementsPhase1.HE00002100.Serial;
                requestFor.Request.HE00002100.Product = elementsPhase1.HE00002100.Product;

                // Only the Certificate of each of these two blocks is sent. The identification
                // request below also sets an empty Complement on HE00008001.
                requestFor.Request.HE00008001 = new HE00008001Type();
                requestFor.Request.HE00008001.Certificate = elementsPhase1.HE00008001.Certificate;
                requestFor.Request.HE00008202 = new HE00008202Type();
                requestFor.Request.HE00008202.Certificate = elementsPhase1.HE00008202.Certificate;
                requestFor.Request.HE00002202 = new HE00002202Type();
                requestFor.Request.HE00002202.CustomerID = elementsPhase1.HE00002202.CustomerID;
                requestFor.Request.HE00002202.InstanceID = elementsPhase1.HE00002202.InstanceID;

                // On success the reply carries an Execute block, and every part of it is read
                // below without null checks.
                ServiceInstantiation_RESPType response = mobileMobileService.ServiceInstantiation(requestFor.Header, requestFor.Request);

                // Success builds the library object from response.Execute. A missing sub-block
                // such as HE00008102 throws, and the general catch reports -1 with
                // ko_phase_service, so a partial Execute is never returned.
                if (response.ReturnedData.ExecutionCode.intValue() == 0) {
                    // Each certificate block gets a new cHceElements object, and both Certificate
                    // and Complement are copied into it, because the web-service classes and the
                    // library classes are distinct types.
                    cHceElements.ExecuteInstantiation execute = new cHceElements.ExecuteInstantiation();
                    execute.HE00004001 = new cHceElements.cAmChallenge();
                    execute.HE00004001.AMChallenge = response.Execute.HE00004001.AMChallenge;
                    execute.HE00008101 = new cHceElements.cCertificateComp();
                    execute.HE00008101.Certificate = response.Execute.HE00008101.Certificate;
                    execute.HE00008101.Complement = response.Execute.HE00008101.Complement;
                    execute.HE00008102 = new cHceElements.cCertificateComp();
                    execute.HE00008102.Certificate = response.Execute.HE00008102.Certificate;
                    execute.HE00008102.Complement = response.Execute.HE00008102.Complement;
                    execute.HE00008103 = new cHceElements.cCertificateComp();
                    execute.HE00008103.Certificate = response.Execute.HE00008103.Certificate;
                    execute.HE00008103.Complement =  response.Execute.HE00008103.Complement;
                    // Applications are mapped by getApplicationListINSTANTIATION. That method
                    // swallows its own exceptions, so one entry that fails to convert can make the
                    // list shorter than the reply's.
                    execute.APPLICATIONS.Application = getApplicationListINSTANTIATION(response.Execute.APPLICATIONS);
                    execute.Signature = response.Execute.Signature;
                    // The instance identity is echoed from the request rather than read from the
                    // reply, and Parameters is always an empty array.
                    execute.HE00002202.CustomerID = elementsPhase1.HE00002202.CustomerID;
                    execute.HE00002202.InstanceID = elementsPhase1.HE00002202.InstanceID;
                    execute.HE00002202.Parameters = new byte[]{};

                    resultData = new RequestForReturnedData((byte) 0, (byte) 0, null, execute);
                } else {
                    // A refusal keeps the server's message but sets the code to -1 and the type to
                    // 3, so the server's own code does not reach the caller.
                    resultData = new RequestForReturnedData();
                    resultData.executionCode = -1;
                    resultData.messageType = 3;
                    resultData.message = response.ReturnedData.Message;
                }

            } else {
                resultData = new RequestForReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network));
            }
        } catch (SocketTimeoutException e) {
            // A timeout at any point in the try, including the service call, gives -2 with the
            // ko_timeOut text.
            resultData = new RequestForReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut));
        } catch (Exception ex) {
            // The log tag names the instantiation phase. It sets these entries apart from the
            // other requestFor overloads, which all pass the same class-name tag to toTreat.
            HMPUtils.writeLog("requestForInstantiation", new String[]{"Exception", Log.getStackTraceString(ex)});
            ExceptionExtensionKt.toTreat(ex, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            resultData = new RequestForReturnedData();
            resultData.executionCode = -1;
            resultData.messageType = 3;
            resultData.message = MainApp.libContext.getString(R.string.ko_phase_service);
        }
        return resultData;
    }

    /**
     * Handles the identification phase. It uses the same header and device blocks as
     * instantiation, but the offline check returns early from inside the try. A success yields an
     * ExecuteIdentification carrying a transaction counter and a certificate.
     */
    protected RequestForReturnedData requestFor(cHceElements.REQUESTforIdentification elementsPhase1, User user, int serviceID, String version) {
        RequestForReturnedData resultData;
        try {
            if (!isOnline(MainApp.libContext))
                return new RequestForReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network));
            ServiceIdentification_REQType requestFor = new ServiceIdentification_REQType();
            requestFor.Header = new HeaderType();
            requestFor.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
            requestFor.Header.ApplicationInfo = new ApplicationInfoType();
            requestFor.Header.ApplicationInfo.Login = user.getLogin();
            requestFor.Header.ApplicationInfo.Passphrase = user.getPassphrase();
            requestFor.Header.ApplicationInfo.Password = user.getPassword();
            requestFor.Header.ApplicationInfo.Version = user.getVersionApp();
            requestFor.Header.HMPInfo = new HMPInfoType();
            requestFor.Header.HMPInfo.ServiceID = serviceID;
            requestFor.Header.HMPInfo.Version = version;
            requestFor.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
            requestFor.Header.HMPInfo.CustomerID = elementsPhase1.HE00002202.CustomerID;

            requestFor.Request = new RequestType();
            requestFor.Request.Signature = elementsPhase1.Signature;
            requestFor.Request.HE00002000 = new HE00002000Type();
            requestFor.Request.HE00002000.CalypsoHCEVersion = elementsPhase1.HE00002000.CalypsoHCEVersion;
            requestFor.Request.HE00002000.Provider = elementsPhase1.HE00002000.Provider;
            requestFor.Request.HE00002000.ProviderVersion = elementsPhase1.HE00002000.ProviderVersion;

            requestFor.Request.HE00002100 = new HE00002100Type();
            requestFor.Request.HE00002100.Id = elementsPhase1.HE00002100.Id;
            requestFor.Request.HE00002100.Model = elementsPhase1.HE00002100.Model;
            requestFor.Request.HE00002100.Manufacturer = elementsPhase1.HE00002100.Manufacturer;
            requestFor.Request.HE00002100.IMEI = elementsPhase1.HE00002100.IMEI;
            requestFor.Request.HE00002100.Board = elementsPhase1.HE00002100.Board;
            requestFor.Request.HE00002100.Hardware = elementsPhase1.HE00002100.Hardware;
            requestFor.Request.HE00002100.OS = elementsPhase1.HE00002100.OS;
            requestFor.Request.HE00002100.OSID = elementsPhase1.HE00002100.OSID;
            requestFor.Request.HE00002100.OSVersion = elementsPhase1.HE00002100.OSVersion;
            requestFor.Request.HE00002100.Serial = elementsPhase1.HE00002100.Serial;
            requestFor.Request.HE00002100.Product = elementsPhase1.HE00002100.Product;

            requestFor.Request.HE00008001 = new HE00008001Type();
            requestFor.Request.HE00008001.Certificate = elementsPhase1.HE00008001.Certificate;
            // Only this request sets HE00008001.Complement, and it sets it to an empty array
            // rather than leaving it unset.
            requestFor.Request.HE00008001.Complement = new byte[]{};
            requestFor.Request.HE00008202 = new HE00008202Type();
            requestFor.Request.HE00008202.Certificate = elementsPhase1.HE00008202.Certificate;
            requestFor.Request.HE00002202 = new HE00002202Type();
            requestFor.Request.HE00002202.CustomerID = elementsPhase1.HE00002202.CustomerID;
            requestFor.Request.HE00002202.InstanceID = elementsPhase1.HE00002202.InstanceID;

            ServiceIdentification_RESPType response = mobileMobileService.ServiceIdentification(requestFor.Header, requestFor.Request);

            // Success copies the counter from the reply's HE00003004 and the certificate from its
            // HE00004003. The signature comes from the reply, while the instance IDs are echoed
            // from the request.
            if (response.ReturnedData.ExecutionCode.intValue() == 0) {
                cHceElements.ExecuteIdentification execute = new cHceElements.ExecuteIdentification();
                execute.HE00003004 = new cHceElements.cApplicationTransactionCounter();
                execute.HE00003004.Counter = response.Execute.HE00003004.Counter;
                execute.HE00004003 = new cHceElements.cCertificate();
                execute.HE00004003.Certificate = response.Execute.HE00004003.Certificate;
                execute.Signature = response.Execute.Signature;
                execute.HE00002202.CustomerID = elementsPhase1.HE00002202.CustomerID;
                execute.HE00002202.InstanceID = elementsPhase1.HE00002202.InstanceID;
                execute.HE00002202.Parameters = new byte[]{};
                resultData = new RequestForReturnedData((byte) 0, (byte) 0, null, execute);
            } else {
                // A refusal passes the server's message through with -1 and type 3, as in the
                // instantiation overload.
                resultData = new RequestForReturnedData();
                resultData.executionCode = -1;
                resultData.messageType = 3;
                resultData.message = response.ReturnedData.Message;
            }
        } catch (SocketTimeoutException e) {
            resultData = new RequestForReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut));
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("requestForIdentification", new String[]{"Exception", Log.getStackTraceString(ex)});
            resultData = new RequestForReturnedData();
            resultData.executionCode = -1;
            resultData.messageType = 3;
            resultData.message = MainApp.libContext.getString(R.string.ko_phase_service);
        }
        return resultData;
    }

    /**
     * Sends a user data modification. The current email and password travel in ConnectionInfo, and
     * Content.Password carries userInformation.password, which is the only field of
     * userInformation that is sent. The header version comes from Constantes.getVersionByServiceID
     * rather than from a parameter.
     */
    protected UpdateInformationReturnedData updateInformationRequest(int serviceID, String language, String email,
                                                                     String password, UserInformation userInformation, User user, String SN) {
        try {
            UpdateInformationReturnedData updatedInfoReturnedData = new UpdateInformationReturnedData();
            if (isOnline(MainApp.libContext)) {
                UserDataModification_REQType request = new UserDataModification_REQType();

                request.Header = new HeaderType();
                request.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                request.Header.ApplicationInfo = new ApplicationInfoType();
                request.Header.ApplicationInfo.Login = user.getLogin();
                request.Header.ApplicationInfo.Passphrase = user.getPassphrase();
                request.Header.ApplicationInfo.Password = user.getPassword();
                request.Header.ApplicationInfo.Version = user.getVersionApp();
                request.Header.HMPInfo = new HMPInfoType();
                request.Header.HMPInfo.ServiceID = serviceID;
                request.Header.HMPInfo.SN = SN;
                request.Header.HMPInfo.Version = Constantes.getVersionByServiceID(serviceID);
                request.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
                request.Header.HMPInfo.CustomerID = user.getCustomerId();
                request.Content = new ContentType();
                request.Content.ConnectionInfo = new ConnectionInfoType();
                request.Content.ConnectionInfo.Password = new PasswordType();
                request.Content.ConnectionInfo.Password.Value = password;
                request.Content.ConnectionInfo.Email = new EmailType();
                request.Content.ConnectionInfo.Email.Value = email;

                request.Content.Password = new PasswordType();
                request.Content.Password.Value = userInformation.password;

                UserDataModification_RESPType response = mobileMobileService.UserDataModification(request.Header, request.Content);
                // Failures keep the server's code, but byteValue keeps only its low eight bits, so
                // a code of 300 arrives as 44. A nonzero message type from the server is kept,
                // otherwise type 3 is used. In both cases the text is the local
                // ko_updateUserInformation, not the server's message.
                if (response.ReturnedData.ExecutionCode.intValue() != 0 && response.ReturnedData.MessageType.byteValue() != 0) {
                    updatedInfoReturnedData = new UpdateInformationReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), response.ReturnedData.MessageType.byteValue(), MainApp.libContext.getResources().getString(R.string.ko_updateUserInformation)));
                } else if (response.ReturnedData.ExecutionCode.intValue() != 0) {
                    updatedInfoReturnedData = new UpdateInformationReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_updateUserInformation)));
                } else {
                    // Success is reported with message type 3 and no message, so only
                    // executionCode separates it from failure here. The connection result and the
                    // modification result are copied exactly as the server sent them.
                    updatedInfoReturnedData.executionData = new ReturnedData((byte) 0, (byte) 3, null);
                    updatedInfoReturnedData.connectionResult = response.AdditionalData.ConnectionResult;
                    // NumberOfRemainingTries is optional in the reply. When it is absent, the
                    // field keeps the value it received when UpdateInformationReturnedData was
                    // constructed.
                    if (response.AdditionalData.NumberOfRemainingTries != null)
                        updatedInfoReturnedData.numberOfRemainingTries = response.AdditionalData.NumberOfRemainingTries;
                    updatedInfoReturnedData.informationUpdateResult = response.AdditionalData.UserDataModificationResult;
                }
            } else {
                // When offline, the empty result made at the top is replaced, so no half-filled
                // object is returned.
                updatedInfoReturnedData = new UpdateInformationReturnedData(new ReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network)));
            }
            return updatedInfoReturnedData;
        } catch (SocketTimeoutException e) {
            return new UpdateInformationReturnedData(new ReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut)));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("updateInformationRequest", new String[]{"Exception", Log.getStackTraceString(e)});
            // Any other failure, such as a missing AdditionalData on a zero code, is reported as
            // -1 with the update message.
            return new UpdateInformationReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_updateUserInformation)));

        }
    }

    /**
     * Handles the pre-personalisation phase. Besides the common blocks, it sends the HE00004003
     * certificate and the HE00004004 authenticator. On success it returns an ExecutePrePerso whose
     * applications each carry an AID and an HE00004002 authenticator.
     */
    protected RequestForReturnedData requestFor(cHceElements.REQUESTforPrePerso elementsPhase1, User user, int serviceID, String version) {
        RequestForReturnedData resultData;
        try {
            if (!isOnline(MainApp.libContext))
                return new RequestForReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network));
            ServicePrePerso_REQType requestFor = new ServicePrePerso_REQType();
            requestFor.Header = new HeaderType();
            requestFor.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
            requestFor.Header.ApplicationInfo = new ApplicationInfoType();
            requestFor.Header.ApplicationInfo.Login = user.getLogin();
            requestFor.Header.ApplicationInfo.Passphrase = user.getPassphrase();
            requestFor.Header.ApplicationInfo.Password = user.getPassword();
            requestFor.Header.ApplicationInfo.Version = user.getVersionApp();
            requestFor.Header.HMPInfo = new HMPInfoType();
            requestFor.Header.HMPInfo.ServiceID = serviceID;
            requestFor.Header.HMPInfo.Version = version;
            requestFor.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
            requestFor.Header.HMPInfo.CustomerID = elementsPhase1.HE00002202.CustomerID;

            requestFor.Request = new RequestType();
            requestFor.Request.Signature = elementsPhase1.Signature;
            requestFor.Request.HE00002000 = new HE00002000Type();
            requestFor.Request.HE00002000.Provider = elementsPhase1.HE00002000.Provider;
            requestFor.Request.HE00002000.CalypsoHCEVersion = elementsPhase1.HE00002000.CalypsoHCEVersion;
            requestFor.Request.HE00002000.ProviderVersion = elementsPhase1.HE00002000.ProviderVersion;

            requestFor.Request.HE00002100 = new HE00002100Type();
            requestFor.Request.HE00002100.Id = elementsPhase1.HE00002100.Id;
            requestFor.Request.HE00002100.Model = elementsPhase1.HE00002100.Model;
            requestFor.Request.HE00002100.Manufacturer = elementsPhase1.HE00002100.Manufacturer;
            requestFor.Request.HE00002100.IMEI = elementsPhase1.HE00002100.IMEI;
            requestFor.Request.HE00002100.Board = elementsPhase1.HE00002100.Board;
            requestFor.Request.HE00002100.Hardware = elementsPhase1.HE00002100.Hardware;
            requestFor.Request.HE00002100.OS = elementsPhase1.HE00002100.OS;
            requestFor.Request.HE00002100.OSID = elementsPhase1.HE00002100.OSID;
            requestFor.Request.HE00002100.OSVersion = elementsPhase1.HE00002100.OSVersion;
            requestFor.Request.HE00002100.Serial = elementsPhase1.HE00002100.Serial;
            requestFor.Request.HE00002100.Product = elementsPhase1.HE00002100.Product;

            requestFor.Request.HE00004003 = new HE00004003Type();
            requestFor.Request.HE00004003.Certificate = elementsPhase1.HE00004003.Certificate;
            requestFor.Request.HE00004004 = new HE00004004Type();
            requestFor.Request.HE00004004.Authenticator = elementsPhase1.HE00004004.Authenticator;

            requestFor.Request.HE00008001 = new HE00008001Type();
            requestFor.Request.HE00008001.Certificate = elementsPhase1.HE00008001.Certificate;
            requestFor.Request.HE00008202 = new HE00008202Type();
            requestFor.Request.HE00008202.Certificate = elementsPhase1.HE00008202.Certificate;

            requestFor.Request.HE00002202 = new HE00002202Type();
            requestFor.Request.HE00002202.CustomerID = elementsPhase1.HE00002202.CustomerID;
            requestFor.Request.HE00002202.InstanceID = elementsPhase1.HE00002202.InstanceID;

            ServicePrePerso_RESPType response = mobileMobileService.ServicePrePerso(requestFor.Header, requestFor.Request);

            // Only the signature and the application list are taken from the reply. The instance
            // IDs are echoed from the request.
            if (response.ReturnedData.ExecutionCode.intValue() == 0) {

                cHceElements.ExecutePrePerso execute = new cHceElements.ExecutePrePerso();
                execute.Signature = response.Execute.Signature;
                execute.HE00002202.CustomerID = elementsPhase1.HE00002202.CustomerID;
                execute.HE00002202.InstanceID = elementsPhase1.HE00002202.InstanceID;
                execute.HE00002202.Parameters = new byte[]{};
                execute.APPLICATIONS.Application = getApplicationListPRE_PERSO(response.Execute.APPLICATIONS);

                resultData = new RequestForReturnedData((byte) 0, (byte) 0, null, execute);
            } else {
                // Unlike the instantiation and identification overloads, a refusal here reports
                // the local ko_phase_service text and drops the server's message.
                resultData = new RequestForReturnedData();
                resultData.executionCode = -1;
                resultData.messageType = 3;
                resultData.message = MainApp.libContext.getString(R.string.ko_phase_service);
            }
        } catch (SocketTimeoutException e) {
            resultData = new RequestForReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut));
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("RequestForPrePerso", new String[]{"Exception", Log.getStackTraceString(ex)});
            resultData = new RequestForReturnedData();
            resultData.executionCode = -1;
            resultData.messageType = 3;
            resultData.message = MainApp.libContext.getString(R.string.ko_phase_service);
        }
        return resultData;
    }

    /**
     * Lists the services available to the given application credentials. It takes raw login,
     * passphrase and password instead of a User. It returns two parallel arrays that describe the
     * same services. HMPUtils.clearLogDirectoryIfExist runs before anything is sent, and only when
     * online.
     */
    protected ServiceListRequestReturnedData serviceListRequest(String login, String passphrase, String password, String localLang) {
        try {
            if (isOnline(MainApp.libContext)) {
                ServiceListRequestReturnedData serviceListRequestReturnedData = new ServiceListRequestReturnedData();
                HMPUtils.clearLogDirectoryIfExist();

                ServicesList_REQType servicelistRequest = new ServicesList_REQType();
                servicelistRequest.Header = new HeaderType();
                servicelistRequest.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                servicelistRequest.Header.ApplicationInfo = new ApplicationInfoType();
                servicelistRequest.Header.ApplicationInfo.Login = login;
                servicelistRequest.Header.ApplicationInfo.Passphrase = passphrase;
                servicelistRequest.Header.ApplicationInfo.Password = password;
                RequestType Request = new RequestType();

                // The header has no HMPInfo block and the body is an empty RequestType, so the
                // request carries only the language and the application credentials.
                ServicesList_RESPType response = mobileMobileService.ServicesList(servicelistRequest.Header, Request);

				/* +++ GESTION REPONSE +++ */
                if (response.ReturnedData.ExecutionCode.intValue() != 0 && response.ReturnedData.MessageType.byteValue() != 0) {
                    // When the server gives both a nonzero code and a nonzero message type, its
                    // code, type and message are passed on unchanged.
                    serviceListRequestReturnedData = new ServiceListRequestReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), response.ReturnedData.MessageType.byteValue(), response.ReturnedData.Message));
                } else if (response.ReturnedData.ExecutionCode.intValue() != 0) {
                    // When the code is nonzero but the type is 0, the local ko_getServiceList text
                    // replaces the server's message, and the type is still passed through as 0.
                    serviceListRequestReturnedData = new ServiceListRequestReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), response.ReturnedData.MessageType.byteValue(), MainApp.libContext.getResources().getString(R.string.ko_getServiceList)));
                } else {
                    serviceListRequestReturnedData.hmpServiceListReturnedData = new ServiceListReturnedData();
                    serviceListRequestReturnedData.hmpServiceListReturnedData.executionData = new ReturnedData((byte) 0, (byte) 0, null);
                    // Both arrays are sized from the reply's Service list and filled at the same
                    // index, so entry i of each describes the same service. Three services give
                    // two arrays of length three.
                    HMPService[] hmpServiceList = new HMPService[response.AdditionalData.Service.size()];
                    ServiceIdentifier[] serviceIdentifierList = new ServiceIdentifier[response.AdditionalData.Service.size()];
                    // Every HMPService starts with status 0. Nothing here reads a per-service
                    // status from the reply.
                    int status = 0;
                    serviceListRequestReturnedData.hmpServiceListReturnedData.serviceList = hmpServiceList;
                    serviceListRequestReturnedData.serviceIdentifierList = serviceIdentifierList;
                    serviceListRequestReturnedData.returnedData = new ReturnedData((byte) 0, (byte) 0, null);

                    for (int i = 0; i < response.AdditionalData.Service.size(); i++) {
                        // ServiceID arrives as a string and is parsed with Integer.parseInt. A
                        // non-numeric value throws NumberFormatException, and the whole call
                        // reports -1 with ko_getServiceList, discarding the entries already built.
                        // The ServiceIdentifier's fourth argument is always an empty string.
                        hmpServiceList[i] = new HMPService(Integer.parseInt(response.AdditionalData.Service.get(i).ServiceID), response.AdditionalData.Service.get(i).Name, response.AdditionalData.Service.get(i).Description, status);
                        serviceIdentifierList[i] = new ServiceIdentifier(Integer.parseInt(response.AdditionalData.Service.get(i).ServiceID), response.AdditionalData.Service.get(i).InstanceID, response.AdditionalData.Service.get(i).AID, "", response.AdditionalData.Service.get(i).Name, response.AdditionalData.Service.get(i).Description);
                    }
                }
                return serviceListRequestReturnedData;

            } else {
                return new ServiceListRequestReturnedData(new ReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network)));
            }
        } catch (SocketTimeoutException e) {
            return new ServiceListRequestReturnedData(new ReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut)));
        } catch (Exception e) {
            HMPUtils.writeLog("serviceListRequest", new String[]{"Exception", Log.getStackTraceString(e)});
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            return new ServiceListRequestReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_getServiceList)));
        }
    }

    /**
     * Handles the personalisation phase and returns an ExecutePerso. Unlike the other phase
     * methods, the header token is the token argument, not the token stored in the User. The
     * response is a GlobalResponseType, and this method reads only its ServicePerso_RESP part.
     */
    protected RequestForReturnedData requestForFirstPerso(cHceElements.REQUESTforPerso elementsPhase1, String token, User user, int serviceID, String version, String SN) {
        RequestForReturnedData resultData;
        try {
            if (!isOnline(MainApp.libContext))
                return new RequestForReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network));
            ServicePerso_REQType requestFor = new ServicePerso_REQType();
            requestFor.Header = new HeaderType();
            requestFor.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
            requestFor.Header.ApplicationInfo = new ApplicationInfoType();
            requestFor.Header.ApplicationInfo.Login = user.getLogin();
            requestFor.Header.ApplicationInfo.Passphrase = user.getPassphrase();
            requestFor.Header.ApplicationInfo.Password = user.getPassword();
            requestFor.Header.ApplicationInfo.Version = user.getVersionApp();

            requestFor.Header.HMPInfo = new HMPInfoType();
            requestFor.Header.HMPInfo.SN = SN;
            requestFor.Header.HMPInfo.Version = version;
            requestFor.Header.HMPInfo.ServiceID = serviceID;
            requestFor.Header.HMPInfo.Mobeepasstoken = token;
            requestFor.Header.HMPInfo.CustomerID = elementsPhase1.HE00002202.CustomerID;

            requestFor.Request = new RequestType();
            requestFor.Request.Signature = elementsPhase1.Signature;
            requestFor.Request.HE00002000 = new HE00002000Type();
            requestFor.Request.HE00002000.Provider = elementsPhase1.HE00002000.Provider;
            requestFor.Request.HE00002000.CalypsoHCEVersion = elementsPhase1.HE00002000.CalypsoHCEVersion;
            requestFor.Request.HE00002000.ProviderVersion = elementsPhase1.HE00002000.ProviderVersion;

            requestFor.Request.HE00002100 = new HE00002100Type();
            requestFor.Request.HE00002100.Id = elementsPhase1.HE00002100.Id;
            requestFor.Request.HE00002100.Model = elementsPhase1.HE00002100.Model;
            requestFor.Request.HE00002100.Manufacturer = elementsPhase1.HE00002100.Manufacturer;
            requestFor.Request.HE00002100.IMEI = elementsPhase1.HE00002100.IMEI;
            requestFor.Request.HE00002100.Board = elementsPhase1.HE00002100.Board;
            requestFor.Request.HE00002100.Hardware = elementsPhase1.HE00002100.Hardware;
            requestFor.Request.HE00002100.OS = elementsPhase1.HE00002100.OS;
            requestFor.Request.HE00002100.OSID = elementsPhase1.HE00002100.OSID;
            requestFor.Request.HE00002100.OSVersion = elementsPhase1.HE00002100.OSVersion;
            requestFor.Request.HE00002100.Serial = elementsPhase1.HE00002100.Serial;
            requestFor.Request.HE00002100.Product = elementsPhase1.HE00002100.Product;

            requestFor.Request.HE00002202 = new HE00002202Type();
            requestFor.Request.HE00002202.CustomerID = elementsPhase1.HE00002202.CustomerID;
            requestFor.Request.HE00002202.InstanceID = elementsPhase1.HE00002202.InstanceID;

            requestFor.Request.HE00004004 = new HE00004004Type();
            requestFor.Request.HE00004004.Authenticator = elementsPhase1.HE00004004.Authenticator;

            requestFor.Request.HE00008001 = new HE00008001Type();
            requestFor.Request.HE00008001.Certificate = elementsPhase1.HE00008001.Certificate;
            // HE00008102Type is always created, so the request always carries this block. It holds
            // the library's certificate when the input has HE00008102 and a null certificate when
            // it does not. In both cases Complement is an empty array.
            requestFor.Request.HE00008102 = new HE00008102Type();
            if (elementsPhase1.HE00008102 != null) {
                requestFor.Request.HE00008102.Certificate = elementsPhase1.HE00008102.Certificate;
                requestFor.Request.HE00008102.Complement = new byte[]{};
            } else {
                requestFor.Request.HE00008102.Certificate = null;
                requestFor.Request.HE00008102.Complement = new byte[]{};
            }

            requestFor.Request.HE00008202 = new HE00008202Type();
            requestFor.Request.HE00008202.Certificate = elementsPhase1.HE00008202.Certificate;

            // An empty ContentType is sent because ServicePerso takes content as a third argument.
            // requestForPersonalize below sends a filled one instead.
            ContentType content = new ContentType();
            // The personalisation data sits under ServicePerso_RESP of the wrapping reply. If that
            // part is missing on a zero code, the next lines throw and the result is -1.
            GlobalResponseType response = mobileMobileService.ServicePerso(requestFor.Header, requestFor.Request, content);

            if (response.ReturnedData.ExecutionCode.intValue() == 0) {
                cHceElements.ExecutePerso execute = new cHceElements.ExecutePerso();
                execute.Signature = response.ServicePerso_RESP.Execute.Signature;
                // An absent HE00008102 in the reply stays null in the library object instead of
                // becoming an empty block.
                if (response.ServicePerso_RESP.Execute.HE00008102 == null)
                    execute.HE00008102 = null;
                else {
                    execute.HE00008102 = new cHceElements.cCertificateComp();
                    execute.HE00008102.Certificate = response.ServicePerso_RESP.Execute.HE00008102.Certificate;
                    execute.HE00008102.Complement = response.ServicePerso_RESP.Execute.HE00008102.Complement;
                }
                // Applications are converted by getApplicationListPERSO, which reads the
                // HE00005000 authenticator of each one.
                execute.APPLICATIONS.Application = getApplicationListPERSO(response.ServicePerso_RESP.Execute.APPLICATIONS);
                execute.HE00002202.CustomerID = elementsPhase1.HE00002202.CustomerID;
                execute.HE00002202.InstanceID = elementsPhase1.HE00002202.InstanceID;
                execute.HE00002202.Parameters = new byte[]{};
                resultData = new RequestForReturnedData((byte) 0, (byte) 0, null, execute);
            } else {
                // A refusal sets only the code -1 and the type 3. No message is assigned, so the
                // caller gets whatever message RequestForReturnedData holds by default.
                resultData = new RequestForReturnedData();
                resultData.executionCode = -1;
                resultData.messageType = 3;
            }
        } catch (SocketTimeoutException e) {
            resultData = new RequestForReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut));
        } catch (Exception ex) {
            HMPUtils.writeLog("requestForPerso", new String[]{"Exception", Log.getStackTraceString(ex)});
            ExceptionExtensionKt.toTreat(ex, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            resultData = new RequestForReturnedData();
            resultData.executionCode = -1;
            resultData.messageType = 3;
            resultData.message = MainApp.libContext.getString(R.string.ko_phase_service);
        }
        return resultData;
    }
    /**
     * Runs personalisation and returns the whole reply through getGlobalResponse, so the caller
     * also receives command lists and any other parts present. It differs from
     * requestForFirstPerso in using the token stored in the User and in sending FullSN as
     * Content.Key.
     */
    protected GlobalResponseReturnedData requestForPersonalize(cHceElements.REQUESTforPerso elementsPhase1,  User user, int serviceID, String version, String SN, String FullSN) {
        GlobalResponseReturnedData resultData;
        try {
            if (!isOnline(MainApp.libContext))
                return new GlobalResponseReturnedData(new ReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network)));
            ServicePerso_REQType requestFor = new ServicePerso_REQType();
            requestFor.Header = new HeaderType();
            requestFor.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
            requestFor.Header.ApplicationInfo = new ApplicationInfoType();
            requestFor.Header.ApplicationInfo.Login = user.getLogin();
            requestFor.Header.ApplicationInfo.Passphrase = user.getPassphrase();
            requestFor.Header.ApplicationInfo.Password = user.getPassword();
            requestFor.Header.ApplicationInfo.Version = user.getVersionApp();

            requestFor.Header.HMPInfo = new HMPInfoType();
            requestFor.Header.HMPInfo.SN = SN;
            requestFor.Header.HMPInfo.Version = version;
            requestFor.Header.HMPInfo.ServiceID = serviceID;
            requestFor.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
            requestFor.Header.HMPInfo.CustomerID = elementsPhase1.HE00002202.CustomerID;

            requestFor.Request = new RequestType();
            requestFor.Request.Signature = elementsPhase1.Signature;

            requestFor.Content = new ContentType();
            requestFor.Content.Key = FullSN;

            requestFor.Request.HE00002000 = new HE00002000Type();
            requestFor.Request.HE00002000.Provider = elementsPhase1.HE00002000.Provider;
            requestFor.Request.HE00002000.CalypsoHCEVersion = elementsPhase1.HE00002000.CalypsoHCEVersion;
            requestFor.Request.HE00002000.ProviderVersion = elementsPhase1.HE00002000.ProviderVersion;

            requestFor.Request.HE00002100 = new HE00002100Type();
            requestFor.Request.HE00002100.Id = elementsPhase1.HE00002100.Id;
            requestFor.Request.HE00002100.Model = elementsPhase1.HE00002100.Model;
            requestFor.Request.HE00002100.Manufacturer = elementsPhase1.HE00002100.Manufacturer;
            requestFor.Request.HE00002100.IMEI = elementsPhase1.HE00002100.IMEI;
            requestFor.Request.HE00002100.Board = elementsPhase1.HE00002100.Board;
            requestFor.Request.HE00002100.Hardware = elementsPhase1.HE00002100.Hardware;
            requestFor.Request.HE00002100.OS = elementsPhase1.HE00002100.OS;
            requestFor.Request.HE00002100.OSID = elementsPhase1.HE00002100.OSID;
            requestFor.Request.HE00002100.OSVersion = elementsPhase1.HE00002100.OSVersion;
            requestFor.Request.HE00002100.Serial = elementsPhase1.HE00002100.Serial;
            requestFor.Request.HE00002100.Product = elementsPhase1.HE00002100.Product;


            requestFor.Request.HE00002202= new HE00002202Type();
            requestFor.Request.HE00002202.CustomerID = elementsPhase1.HE00002202.CustomerID;
            requestFor.Request.HE00002202.InstanceID = elementsPhase1.HE00002202.InstanceID;

            requestFor.Request.HE00004004 = new HE00004004Type();
            requestFor.Request.HE00004004.Authenticator = elementsPhase1.HE00004004.Authenticator;

            requestFor.Request.HE00008001 = new HE00008001Type();
            requestFor.Request.HE00008001.Certificate = elementsPhase1.HE00008001.Certificate;
            // When the input has no HE00008102, the new HE00008102Type is sent without any of its
            // fields set here, so it goes out with whatever values its constructor left.
            requestFor.Request.HE00008102 = new HE00008102Type();
            if (elementsPhase1.HE00008102 != null) {
                requestFor.Request.HE00008102.Certificate = elementsPhase1.HE00008102.Certificate;
                requestFor.Request.HE00008102.Complement = new byte[]{};
            }
            requestFor.Request.HE00008202 = new HE00008202Type();
            requestFor.Request.HE00008202.Certificate = elementsPhase1.HE00008202.Certificate;


            // The Content built above is passed as the third argument. getGlobalResponse then
            // decides success from ReturnedData, or from the presence of a command list.
            GlobalResponseType response = mobileMobileService.ServicePerso(requestFor.Header,requestFor.Request, requestFor.Content);
            resultData = getGlobalResponse(response);
        } catch (SocketTimeoutException e) {
            resultData = new GlobalResponseReturnedData(new ReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut)));
        } catch (Exception ex) {
            HMPUtils.writeLog("requestForPerso", new String[]{"Exception", Log.getStackTraceString(ex)});
            ExceptionExtensionKt.toTreat(ex, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            ReturnedData returnedData = new ReturnedData();
            returnedData.executionCode = -1;
            returnedData.messageType = 3;
            returnedData.message = MainApp.libContext.getString(R.string.ko_phase_service);
            resultData = new GlobalResponseReturnedData(returnedData);
        }
        return resultData;
    }

    /**
     * Flattens a GlobalResponseType into GlobalResponseReturnedData. The status is success when
     * ReturnedData is present with code 0, or when ReturnedData is absent but a CommandList is
     * present. Otherwise the status is -1 with type 0 and an empty message. Every sub-response is
     * then copied across, and an ExecutePerso is built when a personalisation reply is present.
     */
    private GlobalResponseReturnedData getGlobalResponse(GlobalResponseType respType) {
        GlobalResponseReturnedData resultData = new GlobalResponseReturnedData();
        try {
            // Worked cases: ReturnedData with code 0 gives success. ReturnedData absent with a
            // command list gives success. ReturnedData with code 7 gives -1 even if commands are
            // present. Both absent gives -1. A present ReturnedData with a null ExecutionCode
            // throws here, and the catch then leaves returnedData unset.
            if ((respType.ReturnedData != null && respType.ReturnedData.ExecutionCode.intValue() == 0) || (respType.ReturnedData == null && respType.CommandList!= null))
                resultData.returnedData = new ReturnedData((byte) 0, (byte) 0, null);
            else
                resultData.returnedData =  new ReturnedData((byte) -1, (byte) 0, "");
            // The parts are copied by reference and regardless of the status, so a failed reply
            // can still expose, for example, a CheckCoupon_RESP that callers inspect.
            resultData.checkCoupon_respType = respType.CheckCoupon_RESP;
            resultData.commandList = respType.CommandList;
            resultData.servicePerso_resp = respType.ServicePerso_RESP;
            resultData.loadTariff_resp = respType.LoadTariff_RESP;
            resultData.tariffList_resp = respType.TariffList_RESP;
            resultData.loadTariffWithCoupon_resp = respType.LoadTariffWithCoupon_RESP;
            resultData.tariffLoadRecap = respType.TariffLoadRecap;
            //construct executePerso from servicePerso_resp
            if (resultData.servicePerso_resp != null) {
                // Unlike requestForFirstPerso, this method takes the instance IDs from the reply's
                // HE00002202 block, because no request object is available here.
                cHceElements.ExecutePerso execute = new cHceElements.ExecutePerso();
                execute.Signature = respType.ServicePerso_RESP.Execute.Signature;
                if (respType.ServicePerso_RESP.Execute.HE00008102 == null)
                    execute.HE00008102 = null;
                else {
                    execute.HE00008102 = new cHceElements.cCertificateComp();
                    execute.HE00008102.Certificate = respType.ServicePerso_RESP.Execute.HE00008102.Certificate;
                    execute.HE00008102.Complement = respType.ServicePerso_RESP.Execute.HE00008102.Complement;
                }
                execute.APPLICATIONS.Application = getApplicationListPERSO(respType.ServicePerso_RESP.Execute.APPLICATIONS);
                execute.HE00002202.CustomerID = respType.ServicePerso_RESP.Execute.HE00002202.CustomerID;
                execute.HE00002202.InstanceID = respType.ServicePerso_RESP.Execute.HE00002202.InstanceID;
                execute.HE00002202.Parameters = new byte[]{};
                resultData.executePerso = execute;
            }
        } catch (Exception ex) {
            // Failures are swallowed after toTreat, and the status and parts already set stay in
            // the result. A null respType throws on the first test, so the caller gets an object
            // with no status set.
            ExceptionExtensionKt.toTreat(ex, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
        return resultData;
    }

    /**
     * Asks the server whether an action is pending for this customer and service. It returns the
     * action and, when the server lists any, the transaction numbers involved.
     */
    protected PendingActionReturnedData pendingActionRequest(int serviceID, String language, User user, String version, String SN) {
        PendingActionReturnedData actionReturnedData;
        try {
            if (isOnline(MainApp.libContext)) {
                actionReturnedData = new PendingActionReturnedData();
                PendingAction_REQType requestPendingAction = new PendingAction_REQType();

                requestPendingAction.Header = new HeaderType();
                requestPendingAction.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                requestPendingAction.Header.ApplicationInfo = new ApplicationInfoType();
                requestPendingAction.Header.ApplicationInfo.Login = user.getLogin();
                requestPendingAction.Header.ApplicationInfo.Passphrase = user.getPassphrase();
                requestPendingAction.Header.ApplicationInfo.Password = user.getPassword();
                requestPendingAction.Header.ApplicationInfo.Version = user.getVersionApp();

                requestPendingAction.Header.HMPInfo = new HMPInfoType();
                requestPendingAction.Header.HMPInfo.SN = SN;
                requestPendingAction.Header.HMPInfo.Version = version;
                requestPendingAction.Header.HMPInfo.ServiceID = serviceID;
                requestPendingAction.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
                requestPendingAction.Header.HMPInfo.CustomerID = user.getCustomerId();

                // PendingAction takes only the header, so no Content is built.
                PendingAction_RESPType response = mobileMobileService.PendingAction(requestPendingAction.Header);

                if (response.ReturnedData.ExecutionCode.intValue() != 0 && response.ReturnedData.ExecutionCode.byteValue() != 0) {
                    actionReturnedData = new PendingActionReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), response.ReturnedData.MessageType.byteValue(), response.ReturnedData.Message));
                } else if (response.ReturnedData.ExecutionCode.intValue() != 0) {
                    actionReturnedData = new PendingActionReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), (byte) 3, MainApp.libContext.getString(R.string.ko_phase_service)));
                } else {
                    // On a zero code, the action is copied exactly as the server sent it.
                    actionReturnedData.returnedData = new ReturnedData((byte) 0, (byte) 0, null);
                    actionReturnedData.action = response.AdditionalData.Action;
                    // The transaction number list is optional. When it is absent, the field keeps
                    // the value set by the PendingActionReturnedData constructor.
                    if (response.AdditionalData.TransactionNumberList != null) {
                        actionReturnedData.transactionNumberList = response.AdditionalData.TransactionNumberList;
                    }
                }
            } else {
                // When offline, no request is built and the -16 result replaces the empty one.
                actionReturnedData = new PendingActionReturnedData(new ReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network)));
            }

        } catch (SocketTimeoutException e) {
            actionReturnedData = new PendingActionReturnedData(new ReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut)));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("pendingActionRequest", new String[]{"Exception", Log.getStackTraceString(e)});
            ReturnedData returnedData = new ReturnedData();
            returnedData.executionCode = -1;
            returnedData.messageType = 3;
            returnedData.message = MainApp.libContext.getString(R.string.ko_phase_service);
            actionReturnedData = new PendingActionReturnedData(returnedData);
        }
        return actionReturnedData;
    }

    /**
     * Triggers the server's user ID verification with an empty Content. A success carries no data
     * beyond the status. There is no SocketTimeoutException handler, so a timeout lands in the
     * general catch and is reported as -1 with ko_getURL rather than -2.
     */
    protected UserIDVerificationReturnedData userIdVerificationRequest(int serviceID, User user, String version, String SN) {
        try {
            if (isOnline(MainApp.libContext)) {
                UserIDVerificationReturnedData userIDVerificationReturnedData;
                UserIDVerification_REQType request = new UserIDVerification_REQType();

                request.Header = new HeaderType();
                request.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                request.Header.ApplicationInfo = new ApplicationInfoType();
                request.Header.ApplicationInfo.Login = user.getLogin();
                request.Header.ApplicationInfo.Passphrase = user.getPassphrase();
                request.Header.ApplicationInfo.Password = user.getPassword();
                request.Header.ApplicationInfo.Version = user.getVersionApp();
                request.Header.HMPInfo = new HMPInfoType();
                request.Header.HMPInfo.SN = SN;
                request.Header.HMPInfo.Version = version;
                request.Header.HMPInfo.ServiceID = serviceID;
                request.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
                request.Header.HMPInfo.CustomerID = user.getCustomerId();
                request.Content = new ContentType();

                UserIDVerification_RESPType response = mobileMobileService.UserIDVerification(request.Header, request.Content);

                if (response.ReturnedData.ExecutionCode.intValue() != 0 && response.ReturnedData.ExecutionCode.byteValue() != 0) {
                    userIDVerificationReturnedData = new UserIDVerificationReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), response.ReturnedData.MessageType.byteValue(), response.ReturnedData.Message));
                } else if (response.ReturnedData.ExecutionCode.intValue() != 0) {
                    userIDVerificationReturnedData = new UserIDVerificationReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), (byte) 3, MainApp.libContext.getString(R.string.ko_getURL)));
                } else {
                    // A new object is made only for success here, because none was created before
                    // the call.
                    userIDVerificationReturnedData = new UserIDVerificationReturnedData();
                    userIDVerificationReturnedData.returnedData = new ReturnedData((byte) 0, (byte) 0, null);
                }

                return userIDVerificationReturnedData;
            } else {
                return new UserIDVerificationReturnedData(new ReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network)));
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            return new UserIDVerificationReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_getURL)));
        }
    }

    /**
     * Reads the result of the user ID verification. On success it returns the first name, name and
     * birth date from the reply. As in userIdVerificationRequest, a timeout is reported as -1 with
     * ko_getURL.
     */
    protected UserIDReturnedData verificationIDProcessingRequest(int serviceID, User user, String version, String SN) {
        try {
            if (isOnline(MainApp.libContext)) {
                UserIDReturnedData userIDReturnedData;
                UserIDVerificationCheck_REQType request = new UserIDVerificationCheck_REQType();
                request.Header = new HeaderType();
                request.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                request.Header.ApplicationInfo = new ApplicationInfoType();
                request.Header.ApplicationInfo.Login = user.getLogin();
                request.Header.ApplicationInfo.Passphrase = user.getPassphrase();
                request.Header.ApplicationInfo.Password = user.getPassword();
                request.Header.ApplicationInfo.Version = user.getVersionApp();
                request.Header.HMPInfo = new HMPInfoType();
                request.Header.HMPInfo.SN = SN;
                request.Header.HMPInfo.Version = version;
                request.Header.HMPInfo.ServiceID = serviceID;
                request.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
                request.Header.HMPInfo.CustomerID = user.getCustomerId();

                // Like PendingAction, this call takes only the header.
                UserIDVerificationCheck_RESPType response = mobileMobileService.UserIDVerificationCheck(request.Header);

                if (response.ReturnedData.ExecutionCode.intValue() != 0 && response.ReturnedData.ExecutionCode.byteValue() != 0) {
                    userIDReturnedData = new UserIDReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), response.ReturnedData.MessageType.byteValue(), response.ReturnedData.Message));
                } else if (response.ReturnedData.ExecutionCode.intValue() != 0) {
                    userIDReturnedData = new UserIDReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), (byte) 3, MainApp.libContext.getString(R.string.ko_getURL)));
                } else {
                    userIDReturnedData = new UserIDReturnedData();
                    userIDReturnedData.returnedData = new ReturnedData((byte) 0, (byte) 0, null);
                    // The three values are read through their wrapper objects without null checks.
                    // A reply missing any of them throws, and the whole call becomes -1.
                    userIDReturnedData.firstName = response.AdditionalData.FirstName.Value;
                    userIDReturnedData.name = response.AdditionalData.Name.Value;
                    userIDReturnedData.birthDate = response.AdditionalData.Birthdate.Value;
                }

                return userIDReturnedData;
            } else {
                return new UserIDReturnedData(new ReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network)));
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            return new UserIDReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_getURL)));
        }
    }

    /**
     * Queries the status of the given transaction numbers. The list object is sent unchanged as
     * Content.TransactionNumberList, and on success the reply's TransactionResultList is returned
     * unchanged.
     */
    protected TransactionResultListReturnedData transactionStatusRequest(int serviceID, TransactionNumberListType transacionNumberList, User user, String version, String SN) {
        TransactionResultListReturnedData responseReturnedData;
        try {
            if (isOnline(MainApp.libContext)) {
                TransactionStatus_REQType requestTransactionStatus = new TransactionStatus_REQType();
                requestTransactionStatus.Header = new HeaderType();
                requestTransactionStatus.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                requestTransactionStatus.Header.ApplicationInfo = new ApplicationInfoType();
                requestTransactionStatus.Header.ApplicationInfo.Login = user.getLogin();
                requestTransactionStatus.Header.ApplicationInfo.Passphrase = user.getPassphrase();
                requestTransactionStatus.Header.ApplicationInfo.Password = user.getPassword();
                requestTransactionStatus.Header.ApplicationInfo.Version = user.getVersionApp();
                requestTransactionStatus.Header.HMPInfo = new HMPInfoType();
                requestTransactionStatus.Header.HMPInfo.SN = SN;
                requestTransactionStatus.Header.HMPInfo.Version = version;
                requestTransactionStatus.Header.HMPInfo.ServiceID = serviceID;
                requestTransactionStatus.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
                requestTransactionStatus.Header.HMPInfo.CustomerID = user.getCustomerId();
                requestTransactionStatus.Content = new ContentType();
                requestTransactionStatus.Content.TransactionNumberList = transacionNumberList;
                // A reply without ReturnedData throws on the next line and is reported as -1 with
                // ko_phase_service.
                TransactionStatus_RESPType response = mobileMobileService.TransactionStatus(requestTransactionStatus.Header, requestTransactionStatus.Content);
                // A nonzero code with a message type keeps the server's message but forces the
                // type to 3. A nonzero code with type 0 uses the local ko_phase_service text
                // instead.
                if (response.ReturnedData.ExecutionCode.intValue() != 0 && response.ReturnedData.MessageType.intValue() != 0) {
                    responseReturnedData = new TransactionResultListReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), (byte) 3, response.ReturnedData.Message));
                } else if (response.ReturnedData.ExecutionCode.intValue() != 0) {
                    responseReturnedData = new TransactionResultListReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), (byte) 3, MainApp.libContext.getString(R.string.ko_phase_service)));
                } else {
                    // On success the result list is passed on as the reply held it, without
                    // copying.
                    responseReturnedData = new TransactionResultListReturnedData(response.AdditionalData.TransactionResultList, new ReturnedData((byte) 0, (byte) 0, null));
                }
            } else {
                responseReturnedData = new TransactionResultListReturnedData(new ReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network)));
            }

        } catch (SocketTimeoutException e) {
            responseReturnedData = new TransactionResultListReturnedData(new ReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut)));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("transactionStatusRequest", new String[]{"Exception", Log.getStackTraceString(e)});
            ReturnedData returnedData = new ReturnedData();
            returnedData.executionCode = -1;
            returnedData.messageType = 3;
            returnedData.message = MainApp.libContext.getString(R.string.ko_phase_service);
            responseReturnedData = new TransactionResultListReturnedData(returnedData);
        }
        return responseReturnedData;
    }

    /**
     * Converts the instantiation reply's applications into library objects. Inside the try, a
     * failure stops the loop and the list built so far is returned. With three applications and a
     * broken second one, the result holds one entry.
     */
    private ArrayList<cHceElements.cAppInstance> getApplicationListINSTANTIATION(Vector<ApplicationType> req) {
        // The Vector is copied outside the try, so a null argument throws to the calling phase
        // method, whose own catch turns it into -1.
        ArrayList<ApplicationType> vector = new ArrayList<>(req);
        ArrayList<cHceElements.cAppInstance> applicationVector = new ArrayList<>();
        try {
            for (ApplicationType activity : vector) {

                cHceElements.cAppInstance newApp = new cHceElements.cAppInstance();
                // ELF, Value and FileStructure are written into existing sub-objects of newApp
                // rather than replacing those sub-objects.
                newApp.HE00002201.ELF = activity.HE00002201.ELF;
                newApp.HE00003001.Value = activity.HE00003001.Value;
                newApp.HE00003002.FileStructure= activity.HE00003002.FileStructure;
                // HE00003005 and HE00003006 are set to fresh, empty cSimpleAid objects. Nothing
                // from the reply is copied into them.
                newApp.HE00003005 = new cHceElements.cSimpleAid();
                newApp.HE00003006= new cHceElements.cSimpleAid();

                applicationVector.add(newApp);
            }


        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
        return applicationVector;
    }

    /**
     * Converts applications into the pre-personalisation shape, which is an AID plus an HE00004002
     * authenticator for each entry. requestFor(REQUESTforPrePerso) and executeToken both use it. A
     * null input throws to the caller, and a bad entry truncates the list, as in
     * getApplicationListINSTANTIATION.
     */
    private ArrayList<cHceElements.cAppPrePerso> getApplicationListPRE_PERSO(Vector<ApplicationType> req) {
        ArrayList<ApplicationType> vector = new ArrayList<>(req);
        ArrayList<cHceElements.cAppPrePerso> applicationVector = new ArrayList<>();
        try {
            for (ApplicationType activity : vector) {
                cHceElements.cAppPrePerso newApp = new cHceElements.cAppPrePerso();
                // The AID and the authenticator are written into sub-objects of newApp, not set as
                // new sub-objects.
                newApp.HE00003003.AID = activity.HE00003003.AID;
                newApp.HE00004002.Authenticator = activity.HE00004002.Authenticator;
                applicationVector.add(newApp);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
        return applicationVector;
    }

    /**
     * Converts applications into the personalisation shape, which is an AID plus an HE00005000
     * authenticator for each entry. requestForFirstPerso and getGlobalResponse use it. Errors
     * truncate the list, as in the other two converters.
     */
    private ArrayList<cHceElements.cAppPerso> getApplicationListPERSO(Vector<ApplicationType> req) {
        ArrayList<ApplicationType> vector = new ArrayList<>(req);
        ArrayList<cHceElements.cAppPerso> applicationVector = new ArrayList<>();
        try {
            for (ApplicationType activity : vector) {
                cHceElements.cAppPerso newApp = new cHceElements.cAppPerso();
                newApp.HE00003003.AID = activity.HE00003003.AID;
                // The authenticator is written to HMPUtils.Log as Base64 text before it is copied.
                // An exception from this line also ends the loop.
                HMPUtils.Log("getApplicationListPERSO", "app.HE00005000.Authenticator = " + Base64.encodeBytes(activity.HE00005000.Authenticator));
                newApp.HE00005000.Authenticator = activity.HE00005000.Authenticator;
                applicationVector.add(newApp);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
        return applicationVector;
    }

    /**
     * Signs the user in with email and password and returns the connection result. Failure results
     * also carry the server's RegistrationResult and NumberOfRemainingTries, read without null
     * checks. A failure reply that lacks AdditionalData therefore throws and becomes -1, with 1
     * and 0 for those two numbers.
     */
    protected UserConnectionReturnedData connectionUserRequest(int serviceID, String language, String email, String password, User user, String SN) {
        UserConnectionReturnedData userConnectionReturnedData;
        try {
            if (isOnline(MainApp.libContext)) {
                userConnectionReturnedData = new UserConnectionReturnedData();
                UserConnection_REQType request = new UserConnection_REQType();

                request.Header = new HeaderType();
                request.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                request.Header.ApplicationInfo = new ApplicationInfoType();
                request.Header.ApplicationInfo.Login = user.getLogin();
                request.Header.ApplicationInfo.Passphrase = user.getPassphrase();
                request.Header.ApplicationInfo.Password = user.getPassword();
                request.Header.ApplicationInfo.Version = user.getVersionApp();
                request.Header.HMPInfo = new HMPInfoType();
                request.Header.HMPInfo.SN = SN;
                request.Header.HMPInfo.Version = Constantes.getVersionByServiceID(serviceID);
                request.Header.HMPInfo.ServiceID = serviceID;
                request.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
                request.Header.HMPInfo.CustomerID = user.getCustomerId();
                request.Content = new ContentType();
                request.Content.Email = new EmailType();
                request.Content.Email.Value = email;
                request.Content.Password = new PasswordType();
                request.Content.Password.Value = password;
                // The user's email and password travel in Content, separately from the application
                // password in the header.
                UserConnection_RESPType response = mobileMobileService.UserConnection(request.Header, request.Content);

                // When the server gives a message type, its code and type are kept, but the text
                // is always ko_connectUser. Without a type, the code becomes -1 and the type 3.
                if (response.ReturnedData.ExecutionCode.intValue() != 0 && response.ReturnedData.MessageType.byteValue() != 0) {
                    userConnectionReturnedData = new UserConnectionReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), response.ReturnedData.MessageType.byteValue(), MainApp.libContext.getString(R.string.ko_connectUser)), response.AdditionalData.RegistrationResult.intValue(), response.AdditionalData.NumberOfRemainingTries.intValue());
                } else if (response.ReturnedData.ExecutionCode.intValue() != 0) {
                    userConnectionReturnedData = new UserConnectionReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_connectUser)), response.AdditionalData.RegistrationResult.intValue(), response.AdditionalData.NumberOfRemainingTries.intValue());
                } else {
                    // The success status goes into the field named executionCode, which holds a
                    // ReturnedData. Only connectionResult is copied from the reply.
                    userConnectionReturnedData.executionCode = new ReturnedData((byte) 0, (byte) 0, null);
                    userConnectionReturnedData.connectionResult = response.AdditionalData.ConnectionResult;
                }
            } else {
                userConnectionReturnedData = new UserConnectionReturnedData(new ReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network)));
            }
            return userConnectionReturnedData;
        } catch (SocketTimeoutException e) {
            // Timeouts and other failures both return registration result 1 and remaining tries 0
            // alongside the status.
            return new UserConnectionReturnedData(new ReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut)), 1, 0);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("connectionUserRequest", new String[]{"Exception", Log.getStackTraceString(e)});
            return new UserConnectionReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_connectUser)), 1, 0);
        }
    }

    /**
     * Asks whether a user already exists for the given phone number. Content holds only
     * PhoneNumber, and the header has no SN. On success isExisting receives CheckingUserResult.
     */
    protected CheckExistingUserReturnedData checkExistingUserRequest(int serviceID, String language, String email, String phoneNumber, User user) {
        CheckExistingUserReturnedData checkExistingUserReturnedData;
        try {
            // Created before the connectivity test. Every branch except success replaces it, while
            // success fills it in place.
            checkExistingUserReturnedData = new CheckExistingUserReturnedData();
            if (isOnline(MainApp.libContext)) {
                ExistingUserCheck_REQType request = new ExistingUserCheck_REQType();

                request.Header = new HeaderType();
                request.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                request.Header.ApplicationInfo = new ApplicationInfoType();
                request.Header.ApplicationInfo.Login = user.getLogin();
                request.Header.ApplicationInfo.Passphrase = user.getPassphrase();
                request.Header.ApplicationInfo.Password = user.getPassword();
                request.Header.ApplicationInfo.Version = user.getVersionApp();
                request.Header.HMPInfo = new HMPInfoType();
                request.Header.HMPInfo.Version = Constantes.getVersionByServiceID(serviceID);
                request.Header.HMPInfo.ServiceID = serviceID;
                request.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
                request.Header.HMPInfo.CustomerID = user.getCustomerId();

                request.Content = new ContentType();
                request.Content.PhoneNumber = new PhoneNumberType();
                request.Content.PhoneNumber.Value = phoneNumber;
                // The reply is read through ReturnedData first. An absent ReturnedData throws and
                // gives -1 with ko_connectUser.
                ExistingUserCheck_RESPType response = mobileMobileService.ExistingUserCheck(request.Header, request.Content);

                if (response.ReturnedData.ExecutionCode.intValue() != 0 && response.ReturnedData.ExecutionCode.byteValue() != 0) {
                    checkExistingUserReturnedData = new CheckExistingUserReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), response.ReturnedData.MessageType.byteValue(), response.ReturnedData.Message));
                } else if (response.ReturnedData.ExecutionCode.intValue() != 0) {
                    checkExistingUserReturnedData = new CheckExistingUserReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), (byte) 3, MainApp.libContext.getString(R.string.ko_connectUser)));
                } else {
                    checkExistingUserReturnedData.executionData = new ReturnedData((byte) 0, (byte) 0, null);
                    checkExistingUserReturnedData.isExisting = response.AdditionalData.CheckingUserResult;
                }
            } else {
                checkExistingUserReturnedData = new CheckExistingUserReturnedData(new ReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network)));
            }

            return checkExistingUserReturnedData;
        } catch (SocketTimeoutException e) {
            return new CheckExistingUserReturnedData(new ReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut)));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("checkExistingUserRequest", new String[]{"Exception", Log.getStackTraceString(e)});
            checkExistingUserReturnedData = new CheckExistingUserReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_connectUser)));
        }
        // This line is reached only from the general catch, because every other path returns
        // inside the try.
        return checkExistingUserReturnedData;
    }

    /**
     * Confirms a user connection with email and password and, on success, returns the holder's
     * stored details. ConnectionResult is copied before the status test, so a reply without
     * AdditionalData throws even on failure and ends as -1.
     */
    protected UserConnectionConfirmationReturnedData confirmUserConnectionRequest(int serviceID, String language, String email, String password, User user, String SN) {
        UserConnectionConfirmationReturnedData userConnectionConfirmationReturnedData;
        try {
            if (isOnline(MainApp.libContext)) {
                userConnectionConfirmationReturnedData = new UserConnectionConfirmationReturnedData();
                UserConnectionConfirmation_REQType request = new UserConnectionConfirmation_REQType();

                request.Header = new HeaderType();
                request.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                request.Header.ApplicationInfo = new ApplicationInfoType();
                request.Header.ApplicationInfo.Login = user.getLogin();
                request.Header.ApplicationInfo.Passphrase = user.getPassphrase();
                request.Header.ApplicationInfo.Password = user.getPassword();
                request.Header.ApplicationInfo.Version = user.getVersionApp();
                request.Header.HMPInfo = new HMPInfoType();
                request.Header.HMPInfo.SN = SN;
                request.Header.HMPInfo.Version = Constantes.getVersionByServiceID(serviceID);
                request.Header.HMPInfo.ServiceID = serviceID;
                request.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
                request.Header.HMPInfo.CustomerID = user.getCustomerId();
                request.Content = new ContentType();
                request.Content.Email = new EmailType();
                request.Content.Email.Value = email;
                request.Content.Password = new PasswordType();
                request.Content.Password.Value = password;
                UserConnectionConfirmation_RESPType response = mobileMobileService.UserConnectionConfirmation(request.Header, request.Content);

                userConnectionConfirmationReturnedData.connectionResult = response.AdditionalData.ConnectionResult;
                // An error is reported only when both the code and ConnectionResult are nonzero.
                // Code 4, type 2, result 5 gives (4, 2, server message). Code 4, type 0, result 5
                // gives (4, 3, ko_connectUser). Code 4 with result 0 falls to the success branch
                // and reads the user details.
                if (response.ReturnedData.ExecutionCode.intValue() != 0 && response.ReturnedData.MessageType.byteValue() != 0 && response.AdditionalData.ConnectionResult.intValue() != 0) {
                    userConnectionConfirmationReturnedData = new UserConnectionConfirmationReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), response.ReturnedData.MessageType.byteValue(), response.ReturnedData.Message), response.AdditionalData.ConnectionResult.intValue());
                } else if (response.ReturnedData.ExecutionCode.intValue() != 0 && response.AdditionalData.ConnectionResult.intValue() != 0) {
                    userConnectionConfirmationReturnedData = new UserConnectionConfirmationReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), (byte) 3, MainApp.libContext.getString(R.string.ko_connectUser)), response.AdditionalData.ConnectionResult.intValue());
                } else {
                    // The success status carries the ko_connectUser text as its message even
                    // though the code is 0. A non-null message therefore does not by itself mean
                    // failure from this method.
                    userConnectionConfirmationReturnedData.executionCode = new ReturnedData((byte) 0, (byte) 0, MainApp.libContext.getString(R.string.ko_connectUser));

                    // Seven fields are copied through their wrappers with no null checks. If any
                    // one is missing, the call throws and the whole call reports -1.
                    userConnectionConfirmationReturnedData.userInformation = new UserInformation();
                    userConnectionConfirmationReturnedData.userInformation.emailInfo = response.AdditionalData.InfoByEmail.Value;
                    userConnectionConfirmationReturnedData.userInformation.firstName = response.AdditionalData.FirstName.Value;
                    userConnectionConfirmationReturnedData.userInformation.name = response.AdditionalData.Name.Value;
                    userConnectionConfirmationReturnedData.userInformation.email = response.AdditionalData.Email.Value;
                    userConnectionConfirmationReturnedData.userInformation.phoneNumber = response.AdditionalData.PhoneNumber.Value;
                    userConnectionConfirmationReturnedData.userInformation.SMSInfo = response.AdditionalData.InfobySMS.Value;
                    userConnectionConfirmationReturnedData.userInformation.birthDate = response.AdditionalData.Birthdate.Value;

                }
            } else {
                userConnectionConfirmationReturnedData = new UserConnectionConfirmationReturnedData(new ReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network)));
            }
            return userConnectionConfirmationReturnedData;
        } catch (SocketTimeoutException e) {
            return new UserConnectionConfirmationReturnedData(new ReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut)));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("confirmUserConnectionRequest", new String[]{"Exception", Log.getStackTraceString(e)});
            return new UserConnectionConfirmationReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_connectUser)));
        }
    }

    /**
     * Fetches, for each of seven holder fields, whether the field is editable, present and
     * required, and returns the answers in one RequiredInformation. The registerUser flag is sent
     * as Content.RegisterUser.
     */
    protected RequiredUserInformationReturnedData getRequiredUserInformationRequest(int serviceID, String language, boolean registerUser, User user) {
        RequiredUserInformationReturnedData requiredUserInformationReturnedData;
        try {
            if (isOnline(MainApp.libContext)) {
                requiredUserInformationReturnedData = new RequiredUserInformationReturnedData();
                RequiredInformation requiredInformation = new RequiredInformation();
                HolderInformationList_REQType request = new HolderInformationList_REQType();

                request.Header = new HeaderType();
                request.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                request.Header.ApplicationInfo = new ApplicationInfoType();
                request.Header.ApplicationInfo.Login = user.getLogin();
                request.Header.ApplicationInfo.Passphrase = user.getPassphrase();
                request.Header.ApplicationInfo.Password = user.getPassword();
                request.Header.ApplicationInfo.Version = user.getVersionApp();
                request.Header.HMPInfo = new HMPInfoType();
                // SN is fixed to the empty string, so this request never names a particular card.
                request.Header.HMPInfo.SN = "";
                request.Header.HMPInfo.Version = Constantes.getVersionByServiceID(serviceID);
                request.Header.HMPInfo.ServiceID = serviceID;
                request.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
                request.Header.HMPInfo.CustomerID = user.getCustomerId();
                request.Content = new ContentType();
                // The boolean is passed exactly as given. Nothing in this method branches on it.
                request.Content.RegisterUser = registerUser;
                HolderInformationList_RESPType response = mobileMobileService.HolderInformationList(request.Header, request.Content);

                // Any nonzero code is reported with type 3 and the server's message, and the
                // RequiredInformation created above is left out.
                if (response.ReturnedData.ExecutionCode.intValue() != 0) {
                    requiredUserInformationReturnedData = new RequiredUserInformationReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), (byte) 3, response.ReturnedData.Message));
                } else {
                    requiredUserInformationReturnedData.executionData = new ReturnedData((byte) 0, (byte) 0, null);
                    // Each of the seven reply entries is read without a null check, so the reply
                    // must contain all of them. The Birthdate entry feeds the birthday fields and
                    // InfobySMS feeds the SMSInfo fields.
                    requiredInformation.firstNameEditability = response.AdditionalData.FirstName.Editability;
                    requiredInformation.firstNamePresence = response.AdditionalData.FirstName.Presence;
                    requiredInformation.firstNameRequired = response.AdditionalData.FirstName.Required;
                    requiredInformation.nameEditability = response.AdditionalData.Name.Editability;
                    requiredInformation.namePresence = response.AdditionalData.Name.Presence;
                    requiredInformation.nameRequired = response.AdditionalData.Name.Required;
                    requiredInformation.birthdayEditability = response.AdditionalData.Birthdate.Editability;
                    requiredInformation.birthdayPresence = response.AdditionalData.Birthdate.Presence;
                    requiredInformation.birthdayRequired = response.AdditionalData.Birthdate.Required;
                    requiredInformation.phoneNumberEditability = response.AdditionalData.PhoneNumber.Editability;
                    requiredInformation.phoneNumberPresence = response.AdditionalData.PhoneNumber.Presence;
                    requiredInformation.phoneNumberRequired = response.AdditionalData.PhoneNumber.Required;
                    requiredInformation.emailEditability = response.AdditionalData.Email.Editability;
                    requiredInformation.emailPresence = response.AdditionalData.Email.Presence;
                    requiredInformation.emailRequired = response.AdditionalData.Email.Required;
                    requiredInformation.passwordEditability = response.AdditionalData.Password.Editability;
                    requiredInformation.passwordPresence = response.AdditionalData.Password.Presence;
                    requiredInformation.passwordRequired = response.AdditionalData.Password.Required;
                    requiredInformation.SMSInfoEditability = response.AdditionalData.InfobySMS.Editability;
                    requiredInformation.SMSInfoPresence = response.AdditionalData.InfobySMS.Presence;
                    requiredInformation.SMSInfoRequired = response.AdditionalData.InfobySMS.Required;
                    requiredUserInformationReturnedData.requiredInformation = requiredInformation;
                }
            } else {
                requiredUserInformationReturnedData = new RequiredUserInformationReturnedData(new ReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network)));
            }
            return requiredUserInformationReturnedData;
        } catch (SocketTimeoutException e) {
            return new RequiredUserInformationReturnedData(new ReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut)));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("getRequiredUserInformationRequest", new String[]{"Exception", Log.getStackTraceString(e)});
            return new RequiredUserInformationReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_getInformationList)));
        }
    }

    /**
     * Handles the invalidation phase. It sends the common blocks plus the HE00003003 AID and, on
     * success, returns an ExecuteInvalidate holding the AID the server sent back. The header IDs
     * come from the User, and the body IDs come from the library request.
     */
    protected RequestForReturnedData serviceInvalidationRequest(cHceElements.REQUESTforInvalidate elementsPhase1, int serviceID, String language, User user, String SN) {
        RequestForReturnedData resultData;
        try {
            if (!isOnline(MainApp.libContext))
                return new RequestForReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network));
            ServiceInvalidation_REQType requestFor = new ServiceInvalidation_REQType();
            requestFor.Header = new HeaderType();
            requestFor.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
            requestFor.Header.ApplicationInfo = new ApplicationInfoType();
            requestFor.Header.ApplicationInfo.Login = user.getLogin();
            requestFor.Header.ApplicationInfo.Passphrase = user.getPassphrase();
            requestFor.Header.ApplicationInfo.Password = user.getPassword();
            requestFor.Header.ApplicationInfo.Version = user.getVersionApp();
            requestFor.Header.HMPInfo = new HMPInfoType();
            requestFor.Header.HMPInfo.Version = Constantes.getVersionByServiceID(serviceID);
            requestFor.Header.HMPInfo.ServiceID = serviceID;
            requestFor.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
            requestFor.Header.HMPInfo.CustomerID = user.getCustomerId();
            requestFor.Header.HMPInfo.SN = SN;
            requestFor.Request = new RequestType();
            requestFor.Request.Signature = elementsPhase1.Signature;
            requestFor.Request.HE00002000 = new HE00002000Type();
            requestFor.Request.HE00002000.CalypsoHCEVersion = elementsPhase1.HE00002000.CalypsoHCEVersion;
            requestFor.Request.HE00002000.ProviderVersion = elementsPhase1.HE00002000.ProviderVersion;
            requestFor.Request.HE00002000.Provider = elementsPhase1.HE00002000.Provider;
            requestFor.Request.HE00002100 = new HE00002100Type();
            requestFor.Request.HE00002100.Model = elementsPhase1.HE00002100.Model;
            requestFor.Request.HE00002100.Manufacturer = elementsPhase1.HE00002100.Manufacturer;
            requestFor.Request.HE00002100.Product = elementsPhase1.HE00002100.Product;
            requestFor.Request.HE00002100.Board = elementsPhase1.HE00002100.Board;
            requestFor.Request.HE00002100.Hardware = elementsPhase1.HE00002100.Hardware;
            requestFor.Request.HE00002100.Id = elementsPhase1.HE00002100.Id;
            requestFor.Request.HE00002100.Serial = elementsPhase1.HE00002100.Serial;
            requestFor.Request.HE00002100.IMEI = elementsPhase1.HE00002100.IMEI;
            requestFor.Request.HE00002100.OS = elementsPhase1.HE00002100.OS;
            requestFor.Request.HE00002100.OSVersion = elementsPhase1.HE00002100.OSVersion;
            requestFor.Request.HE00002100.OSID = elementsPhase1.HE00002100.OSID;
            requestFor.Request.HE00002202 = new HE00002202Type();
            requestFor.Request.HE00002202.InstanceID = elementsPhase1.HE00002202.InstanceID;
            requestFor.Request.HE00002202.CustomerID = elementsPhase1.HE00002202.CustomerID;
            requestFor.Request.HE00008001 = new HE00008001Type();
            requestFor.Request.HE00008001.Certificate = elementsPhase1.HE00008001.Certificate;
            requestFor.Request.HE00008202 = new HE00008202Type();
            requestFor.Request.HE00008202.Certificate = elementsPhase1.HE00008202.Certificate;
            requestFor.Request.HE00003003 = new HE00003003Type();
            requestFor.Request.HE00003003.AID = elementsPhase1.HE00003003.AID;

            ServiceInvalidation_RESPType response = mobileMobileService.ServiceInvalidation(requestFor.Header, requestFor.Request);
            // Failure texts follow the usual pattern: the server's message when a type is given,
            // otherwise ko_updateToken with type 3. The code is kept in both cases.
            if (response.ReturnedData.ExecutionCode.intValue() != 0 && response.ReturnedData.MessageType.byteValue() != 0) {
                resultData = new RequestForReturnedData(response.ReturnedData.ExecutionCode.byteValue(), response.ReturnedData.MessageType.byteValue(), response.ReturnedData.Message);
            } else if (response.ReturnedData.ExecutionCode.intValue() != 0) {
                resultData = new RequestForReturnedData(response.ReturnedData.ExecutionCode.byteValue(), (byte) 3, MainApp.libContext.getString(R.string.ko_updateToken));
            } else {
                // The reply's AID goes into a fresh cSimpleAid. The instance IDs are echoed from
                // the request, and Parameters is an empty array.
                cHceElements.ExecuteInvalidate execute = new cHceElements.ExecuteInvalidate();
                execute.Signature = response.Execute.Signature;
                execute.HE00003003 = new cHceElements.cSimpleAid();
                execute.HE00003003.AID = response.Execute.HE00003003.AID;
                execute.HE00002202.CustomerID = elementsPhase1.HE00002202.CustomerID;
                execute.HE00002202.InstanceID = elementsPhase1.HE00002202.InstanceID;
                execute.HE00002202.Parameters = new byte[]{};
                resultData = new RequestForReturnedData((byte) 0, (byte) 0, null, execute);
            }
        } catch (SocketTimeoutException e) {
            resultData = new RequestForReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("serviceInvalidationRequest", new String[]{"Exception", Log.getStackTraceString(e)});
            resultData = new RequestForReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_updateToken));
        }
        return resultData;
    }

    /**
     * Registers the holder with the details in standardHolderInformation and returns the server's
     * check of each field. doRegisterUser and doForceRegistration are sent as Content.RegisterUser
     * and Content.ForceRegistration.
     */
    protected UserRegistrationReturnedData userRegistrationRequest(int serviceID, boolean doRegisterUser, boolean doForceRegistration, UserInformation standardHolderInformation, User user, String SN) {
        UserRegistrationReturnedData userRegistrationReturnedData;
        try {
            if (isOnline(MainApp.libContext)) {
                userRegistrationReturnedData = new UserRegistrationReturnedData();
                UserRegistration_REQType request = new UserRegistration_REQType();

                request.Header = new HeaderType();
                request.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                request.Header.ApplicationInfo = new ApplicationInfoType();
                request.Header.ApplicationInfo.Login = user.getLogin();
                request.Header.ApplicationInfo.Passphrase = user.getPassphrase();
                request.Header.ApplicationInfo.Password = user.getPassword();
                request.Header.ApplicationInfo.Version = user.getVersionApp();
                request.Header.HMPInfo = new HMPInfoType();
                request.Header.HMPInfo.Version = Constantes.getVersionByServiceID(serviceID);
                request.Header.HMPInfo.ServiceID = serviceID;
                request.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
                request.Header.HMPInfo.CustomerID = user.getCustomerId();
                request.Header.HMPInfo.SN = SN;

                request.Content = new ContentType();
                request.Content.Email = new EmailType();
                request.Content.Email.Value = standardHolderInformation.email;
                request.Content.Password = new PasswordType();
                request.Content.Password.Value = standardHolderInformation.password;
                // Birthdate is optional, and no block is sent when it is null. Otherwise a new
                // Date is built from getTime, so later changes to the caller's Date do not reach
                // the request object.
                if (standardHolderInformation.birthDate != null) {
                    request.Content.Birthdate = new BirthdateType();
                    request.Content.Birthdate.Value = new Date(standardHolderInformation.birthDate.getTime());
                }
                request.Content.FirstName = new FirstNameType();
                request.Content.FirstName.Value = standardHolderInformation.firstName;
                request.Content.Name = new NameType();
                request.Content.Name.Value =
                        standardHolderInformation.name;
                request.Content.PhoneNumber = new PhoneNumberType();
                request.Content.PhoneNumber.Value = standardHolderInformation.phoneNumber;
                request.Content.PhoneNumber = new PhoneNumberType();
                request.Content.PhoneNumber.Value = standardHolderInformation.phoneNumber;
                request.Content.InfobySMS = new InfobySMSType();
                request.Content.InfobySMS.Value = standardHolderInformation.SMSInfo;
                request.Content.InfoByEmail = new InfoByEmailType();
                request.Content.InfoByEmail.Value = standardHolderInformation.emailInfo;

                // Both flags are copied unchanged. This method does not read them.
                request.Content.RegisterUser = doRegisterUser;
                request.Content.ForceRegistration = doForceRegistration;

                UserRegistration_RESPType response = mobileMobileService.UserRegistration(request.Header, request.Content);

                // When the server gives a type, its code, type and message pass through. Without a
                // type, the code becomes -1 with ko_getInformationList. The general catch below
                // uses ko_registerUser instead.
                if (response.ReturnedData.ExecutionCode.intValue() != 0 && response.ReturnedData.MessageType.intValue() != 0) {
                    userRegistrationReturnedData = new UserRegistrationReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), response.ReturnedData.MessageType.byteValue(), response.ReturnedData.Message));
                } else if (response.ReturnedData.ExecutionCode.intValue() != 0) {
                    userRegistrationReturnedData = new UserRegistrationReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_getInformationList)));
                } else {
                    userRegistrationReturnedData.executionData = new ReturnedData((byte) 0, (byte) 0, null);
                    // RegistrationResult is logged before it is copied.
                    HMPUtils.Log("userRegistrationRequest", "RegistrationResult = " + response.AdditionalData.RegistrationResult);
                    userRegistrationReturnedData.registrationResult = response.AdditionalData.RegistrationResult;
                    // The check result is always created on success, but each of the four fields
                    // is filled only when the reply carries it. Its Error is copied only when
                    // non-null, and a missing field keeps its defaults.
                    userRegistrationReturnedData.userInformationCheckResult = new UserInformationCheckResult();
                    if (response.AdditionalData.FirstName != null) {
                        userRegistrationReturnedData.userInformationCheckResult.firstName = response.AdditionalData.FirstName.Value;
                        userRegistrationReturnedData.userInformationCheckResult.firstNamePresence = response.AdditionalData.FirstName.Presence;
                        if (response.AdditionalData.FirstName.Error != null) {
                            userRegistrationReturnedData.userInformationCheckResult.firstNameError = response.AdditionalData.FirstName.Error;
                        }
                    }
                    if (response.AdditionalData.Name != null) {
                        userRegistrationReturnedData.userInformationCheckResult.name = response.AdditionalData.Name.Value;
                        userRegistrationReturnedData.userInformationCheckResult.namePresence = response.AdditionalData.Name.Presence;
                        if (response.AdditionalData.Name.Error != null) {
                            userRegistrationReturnedData.userInformationCheckResult.nameError = response.AdditionalData.Name.Error;
                        }
                    }
                    if (response.AdditionalData.Email != null) {
                        userRegistrationReturnedData.userInformationCheckResult.email = response.AdditionalData.Email.Value;
                        userRegistrationReturnedData.userInformationCheckResult.emailPresence = response.AdditionalData.Email.Presence;
                        if (response.AdditionalData.Email.Error != null) {
                            userRegistrationReturnedData.userInformationCheckResult.emailError = response.AdditionalData.Email.Error;
                        }
                    }
                    if (response.AdditionalData.PhoneNumber != null) {
                        userRegistrationReturnedData.userInformationCheckResult.phoneNumber = response.AdditionalData.PhoneNumber.Value;
                        userRegistrationReturnedData.userInformationCheckResult.phoneNumberPresence = response.AdditionalData.PhoneNumber.Presence;
                        if (response.AdditionalData.PhoneNumber.Error != null) {
                            userRegistrationReturnedData.userInformationCheckResult.phoneNumberError = response.AdditionalData.PhoneNumber.Error;
                        }
                    }
                }
            } else {
                userRegistrationReturnedData = new UserRegistrationReturnedData(new ReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network)));
            }
            return userRegistrationReturnedData;

        } catch (SocketTimeoutException e) {
            return new UserRegistrationReturnedData(new ReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut)));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("userRegistrationRequest", new String[]{"Exception", Log.getStackTraceString(e)});
            return new UserRegistrationReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_registerUser)));
        }
    }

    /**
     * Pulls the holder details the server stores for this customer, sending an empty Content, and
     * returns them in a new UserInformation.
     */
    protected UpdateUserDataReturnedData updateDataUserRequest(int serviceID, User user, String SN) {
        UpdateUserDataReturnedData updateUserDataReturnedData;
        try {
            if (isOnline(MainApp.libContext)) {
                UserDataPushUpdate_REQType request = new UserDataPushUpdate_REQType();
                request.Header = new HeaderType();
                request.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                request.Header.ApplicationInfo = new ApplicationInfoType();
                request.Header.ApplicationInfo.Login = user.getLogin();
                request.Header.ApplicationInfo.Passphrase = user.getPassphrase();
                request.Header.ApplicationInfo.Password = user.getPassword();
                request.Header.ApplicationInfo.Version = user.getVersionApp();
                request.Header.HMPInfo = new HMPInfoType();
                request.Header.HMPInfo.Version = Constantes.getVersionByServiceID(serviceID);
                request.Header.HMPInfo.ServiceID = serviceID;
                request.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
                request.Header.HMPInfo.CustomerID = user.getCustomerId();
                request.Header.HMPInfo.SN = SN;
                request.Content = new ContentType();
                UserDataPushUpdate_RESPType response = mobileMobileService.UserDataPushUpdate(request.Header, request.Content);
                if (response.ReturnedData.ExecutionCode.intValue() != 0) {
                    updateUserDataReturnedData = new UpdateUserDataReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), (byte) 3, response.ReturnedData.Message));
                } else {
                    // All six values are read without null checks, and InfobySMS is unboxed with
                    // booleanValue. A missing or null entry therefore throws, and the call reports
                    // -1 with ko_updateUserInformation.
                    updateUserDataReturnedData = new UpdateUserDataReturnedData(new ReturnedData((byte) 0, (byte) 0, null), new UserInformation(response.AdditionalData.FirstName.Value,
                            response.AdditionalData.Name.Value, response.AdditionalData.Birthdate.Value, response.AdditionalData.PhoneNumber.Value,
                            response.AdditionalData.Email.Value, response.AdditionalData.InfobySMS.Value.booleanValue()));
                }
            } else {
                updateUserDataReturnedData = new UpdateUserDataReturnedData(new ReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network)));
            }
            return updateUserDataReturnedData;
        } catch (SocketTimeoutException e) {
            return new UpdateUserDataReturnedData(new ReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut)));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("userRegistrationRequest", new String[]{"Exception", Log.getStackTraceString(e)});
            return new UpdateUserDataReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_updateUserInformation)));
        }
    }

    /**
     * Fetches the service's FAQ, terms and conditions, RGPD document, support email and password
     * reset URL. The header has no SN.
     */
    protected ServiceInformationReturnedData serviceInformationRequest(int serviceID, String language, User user) {
        ServiceInformationReturnedData serviceInformationReturnedData;
        try {
            if (isOnline(MainApp.libContext)) {
                //get serviceinformation
                ServiceInfo_REQType request = new ServiceInfo_REQType();
                request.Header = new HeaderType();
                request.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                request.Header.ApplicationInfo = new ApplicationInfoType();
                request.Header.ApplicationInfo.Login = user.getLogin();
                request.Header.ApplicationInfo.Passphrase = user.getPassphrase();
                request.Header.ApplicationInfo.Password = user.getPassword();
                request.Header.ApplicationInfo.Version = user.getVersionApp();
                request.Header.HMPInfo = new HMPInfoType();
                request.Header.HMPInfo.Version = Constantes.getVersionByServiceID(serviceID);
                request.Header.HMPInfo.ServiceID = serviceID;
                request.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
                request.Header.HMPInfo.CustomerID = user.getCustomerId();
                ServiceInfo_RESPType response = mobileMobileService.ServiceInfo(request.Header);

                if (response.ReturnedData.ExecutionCode.intValue() != 0 && response.ReturnedData.MessageType.byteValue() != 0) {
                    serviceInformationReturnedData = new ServiceInformationReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), response.ReturnedData.MessageType.byteValue(), response.ReturnedData.Message));
                } else if (response.ReturnedData.ExecutionCode.intValue() != 0) {
                    serviceInformationReturnedData = new ServiceInformationReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), (byte) 3, MainApp.libContext.getString(R.string.ko_serviceInformation)));
                } else {
                    serviceInformationReturnedData = new ServiceInformationReturnedData();
                    serviceInformationReturnedData.executionData = new ReturnedData((byte) 0, (byte) 0, null);

                    // Each document arrives as a Type and Payload pair, copied without
                    // interpretation. FAQ, TermsAndConditions and RGPD must all be present, or the
                    // call becomes -1.
                    serviceInformationReturnedData.FaqType = response.AdditionalData.FAQ.Type;
                    serviceInformationReturnedData.FaqPayload = response.AdditionalData.FAQ.Payload;
                    serviceInformationReturnedData.TandCType = response.AdditionalData.TermsAndConditions.Type;
                    serviceInformationReturnedData.TandCPayload = response.AdditionalData.TermsAndConditions.Payload;
                    serviceInformationReturnedData.supportEmail = response.AdditionalData.SupportEmail;
                    serviceInformationReturnedData.RGPDType = response.AdditionalData.RGPD.Type;
                    serviceInformationReturnedData.RGPDPayload = response.AdditionalData.RGPD.Payload;
                    serviceInformationReturnedData.urlUserPasswordReinitialization = response.AdditionalData.URLUserPasswordReinitialization;

                }
            } else {
                serviceInformationReturnedData = new ServiceInformationReturnedData(new ReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network)));
            }
            return serviceInformationReturnedData;
        } catch (SocketTimeoutException e) {
            return new ServiceInformationReturnedData(new ReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut)));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("getServiceInformation", new String[]{"Exception", Log.getStackTraceString(e)});
            return new ServiceInformationReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_serviceInformation)));
        }
    }

    protected HolderInformationReturnedData setServiceInformationRequest(int serviceID, String language, HolderInformation[] holderInformationList) {
        HolderInformationReturnedData holderInformationReturnedData;
        try {
            if (isOnline(MainApp.libContext)) {
                holderInformationReturnedData = new HolderInformationReturnedData();
                holderInformationReturnedData.executionData = new ReturnedData((byte) 0, (byte) 0, null);
                holderInformationReturnedData.holderInformationList = null;

            } else {
                holderInformationReturnedData = new HolderInformationReturnedData(new ReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network)));
            }
            return holderInformationReturnedData;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("setServiceInformationRequest", new String[]{"Exception", Log.getStackTraceString(e)});
            return new HolderInformationReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_setHolderInformation)));
        }
    }

    /**
     * Requests the tariff list. The service returns an APDUListType directly, not tariffs. The
     * header CustomerID is the customerId argument, not the one stored in the User.
     */
    protected APDUListReturnedData getAPDU_TariffListRequest(String customerId, int serviceID, User userCredentials, String version, String SN) {
        // Starts as a default instance so that the offline branch can fill in only its status.
        APDUListReturnedData apduListReturnedData = new APDUListReturnedData();
        try {
            if (isOnline(MainApp.libContext)) {
                TariffList_REQType request = new TariffList_REQType();
                request.Header = new HeaderType();
                request.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                request.Header.ApplicationInfo = new ApplicationInfoType();
                request.Header.ApplicationInfo.Login = userCredentials.getLogin();
                request.Header.ApplicationInfo.Passphrase = userCredentials.getPassphrase();
                request.Header.ApplicationInfo.Password = userCredentials.getPassword();
                request.Header.ApplicationInfo.Version = userCredentials.getVersionApp();
                request.Header.HMPInfo = new HMPInfoType();
                request.Header.HMPInfo.Mobeepasstoken = userCredentials.getHceMobeepasstoken();
                request.Header.HMPInfo.ServiceID = serviceID;
                request.Header.HMPInfo.CustomerID = customerId;
                request.Header.HMPInfo.SN = SN;
                request.Header.HMPInfo.Version = version;
                // No request body is sent. The header alone carries the customer, service and SN.
                APDUListType apduList = mobileMobileService.TariffList(request.Header);
                // A null list is reported as -1 with ko_getTariff, and no list is returned.
                if (apduList ==null) {
                    apduListReturnedData = new APDUListReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff)),null);//error retrieving tariff list
                } else {
                    apduListReturnedData = new APDUListReturnedData(new ReturnedData((byte) 0, (byte) 0, null), apduList);
                }
            } else {
                // Offline only sets returnedData on the default instance made at the top, instead
                // of creating a new object as the online branches do.
                apduListReturnedData.returnedData = new ReturnedData((byte) -16, (byte) 3, MainApp.libContext.getString(R.string.ko_network));
            }
            return apduListReturnedData;
        } catch (SocketTimeoutException e) {
            return new APDUListReturnedData(new ReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut)));
        } catch (Exception e) {
            HMPUtils.writeLog("getAPDU_TariffListRequest", new String[]{"Exception", Log.getStackTraceString(e)});
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            return new APDUListReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff)),null);
        }
    }

    /**
     * Sends the card replies in rapduList through commandResult, with no step, no status and
     * transaction number 0, and converts the TariffList_RESP part into Tariff objects. There is no
     * connectivity check. When commandResult returns null, reading its ReturnedData throws, and
     * the catch reports -1 with ko_getTariff.
     */
    protected TariffListReturnedData getTariffList_WithRAPDURequest(int serviceID, String language, RAPDUListType rapduList, User user, String SN) {
        TariffListReturnedData tariffListReturnedData;
        try {
            tariffListReturnedData = new TariffListReturnedData();
            GlobalResponseType globalResponse = commandResult(rapduList, serviceID, user, SN, null, null, 0L);
            // The reply's status is copied first. A nonzero code returns at once with only that
            // status and no list.
            tariffListReturnedData.executionData = new ReturnedData(globalResponse.ReturnedData.ExecutionCode.byteValue(), globalResponse.ReturnedData.MessageType.byteValue(), globalResponse.ReturnedData.Message);
            if (tariffListReturnedData.executionData.executionCode != 0) {
                return tariffListReturnedData;
            } else if (globalResponse.TariffList_RESP != null) {
                if (globalResponse.ReturnedData.ExecutionCode.intValue() != 0) {
                    tariffListReturnedData = new TariffListReturnedData(new ReturnedData((byte) -1, (byte) 3, globalResponse.ReturnedData.Message), null);//error retrieving tariff list
                } else {
                    // Each TariffType goes through convertProductToTariff, so prices come out
                    // divided by 100 and every tariff is marked discontinued.
                    Tariff[] tariffList = new Tariff[globalResponse.TariffList_RESP.AdditionalData.Tariff.size()];
                    for (int i = 0; i < globalResponse.TariffList_RESP.AdditionalData.Tariff.size(); i++) {
                        tariffList[i] = convertProductToTariff(globalResponse.TariffList_RESP.AdditionalData.Tariff.get(i));
                    }
                    tariffListReturnedData.tariffList = tariffList;
                }
            } else {
                // A zero code without a TariffList_RESP is treated as a failure.
                tariffListReturnedData = new TariffListReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff)));//error retrieving tariff list
            }
            return tariffListReturnedData;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("getTariffList_WithRAPDURequest", new String[]{"Exception", Log.getStackTraceString(e)});
            return new TariffListReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff)));
        }
    }

    /**
     * Submits a coupon code and returns either the APDU list the server sends back or the coupon's
     * verification result. The reply goes through getGlobalResponse, but that status is not
     * consulted. The outcome depends only on which parts of the reply are present.
     */
    protected APDUListReturnedData getAPDU_CheckCouponListRequest(int serviceID, User userCredentials, String version, String SN, String couponValue) {
        APDUListReturnedData apduListReturnedData = new APDUListReturnedData();
        try {
            if (isOnline(MainApp.libContext)) {
                CheckCoupon_REQType request = new CheckCoupon_REQType();
                request.Header = new HeaderType();
                request.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                request.Header.ApplicationInfo = new ApplicationInfoType();
                request.Header.ApplicationInfo.Login = userCredentials.getLogin();
                request.Header.ApplicationInfo.Passphrase = userCredentials.getPassphrase();
                request.Header.ApplicationInfo.Password = userCredentials.getPassword();
                request.Header.ApplicationInfo.Version = userCredentials.getVersionApp();
                request.Header.HMPInfo = new HMPInfoType();
                request.Header.HMPInfo.Mobeepasstoken = userCredentials.getHceMobeepasstoken();
                request.Header.HMPInfo.ServiceID = serviceID;
                request.Header.HMPInfo.CustomerID = userCredentials.getCustomerId();
                request.Header.HMPInfo.SN = SN;
                request.Header.HMPInfo.Version = version;
                request.Content = new ContentType();
                request.Content.CouponValue = couponValue;

                GlobalResponseType response = mobileMobileService.CheckCoupon(request.Header, request.Content);
                GlobalResponseReturnedData globalResponseReturnedData = getGlobalResponse(response);

                // Commands take priority: a reply whose command list carries APDUs succeeds even
                // if a CheckCoupon_RESP is also present. Otherwise a nonzero
                // CouponVerificationResult gives -1 with type 0, no message, and that result.
                // Anything else is -1 with ko_getTariff.
                if (globalResponseReturnedData.commandList != null && globalResponseReturnedData.commandList.APDUList != null) {
                    apduListReturnedData = new APDUListReturnedData(new ReturnedData((byte) 0, (byte) 0, null), globalResponseReturnedData.commandList.APDUList);
                } else if (globalResponseReturnedData.checkCoupon_respType != null && globalResponseReturnedData.checkCoupon_respType.AdditionalData.CouponVerificationResult.intValue() != 0) {
                    apduListReturnedData = new APDUListReturnedData(new ReturnedData((byte) -1, (byte) 0, null), globalResponseReturnedData.checkCoupon_respType.AdditionalData.CouponVerificationResult.intValue());
                } else {
                    apduListReturnedData = new APDUListReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff)));//error retrieving tariff list
                }
            } else {
                // As in getAPDU_TariffListRequest, the offline path only sets the status on the
                // default instance.
                apduListReturnedData.returnedData = new ReturnedData((byte) -16, (byte) 3, MainApp.libContext.getString(R.string.ko_network));
            }
            return apduListReturnedData;
        } catch (SocketTimeoutException e) {
            return new APDUListReturnedData(new ReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut)));
        } catch (Exception e) {
            HMPUtils.writeLog("getAPDU_TariffListRequest", new String[]{"Exception", Log.getStackTraceString(e)});
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            return new APDUListReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff)));
        }
    }

    /**
     * Sends the card replies that follow a coupon check and converts the returned coupons into
     * tariffs with discounts. Like getTariffList_WithRAPDURequest, it has no connectivity check
     * and relies on its catch when commandResult returns null.
     */
    protected CouponListReturnedData getCouponList_WithRAPDURequest(int serviceID, String language, RAPDUListType rapduList, User user, String SN) {
        CouponListReturnedData couponListReturnedData;
        try {
            couponListReturnedData = new CouponListReturnedData();
            // Uses no step, no status and transaction number 0, exactly as
            // getTariffList_WithRAPDURequest does.
            GlobalResponseType globalResponse = commandResult(rapduList, serviceID, user, SN, null, null, 0L);

            // The reply's status is copied first. A nonzero code returns at once without a list.
            couponListReturnedData.executionData = new ReturnedData(globalResponse.ReturnedData.ExecutionCode.byteValue(), globalResponse.ReturnedData.MessageType.byteValue(), globalResponse.ReturnedData.Message);
            if (couponListReturnedData.executionData.executionCode != 0) {
                return couponListReturnedData;
            } else if (globalResponse.CheckCoupon_RESP != null) {
                if (globalResponse.ReturnedData.ExecutionCode.intValue() != 0) {
                    couponListReturnedData = new CouponListReturnedData(new ReturnedData((byte) -1, (byte) 3, globalResponse.ReturnedData.Message), 1);//error retrieving tariff list
                } else if (globalResponse.CheckCoupon_RESP.AdditionalData.CouponVerificationResult.intValue() != 0) {
                    // A nonzero CouponVerificationResult is passed back with -1, the server's
                    // message, and no list.
                    couponListReturnedData = new CouponListReturnedData(new ReturnedData((byte) -1, (byte) 3, globalResponse.ReturnedData.Message), globalResponse.CheckCoupon_RESP.AdditionalData.CouponVerificationResult.intValue());//error retrieving tariff list
                } else {
                    // CouponList entries are cast to CouponType. Each one pairs a tariff,
                    // converted as in the plain tariff list, with a Discount whose price is
                    // DiscountedPrice divided by 100.0, so 450 becomes 4.5. An entry of another
                    // type throws ClassCastException, and the call reports -1.
                    TariffWithDiscount[] tariffWithDiscountList = new TariffWithDiscount[globalResponse.CheckCoupon_RESP.AdditionalData.CouponList.size()];
                    for (int i = 0; i < globalResponse.CheckCoupon_RESP.AdditionalData.CouponList.size(); i++) {
                        Discount discount;
                        // CouponDescription supplies the discount's price, currency, description,
                        // colours and logo URL. A missing DiscountedPrice throws, and the whole
                        // list is lost.
                        CouponDescriptionType couponDescription = ((CouponType) globalResponse.CheckCoupon_RESP.AdditionalData.CouponList.get(i)).CouponDescription;
                        tariffWithDiscountList[i] = new TariffWithDiscount(convertProductToTariff(((CouponType) globalResponse.CheckCoupon_RESP.AdditionalData.CouponList.get(i)).Tariff), discount = new Discount(couponDescription.DiscountedPrice.intValue() / 100.0, couponDescription.Currency, couponDescription.Description,
                                couponDescription.TextColor, couponDescription.BackgroundColor, couponDescription.LogoURL));
                    }
                    couponListReturnedData.tariffWithDiscountList = tariffWithDiscountList;
                    couponListReturnedData.couponVerificationResult = 0;
                }
            } else {
                couponListReturnedData = new CouponListReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff)));//error retrieving tariff list
            }
            return couponListReturnedData;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("getCouponList_WithRAPDURequest", new String[]{"Exception", Log.getStackTraceString(e)});
            couponListReturnedData = new CouponListReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff)));//error retrieving tariff list

        }
        return couponListReturnedData;
    }

    /**
     * Posts card replies back to the service and returns its raw GlobalResponseType. The Result
     * block is added only when both step and returnedData are given, so callers that pass nulls
     * send the replies alone. Every exception, timeouts included, is swallowed after toTreat and
     * null is returned. Callers therefore test for null or rely on their own catch when they
     * dereference the result.
     */
    protected GlobalResponseType commandResult(RAPDUListType nextList, int serviceID, User user, String SN, cInterfaceSSE.EXECUTE_STEP step, ReturnedData returnedData, long transactionNumber) {
        GlobalResponseType globalResponse = null;
        try {
            // The header is filled from the User, including its stored CustomerID. The version
            // always comes from Constantes.getVersionByServiceID.
            CommandResultType commandResult = new CommandResultType();
            commandResult.Header = new HeaderType();
            commandResult.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
            commandResult.Header.ApplicationInfo = new ApplicationInfoType();
            commandResult.Header.ApplicationInfo.Login = user.getLogin();
            commandResult.Header.ApplicationInfo.Passphrase = user.getPassphrase();
            commandResult.Header.ApplicationInfo.Password = user.getPassword();
            commandResult.Header.ApplicationInfo.Version = user.getVersionApp();

            commandResult.Header.HMPInfo = new HMPInfoType();
            commandResult.Header.HMPInfo.CustomerID = user.getCustomerId();
            commandResult.Header.HMPInfo.SN = SN;
            commandResult.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
            commandResult.Header.HMPInfo.ServiceID = serviceID;
            commandResult.Header.HMPInfo.Version = Constantes.getVersionByServiceID(serviceID);

            commandResult.Content = new ContentType();
            // The reply list is attached as given, and a null list is sent as null.
            commandResult.Content.RAPDUList = nextList;
            if (returnedData != null && step != null) {
                commandResult.Content.Result = new ResultType();
                // ResultCode is the unsigned value of the status byte, written as decimal text: -1
                // becomes 255, -2 becomes 254, -16 becomes 240, and 0 stays 0.
                commandResult.Content.Result.ResultCode = String.valueOf(returnedData.executionCode & 0xFF);
                commandResult.Content.Result.Step = step.name();
            }
            // The transaction number is always set, including 0. executionResult, by contrast,
            // sets it only when it is nonzero.
            commandResult.Content.TransactionNumber = transactionNumber;
            globalResponse = mobileMobileService.CommandResultOperation(commandResult.Header, commandResult.Content);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
        return globalResponse;
    }

    /**
     * Sends card replies during a tariff load. When the reply contains LoadTariff_RESP, its
     * Execute block is turned into an ExecuteReload through executeReload. A reply without that
     * part is reported as -1 with ko_loadTariff.
     */
    protected RequestForReturnedData getExecuteScriptFromRAPDULoadTariff(RAPDUListType raduList, int serviceID, User user, String SN, long transactionNumber) {
        RequestForReturnedData executeLoadReturnedData;
        try {
            if (isOnline(MainApp.libContext)) {
                // Unlike the tariff list and coupon list calls, the caller's transactionNumber is
                // passed to commandResult.
                GlobalResponseType responseISOCOMMANDS = commandResult(raduList, serviceID, user, SN, null, null, transactionNumber);
                if (responseISOCOMMANDS.LoadTariff_RESP != null) {
                    executeLoadReturnedData = executeReload(responseISOCOMMANDS.LoadTariff_RESP.Execute);
                    // When executeReload fails, a fresh result holding only code, type and message
                    // is built, so no Execute object travels with a failure.
                    if (executeLoadReturnedData.executionCode != 0) {
                        executeLoadReturnedData = new RequestForReturnedData(executeLoadReturnedData.executionCode, executeLoadReturnedData.messageType, executeLoadReturnedData.message);
                    }
                } else {
                    executeLoadReturnedData = new RequestForReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_loadTariff));
                }
            } else {
                executeLoadReturnedData = new RequestForReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network));
            }
            return executeLoadReturnedData;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("getExecuteScriptFromRAPDULoadTariff", new String[]{"Exception", Log.getStackTraceString(e)});
            executeLoadReturnedData = new RequestForReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_loadTariff));
            return executeLoadReturnedData;
        }
    }

    /**
     * Works like getExecuteScriptFromRAPDULoadTariff, but expects the LoadTariffWithCoupon_RESP
     * part of the reply.
     */
    protected RequestForReturnedData getExecuteScriptFromLoadTariffWithCouponREQ(RAPDUListType raduList, int serviceID, User user, String SN, long transactionNumber) {
        RequestForReturnedData executeLoadReturnedData;
        try {
            if (isOnline(MainApp.libContext)) {
                GlobalResponseType responseISOCOMMANDS = commandResult(raduList, serviceID, user, SN, null, null, transactionNumber);
                if (responseISOCOMMANDS.LoadTariffWithCoupon_RESP != null) {
                    executeLoadReturnedData = executeReload(responseISOCOMMANDS.LoadTariffWithCoupon_RESP.Execute);
                    if (executeLoadReturnedData.executionCode != 0) {
                        executeLoadReturnedData = new RequestForReturnedData(executeLoadReturnedData.executionCode, executeLoadReturnedData.messageType, executeLoadReturnedData.message);
                    }
                } else {
                    executeLoadReturnedData = new RequestForReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_loadTariff));
                }
            } else {
                executeLoadReturnedData = new RequestForReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network));
            }
            return executeLoadReturnedData;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("getExecuteScriptFromRAPDULoadTariff", new String[]{"Exception", Log.getStackTraceString(e)});
            executeLoadReturnedData = new RequestForReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_loadTariff));
            return executeLoadReturnedData;
        }
    }

    /**
     * Sends card replies during personalisation and returns the whole reply through
     * getGlobalResponse. If commandResult returns null, getGlobalResponse catches the resulting
     * exception itself and hands back a result whose status was never set.
     */
    protected GlobalResponseReturnedData getExecuteScriptFromRAPDUPerso(RAPDUListType raduList, int serviceID, String customerId, User user, String SN) {
        GlobalResponseReturnedData executeLoadReturnedData;
        try {
            // Fixed at 0, so personalisation replies always go out with transaction number 0.
            long transactionNumber = 0;
            if (isOnline(MainApp.libContext)) {
                GlobalResponseType responseISOCOMMANDS = commandResult(raduList, serviceID, user, SN, null, null, transactionNumber);
                executeLoadReturnedData = getGlobalResponse(responseISOCOMMANDS);
            } else {
                executeLoadReturnedData = new GlobalResponseReturnedData(new ReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network)));
            }
            return executeLoadReturnedData;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("getExecuteScriptFromRAPDUPerso", new String[]{"Exception", Log.getStackTraceString(e)});
            executeLoadReturnedData = new GlobalResponseReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_loadTariff)));
            return executeLoadReturnedData;
        }
    }

    /**
     * Tells the server how an execution step ended. It sends the step name, the status as an
     * unsigned code and, for PERSO, RELOAD and TOKEN, a JSON image of the card instance. There is
     * no connectivity check, and the reply goes through getGlobalResponse, so any commands or
     * sub-responses in it reach the caller.
     */
    protected GlobalResponseReturnedData executionResult(int serviceID, User user, String SN, cInterfaceSSE.EXECUTE_STEP executeStep, ReturnedData returnedData, long transactionNumber, Context context) {
        GlobalResponseReturnedData globalResponseReturnedData = new GlobalResponseReturnedData();
        try {
            ExecutionResultType executionResultType = new ExecutionResultType();
            executionResultType.Header = new HeaderType();
            executionResultType.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
            executionResultType.Header.ApplicationInfo = new ApplicationInfoType();
            executionResultType.Header.ApplicationInfo.Login = user.getLogin();
            executionResultType.Header.ApplicationInfo.Passphrase = user.getPassphrase();
            executionResultType.Header.ApplicationInfo.Password = user.getPassword();
            executionResultType.Header.ApplicationInfo.Version = user.getVersionApp();

            executionResultType.Header.HMPInfo = new HMPInfoType();
            executionResultType.Header.HMPInfo.CustomerID = user.getCustomerId();
            executionResultType.Header.HMPInfo.SN = SN;
            executionResultType.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
            executionResultType.Header.HMPInfo.ServiceID = serviceID;
            executionResultType.Header.HMPInfo.Version = Constantes.getVersionByServiceID(serviceID);
            executionResultType.Content = new ContentType();

            if(executeStep == cInterfaceSSE.EXECUTE_STEP.PERSO || executeStep == cInterfaceSSE.EXECUTE_STEP.RELOAD || executeStep == cInterfaceSSE.EXECUTE_STEP.TOKEN){
                // The dump is built by the card instance for this serviceID and context, with the
                // second argument fixed at 1. Its type is then overwritten according to the step.
                Dump dump = CardInstanceSingleton.Companion.getInstance().getCardInstanceFor(serviceID, context).createAndFillDumpObjectWithDataFor(serviceID, 1);

                // dump type: 1 = perso, 2 = reload, 4 = token
                if(executeStep == cInterfaceSSE.EXECUTE_STEP.PERSO)
                    dump.setDumpType(1);
                else
                    if(executeStep == cInterfaceSSE.EXECUTE_STEP.RELOAD)
                        dump.setDumpType(2);
                    else
                        if(executeStep == cInterfaceSSE.EXECUTE_STEP.TOKEN)
                            dump.setDumpType(4);
                    else
                            dump.setDumpType(1);
                // The dump ID is fixed to the text "0" for every acknowledgement.
                dump.setDumpId("0");
                // Only fields carrying Gson's Expose annotation are written, in pretty-printed
                // form. sendValidationToServer uses the same Gson settings.
                Gson gson = new GsonBuilder().setPrettyPrinting().excludeFieldsWithoutExposeAnnotation().create();
                executionResultType.Content.DumpImage = gson.toJson(dump);
            }

            executionResultType.Content.Result = new ResultType();
            // executeStep and returnedData are both dereferenced without checks, so neither may be
            // null. A null one sends the call to the general catch before anything is sent.
            executionResultType.Content.Result.Step = executeStep.name();
            // The code is sent as its unsigned byte value, as in commandResult, so a -2 timeout
            // status is reported as 254.
            executionResultType.Content.Result.ResultCode = String.valueOf(returnedData.executionCode & 0xFF);
            // Zero means no transaction, and in that case the field is left unset.
            if (transactionNumber != 0)
                executionResultType.Content.TransactionNumber = transactionNumber;
            // The reply is the same GlobalResponseType that commandResult returns, so
            // getGlobalResponse copies whatever parts it holds.
            GlobalResponseType response = mobileMobileService.ExecutionResultAcknowledge(executionResultType.Header, executionResultType.Content);
            globalResponseReturnedData = getGlobalResponse(response);
        } catch (SocketTimeoutException e) {
            return new GlobalResponseReturnedData(new ReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut)));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            globalResponseReturnedData = new GlobalResponseReturnedData(new ReturnedData((byte) 0, (byte) 0, MainApp.libContext.getString(R.string.ko_loadTariff)));
        }
        return globalResponseReturnedData;
    }

    /**
     * Converts a web-service tariff into the app's Tariff. Prices arrive as integers in hundredths
     * and are divided by 100.0, so 1250 becomes 12.5, and the selection methods multiply back by
     * 100. An exception stops the copy and returns the tariff as far as it got, for example
     * without a payment method list.
     */
    private Tariff convertProductToTariff(TariffType tariffType) {
        Tariff tariff = new Tariff();
        try {
            tariff.tariffElement = new TariffElement();
            tariff.tariffElement.id = String.valueOf(tariffType.id);
            tariff.tariffElement.name = tariffType.Name;
            tariff.tariffElement.description = tariffType.Description;
            tariff.tariffElement.type = tariffType.Type;
            tariff.tariffElement.alerts = tariffType.Alerts;
            tariff.tariffElement.priority = tariffType.Priority;
            tariff.tariffElement.duration = tariffType.Duration;
            tariff.tariffElement.displayOrder = tariffType.DisplayPriority;
            tariff.tariffElement.numberOfTickets = tariffType.NumberOfTickets;
            tariff.tariffElement.certificate = tariffType.Certificate;

            // intValue on a null Price throws here, after the element fields have already been
            // set.
            tariff.price = tariffType.Price.intValue() / 100.0;
            tariff.currency = tariffType.Currency;
            tariff.available = tariffType.Available;

            // Every converted tariff has discontinued set to true, and no field of TariffType is
            // read to decide it.
            tariff.discontinued = true;
            // Payment methods are cast to PaymentMethodType, and their integer IDs are turned into
            // strings.
            PaymentMethod[] paymentMethodList = new PaymentMethod[tariffType.PaymentMethodList.size()];
            tariff.paymentMethodList = paymentMethodList;
            for (int i = 0; i < tariffType.PaymentMethodList.size(); i++) {
                PaymentMethodType paymentMethodType = (PaymentMethodType) tariffType.PaymentMethodList.get(i);
                paymentMethodList[i] = new PaymentMethod(String.valueOf(paymentMethodType.Id), paymentMethodType.Name, paymentMethodType.Description, paymentMethodType.Logo, paymentMethodType.TransactionInfo, paymentMethodType.RedirectionInfo);
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
        return tariff;
    }

    /**
     * Sends the tariff and payment method the user chose and returns the payment redirection
     * information and a transaction number, of the kind loadTariffRequest takes. Both IDs are
     * strings parsed with Integer.parseInt. A non-numeric one throws NumberFormatException, and
     * the result is -1 with ko_selectTariff.
     */
    protected TariffSelectionReturnedData selectTariffRequest(int serviceID, String language, Tariff tariff, String paymentMethodID, User user, String SN) {
        TariffSelectionReturnedData tariffSelectionReturnedData;
        try {
            // The offline result is built without throwing and leaves through the common return at
            // the bottom.
            if (!isOnline(MainApp.libContext)) {
                tariffSelectionReturnedData = new TariffSelectionReturnedData();
                tariffSelectionReturnedData.executionData = new ReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network));
            } else {
                TariffSelection_REQType request = new TariffSelection_REQType();
                request.Header = new HeaderType();
                request.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                request.Header.ApplicationInfo = new ApplicationInfoType();
                request.Header.ApplicationInfo.Login = user.getLogin();
                request.Header.ApplicationInfo.Passphrase = user.getPassphrase();
                request.Header.ApplicationInfo.Password = user.getPassword();
                request.Header.ApplicationInfo.Version = user.getVersionApp();

                request.Header.HMPInfo = new HMPInfoType();
                request.Header.HMPInfo.CustomerID = user.getCustomerId();
                request.Header.HMPInfo.SN = SN;
                request.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
                request.Header.HMPInfo.ServiceID = serviceID;
                request.Header.HMPInfo.Version = Constantes.getVersionByServiceID(serviceID);
                request.Content = new ContentType();
                request.Content.PaymentMethod = new PaymentMethodType();
                request.Content.PaymentMethod.Id = Integer.parseInt(paymentMethodID);
                request.Content.Tariff = new TariffType();
                // The tariff ID is the string convertProductToTariff made from the integer id, so
                // it parses back to the same number.
                request.Content.Tariff.id = Integer.parseInt(tariff.tariffElement.id);
                // This is the reverse of the conversion in convertProductToTariff: a display price
                // of 12.5 goes back out as 1250. The scaled value is rounded to the nearest whole
                // unit, so a price of 1.15 is sent as 115.
                request.Content.Tariff.Price = (int) Math.round(tariff.price * 100);
                request.Content.Tariff.Currency = tariff.currency;
                TariffSelection_RESPType response = mobileMobileService.TariffSelection(request.Header, request.Content);
                if (response.ReturnedData.ExecutionCode.intValue() != 0) {
                    tariffSelectionReturnedData = new TariffSelectionReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), (byte) 3, response.ReturnedData.Message));
                } else {
                    // RedirectionInfo and TransactionNumber are read without null checks. If
                    // either is absent on a zero code, the call ends as -1.
                    tariffSelectionReturnedData = new TariffSelectionReturnedData(new ReturnedData((byte) 0, (byte) 0, null), response.AdditionalData.PaymentMethod.RedirectionInfo, response.AdditionalData.TransactionNumber.longValue());
                }
            }
        } catch (SocketTimeoutException e) {
            tariffSelectionReturnedData = new TariffSelectionReturnedData(new ReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut)));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("selectTariffRequest", new String[]{"Exception", Log.getStackTraceString(e)});
            tariffSelectionReturnedData = new TariffSelectionReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_selectTariff)));
        }
        return tariffSelectionReturnedData;
    }

    /**
     * Coupon version of selectTariffRequest. The coupon code travels as Content.CouponValue, and
     * the result is a CouponSelectionReturnedData with the same redirection and transaction data.
     */
    protected CouponSelectionReturnedData selectTariffWithCouponRequest(int serviceID, String language, Tariff tariff, String paymentMethodID, User user, String SN, String couponValue) {
        CouponSelectionReturnedData couponSelectionReturnedData;
        try {
            if (!isOnline(MainApp.libContext)) {
                couponSelectionReturnedData = new CouponSelectionReturnedData();
                couponSelectionReturnedData.executionData = new ReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network));
            } else {
                TariffSelectionWithCoupon_REQType request = new TariffSelectionWithCoupon_REQType();
                request.Header = new HeaderType();
                request.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                request.Header.ApplicationInfo = new ApplicationInfoType();
                request.Header.ApplicationInfo.Login = user.getLogin();
                request.Header.ApplicationInfo.Passphrase = user.getPassphrase();
                request.Header.ApplicationInfo.Password = user.getPassword();
                request.Header.ApplicationInfo.Version = user.getVersionApp();
                request.Header.HMPInfo = new HMPInfoType();
                request.Header.HMPInfo.CustomerID = user.getCustomerId();
                request.Header.HMPInfo.SN = SN;
                request.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
                request.Header.HMPInfo.ServiceID = serviceID;
                request.Header.HMPInfo.Version = Constantes.getVersionByServiceID(serviceID);

                request.Content = new ContentType();
                request.Content.CouponValue = couponValue;
                request.Content.PaymentMethod = new PaymentMethodType();
                request.Content.PaymentMethod.Id = Integer.parseInt(paymentMethodID);
                request.Content.Tariff = new TariffType();
                request.Content.Tariff.id = Integer.parseInt(tariff.tariffElement.id);
                // The price is sent in minor units, as in selectTariffRequest, so 12.5 is sent as 1250.
                request.Content.Tariff.Price = (int) Math.round(tariff.price * 100);
                request.Content.Tariff.Currency = tariff.currency;
                TariffSelectionWithCoupon_RESPType response = mobileMobileService.TariffSelectionWithCoupon(request.Header, request.Content);
                if (response.ReturnedData.ExecutionCode.intValue() != 0) {
                    couponSelectionReturnedData = new CouponSelectionReturnedData(new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), (byte) 3, response.ReturnedData.Message));
                } else {
                    couponSelectionReturnedData = new CouponSelectionReturnedData(new ReturnedData((byte) 0, (byte) 0, null), response.AdditionalData.PaymentMethod.RedirectionInfo, response.AdditionalData.TransactionNumber.longValue());
                }
            }
        } catch (SocketTimeoutException e) {
            couponSelectionReturnedData = new CouponSelectionReturnedData(new ReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut)));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("selectTariffWithCouponRequest", new String[]{"Exception", Log.getStackTraceString(e)});
            couponSelectionReturnedData = new CouponSelectionReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_selectTariff)));
        }
        return couponSelectionReturnedData;
    }

    /**
     * Requests a token update for the instance. The request object is a ServicePerso_REQType but
     * is sent to ServiceTokenUpdate. On success the reply's Execute block is converted by
     * executeToken. A refusal keeps the server's code and message with type 3.
     */
    protected RequestForReturnedData serviceTokenUpdateRequest(cHceElements.REQUESTforToken elementsPhase1, int serviceID, String language, User user, String SN) {
        RequestForReturnedData serviceTokenUpdateReturnedData;
        try {
            if (isOnline(MainApp.libContext)) {
                ServicePerso_REQType requestFor = new ServicePerso_REQType();
                requestFor.Header = new HeaderType();
                requestFor.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                requestFor.Header.ApplicationInfo = new ApplicationInfoType();
                requestFor.Header.ApplicationInfo.Login = user.getLogin();
                requestFor.Header.ApplicationInfo.Passphrase = user.getPassphrase();
                requestFor.Header.ApplicationInfo.Password = user.getPassword();
                requestFor.Header.ApplicationInfo.Version = user.getVersionApp();
                requestFor.Header.HMPInfo = new HMPInfoType();
                // The header IDs come from the User, while HE00002202 in the body comes from the
                // library request.
                requestFor.Header.HMPInfo.CustomerID = user.getCustomerId();
                requestFor.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
                requestFor.Header.HMPInfo.SN = SN;
                requestFor.Header.HMPInfo.ServiceID = serviceID;
                requestFor.Header.HMPInfo.Version = Constantes.getVersionByServiceID(serviceID);

                requestFor.Request = new RequestType();
                requestFor.Request.Signature = elementsPhase1.Signature;
                requestFor.Request.HE00002000 = new HE00002000Type();
                requestFor.Request.HE00002000.CalypsoHCEVersion = elementsPhase1.HE00002000.CalypsoHCEVersion;
                requestFor.Request.HE00002000.ProviderVersion = elementsPhase1.HE00002000.ProviderVersion;
                requestFor.Request.HE00002000.Provider = elementsPhase1.HE00002000.Provider;

                requestFor.Request.HE00002100 = new HE00002100Type();
                requestFor.Request.HE00002100.Model = elementsPhase1.HE00002100.Model;
                requestFor.Request.HE00002100.Manufacturer = elementsPhase1.HE00002100.Manufacturer;
                requestFor.Request.HE00002100.Product = elementsPhase1.HE00002100.Product;
                requestFor.Request.HE00002100.Board = elementsPhase1.HE00002100.Board;
                requestFor.Request.HE00002100.Hardware = elementsPhase1.HE00002100.Hardware;
                requestFor.Request.HE00002100.Id = elementsPhase1.HE00002100.Id;
                requestFor.Request.HE00002100.Serial = elementsPhase1.HE00002100.Serial;
                requestFor.Request.HE00002100.IMEI = elementsPhase1.HE00002100.IMEI;
                requestFor.Request.HE00002100.OS = elementsPhase1.HE00002100.OS;
                requestFor.Request.HE00002100.OSVersion = elementsPhase1.HE00002100.OSVersion;
                requestFor.Request.HE00002100.OSID = elementsPhase1.HE00002100.OSID;

                requestFor.Request.HE00002202 = new HE00002202Type();

                requestFor.Request.HE00002202.InstanceID = elementsPhase1.HE00002202.InstanceID;
                requestFor.Request.HE00002202.CustomerID = elementsPhase1.HE00002202.CustomerID;

                requestFor.Request.HE00008001 = new HE00008001Type();
                requestFor.Request.HE00008001.Certificate = elementsPhase1.HE00008001.Certificate;
                requestFor.Request.HE00008202 = new HE00008202Type();
                requestFor.Request.HE00008202.Certificate = elementsPhase1.HE00008202.Certificate;

                requestFor.Request.HE00004004 = new HE00004004Type();
                requestFor.Request.HE00004004.Authenticator = elementsPhase1.HE00004004.Authenticator;

                // The reply's Execute block is handed to executeToken only when the code is zero.
                ServiceTokenUpdate_RESPType response = mobileMobileService.ServiceTokenUpdate(requestFor.Header, requestFor.Request);
                if (response.ReturnedData.ExecutionCode.intValue() != 0) {
                    serviceTokenUpdateReturnedData = new RequestForReturnedData(response.ReturnedData.ExecutionCode.byteValue(), (byte) 3, response.ReturnedData.Message);
                } else {
                    // Conversion failures inside executeToken are reported by executeToken itself,
                    // as -1 with ko_loadTariff.
                    serviceTokenUpdateReturnedData = executeToken(response.Execute);
                }
            } else {
                serviceTokenUpdateReturnedData = new RequestForReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network));
            }
        } catch (SocketTimeoutException e) {
            serviceTokenUpdateReturnedData = new RequestForReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("serviceTokenUpdateRequest", new String[]{"Exception", Log.getStackTraceString(e)});
            serviceTokenUpdateReturnedData = new RequestForReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_updateToken));
        }
        return serviceTokenUpdateReturnedData;
    }

    /**
     * Loads a tariff bought with a coupon. The library's reload request fills the body. Content
     * carries the payment method, payment info, transaction number, FullSN as Key, and the coupon
     * code. The whole reply goes through getGlobalResponse, so any commands the server returns
     * reach the caller.
     */
    protected GlobalResponseReturnedData loadTariffWithCouponRequest(cHceElements.REQUESTforReload elementsPhase1, int serviceID, String language, String paymentInfo, User user, String SN, String FullSN, long transactionNumber, String paymentMethodId, String couponValue) {
        GlobalResponseReturnedData globalResponseReturnedData;
        try {
            if (!isOnline(MainApp.libContext)) {
                globalResponseReturnedData = new GlobalResponseReturnedData(new ReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network)));
            } else {
                LoadTariffWithCoupon_REQType requestFor = new LoadTariffWithCoupon_REQType();
                requestFor.Header = new HeaderType();
                requestFor.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                requestFor.Header.ApplicationInfo = new ApplicationInfoType();
                requestFor.Header.ApplicationInfo.Login = user.getLogin();
                requestFor.Header.ApplicationInfo.Passphrase = user.getPassphrase();
                requestFor.Header.ApplicationInfo.Password = user.getPassword();
                requestFor.Header.ApplicationInfo.Version = user.getVersionApp();

                requestFor.Header.HMPInfo = new HMPInfoType();
                requestFor.Header.HMPInfo.CustomerID = user.getCustomerId();
                requestFor.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
                requestFor.Header.HMPInfo.SN = SN;
                requestFor.Header.HMPInfo.ServiceID = serviceID;
                requestFor.Header.HMPInfo.Version = Constantes.getVersionByServiceID(serviceID);
                requestFor.Content = new ContentType();
                requestFor.Content.PaymentMethod = new PaymentMethodType();
                requestFor.Request = new RequestType();
                // The reload body mirrors the personalisation body: signature, HE00002000,
                // HE00002100, HE00002202 and the two certificates, plus the AID and the
                // authenticator added below.
                requestFor.Request.Signature = elementsPhase1.Signature;
                requestFor.Request.HE00002000 = new HE00002000Type();
                requestFor.Request.HE00002000.Provider = elementsPhase1.HE00002000.Provider;
                requestFor.Request.HE00002000.ProviderVersion = elementsPhase1.HE00002000.ProviderVersion;
                requestFor.Request.HE00002000.CalypsoHCEVersion = elementsPhase1.HE00002000.CalypsoHCEVersion;

                requestFor.Request.HE00002100 = new HE00002100Type();
                requestFor.Request.HE00002100.Id = elementsPhase1.HE00002100.Id;
                requestFor.Request.HE00002100.Model = elementsPhase1.HE00002100.Model;
                requestFor.Request.HE00002100.Manufacturer = elementsPhase1.HE00002100.Manufacturer;
                requestFor.Request.HE00002100.IMEI = elementsPhase1.HE00002100.IMEI;
                requestFor.Request.HE00002100.Board = elementsPhase1.HE00002100.Board;
                requestFor.Request.HE00002100.Hardware = elementsPhase1.HE00002100.Hardware;
                requestFor.Request.HE00002100.OS = elementsPhase1.HE00002100.OS;
                requestFor.Request.HE00002100.OSID = elementsPhase1.HE00002100.OSID;
                requestFor.Request.HE00002100.OSVersion = elementsPhase1.HE00002100.OSVersion;
                requestFor.Request.HE00002100.Serial = elementsPhase1.HE00002100.Serial;
                requestFor.Request.HE00002100.Product = elementsPhase1.HE00002100.Product;

                requestFor.Request.HE00002202 = new HE00002202Type();
                requestFor.Request.HE00002202.CustomerID = elementsPhase1.HE00002202.CustomerID;
                requestFor.Request.HE00002202.InstanceID = elementsPhase1.HE00002202.InstanceID;
                requestFor.Request.HE00008001 = new HE00008001Type();
                requestFor.Request.HE00008001.Certificate = elementsPhase1.HE00008001.Certificate;
                requestFor.Request.HE00008202 = new HE00008202Type();
                requestFor.Request.HE00008202.Certificate = elementsPhase1.HE00008202.Certificate;

                requestFor.Request.HE00003003 = new HE00003003Type();
                requestFor.Request.HE00003003.AID = elementsPhase1.HE00003003.AID;

                requestFor.Request.HE00004004 = new HE00004004Type();
                requestFor.Request.HE00004004.Authenticator = elementsPhase1.HE00004004.Authenticator;
                // HE00008103Type is created first and then dropped when the library gives none, so
                // the request carries this block only when a certificate is available.
                requestFor.Request.HE00008103 = new HE00008103Type();
                if (elementsPhase1.HE00008103 != null) {
                    requestFor.Request.HE00008103.Certificate = elementsPhase1.HE00008103.Certificate;
                } else
                    requestFor.Request.HE00008103 = null;

                // A non-numeric paymentMethodId throws here, after the whole body is built, and
                // the result is -1 with ko_selectTariff.
                requestFor.Content.PaymentMethod.Id = Integer.parseInt(paymentMethodId);
                requestFor.Content.PaymentMethod.TransactionInfo = paymentInfo;
                requestFor.Content.TransactionNumber = transactionNumber;
                // FullSN is sent as Key, as in requestForPersonalize, while SN goes in the header.
                requestFor.Content.Key = FullSN;
                requestFor.Content.CouponValue = couponValue;

                GlobalResponseType response = mobileMobileService.LoadTariffWithCoupon(requestFor.Header, requestFor.Request, requestFor.Content);
                globalResponseReturnedData = getGlobalResponse(response);
            }
        } catch (SocketTimeoutException e) {
            globalResponseReturnedData = new GlobalResponseReturnedData(new ReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut)));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("loadTariffRequest", new String[]{"Exception", Log.getStackTraceString(e)});
            globalResponseReturnedData = new GlobalResponseReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_selectTariff)));
        }
        return globalResponseReturnedData;
    }

    /**
     * Loads a paid tariff. It is the same as loadTariffWithCouponRequest except that no coupon is
     * sent and LoadTariff is called.
     */
    protected GlobalResponseReturnedData loadTariffRequest(cHceElements.REQUESTforReload elementsPhase1, int serviceID, String language, String paymentInfo, User user, String SN, String FullSN, long transactionNumber, String paymentMethodId) {
        GlobalResponseReturnedData globalResponseReturnedData;
        try {
            if (!isOnline(MainApp.libContext)) {
                globalResponseReturnedData = new GlobalResponseReturnedData(new ReturnedData((byte) -16, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network)));
            } else {
                LoadTariff_REQType requestFor = new LoadTariff_REQType();
                requestFor.Header = new HeaderType();
                requestFor.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                requestFor.Header.ApplicationInfo = new ApplicationInfoType();
                requestFor.Header.ApplicationInfo.Login = user.getLogin();
                requestFor.Header.ApplicationInfo.Passphrase = user.getPassphrase();
                requestFor.Header.ApplicationInfo.Password = user.getPassword();
                requestFor.Header.ApplicationInfo.Version = user.getVersionApp();

                requestFor.Header.HMPInfo = new HMPInfoType();
                requestFor.Header.HMPInfo.CustomerID = user.getCustomerId();
                requestFor.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
                requestFor.Header.HMPInfo.SN = SN;
                requestFor.Header.HMPInfo.ServiceID = serviceID;
                requestFor.Header.HMPInfo.Version = Constantes.getVersionByServiceID(serviceID);
                requestFor.Content = new ContentType();
                requestFor.Content.PaymentMethod = new PaymentMethodType();
                requestFor.Request = new RequestType();
                requestFor.Request.Signature = elementsPhase1.Signature;
                requestFor.Request.HE00002000 = new HE00002000Type();
                requestFor.Request.HE00002000.Provider = elementsPhase1.HE00002000.Provider;
                requestFor.Request.HE00002000.ProviderVersion = elementsPhase1.HE00002000.ProviderVersion;
                requestFor.Request.HE00002000.CalypsoHCEVersion = elementsPhase1.HE00002000.CalypsoHCEVersion;

                requestFor.Request.HE00002100 = new HE00002100Type();
                requestFor.Request.HE00002100.Id = elementsPhase1.HE00002100.Id;
                requestFor.Request.HE00002100.Model = elementsPhase1.HE00002100.Model;
                requestFor.Request.HE00002100.Manufacturer = elementsPhase1.HE00002100.Manufacturer;
                requestFor.Request.HE00002100.IMEI = elementsPhase1.HE00002100.IMEI;
                requestFor.Request.HE00002100.Board = elementsPhase1.HE00002100.Board;
                requestFor.Request.HE00002100.Hardware = elementsPhase1.HE00002100.Hardware;
                requestFor.Request.HE00002100.OS = elementsPhase1.HE00002100.OS;
                requestFor.Request.HE00002100.OSID = elementsPhase1.HE00002100.OSID;
                requestFor.Request.HE00002100.OSVersion = elementsPhase1.HE00002100.OSVersion;
                requestFor.Request.HE00002100.Serial = elementsPhase1.HE00002100.Serial;
                requestFor.Request.HE00002100.Product = elementsPhase1.HE00002100.Product;

                requestFor.Request.HE00002202 = new HE00002202Type();
                requestFor.Request.HE00002202.CustomerID = elementsPhase1.HE00002202.CustomerID;
                requestFor.Request.HE00002202.InstanceID = elementsPhase1.HE00002202.InstanceID;
                requestFor.Request.HE00008001 = new HE00008001Type();
                requestFor.Request.HE00008001.Certificate = elementsPhase1.HE00008001.Certificate;
                requestFor.Request.HE00008202 = new HE00008202Type();
                requestFor.Request.HE00008202.Certificate = elementsPhase1.HE00008202.Certificate;

                requestFor.Request.HE00003003 = new HE00003003Type();
                requestFor.Request.HE00003003.AID = elementsPhase1.HE00003003.AID;

                requestFor.Request.HE00004004 = new HE00004004Type();
                requestFor.Request.HE00004004.Authenticator = elementsPhase1.HE00004004.Authenticator;
                // As in the coupon load, HE00008103 is sent only when the library request has it.
                requestFor.Request.HE00008103 = new HE00008103Type();
                if (elementsPhase1.HE00008103 != null) {
                    requestFor.Request.HE00008103.Certificate = elementsPhase1.HE00008103.Certificate;
                } else
                    requestFor.Request.HE00008103 = null;

                requestFor.Content.PaymentMethod.Id = Integer.parseInt(paymentMethodId);
                requestFor.Content.PaymentMethod.TransactionInfo = paymentInfo;
                // transactionNumber goes into Content unchanged.
                requestFor.Content.TransactionNumber = transactionNumber;
                requestFor.Content.Key = FullSN;

                // The reply goes through getGlobalResponse, so its status follows that method's
                // rules: code 0, or no ReturnedData but a command list.
                GlobalResponseType response = mobileMobileService.LoadTariff(requestFor.Header, requestFor.Request, requestFor.Content);
                globalResponseReturnedData = getGlobalResponse(response);
            }
        } catch (SocketTimeoutException e) {
            globalResponseReturnedData = new GlobalResponseReturnedData(new ReturnedData((byte) -2, (byte) 3, MainApp.libContext.getString(R.string.ko_timeOut)));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("loadTariffRequest", new String[]{"Exception", Log.getStackTraceString(e)});
            globalResponseReturnedData = new GlobalResponseReturnedData(new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_selectTariff)));
        }
        return globalResponseReturnedData;
    }

    /**
     * Turns a token-update Execute block into the library's ExecuteToken. The instance ID,
     * customer ID and signature are copied, and the applications use the pre-personalisation
     * shape. Any missing part ends as -1 with ko_loadTariff.
     */
    protected RequestForReturnedData executeToken(ExecuteType responseISOCOMMANDS) {
        try {
            cHceElements.ExecuteToken executeAppInstance = new cHceElements.ExecuteToken();

            // HE00002202 gets a new cInstantiationParameters object here. The phase methods above
            // write into execute.HE00002202 without assigning it, and this method also leaves
            // Parameters unset.
            executeAppInstance.HE00002202 = new cHceElements.cInstantiationParameters();
            executeAppInstance.HE00002202.InstanceID = responseISOCOMMANDS.HE00002202.InstanceID;
            executeAppInstance.HE00002202.CustomerID = responseISOCOMMANDS.HE00002202.CustomerID;
            // getApplicationListPRE_PERSO swallows its own errors, so a bad entry shortens the
            // list instead of failing the token update.
            executeAppInstance.APPLICATIONS.Application = getApplicationListPRE_PERSO(responseISOCOMMANDS.APPLICATIONS);
            executeAppInstance.Signature = responseISOCOMMANDS.Signature;
            return new RequestForReturnedData((byte) 0, (byte) 0, null, executeAppInstance);

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            return new RequestForReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_loadTariff));
        }
    }

    /**
     * Turns a reload Execute block into the library's ExecuteReload. The AID, the HE00005000
     * authenticator and the signature are required, and a missing one throws and gives -1 with
     * ko_loadTariff. HE00008103 and HE00004002 are optional and stay null when the reply lacks
     * them.
     */
    protected RequestForReturnedData executeReload(ExecuteType responseISOCOMMANDS) {
        try {
            cHceElements.ExecuteReload executeReload = new cHceElements.ExecuteReload();
            executeReload.HE00002202 = new cHceElements.cInstantiationParameters();
            executeReload.HE00002202.InstanceID = responseISOCOMMANDS.HE00002202.InstanceID;
            executeReload.HE00002202.CustomerID = responseISOCOMMANDS.HE00002202.CustomerID;
            executeReload.HE00003003 = new cHceElements.cSimpleAid();
            executeReload.HE00003003.AID = responseISOCOMMANDS.HE00003003.AID;
            executeReload.HE00005000 = new cHceElements.cDataAuthenticator();
            executeReload.HE00005000.Authenticator = responseISOCOMMANDS.HE00005000.Authenticator;
            executeReload.Signature = responseISOCOMMANDS.Signature;
            if (responseISOCOMMANDS.HE00008103 == null) {
                executeReload.HE00008103 = null;
            } else {
                executeReload.HE00008103 = new cHceElements.cCertificateComp();
                executeReload.HE00008103.Certificate = responseISOCOMMANDS.HE00008103.Certificate;
                executeReload.HE00008103.Complement = responseISOCOMMANDS.HE00008103.Complement;
            }
            if (responseISOCOMMANDS.HE00004002 == null) {
                executeReload.HE00004002 = null;
            } else {
                executeReload.HE00004002 = new cHceElements.cAuthenticator();
                executeReload.HE00004002.Authenticator = responseISOCOMMANDS.HE00004002.Authenticator;
            }
            return new RequestForReturnedData((byte) 0, (byte) 0, null, executeReload);

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            return new RequestForReturnedData((byte) -1, (byte) 3, MainApp.libContext.getString(R.string.ko_loadTariff));
        }
    }

    /**
     * Uploads one validation record together with its dump data. It uses HMPUtils.context, set by
     * the constructors, for both the connectivity check and its strings, where the other methods
     * use MainApp.libContext.
     */
    public ReturnedData sendValidationToServer(int serviceId, User user, String SN, Validation validationAndDumpObject) {
        // Held in a local variable so that the catch blocks use the same context as the checks
        // above.
        final Context context = HMPUtils.context;
        ReturnedData mReturnedData;
        try {

            if (!isOnline(HMPUtils.context)) {
                mReturnedData = new ReturnedData((byte) -16, (byte) 3, HMPUtils.context.getResources().getString(R.string.ko_network));
            } else {
                mReturnedData = new ReturnedData();
                ValidationAndDumpInfo_REQType requestFor = new ValidationAndDumpInfo_REQType();
                requestFor.Header = new HeaderType();
                requestFor.Header.Language = Constantes.LANGUAGE_WS_ENGINE_DEFAULT;
                requestFor.Header.ApplicationInfo = new ApplicationInfoType();
                requestFor.Header.ApplicationInfo.Login = user.getLogin();
                requestFor.Header.ApplicationInfo.Passphrase = user.getPassphrase();
                requestFor.Header.ApplicationInfo.Password = user.getPassword();
                requestFor.Header.ApplicationInfo.Version = user.getVersionApp();
                requestFor.Header.HMPInfo = new HMPInfoType();
                requestFor.Header.HMPInfo.Version = Constantes.getVersionByServiceID(serviceId);
                requestFor.Header.HMPInfo.ServiceID = serviceId;
                requestFor.Header.HMPInfo.Mobeepasstoken = user.getHceMobeepasstoken();
                requestFor.Header.HMPInfo.CustomerID = user.getCustomerId();
                requestFor.Header.HMPInfo.SN = SN;
                requestFor.Content = new ContentType();

                Gson gson = new GsonBuilder().setPrettyPrinting().excludeFieldsWithoutExposeAnnotation().create();
                // The single record is wrapped in a one-element array, so the JSON sent is an
                // array. Only fields with the Expose annotation are written.
                requestFor.Content.ValidationInfoAndDumpImage = gson.toJson(new Validation[]{validationAndDumpObject});

                // A reply without ReturnedData throws on the next line and gives -1 with
                // ko_registerUser.
                ValidationAndDumpInfo_RESPType response = mobileMobileService.CreateValidation(requestFor.Header, requestFor.Content);

                // A server message type keeps the server's code, type and message. A nonzero code
                // without a type becomes -1 with ko_getInformationList. A zero code is success
                // with no message.
                if (response.ReturnedData.ExecutionCode.intValue() != 0 && response.ReturnedData.MessageType.intValue() != 0)
                    mReturnedData = new ReturnedData(response.ReturnedData.ExecutionCode.byteValue(), response.ReturnedData.MessageType.byteValue(), response.ReturnedData.Message);
                else{
                    if (response.ReturnedData.ExecutionCode.intValue() != 0)
                        mReturnedData= new ReturnedData((byte) -1, (byte) 3, context.getString(R.string.ko_getInformationList));
                    else
                        mReturnedData= new ReturnedData((byte) 0, (byte) 0, null);

                }

            }
        } catch (SocketTimeoutException e) {
            mReturnedData= new ReturnedData((byte) -2, (byte) 3, context.getString(R.string.ko_timeOut));
        } catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex, getClass().getSimpleName(), ExceptionType.UNKNOWN);
            HMPUtils.writeLog("userRegistrationRequest", new String[]{"Exception", Log.getStackTraceString(ex)});
            mReturnedData= new ReturnedData((byte) -1, (byte) 3, context.getString(R.string.ko_registerUser));
        }
        return mReturnedData;
    }


    /**
     * Empty, because every outcome in this class is read from the return value of each call.
     */
    @Override
    public void Starting() {
    }
    /**
     * Also empty. The OperationResult passed here is not stored.
     */
    @Override
    public void Completed(OperationResult result) {
    }
}
