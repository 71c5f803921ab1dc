/*
 * Runs three remote-user actions (connect, create and update) against a ticketing service on a
 * card, and returns an SDK result object whose execution code and result enum describe the
 * outcome. Each action checks offline that the service is installed, checks the connection, runs
 * pending actions, starts AppScope, stops if the service is still near expiry, then sends one
 * updateCard request tagged CONNECT, CREATE or UPDATE. Only connect then sends a second, retrying
 * card-write call with a dump. A good reply is confirmed by the secure element status and reported
 * through OperationNotifier, and a server failure code is mapped to an execution code.
 */
package app.remoteuser;

import app.timing.NumberParser;

import app.remote.TariffQueryService;

import app.transactions.model.ReturnedDataReply;

import android.content.Context;

import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.CardServiceProvider;
import eu.zensarel.sdkticketing.SdkSettings;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.corelibfunctions.services.entities.GetServiceListModeEnum;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager;
import eu.zensarel.sdkticketing.types.functionexecution.RemoteUserConnectionReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.RemoteUserCreationReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.RemoteUserUpdateReturnedData;
import eu.zensarel.sdkticketing.types.global.InfoElement;
import eu.zensarel.sdkticketing.types.remoteuser.RemoteUserConnectionResultEnum;
import eu.zensarel.sdkticketing.types.remoteuser.RemoteUserCreationResultEnum;
import eu.zensarel.sdkticketing.types.remoteuser.RemoteUserUpdateResultEnum;

import retrofit2.Response;

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall;

import app.nfc.SecureElementService;

import app.dump.Dump;
import eu.zensarel.sdkticketing.validation.domain.entities.DUMP_TYPE;

import api.call.ResponseForApiCall;

import cardupdate.CardUpdateService;

import app.startup.AppScope;

import app.ticketing.PendingActionExecutor;

import app.serviceinfo.ServiceOperations;

import app.ticketing3.TicketServiceUtils;

import install.ServiceInstallLauncher;

import apiresult.ByteOps;

import retry.CardOperationCallFactory;

import app.reporting.OperationNotifier;

/**
 * Holds only static methods and no fields, so calls share no state here; the abstract modifier
 * keeps it from being instantiated.
 */
public abstract class RemoteUserOperations {

    /**
     * Connects the remote user in two server steps: the CONNECT request through the card service,
     * then a retrying write through the ticket service. The connection result is set only on paths
     * that reach a server reply with an HTTP success status or a completed write.
     */
    public static RemoteUserConnectionReturnedData connectUser(String remoteUserData, InfoElement[] infoElementList, String serviceId, String cardNumber, CallerCredentials esp, Context context) {
        // Starts as GLOBAL_UNKNOWN_ERROR, so an early return that sets nothing else, a non-2xx
        // reply, or a caught exception all report that code.
        RemoteUserConnectionReturnedData remoteUserConnectionReturnedData = new RemoteUserConnectionReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
        try {
            // The same OFFLINE mode is used for the installation check both before and after the
            // pending actions run.
            GetServiceListModeEnum offline = GetServiceListModeEnum.OFFLINE;
            // Check if service is installed
            if (!ServiceOperations.checkServiceInstalled(serviceId, cardNumber, esp, context, offline)) {
                remoteUserConnectionReturnedData.setExecutionCode(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                return remoteUserConnectionReturnedData;
            }

            // checkConnection takes the numeric id, so a serviceId that parseServiceId can't read
            // reaches it as 0.
            if (!ServiceInstallLauncher.checkConnection(parseServiceId(serviceId), context, esp, cardNumber)) {
                remoteUserConnectionReturnedData.setExecutionCode(GlobalReturnEnum.NEED_INTERNET_CONNECTION.getCode());
                return remoteUserConnectionReturnedData;
            }

            // The settings instance is created here, before getSdkLanguage is read for the
            // pending-action call on the next line.
            SdkSettings.SettingsHelper.createInstance();
            // In this method pending actions run on every call, while createUser and updateUser
            // run them only when the service is near expiry.
            PendingActionExecutor.executePendingAction(context, esp, serviceId, SdkSettings.getSdkLanguage());

            // The installation check is repeated after the pending actions, and failing it ends
            // the call with the same GLOBAL_UNKNOWN_ERROR as the first check.
            if (!ServiceOperations.checkServiceInstalled(serviceId, cardNumber, esp, context, offline)) {
                remoteUserConnectionReturnedData.setExecutionCode(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                return remoteUserConnectionReturnedData;
            }

            AppScope.start(context);

            // A service still near expiry at this point returns NEED_INTERNET_CONNECTION, and no
            // request is sent to the server.
            if (TicketServiceUtils.isNearExpiry(serviceId)) {
                remoteUserConnectionReturnedData.setExecutionCode(GlobalReturnEnum.NEED_INTERNET_CONNECTION.getCode());
                return remoteUserConnectionReturnedData;
            }

            // Get update data
            Response<ResponseForApiCall> response = RetrofitManager.createCardService(RetrofitManager.Companion.getInstance())
                    .updateCard(parseServiceId(serviceId), cardNumber, "CONNECT", infoElementList, esp, null, context).execute();

            // Success needs both an HTTP success status and returned data that ByteOps.isSucceeded
            // accepts, with a missing body passed to it as null. A non-2xx reply goes to the else
            // branch, which reports nothing, sets no connection result and keeps
            // GLOBAL_UNKNOWN_ERROR.
            if (response.isSuccessful() && ByteOps.isSucceeded(response.body() != null ? response.body().getReturnedData() : null)) {
                // write update to card
                RetrofitManager.Companion companion = RetrofitManager.Companion;
                // The write goes through the ticket service, a separate client from the card
                // service that answered the CONNECT request.
                CardOperationCallFactory callFactory = RetrofitManager.createTicketService(companion.getInstance());
                int parsedServiceId = parseServiceId(serviceId);
                // Use the stored card dump if there is one, an empty dump otherwise
                Dump dump = null;
                // createDumpSession is tried only when a card service is registered for this id;
                // the null check below also covers a null it returns.
                if (CardServiceProvider.getCardService(context, serviceId) != null) {
                    dump = TariffQueryService.createDumpSession(parseServiceId(serviceId), DUMP_TYPE.UPDATE_CARD, context);
                }
                if (dump == null) {
                    dump = new Dump();
                }
                // This second call writes the update to the card. Its failure is logged with
                // DUMP_TYPE.UPDATE_CARD, while the other outcomes in this method log PERSO.
                Response<ReturnedDataReply> updateResponse = callFactory
                        .createRetryingCall(parsedServiceId, cardNumber, dump, esp).execute();
                // The write reply gets the same two-part success test as the CONNECT reply.
                if (updateResponse.isSuccessful() && ByteOps.isSucceeded(updateResponse.body() != null ? updateResponse.body().getReturnedData() : null)) {
                    // ensureInstance is called right before getServiceStatus here and in both
                    // other methods; keep that order when changing this block.
                    SecureElementService.Companion.ensureInstance();
                    // 0 is the successful operation status
                    if (SecureElementService.getServiceStatus(serviceId).code != 0) {
                        // The write succeeded but the status code is not 0, so the outcome is
                        // reported as a failure (first argument 1) and returned as SERVER_ERROR
                        // with FAILED_CONNECT.
                        OperationNotifier.report(1, parseServiceId(serviceId), cardNumber, "CARD_UPDATE", (String) null, DUMP_TYPE.PERSO, context, esp);
                        remoteUserConnectionReturnedData.setExecutionCode(GlobalReturnEnum.SERVER_ERROR.getCode());
                        remoteUserConnectionReturnedData.setConnectionResult(RemoteUserConnectionResultEnum.FAILED_CONNECT.getResult());
                        return remoteUserConnectionReturnedData;
                    }
                    // call log success
                    OperationNotifier.report(0, parseServiceId(serviceId), cardNumber, "CARD_UPDATE", (String) null, DUMP_TYPE.PERSO, context, esp);
                    // Reached only when the CONNECT reply, the write reply and the secure element
                    // status all pass.
                    remoteUserConnectionReturnedData.setExecutionCode(GlobalReturnEnum.SUCCESS.getCode());
                    remoteUserConnectionReturnedData.setConnectionResult(RemoteUserConnectionResultEnum.SUCCESS_CONNECT.getResult());
                    return remoteUserConnectionReturnedData;
                } else {
                    // Call log error
                    OperationNotifier.report(1, parseServiceId(serviceId), cardNumber, "CARD_UPDATE", (String) null, DUMP_TYPE.UPDATE_CARD, context, esp);
                    // A failed write returns the same codes as a bad status; the two cases differ
                    // only in the dump type given to the report.
                    remoteUserConnectionReturnedData.setExecutionCode(GlobalReturnEnum.SERVER_ERROR.getCode());
                    remoteUserConnectionReturnedData.setConnectionResult(RemoteUserConnectionResultEnum.FAILED_CONNECT.getResult());
                    return remoteUserConnectionReturnedData;
                }
            } else {
                // Call log error
                if (response.isSuccessful()) {
                    // Only an HTTP-successful reply whose returned data failed isSucceeded lands
                    // here, and it is reported as a failure before its code is read.
                    OperationNotifier.report(1, parseServiceId(serviceId), cardNumber, "CARD_UPDATE", (String) null, DUMP_TYPE.PERSO, context, esp);
                    ResponseForApiCall body = response.body();
                    ReturnedDataForApiCall returnedData;
                    // These are assigned inside the switch condition, only as far as the && chain
                    // gets before it stops.
                    Integer errorCode;
                    // Convert error code to execution code
                    switch (body != null && (returnedData = body.getReturnedData()) != null && (errorCode = returnedData.getExecutionCode()) != null ? errorCode : -1) {
                        // The null checks keep the Integer from being unboxed when the body, its
                        // returned data or its code is missing; any of those gives -1, which falls
                        // to default. For example, server code 2018 becomes execution code 72, and
                        // 9999 becomes GLOBAL_UNKNOWN_ERROR.
                        case 2012:
                            remoteUserConnectionReturnedData.setExecutionCode(81);
                            break;
                        case 2013:
                            remoteUserConnectionReturnedData.setExecutionCode(70);
                            break;
                        case 2018:
                            remoteUserConnectionReturnedData.setExecutionCode(72);
                            break;
                        case 2019:
                            remoteUserConnectionReturnedData.setExecutionCode(73);
                            break;
                        case 2023:
                            remoteUserConnectionReturnedData.setExecutionCode(74);
                            break;
                        default:
                            remoteUserConnectionReturnedData.setExecutionCode(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                    }

                    // Set connection result
                    if (remoteUserConnectionReturnedData.getExecutionCode() == 72) {
                        // Only 72, which comes from server code 2018, gives USER_NOT_FOUND; every
                        // other code, default included, falls through to FAILED_CONNECT.
                        remoteUserConnectionReturnedData.setConnectionResult(RemoteUserConnectionResultEnum.USER_NOT_FOUND.getResult());
                        return remoteUserConnectionReturnedData;
                    }
                    remoteUserConnectionReturnedData.setConnectionResult(RemoteUserConnectionResultEnum.FAILED_CONNECT.getResult());
                }
                // Returned both after a mapped server failure and after a non-2xx reply, where no
                // connection result has been set.
                return remoteUserConnectionReturnedData;
            }
        } catch (Exception e) {
            // Any exception, including one thrown by execute(), goes to toTreat, and the result is
            // returned with whatever was set before the exception.
            ExceptionExtensionKt.toTreat(e);
            return remoteUserConnectionReturnedData;
        }
    }

    /**
     * Creates the remote user with a single CREATE request; the secure element status check then
     * follows the reply directly, with no second write call and no dump.
     */
    public static RemoteUserCreationReturnedData createUser(String remoteUserData, InfoElement[] infoElementList, String serviceId, String cardNumber, CallerCredentials esp, Context context) {
        RemoteUserCreationReturnedData remoteUserCreationReturnedData = new RemoteUserCreationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
        try {
            GetServiceListModeEnum offline = GetServiceListModeEnum.OFFLINE;
            // Check if service is installed
            if (!ServiceOperations.checkServiceInstalled(serviceId, cardNumber, esp, context, offline)) {
                remoteUserCreationReturnedData.setExecutionCode(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                return remoteUserCreationReturnedData;
            }

            // A failed connection check returns NEED_INTERNET_CONNECTION before any pending action
            // or server request.
            if (!ServiceInstallLauncher.checkConnection(parseServiceId(serviceId), context, esp, cardNumber)) {
                remoteUserCreationReturnedData.setExecutionCode(GlobalReturnEnum.NEED_INTERNET_CONNECTION.getCode());
                return remoteUserCreationReturnedData;
            }

            // Run the pending actions, then check the service again
            if (TicketServiceUtils.isNearExpiry(serviceId)) {
                PendingActionExecutor.executePendingAction(context, esp, serviceId, cardNumber);
                // The installation check is repeated only when pending actions ran; otherwise the
                // first check stands.
                if (!ServiceOperations.checkServiceInstalled(serviceId, cardNumber, esp, context, offline)) {
                    remoteUserCreationReturnedData.setExecutionCode(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                    return remoteUserCreationReturnedData;
                }
            }

            // AppScope is started after the installation checks and before the second expiry
            // check, in the same order as in connectUser.
            AppScope.start(context);

            // A service that was near expiry and still is after the pending actions returns
            // NEED_INTERNET_CONNECTION, so the CREATE request is never sent.
            if (TicketServiceUtils.isNearExpiry(serviceId)) {
                remoteUserCreationReturnedData.setExecutionCode(GlobalReturnEnum.NEED_INTERNET_CONNECTION.getCode());
                return remoteUserCreationReturnedData;
            }

            // Get update data
            Response<ResponseForApiCall> response = RetrofitManager.createCardService(RetrofitManager.Companion.getInstance())
                    .updateCard(parseServiceId(serviceId), cardNumber, "CREATE", infoElementList, esp, null, context).execute();

            // A reply that passes this test goes straight to the secure element status; the sixth
            // updateCard argument is null here, as in connectUser.
            if (response.isSuccessful() && ByteOps.isSucceeded(response.body() != null ? response.body().getReturnedData() : null)) {
                SecureElementService.Companion.ensureInstance();
                // 0 is the successful operation status
                if (SecureElementService.getServiceStatus(serviceId).code != 0) {
                    // A non-zero status after a good reply is reported as a failure and returned
                    // as SERVER_ERROR with FAILED_CREATION.
                    OperationNotifier.report(1, parseServiceId(serviceId), cardNumber, "CARD_UPDATE", (String) null, DUMP_TYPE.PERSO, context, esp);
                    remoteUserCreationReturnedData.setExecutionCode(GlobalReturnEnum.SERVER_ERROR.getCode());
                    remoteUserCreationReturnedData.setCreationResult(RemoteUserCreationResultEnum.FAILED_CREATION.getResult());
                    return remoteUserCreationReturnedData;
                }
                // Success is reported with first argument 0 and the PERSO dump type, as in the
                // other methods.
                OperationNotifier.report(0, parseServiceId(serviceId), cardNumber, "CARD_UPDATE", (String) null, DUMP_TYPE.PERSO, context, esp);
                remoteUserCreationReturnedData.setExecutionCode(GlobalReturnEnum.SUCCESS.getCode());
                remoteUserCreationReturnedData.setCreationResult(RemoteUserCreationResultEnum.SUCCESS_CREATION.getResult());
                return remoteUserCreationReturnedData;
            } else {
                // Call log error
                if (response.isSuccessful()) {
                    // As in connectUser, only an HTTP-successful reply that failed isSucceeded is
                    // reported and mapped; a non-2xx reply skips this block.
                    OperationNotifier.report(1, parseServiceId(serviceId), cardNumber, "CARD_UPDATE", (String) null, DUMP_TYPE.PERSO, context, esp);
                    ResponseForApiCall body = response.body();
                    ReturnedDataForApiCall returnedData;
                    Integer errorCode;
                    // Convert error code to execution code
                    switch (body != null && (returnedData = body.getReturnedData()) != null && (errorCode = returnedData.getExecutionCode()) != null ? errorCode : -1) {
                        // Here 2003 maps to 71, while updateUser maps the same server code to 91;
                        // a missing body, returned data or code gives -1 and takes the default.
                        case 2003:
                            remoteUserCreationReturnedData.setExecutionCode(71);
                            break;
                        case 2013:
                            remoteUserCreationReturnedData.setExecutionCode(70);
                            break;
                        case 2018:
                            remoteUserCreationReturnedData.setExecutionCode(72);
                            break;
                        case 2019:
                            remoteUserCreationReturnedData.setExecutionCode(73);
                            break;
                        case 2023:
                            remoteUserCreationReturnedData.setExecutionCode(74);
                            break;
                        default:
                            remoteUserCreationReturnedData.setExecutionCode(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                    }

                    // Set creation result
                    if (remoteUserCreationReturnedData.getExecutionCode() != 71 && remoteUserCreationReturnedData.getExecutionCode() != 70) {
                        // Any execution code other than 71 or 70 gives FAILED_CREATION; for
                        // example, server code 2018 gives 72 with FAILED_CREATION.
                        remoteUserCreationReturnedData.setCreationResult(RemoteUserCreationResultEnum.FAILED_CREATION.getResult());
                        return remoteUserCreationReturnedData;
                    }
                    // Server codes 2003 and 2013 both end here as USER_ALREADY_CREATED, and they
                    // keep their separate execution codes, 71 and 70.
                    remoteUserCreationReturnedData.setCreationResult(RemoteUserCreationResultEnum.USER_ALREADY_CREATED.getResult());
                }
                // Also returned for a non-2xx reply, with GLOBAL_UNKNOWN_ERROR and no creation
                // result set.
                return remoteUserCreationReturnedData;
            }
        } catch (Exception e) {
            // The exception path matches connectUser: toTreat, then the result as it stood.
            ExceptionExtensionKt.toTreat(e);
            return remoteUserCreationReturnedData;
        }
    }

    /**
     * Follows the same steps as createUser with an UPDATE request, and passes remoteUserData to
     * updateCard as its sixth argument.
     */
    public static RemoteUserUpdateReturnedData updateUser(String remoteUserData, InfoElement[] infoElementList, String serviceId, String cardNumber, CallerCredentials esp, Context context) {
        RemoteUserUpdateReturnedData remoteUserUpdateReturnedData = new RemoteUserUpdateReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
        try {
            GetServiceListModeEnum offline = GetServiceListModeEnum.OFFLINE;
            // Check if service is installed
            if (!ServiceOperations.checkServiceInstalled(serviceId, cardNumber, esp, context, offline)) {
                remoteUserUpdateReturnedData.setExecutionCode(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                return remoteUserUpdateReturnedData;
            }

            // An unparseable serviceId reaches checkConnection as 0 here too.
            if (!ServiceInstallLauncher.checkConnection(parseServiceId(serviceId), context, esp, cardNumber)) {
                remoteUserUpdateReturnedData.setExecutionCode(GlobalReturnEnum.NEED_INTERNET_CONNECTION.getCode());
                return remoteUserUpdateReturnedData;
            }

            // Run the pending actions, then check the service again
            if (TicketServiceUtils.isNearExpiry(serviceId)) {
                PendingActionExecutor.executePendingAction(context, esp, serviceId, cardNumber);
                // Checked again after the pending actions, and failing it returns
                // GLOBAL_UNKNOWN_ERROR.
                if (!ServiceOperations.checkServiceInstalled(serviceId, cardNumber, esp, context, offline)) {
                    remoteUserUpdateReturnedData.setExecutionCode(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                    return remoteUserUpdateReturnedData;
                }
            }

            AppScope.start(context);

            // Being still near expiry after AppScope.start ends the call before the UPDATE request
            // is sent.
            if (TicketServiceUtils.isNearExpiry(serviceId)) {
                remoteUserUpdateReturnedData.setExecutionCode(GlobalReturnEnum.NEED_INTERNET_CONNECTION.getCode());
                return remoteUserUpdateReturnedData;
            }

            // Get update data
            Response<ResponseForApiCall> response = RetrofitManager.createCardService(RetrofitManager.Companion.getInstance())
                    .updateCard(parseServiceId(serviceId), cardNumber, "UPDATE", infoElementList, esp, remoteUserData, context).execute();

            // The same two-part success test as in the other methods; a null body is passed to
            // isSucceeded as null.
            if (response.isSuccessful() && ByteOps.isSucceeded(response.body() != null ? response.body().getReturnedData() : null)) {
                SecureElementService.Companion.ensureInstance();

                // 0 is the successful operation status
                if (SecureElementService.getServiceStatus(serviceId).code != 0) {
                    // A non-zero status after a good reply gives SERVER_ERROR with FAILED_UPDATE.
                    OperationNotifier.report(1, parseServiceId(serviceId), cardNumber, "CARD_UPDATE", (String) null, DUMP_TYPE.PERSO, context, esp);
                    remoteUserUpdateReturnedData.setExecutionCode(GlobalReturnEnum.SERVER_ERROR.getCode());
                    remoteUserUpdateReturnedData.setUpdateResult(RemoteUserUpdateResultEnum.FAILED_UPDATE.getResult());
                    return remoteUserUpdateReturnedData;
                }

                // Reported as success only after both the reply and the status check pass.
                OperationNotifier.report(0, parseServiceId(serviceId), cardNumber, "CARD_UPDATE", (String) null, DUMP_TYPE.PERSO, context, esp);
                remoteUserUpdateReturnedData.setExecutionCode(GlobalReturnEnum.SUCCESS.getCode());
                remoteUserUpdateReturnedData.setUpdateResult(RemoteUserUpdateResultEnum.UPDATE_SUCCESS.getResult());
                return remoteUserUpdateReturnedData;
            } else {
                // Call log error
                if (response.isSuccessful()) {
                    // Reached for an HTTP-successful reply whose returned data failed isSucceeded;
                    // it is reported with the PERSO dump type before mapping.
                    OperationNotifier.report(1, parseServiceId(serviceId), cardNumber, "CARD_UPDATE", (String) null, DUMP_TYPE.PERSO, context, esp);
                    ResponseForApiCall body = response.body();
                    ReturnedDataForApiCall returnedData;
                    Integer errorCode;
                    // Convert error code to execution code
                    switch (body != null && (returnedData = body.getReturnedData()) != null && (errorCode = returnedData.getExecutionCode()) != null ? errorCode : -1) {
                        // Seven server codes are mapped here; 2024 gives 81, the value connectUser
                        // uses for 2012, and -1 from missing data takes the default.
                        case 2003:
                            remoteUserUpdateReturnedData.setExecutionCode(91);
                            break;
                        case 2013:
                            remoteUserUpdateReturnedData.setExecutionCode(70);
                            break;
                        case 2018:
                            remoteUserUpdateReturnedData.setExecutionCode(72);
                            break;
                        case 2019:
                            remoteUserUpdateReturnedData.setExecutionCode(73);
                            break;
                        case 2023:
                            remoteUserUpdateReturnedData.setExecutionCode(74);
                            break;
                        case 2024:
                            remoteUserUpdateReturnedData.setExecutionCode(81);
                            break;
                        case 2025:
                            remoteUserUpdateReturnedData.setExecutionCode(92);
                            break;
                        default:
                            remoteUserUpdateReturnedData.setExecutionCode(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                    }

                    // Set update result
                    remoteUserUpdateReturnedData.setUpdateResult(RemoteUserUpdateResultEnum.FAILED_UPDATE.getResult());
                }
                // Every mapped code, known or not, gives FAILED_UPDATE, so only the execution code
                // tells the cases apart; a non-2xx reply returns GLOBAL_UNKNOWN_ERROR with no
                // update result.
                return remoteUserUpdateReturnedData;
            }
        } catch (Exception e) {
            // The exception path matches the other two methods.
            ExceptionExtensionKt.toTreat(e);
            return remoteUserUpdateReturnedData;
        }
    }

    // Numeric service id, 0 when it can't be parsed
    private static int parseServiceId(String serviceId) {
        // Called again at each use above, so the same string is parsed several times in one call;
        // for example, "12" gives 12 each time.
        Integer parsed = NumberParser.parseIntOrNull(serviceId);
        // Unboxes only a non-null Integer, so a null from parseIntOrNull gives 0 and never throws
        // here.
        return parsed != null ? parsed : 0;
    }
}
