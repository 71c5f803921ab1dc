/*
 * Runs tariff and service operations for an HCE card instance by combining three collaborators:
 * CacheManager for the stored user, purchase and tariff data, GSNFC_WS_Engine for web-service
 * requests, and the shared HCE interface in MainApp.hce for instance status, selection, requests
 * and scripts. Most flows that touch the card make the same round trip: get command APDUs from the
 * web service, run each one through HMPAdvancedFunctions.executeAPDU, send the collected responses
 * back, then act on the reply. A purchase takes two calls in order: a select method stores the
 * transaction number in purchase history, and a load method reads the latest purchase back and
 * runs the reload on the card. Read-only card queries go to a CardInstance chosen per service ID,
 * and prepareApplication refreshes the token and carries out server-side pending actions. Most
 * methods catch exceptions and report failures as ReturnedData codes, and most checks treat a zero
 * execution code as success.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PersistableBundle;
import android.os.StrictMode;
import android.util.Log;

import com.FensaLio.WebServices.Service.APDUListType;
import com.FensaLio.WebServices.Service.CAPDUType;
import com.FensaLio.WebServices.Service.GlobalResponseType;
import com.FensaLio.WebServices.Service.RAPDUListType;
import com.FensaLio.WebServices.Service.RAPDUType;
import com.FensaLio.WebServices.Service.TariffLoadRecapType;
import com.FensaLio.WebServices.Service.TransactionItemType;
import com.FensaLio.WebServices.Service.TransactionNumberListType;
import com.android.minevel.hcemobeepass.HMPTypes.CouponListReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.CouponSelectionReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.ExecuteAPDUResult;
import com.android.minevel.hcemobeepass.HMPTypes.InUseTariffInfoReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.InfoElement;
import com.android.minevel.hcemobeepass.HMPTypes.InfoElementListReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.LoadTariffReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.LoadedTariff;
import com.android.minevel.hcemobeepass.HMPTypes.PurchasedHistoryReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.PurchasedTariff;
import com.android.minevel.hcemobeepass.HMPTypes.PurchasedTariffReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.RequiredUserInformationReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.ReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.ServiceInfoReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.ServiceInformation;
import com.android.minevel.hcemobeepass.HMPTypes.ServiceInformationReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.Tariff;
import com.android.minevel.hcemobeepass.HMPTypes.TariffDescriptionReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.TariffElement;
import com.android.minevel.hcemobeepass.HMPTypes.TariffListReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.TariffSelectionReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.TariffWithDiscount;
import com.android.minevel.hcemobeepass.HMPTypes.UpdateUserDataReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.UserInformation;
import com.android.minevel.hcemobeepass.HMPTypes.UserRegistrationReturnedData;
import com.android.digimobee.hcemobeepass.MainApp;
import eu.zensarel.nfcniceticket.R;
import com.android.minevel.hcemobeepass.shared.HceConcurrencyAccess;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;

import fr.ask.hcelib.cHceElements;
import fr.ask.hcelib.cInterfaceSSE;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/*HMPServiceManagement class regroups functions that allow to get information about current status of instances and service like
    - getAvailableTariffList
    - getLoadedTariffList
    - getPurchaseHistory
    - selectTariff
    - loadTariff
    - getServicePhase
 */

public class HMPServiceManagement {
    /**
     * Used by prepareApplication for the personalization and invalidation pending actions.
     */
    private HMPServiceInstallation hmpServiceInstallation;
    /**
     * Local store for the user, service identifiers, serial numbers, available tariffs and
     * purchase history; almost every method reads from it before it contacts the card or the web
     * service.
     */
    private CacheManager cacheManager;
    /**
     * Web-service client: it supplies the command APDUs and scripts, receives the card responses
     * and reports execution results.
     */
    private GSNFC_WS_Engine gsnfcWsEngine;
    /**
     * Replaced by setCardInstance on every delegating call, so it always holds the implementation
     * for the last service ID passed; nested calls such as getLoadedTariffList inside the load
     * methods overwrite it too.
     */
    private CardInstance cardInstance;

    /**
     * Internal view of an instance's lifecycle. Only getServicePhase and
     * getServicePhaseByServiceID in this class produce these values, and neither one returns
     * ELIGIBLE or NOT_INIT.
     */
    protected enum SERVICE_PHASE {
        ELIGIBLE,
        NOT_AFFECTED,
        INSTANTIATED,
        IDENTIFIED,
        PRE_PERSONALIZED,
        PERSONALIZED,
        NOT_INIT,
        ERROR
    }

    protected enum TARIFF_TYPE {
        COUNTER_TARIFF,
        PASS_TARIFF,
        PASS_24H_TARIFF,
        UNKNOWN_TARIFF, PASS_7_DAYS,
    }


    /**
     * Constructor that initialise variables and members
     */
    public HMPServiceManagement(Context context) {
        // Each collaborator gets the application context, not the caller's, so none of them keeps
        // an Activity reference. HMPUtils.context is a static that later methods read, so building
        // this object also sets shared state for the whole process.
        try {
            HMPUtils.context = context.getApplicationContext();
            this.cacheManager = new CacheManager(context.getApplicationContext());
            hmpServiceInstallation = new HMPServiceInstallation(context.getApplicationContext());
            gsnfcWsEngine = new GSNFC_WS_Engine(context.getApplicationContext());
            // permitAll turns off StrictMode checks on the calling thread, so the network and card
            // calls that follow do not trigger StrictMode penalties when they run on that thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // MainApp.hce is one shared HCE interface for the whole process; it is created only on
            // the first construction, and later instances reuse it.
            if (MainApp.hce == null) {
                MainApp.hce = new cInterfaceSSE(context.getApplicationContext());
            }

        } catch (Exception e) {
            // On failure the exception is logged and then handed to toTreat; the object is still
            // returned, with any fields not yet assigned left null.
            HMPUtils.writeLog("HMPServiceManagement" , new String[]{"Exception" , Log.getStackTraceString(e) });
            ExceptionExtensionKt.toTreat(e, getClass().getSimpleName(), ExceptionType.UNKNOWN);
        }
    }

    //returns service current phase

    protected static SERVICE_PHASE getServicePhase(cHceElements.cInstanceStatus instanceObject) {
        // The library's phase object is cast and mapped one-to-one. PRE_PERSOED and PERSOED become
        // PRE_PERSONALIZED and PERSONALIZED.
        switch (((cInterfaceSSE.INSTANCE_PHASE) instanceObject.InstanceStatus)) {

            case NOT_AFFECTED:
                return SERVICE_PHASE.NOT_AFFECTED;
            case INSTANTIATED:
                return SERVICE_PHASE.INSTANTIATED;
            case IDENTIFIED:
                return SERVICE_PHASE.IDENTIFIED;
            case PRE_PERSOED:
                return SERVICE_PHASE.PRE_PERSONALIZED;
            case PERSOED:
                return SERVICE_PHASE.PERSONALIZED;
            // Any library phase not listed above, including ones added to the library later, comes
            // back as ERROR, so callers that test for PERSONALIZED treat it as not ready.
            default:
                return SERVICE_PHASE.ERROR;
        }
    }


    /**
     * Schedules the background job handled by UpdateTokenService, passing the service ID in the
     * job extras so the job knows which service to act on.
     */
    protected static void scheduleJob(Context context, int serviceId) {
        try {
            // The job ID is fixed at 0, and JobScheduler replaces a pending job that has the same
            // ID, so calling this again reschedules the job instead of adding a second one.
            JobInfo.Builder builder = new JobInfo.Builder(0,
                    new ComponentName(context, UpdateTokenService.class));

            // A persisted job survives a device reboot; the job must run on some network
            // connection but does not need the device to be charging.
            builder.setPersisted(true);
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setRequiresCharging(false);

            // From Android N the job repeats with a 24-hour interval and a 36-hour flex value.
            // Older releases get a one-shot job that waits at least 24 hours and runs at the
            // latest after 36 hours.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setPeriodic(TimeUnit.HOURS.toMillis(24L), TimeUnit.HOURS.toMillis(36L));
            } else {
                builder.setMinimumLatency(TimeUnit.HOURS.toMillis(24L)).setOverrideDeadline(TimeUnit.HOURS.toMillis(36L));
            }
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            HMPUtils.Log("scheduleJob", "  jobScheduler = " + jobScheduler);
            // If the system service is missing, no job is scheduled and no error is reported; the
            // log line above is the only trace.
            if (jobScheduler != null) {
                PersistableBundle persistableBundle = new PersistableBundle();
                // The extras are attached to the builder before build(), so the service ID is part
                // of the scheduled JobInfo.
                persistableBundle.putInt("serviceId", serviceId);
                builder.setExtras(persistableBundle);
                jobScheduler.schedule(builder.build());
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "scheduleJob", ExceptionType.UNKNOWN);
        }
    }

    /**
     * This method is used for getting available tariffs from WS  by calling the processTariffList() method
     * @param serviceID  the service identifier
     * @param language   the language code ISO_639-1
     * @return  TariffListReturnedData
     */
    public TariffListReturnedData getAvailableTariffList(int serviceID, String language) {
        // The flow is: resolve the instance ID, require network, require a PERSONALIZED instance,
        // then delegate to processTariffList. Each failed check returns a filled executionData
        // instead of throwing.
        try {
            TariffListReturnedData tariffListReturnedData = new TariffListReturnedData();
            String instanceID = cacheManager.getServiceIdentifierByServiceID(serviceID).instanceId;

            // Get service instance stage
            boolean isOnline = gsnfcWsEngine.isOnline(HMPUtils.context);

            // The network check comes before any card access, so an offline device gets code 0xF0
            // without the HCE instance being queried.
            if (!isOnline) {
                tariffListReturnedData.executionData = new ReturnedData((byte) 0xF0, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network_getAvailableTariffList));//no internet access
                return tariffListReturnedData;
            }
            HMPUtils.LogASKMethod("==>> Instance_Status(" + instanceID + ") ");
            // The status is read straight from MainApp.hce without selecting the instance first;
            // selection happens later, inside processTariffList.
            cHceElements.cInstanceStatus instanceObject = MainApp.hce.Instance_Status(instanceID);
            SERVICE_PHASE servicePhase = getServicePhase(instanceObject);
            HMPUtils.LogASKMethod("<<== Instance_Status()  servicePhase : " + servicePhase);

            // Check that service instance stage has been changed
            if (servicePhase == SERVICE_PHASE.PERSONALIZED) {
                // processTariffList returns its own TariffListReturnedData, which replaces the
                // empty one built above, including its executionData.
                tariffListReturnedData = processTariffList(serviceID, language);


            } else {
                tariffListReturnedData.executionData = new ReturnedData((byte) 0xFF, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff));
            }


            return tariffListReturnedData;
        } catch (Exception e) {
            // An unknown service ID surfaces here, because
            // getServiceIdentifierByServiceID(...).instanceId then fails; like any other exception
            // it becomes code 0xFF with the generic tariff error text.
            ExceptionExtensionKt.toTreat(e, "getAvailableTariffList", ExceptionType.UNKNOWN);
            TariffListReturnedData tariffListReturnedData = new TariffListReturnedData();
            tariffListReturnedData.executionData = new ReturnedData((byte) 0xFF, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff));
            return tariffListReturnedData;
        }
    }
    /**
     * This method is used to get  purchase history for a given service for the selected user stored in local DataBase
     * @param serviceID the service identifier
     * @param language  the language code ISO_639-1
     * @return PurchasedHistoryReturnedData
     */
    public PurchasedHistoryReturnedData getPurchaseHistory(int serviceID, String language) {

        try {
            // Reads only from the local database. No card or network access happens, so it also
            // works offline.
            PurchasedHistoryReturnedData purchasedHistoryReturnedData = new PurchasedHistoryReturnedData();
            purchasedHistoryReturnedData.purchaseHistory = cacheManager.getPurchasedHistory(serviceID);

            // A null history means the cache lookup failed and is reported as 0xFF; a non-null but
            // empty history still counts as success (0x00).
            if (purchasedHistoryReturnedData.purchaseHistory != null) {
                purchasedHistoryReturnedData.executionData = new ReturnedData((byte) 0x00, (byte) 0, null);
            } else {
                purchasedHistoryReturnedData.executionData = new ReturnedData((byte) 0xFF, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff));
            }

            return purchasedHistoryReturnedData;

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "getPurchaseHistory", ExceptionType.UNKNOWN);
            HMPUtils.writeLog("processPurchaseHistory" , new String[]{"Exception" , Log.getStackTraceString(e) });
            PurchasedHistoryReturnedData purchasedHistoryReturnedData = new PurchasedHistoryReturnedData();
            purchasedHistoryReturnedData.executionData = new ReturnedData((byte) 0xFF, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff));
            return purchasedHistoryReturnedData;
        }
    }

    /**
     * This method returns the last performed purchase for a given tariff
     * @param serviceID
     * @param id_tariff
     * @return PurchasedTariffReturnedData
     */
    public PurchasedTariffReturnedData getPurchaseHistoryByTariffID(int serviceID, String id_tariff, String language) {

        try {
            PurchasedTariffReturnedData purchasedTariffReturnedData = new PurchasedTariffReturnedData();
            // id_tariff must hold a decimal integer: a value such as "12" parses to 12, while a
            // non-numeric string throws NumberFormatException, which the catch turns into code
            // 0xFF.
            PurchasedTariff purchasedTariff = cacheManager.getLastPurchasedTariffByTariffID(serviceID, Integer.parseInt(id_tariff));

            if (purchasedTariff != null) {
                purchasedTariffReturnedData.purchasedTariff = purchasedTariff;
                purchasedTariffReturnedData.executionData = new ReturnedData((byte) 0x00, (byte) 0, null);
            } else {
                purchasedTariffReturnedData.executionData = new ReturnedData((byte) 0xFF, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff));
            }

            return purchasedTariffReturnedData;

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "getPurchaseHistoryByTariffID", ExceptionType.UNKNOWN);
            HMPUtils.writeLog("getPurchaseHistoryByTariffID" , new String[]{"Exception" , Log.getStackTraceString(e) });
            PurchasedTariffReturnedData purchasedTariffReturnedData = new PurchasedTariffReturnedData();
            purchasedTariffReturnedData.executionData = new ReturnedData((byte) 0xFF, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff));
            return purchasedTariffReturnedData;
        }
    }


    /**
     * This method is used to  process and execute scripts, get response from WS after executing , store tariff information to cache.
     *
     * @param serviceID
     * @param language
     * @return
     */
    protected TariffListReturnedData processTariffList(int serviceID, String language) {
        try {
            // Needs a cached user; the customer ID goes to the web service as the service UID, and
            // the serial number identifies the card to the back end.
            User user = cacheManager.getUser();
            String instanceID = cacheManager.getServiceIdentifierByServiceID(serviceID).instanceId;
            String serviceVersion = Constantes.getVersionByServiceID(serviceID);
            String serviceUID = user.getCustomerId();
            String serialNumberHex = cacheManager.getSerialNumber(serviceID);

            TariffListReturnedData tariffListReturnedData = new TariffListReturnedData();
            String applicationID = cacheManager.getServiceIdentifierByServiceID(serviceID).applicationId;
            // request the APDUs to send to the card
            APDUListReturnedData apduListReturnedData = gsnfcWsEngine.getAPDU_TariffListRequest(serviceUID, serviceID, user, serviceVersion, serialNumberHex);
            // An empty or missing APDU list is treated as a back-end failure (0x24) before the
            // card instance is selected, so nothing is sent to the card.
            if (apduListReturnedData.apduList == null || apduListReturnedData.apduList.size() == 0) {
                tariffListReturnedData.executionData = new ReturnedData((byte) 0x24, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff));
                return tariffListReturnedData;
            }
            //call selectHceInstance
            HMPUtils.LogASKMethod("==>> Select_Instance(" + instanceID + ") ");
            // The instance must be selected before executeAPDU runs, because the APDUs below go to
            // whichever instance is currently selected.
            cInterfaceSSE.SELECT_INSTANCE selectInstance = HceConcurrencyAccess.INSTANCE.selectHceInstance(instanceID, MainApp.hce);
            ReturnedData returnedData = HMPReturnedDataBuilder.checkStateFromSelectInstance(selectInstance);
            HMPUtils.LogASKMethod("<<== Select_Instance() : " + selectInstance);

            // checkStateFromSelectInstance maps a successful selection to 0x00; any other code is
            // passed back to the caller as it is.
            if (returnedData.executionCode != (byte) 0x00) {
                tariffListReturnedData.executionData = returnedData;
                return tariffListReturnedData;
            }

            HMPUtils.LogASKMethod("==>> Instance_Status(" + instanceID + ") ");
            cHceElements.cInstanceStatus instanceObject = MainApp.hce.Instance_Status(instanceID);
            SERVICE_PHASE servicePhase = getServicePhase(instanceObject);
            HMPUtils.LogASKMethod("<<== Instance_Status()  servicePhase : " + servicePhase);

            //send the APDU to the card and get the response
            RAPDUListType rapduListType = new RAPDUListType();// contains list of RAPDUs
            RAPDUType rapduType = null;// contains one RAPDU

            // Each command APDU is run in order, and its response is stored under the same id, so
            // the back end can match every response to its command.
            for (CAPDUType capduType : apduListReturnedData.apduList) {
                rapduType = new RAPDUType();
                rapduType.id = capduType.id;
                // A non-zero execution code stops the loop at once. The partial response list is
                // dropped, and the failing code is returned with message type 0x03.
                ExecuteAPDUResult result = HMPAdvancedFunctions.executeAPDU(capduType.value);
                if (result.executionCode != 0) {
                    tariffListReturnedData = new TariffListReturnedData(new ReturnedData(result.executionCode, (byte) 0x03, MainApp.libContext.getString(R.string.ko_loadTariff)));
                    return tariffListReturnedData;
                } else {
                    // 6283 - check if the status code == 6283 , it means that the service was invalidated on the card.
                    String SW = result.RAPDU.substring(result.RAPDU.length() - 4);
                    // The status word is the last four hex characters of the response, so a
                    // response such as "...6283" matches. A response shorter than four characters
                    // makes substring throw, and the outer catch turns that into 0xFF.
                    if (SW.equals("6283")) // service invalidated
                    {
                        tariffListReturnedData = new TariffListReturnedData(new ReturnedData((byte) 0xD1, (byte) 0x03, MainApp.libContext.getString(R.string.ko_invalidate)), null);
                        return tariffListReturnedData;
                    }
                }
                rapduType.value = result.RAPDU;
                rapduListType.add(rapduType);
            }
            // The collected responses go back to the web service, which returns the tariff list
            // that was read from them.
            tariffListReturnedData = gsnfcWsEngine.getTariffList_WithRAPDURequest(serviceID, language, rapduListType, user, serialNumberHex);
            // On failure a new result is built that carries only the execution data, so callers
            // never see a partial tariff list together with an error code.
            if (tariffListReturnedData.executionData.executionCode != 0) {
                tariffListReturnedData = new TariffListReturnedData(new ReturnedData(tariffListReturnedData.executionData.executionCode
                        , tariffListReturnedData.executionData.messageType, tariffListReturnedData.executionData.message));
                return tariffListReturnedData;
            } else {
                // Each tariff is cached for selectTariff, which later looks tariffs up by ID. The
                // array is then sorted in place by displayOrder with DisplayPriorityComparator, so
                // the caller gets them in display order.
                for (Tariff tariff : tariffListReturnedData.tariffList) {
                    HMPUtils.Log("processTariffList", "tariffName = " + tariff.tariffElement.name + "  certificate" + tariff.tariffElement.certificate);
                    cacheManager.insertTariffDB(tariff, serviceID);
                }
                //sort list
                Arrays.sort(tariffListReturnedData.tariffList, new DisplayPriorityComparator());

                return tariffListReturnedData;
            }
        } catch (Exception e) {
            HMPUtils.writeLog("processTariffList" , new String[]{"Exception" , Log.getStackTraceString(e) });

            ExceptionExtensionKt.toTreat(e, "processTariffList", ExceptionType.UNKNOWN);
            TariffListReturnedData tariffListReturnedData = new TariffListReturnedData();
            tariffListReturnedData.executionData = new ReturnedData((byte) 0xFF, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff));
            return tariffListReturnedData;
        }
    }


    /**
     * Checks a coupon code against the service and caches the tariffs it discounts. Unlike the
     * plain tariff list, it asks the web service for APDUs first and checks the instance phase
     * afterwards.
     */
    public CouponListReturnedData checkCoupon(int serviceID, String language, String couponValue) {
        try {
            CouponListReturnedData couponListReturnedData = new CouponListReturnedData();
            User user = cacheManager.getUser();

            String instanceID = cacheManager.getServiceIdentifierByServiceID(serviceID).instanceId;
            String serviceVersion = Constantes.getVersionByServiceID(serviceID);
            String serialNumberHex = cacheManager.getSerialNumber(serviceID);

            // An offline device gets 0xF0 before the back end or the card is contacted; the
            // message reuses the tariff-list network error text.
            boolean isOnline = gsnfcWsEngine.isOnline(HMPUtils.context);

            if (!isOnline) {
                couponListReturnedData.executionData = new ReturnedData((byte) 0xF0, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_network_getAvailableTariffList));//no internet access
                return couponListReturnedData;
            }
            // The coupon value is sent with the APDU request, so the server can reject an invalid
            // coupon at this first step.
            APDUListReturnedData apduListReturnedData = gsnfcWsEngine.getAPDU_CheckCouponListRequest(serviceID, user, serviceVersion, serialNumberHex, couponValue);
            // On rejection the server's coupon verification result is passed back with the error,
            // so the caller can tell why the coupon failed.
            if( apduListReturnedData.returnedData.executionCode != (byte) 0x00) {
                return new CouponListReturnedData(apduListReturnedData.returnedData, apduListReturnedData.couponVerificationResult);
            }

            HMPUtils.LogASKMethod("==>> Instance_Status(" + instanceID + ") ");
            cHceElements.cInstanceStatus instanceObject = MainApp.hce.Instance_Status(instanceID);
            SERVICE_PHASE servicePhase = getServicePhase(instanceObject);
            HMPUtils.LogASKMethod("<<== Instance_Status()  servicePhase : " + servicePhase);

            // Only a PERSONALIZED instance may continue. The instance is not explicitly selected
            // in this method before the APDUs below run.
            if (servicePhase != SERVICE_PHASE.PERSONALIZED) {
                couponListReturnedData.executionData = new ReturnedData((byte) 0xFF, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff));
                return couponListReturnedData;
            }

            //send the APDU to the card and get the response
            RAPDUListType rapduListType = new RAPDUListType(); // contains list of RAPDUs
            RAPDUType rapduType = null;// contains one RAPDU

            // An empty APDU list simply yields an empty response list, which is still sent to the
            // web service below.
            for (CAPDUType capduType : apduListReturnedData.apduList) {
                rapduType = new RAPDUType();
                rapduType.id = capduType.id;
                ExecuteAPDUResult result = HMPAdvancedFunctions.executeAPDU(capduType.value);
                if (result.executionCode != 0) {
                    couponListReturnedData = new CouponListReturnedData(new ReturnedData(result.executionCode, (byte) 0x03, MainApp.libContext.getString(R.string.ko_loadTariff)));
                    return couponListReturnedData;
                } else {
                    // 6283 - check if the status code == 6283 , it means that the service was invalidated on the card.
                    String SW = result.RAPDU.substring(result.RAPDU.length() - 4);
                    if (SW.equals("6283")) // service invalidated
                    {
                        couponListReturnedData = new CouponListReturnedData(new ReturnedData((byte) 0xD1, (byte) 0x03, MainApp.libContext.getString(R.string.ko_invalidate)));
                        return couponListReturnedData;
                    }
                }
                rapduType.value = result.RAPDU;
                rapduListType.add(rapduType);
            }
            // The web-service reply becomes the return value as it is, including its execution
            // data. The cache step below runs only when the reply holds discounted tariffs.
            couponListReturnedData = gsnfcWsEngine.getCouponList_WithRAPDURequest(serviceID, language, rapduListType, user, serialNumberHex);
            // handle coupon
            if (couponListReturnedData.tariffWithDiscountList != null && couponListReturnedData.tariffWithDiscountList.length > 0) {
                // Each discounted tariff is cached, so selectTariffWithCoupon can later find it by
                // ID through getAvailableTariffByID.
                for (TariffWithDiscount tariffWithDiscount : couponListReturnedData.tariffWithDiscountList) {
                    cacheManager.insertNewTariff(tariffWithDiscount.tariff, serviceID);
                }
            }
            return couponListReturnedData;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "checkCoupon", ExceptionType.UNKNOWN);
            CouponListReturnedData couponListReturnedData = new CouponListReturnedData(new ReturnedData((byte) 0xFF, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff)));
            return couponListReturnedData;
        }
    }


    /**
     * First step of a coupon purchase: it registers the choice with the server and records a
     * pending purchase locally, which loadTariffWithCoupon later reads back.
     */
    public CouponSelectionReturnedData selectTariffWithCoupon(int serviceID, String language, TariffWithDiscount tariffWithDiscount, String selectedPaymentMethod, String selectedCoupon) {

        try {
            User user = cacheManager.getUser();
            String serialNumberHex = cacheManager.getSerialNumber(serviceID);

            // The tariff is taken from the local cache, filled earlier by checkCoupon, using the
            // ID inside the discount wrapper. The server therefore gets the cached tariff, while
            // the wrapper still goes to the history update.
            Tariff tariff = cacheManager.getAvailableTariffByID(tariffWithDiscount.tariff.tariffElement.id, serviceID);
            // return selected tariff information
            CouponSelectionReturnedData couponSelectionReturnedData = gsnfcWsEngine.selectTariffWithCouponRequest(serviceID, language, tariff, selectedPaymentMethod, user, serialNumberHex, selectedCoupon);
            // Only a successful selection writes the history entry with the server's transaction
            // number and the coupon; on failure nothing is stored and the server's result is
            // returned.
            if (couponSelectionReturnedData.executionData.executionCode != 0) {
                return couponSelectionReturnedData;
            } else {
                //insert purchase status and transaction number into purchase history
                // the return will be used in the execution result to mark the state of transaction to loaded
                cacheManager.updatePurchasedHistoryWithCoupon(serviceID,tariffWithDiscount, couponSelectionReturnedData.transactionNumber,tariff, selectedCoupon ,serialNumberHex);
                return couponSelectionReturnedData;
            }

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "selectTariffWithCoupon", ExceptionType.UNKNOWN);
            CouponSelectionReturnedData couponSelectionReturnedData = new CouponSelectionReturnedData();
            couponSelectionReturnedData.executionData = new ReturnedData((byte) 0xFF, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff));
            return couponSelectionReturnedData;
        }

    }
    /**
     * Second step of a coupon purchase. It mirrors loadTariff but uses the coupon variants of the
     * web-service calls and passes couponValue along with the payment data.
     */
    public LoadTariffReturnedData loadTariffWithCoupon( int serviceID, String language, String paymentMethodID,
                                                        String paymentInfo, String couponValue, Context context){

        try {
            LoadTariffReturnedData loadTariffReturnedData = null;

            String instanceID = cacheManager.getServiceIdentifierByServiceID(serviceID).instanceId;
            // get user information
            User user = cacheManager.getUser();
            String serviceUID = user.getCustomerId();
            String serialNumberHex = cacheManager.getSerialNumber(serviceID);
            String sseToken = user.getSseToken();
            String applicationID = cacheManager.getServiceIdentifierByServiceID(serviceID).applicationId;
            // the last purchased tariff is the one to load
            PurchasedTariff pairingTariff = cacheManager.getLastPurchasedTariffByDate(serviceID);

            // The purchase that selectTariffWithCoupon wrote is found as the latest one by date,
            // so its tariff ID and transaction number drive this whole load. If no purchase
            // exists, the field access fails and the outer catch returns 0xFF.
            TariffElement tariffInformation = cacheManager.getTariffElementById(pairingTariff.id,serviceID);


            // The same transaction number ties together every web-service call and local history
            // update below.
            long transactionNumber = pairingTariff.transactionNumber;
            HMPUtils.Log("loadTariff", "tariffInformation = " + tariffInformation.toString());
            HMPUtils.LogASKMethod("==>> Instance_Status(" + instanceID + ")");
            cHceElements.cInstanceStatus instanceStatus = MainApp.hce.Instance_Status(instanceID);
            HMPUtils.LogASKMethod("<<== Instance_Status () : instanceObject.SSEStatus : " + (cInterfaceSSE.SSE_STATE) instanceStatus.SSEStatus);

            // Unlike the other checks, this one continues only on code 0x10 from
            // checkStateFromInstanceStatus; any other code aborts with the load error text.
            ReturnedData returnedData = HMPReturnedDataBuilder.checkStateFromInstanceStatus((cInterfaceSSE.SSE_STATE) instanceStatus.SSEStatus);
            if (returnedData.executionCode != (byte) 0x10)
                return new LoadTariffReturnedData(returnedData.executionCode, returnedData.messageType, MainApp.libContext.getString(R.string.ko_loadTariff));


            HMPUtils.LogASKMethod("==>> Select_Instance(" + instanceID + ") ");
            // The instance is selected before Request_For and the APDUs, so both act on this
            // service's instance.
            cInterfaceSSE.SELECT_INSTANCE selectInstance = HceConcurrencyAccess.INSTANCE.selectHceInstance(instanceID, MainApp.hce);
            HMPUtils.LogASKMethod("<<== Select_Instance() : " + selectInstance);
            returnedData = HMPReturnedDataBuilder.checkStateFromSelectInstance(selectInstance);

            if (returnedData.executionCode != (byte) 0x00) {
                return new LoadTariffReturnedData(returnedData.executionCode, returnedData.messageType, returnedData.message);
            }

            HMPUtils.LogASKMethod("==>>Request_For(cInterfaceSSE.REQUEST_STEP.RELOAD, new String[]{" + instanceID + "," + serviceUID + ",***," + applicationID + "})");

            // The RELOAD request carries the instance ID, the customer ID, the user's SSE token
            // and the application ID. Its Elements are cast to REQUESTforReload and forwarded to
            // the web service.
            cInterfaceSSE.RequestObject requestObject = (cInterfaceSSE.RequestObject) MainApp.hce.Request_For(cInterfaceSSE.REQUEST_STEP.RELOAD, new String[]{instanceID, serviceUID, sseToken, applicationID}, null);
            HMPUtils.LogASKMethod("<<== Request_For() : " + requestObject.Status);
            // A non-zero code stops the load before anything is sent to the back end, so no
            // payment request is made.
            returnedData = HMPReturnedDataBuilder.checkStateFromRequestFor(requestObject.Status);

            if (returnedData.executionCode != (byte) 0x00) {
                return new LoadTariffReturnedData(returnedData.executionCode, returnedData.messageType, MainApp.libContext.getString(R.string.ko_loadTariff));
            }
            //send selected info to the card
            //get script
            GlobalResponseReturnedData globalResponseReturnedData = gsnfcWsEngine.loadTariffWithCouponRequest((cHceElements.REQUESTforReload) requestObject.Elements, serviceID, language, paymentInfo, user, serialNumberHex,
                    Constantes.getFullSerialNumber(serviceID),
                    transactionNumber,
                    paymentMethodID,couponValue);

            // On a back-end refusal its code, type and message are returned as they are; the card
            // has not yet run any APDU from this response.
            if (globalResponseReturnedData.returnedData.executionCode != 0) {
                loadTariffReturnedData = new LoadTariffReturnedData(globalResponseReturnedData.returnedData.executionCode, globalResponseReturnedData.returnedData.messageType, globalResponseReturnedData.returnedData.message);
                return loadTariffReturnedData;
            } else {
                //send the APDU to the card and get the response
                RAPDUListType rapduListType = new RAPDUListType();
                RAPDUType rapduType = null;
                ExecuteAPDUResult result;
                // The first batch of command APDUs runs in order. Any card error stops the load
                // with message type 0x03 before the responses are sent back.
                for (CAPDUType capduType : globalResponseReturnedData.commandList.APDUList) {
                    rapduType = new RAPDUType();
                    rapduType.id = capduType.id;
                    result = HMPAdvancedFunctions.executeAPDU(capduType.value);
                    if (result.executionCode != 0) {
                        loadTariffReturnedData = new LoadTariffReturnedData(result.executionCode, (byte) 0x03, MainApp.libContext.getString(R.string.ko_loadTariff));
                        return loadTariffReturnedData;
                    }
                    rapduType.value = result.RAPDU;
                    rapduListType.add(rapduType);
                }

                // The responses go back with the transaction number, and the server answers with
                // the reload script to run on the instance.
                RequestForReturnedData requestforReturnedData = gsnfcWsEngine.getExecuteScriptFromLoadTariffWithCouponREQ(rapduListType, serviceID, user, serialNumberHex, transactionNumber);

                if (requestforReturnedData.executionCode != 0) {
                    return new LoadTariffReturnedData(requestforReturnedData.executionCode, requestforReturnedData.messageType, requestforReturnedData.message);
                } else {
                    HMPUtils.LogASKMethod("==>> Execute_Script(" + cInterfaceSSE.EXECUTE_STEP.RELOAD + "," + requestforReturnedData.executeReload + ")");
                    // Execute_Script applies the reload on the instance. Its outcome decides
                    // whether the purchase is marked loaded or an error is reported.
                    cInterfaceSSE.EXECUTE executeObject = MainApp.hce.Execute_Script(cInterfaceSSE.EXECUTE_STEP.RELOAD, requestforReturnedData.executeReload);
                    HMPUtils.LogASKMethod("<<== Execute_Script() : " + executeObject);
                    returnedData = HMPReturnedDataBuilder.checkStateFromExecute(executeObject);
                    // On a script failure the server is still told the outcome through
                    // executionResult before the error is returned, so the transaction does not
                    // stay open there.
                    if (returnedData.executionCode != 0) {
                        //send execution result
                        gsnfcWsEngine.executionResult(serviceID, user, serialNumberHex, cInterfaceSSE.EXECUTE_STEP.RELOAD, returnedData, transactionNumber, context);
                        return new LoadTariffReturnedData(returnedData.executionCode, returnedData.messageType, returnedData.message);
                    } else {
                        try {

                            // State 1 marks the transaction as loaded in the local history. It is
                            // written right after the script succeeds and before any later step
                            // that might throw.
                            cacheManager.setStatePurchasedHistory(transactionNumber,1);

                            // insert start/end date of the tariff

                            if (tariffInformation.certificate) {
                                // Validity dates are copied only for tariffs flagged as
                                // certificate. The card is read with the default language, because
                                // only the date fields are used.
                                String localLanguage = Constantes.LANGUAGE_DEFAULT;
                                LoadedTariff selectedTariffDescription = null;
                                // This re-reads the card through getLoadedTariffList, which also
                                // resets cardInstance for this service ID.
                                TariffDescriptionReturnedData loadedTariffListReturnedData = getLoadedTariffList(serviceID, localLanguage);

                                // Among loaded tariffs with the purchased tariff's ID, the one
                                // with the latest contractValidityStartDate wins. For example,
                                // with start dates parsed as day 3 and day 10 of the same month,
                                // the day-10 entry is kept; an entry whose start date does not
                                // parse never replaces one already chosen.
                                for (LoadedTariff loadedTariff : loadedTariffListReturnedData.tariffDescriptionList) {
                                    if (loadedTariff != null && loadedTariff.tariff.id.equals(pairingTariff.id)) {
                                        HMPUtils.Log("loadTariff", "loadedTariff = " + loadedTariff.tariff.name);
                                        Date currentTariffStartDate = getStartDateFromTariffInformationList(loadedTariff.tariffInformationList);
                                        if (selectedTariffDescription == null
                                                || (currentTariffStartDate != null && currentTariffStartDate.after(getStartDateFromTariffInformationList(selectedTariffDescription.tariffInformationList))))
                                            selectedTariffDescription = loadedTariff;
                                    }
                                }
                                // The dates are formatted back to dd/MM/yyyy, the same pattern
                                // used for parsing, so the stored strings keep the card's format.
                                if (selectedTariffDescription != null) {
                                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Constantes.LANGUAGE_DEFAULT_SIMPLE_DATE_FORMAT_LOCALE);
                                    String startDate = formatter.format(getStartDateFromTariffInformationList(selectedTariffDescription.tariffInformationList));
                                    String endDate = formatter.format(getEndtDateFromTariffInformationList(selectedTariffDescription.tariffInformationList));
                                    cacheManager.setDatesPurchasedHistory(transactionNumber,startDate,endDate);
                                }
                            }

                            // get the commands that follow the reload and execute them on the card

                            RAPDUListType rapduListType2 = new RAPDUListType();
                            // executionResult reports the successful reload, and its reply holds
                            // follow-up commands. Each one runs on the card without a check of its
                            // execution code, and the responses are then sent through
                            // commandResult.
                            RAPDUType rapduType2 = null;

                            //execute command
                            GlobalResponseReturnedData globalResponseReturnedData1 = gsnfcWsEngine.executionResult(serviceID, user, serialNumberHex, cInterfaceSSE.EXECUTE_STEP.RELOAD, returnedData, transactionNumber, context);
                            for (CAPDUType capduType : globalResponseReturnedData1.commandList.APDUList) {
                                rapduType2 = new RAPDUType();
                                rapduType2.id = capduType.id;
                                ExecuteAPDUResult executeAPDUResult = HMPAdvancedFunctions.executeAPDU(capduType.value);
                                rapduType2.value = executeAPDUResult.RAPDU;
                                rapduListType2.add(rapduType2);
                            }

                            //send the RAPDU result to the backend
                            GlobalResponseType globalResponseType1 = gsnfcWsEngine.commandResult(rapduListType2, serviceID, user, serialNumberHex, cInterfaceSSE.EXECUTE_STEP.RELOAD, returnedData, transactionNumber);

                            //update transaction on the database.
                            cacheManager.updateLoadPurchasedHistory(globalResponseType1.TariffLoadRecap, serviceID, transactionNumber, serialNumberHex);

                            // The returned purchase is enriched with the cached tariff's alerts,
                            // description and ticket count, so the caller gets display data as
                            // well as purchase data.
                            pairingTariff.alerts = tariffInformation.alerts;
                            pairingTariff.description = tariffInformation.description;
                            pairingTariff.numberOfTickets = tariffInformation.numberOfTickets;
                            loadTariffReturnedData = new LoadTariffReturnedData((byte) 0x00, (byte) 0x00, null, pairingTariff);
                            return loadTariffReturnedData;
                        } catch (Exception e) {
                            // Any failure after the reload script has succeeded still reports
                            // success, with the latest completed purchase read from a fresh
                            // CacheManager, because the card was already reloaded.
                            ExceptionExtensionKt.toTreat(e, "loadTariffWithCoupon", ExceptionType.UNKNOWN);
                            // the reload was executed on the card: return the last completed purchase
                            return new LoadTariffReturnedData((byte) 0x00, (byte) 0x00, null, new CacheManager(MainApp.libContext).getLastPurchasedTariffByDateDone(serviceID));
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Failures before the reload script ran end here as 0xFF with the load error text.
            ExceptionExtensionKt.toTreat(e, "loadTariffWithCoupon", ExceptionType.UNKNOWN);
            LoadTariffReturnedData loadTariffReturnedData;
            loadTariffReturnedData = new LoadTariffReturnedData((byte) 0xFF, (byte) 3, MainApp.libContext.getString(R.string.ko_loadTariff));
            return loadTariffReturnedData;
        }


    }

    /**
     * This method is used to select one of the available tariffs , and send this information to the WS to get the transaction Number
     *
     * @param serviceID
     * @param language
     * @param tariffID
     * @return
     */
    public TariffSelectionReturnedData selectTariff(int serviceID, String language, String tariffID, String paymentMethodID) {
        try {
            // First step of a plain purchase: it registers the chosen tariff and payment method
            // with the server and records the returned transaction number, which loadTariff then
            // reads back as the latest purchase.
            User user = cacheManager.getUser();
            String serialNumberHex = cacheManager.getSerialNumber(serviceID);

            // The tariff must already be cached by processTariffList; a tariff ID that is not
            // cached reaches the server with whatever getAvailableTariffByID returns for it.
            Tariff tariff = cacheManager.getAvailableTariffByID(tariffID, serviceID);
            // return selected tariff information
            TariffSelectionReturnedData returnedData = gsnfcWsEngine.selectTariffRequest(serviceID, language, tariff, paymentMethodID, user, serialNumberHex);
            if (returnedData.executionData.executionCode != 0) {
                return returnedData;
            } else {
                //insert purchase status and transaction number into purchase history
                // the return will be used in the execution result to mark the state of transaction to loaded
                cacheManager.updatePurchasedHistory(serviceID,tariffID, returnedData.transactionNumber,tariff,serialNumberHex);
                // Reached only after the server accepted the selection, so the history entry
                // always holds a transaction number the server issued.
                return returnedData;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "selectTariff", ExceptionType.UNKNOWN);
            HMPUtils.writeLog("selectTariff" , new String[]{"Exception" , e.getMessage() });

            TariffSelectionReturnedData tariffSelectionReturnedData = new TariffSelectionReturnedData();
            tariffSelectionReturnedData.executionData = new ReturnedData((byte) 0xFF, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff));
            return tariffSelectionReturnedData;
        }
    }


    /**
     * Returns the contractValidityStartDate element parsed as dd/MM/yyyy, or null if no element
     * has that label. If several elements match, the last one wins; a parse failure or a null list
     * returns null through the catch.
     */
    private Date getStartDateFromTariffInformationList(InfoElement[] list) {
        try {
            Date startDate = null;
            for (InfoElement infoElement : list) {
                // A switch on a String calls equals on the label, so a null label throws, and the
                // catch returns null for the whole list.
                switch (infoElement.label) {
                    case "contractValidityStartDate":
                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Constantes.LANGUAGE_DEFAULT_SIMPLE_DATE_FORMAT_LOCALE);
                        startDate = formatter.parse(infoElement.value);
                        break;
                }
            }
            return startDate;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "getStartDateFromTariffInformationList", ExceptionType.UNKNOWN);
            HMPUtils.writeLog("getStartDateFromTariffInformationList" , new String[]{"Exception" , Log.getStackTraceString(e) });
            return null;
        }
    }

    /**
     * Counterpart of the start-date lookup for contractValidityEndDate, with the same rules: the
     * last match wins, and no match or a parse failure gives null.
     */
    private Date getEndtDateFromTariffInformationList(InfoElement[] list) {
        try {
            Date endDate = null;
            for (InfoElement infoElement : list) {
                switch (infoElement.label) {
                    case "contractValidityEndDate":
                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Constantes.LANGUAGE_DEFAULT_SIMPLE_DATE_FORMAT_LOCALE);
                        endDate = formatter.parse(infoElement.value);
                        break;
                }
            }
            return endDate;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "getEndtDateFromTariffInformationList", ExceptionType.UNKNOWN);
            HMPUtils.writeLog("getEndtDateFromTariffInformationList" , new String[]{"Exception" , Log.getStackTraceString(e) });

            return null;
        }
    }

    /**
     * Load Tariff on user device by calling Request_For StepRELOAD and send selected tariff information to the back-end (via webservice) and
     * then executes script in response by calling Execute_Script
     *
     * @param serviceID                      the service identifier
     * @param language                       the language code ISO_639_1
     * @param paymentMethodID                the payment method identifier
     * @param paymentInfo                    the payment information
     * @return LoadTariffReturnedData
     */
    public LoadTariffReturnedData loadTariff(int serviceID, String language, String paymentMethodID, String paymentInfo, Context context) {
        // Steps in order: check the instance state, select the instance, run Request_For RELOAD,
        // get and run the first APDUs, run the reload script, then record the dates, run the
        // follow-up commands and update the history. Each step before the script returns its own
        // error code.
        try {
            LoadTariffReturnedData loadTariffReturnedData = null;

            String instanceID = cacheManager.getServiceIdentifierByServiceID(serviceID).instanceId;
            // get user information
            User user = cacheManager.getUser();
            String serviceUID = user.getCustomerId();
            String serialNumberHex = cacheManager.getSerialNumber(serviceID);
            String sseToken = user.getSseToken();
            String applicationID = cacheManager.getServiceIdentifierByServiceID(serviceID).applicationId;
            // the last purchased tariff is the one to load

            PurchasedTariff pairingTariff = cacheManager.getLastPurchasedTariffByDate(serviceID);
            // The latest purchase by date, written by selectTariff, provides the tariff ID and the
            // transaction number. Without any purchase this line throws, and the outer catch
            // returns 0xFF.
            TariffElement tariffInformation = cacheManager.getTariffElementById(pairingTariff.id,serviceID);
            long transactionNumber = pairingTariff.transactionNumber;
            HMPUtils.Log("loadTariff", "tariffInformation = " + tariffInformation.toString());
            HMPUtils.LogASKMethod("==>> Instance_Status(" + instanceID + ")");
            cHceElements.cInstanceStatus instanceStatus = MainApp.hce.Instance_Status(instanceID);
            HMPUtils.LogASKMethod("<<== Instance_Status () : instanceObject.SSEStatus : " + (cInterfaceSSE.SSE_STATE) instanceStatus.SSEStatus);

            ReturnedData returnedData = HMPReturnedDataBuilder.checkStateFromInstanceStatus((cInterfaceSSE.SSE_STATE) instanceStatus.SSEStatus);
            // Continues only on 0x10 from checkStateFromInstanceStatus; other codes abort with the
            // generic load message instead of the builder's own message.
            if (returnedData.executionCode != (byte) 0x10)
                return new LoadTariffReturnedData(returnedData.executionCode, returnedData.messageType, MainApp.libContext.getString(R.string.ko_loadTariff));

            HMPUtils.LogASKMethod("==>> Select_Instance(" + instanceID + ") ");
            // Selection comes first, so Request_For and the APDUs address this service's instance.
            cInterfaceSSE.SELECT_INSTANCE selectInstance = HceConcurrencyAccess.INSTANCE.selectHceInstance(instanceID, MainApp.hce);
            HMPUtils.LogASKMethod("<<== Select_Instance() : " + selectInstance);
            returnedData = HMPReturnedDataBuilder.checkStateFromSelectInstance(selectInstance);

            if (returnedData.executionCode != (byte) 0x00) {
                return new LoadTariffReturnedData(returnedData.executionCode, returnedData.messageType, returnedData.message);
            } else {
                HMPUtils.LogASKMethod("==>>Request_For(cInterfaceSSE.REQUEST_STEP.RELOAD, new String[]{" + instanceID + "," + serviceUID + ",***," + applicationID + "})");

                // The SSE token goes to the library only; the log line above masks it as ***.
                cInterfaceSSE.RequestObject requestObject = (cInterfaceSSE.RequestObject) MainApp.hce.Request_For(cInterfaceSSE.REQUEST_STEP.RELOAD, new String[]{instanceID, serviceUID, sseToken, applicationID}, null);
                HMPUtils.LogASKMethod("<<== Request_For() : " + requestObject.Status);
                returnedData = HMPReturnedDataBuilder.checkStateFromRequestFor(requestObject.Status);

                if (returnedData.executionCode != (byte) 0x00) {
                    return new LoadTariffReturnedData(returnedData.executionCode, returnedData.messageType, MainApp.libContext.getString(R.string.ko_loadTariff));
                }
                //send selected info to the card
                //get script
                GlobalResponseReturnedData globalResponseReturnedData = gsnfcWsEngine.loadTariffRequest((cHceElements.REQUESTforReload) requestObject.Elements, serviceID, language, paymentInfo, user, serialNumberHex,
                        Constantes.getFullSerialNumber(serviceID),
                        transactionNumber,
                        paymentMethodID);

                // A back-end refusal is returned with the server's own code and message, before
                // any APDU runs.
                if (globalResponseReturnedData.returnedData.executionCode != 0) {
                    loadTariffReturnedData = new LoadTariffReturnedData(globalResponseReturnedData.returnedData.executionCode, globalResponseReturnedData.returnedData.messageType, globalResponseReturnedData.returnedData.message);
                    return loadTariffReturnedData;
                } else {
                    //send the APDU to the card and get the response
                    RAPDUListType rapduListType = new RAPDUListType();
                    RAPDUType rapduType = null;
                    ExecuteAPDUResult result;
                    // Responses keep their command ids. The first non-zero execution code ends the
                    // load with message type 0x03, and nothing is reported back to the server
                    // here.
                    for (CAPDUType capduType : globalResponseReturnedData.commandList.APDUList) {
                        rapduType = new RAPDUType();
                        rapduType.id = capduType.id;
                        result = HMPAdvancedFunctions.executeAPDU(capduType.value);
                        if (result.executionCode != 0) {
                            loadTariffReturnedData = new LoadTariffReturnedData(result.executionCode, (byte) 0x03, MainApp.libContext.getString(R.string.ko_loadTariff));
                            return loadTariffReturnedData;
                        }
                        rapduType.value = result.RAPDU;
                        rapduListType.add(rapduType);
                    }

                    // The server turns the card responses into the reload script, matched to this
                    // purchase by the transaction number.
                    RequestForReturnedData requestforReturnedData = gsnfcWsEngine.getExecuteScriptFromRAPDULoadTariff(rapduListType, serviceID, user, serialNumberHex, transactionNumber);

                    if (requestforReturnedData.executionCode != 0) {
                        return new LoadTariffReturnedData(requestforReturnedData.executionCode, requestforReturnedData.messageType, requestforReturnedData.message);
                    } else {
                        HMPUtils.LogASKMethod("==>> Execute_Script(" + cInterfaceSSE.EXECUTE_STEP.RELOAD + "," + requestforReturnedData.executeReload + ")");
                        // Execute_Script is the step that actually changes the card, so everything
                        // after it treats the reload as done.
                        cInterfaceSSE.EXECUTE executeObject = MainApp.hce.Execute_Script(cInterfaceSSE.EXECUTE_STEP.RELOAD, requestforReturnedData.executeReload);
                        HMPUtils.LogASKMethod("<<== Execute_Script() : " + executeObject);
                        returnedData = HMPReturnedDataBuilder.checkStateFromExecute(executeObject);
                        // On failure the outcome is sent with executionResult before returning, so
                        // the server records the failed reload for this transaction.
                        if (returnedData.executionCode != 0) {
                            //send execution result
                            gsnfcWsEngine.executionResult(serviceID, user, serialNumberHex, cInterfaceSSE.EXECUTE_STEP.RELOAD, returnedData, transactionNumber, context);
                            return new LoadTariffReturnedData(returnedData.executionCode, returnedData.messageType, returnedData.message);
                        } else {
                            try {

                                // Marks the transaction loaded (state 1) right away, so a later
                                // exception here still leaves the local history showing the
                                // reload.
                                cacheManager.setStatePurchasedHistory(transactionNumber,1);

                                // insert start/end date of the tariff

                                if (tariffInformation.certificate) {
                                    // For certificate tariffs the validity dates come from the
                                    // card after the reload, using the default language, since
                                    // only labelled date fields are read.
                                    String localLanguage = Constantes.LANGUAGE_DEFAULT;
                                    LoadedTariff selectedTariffDescription = null;
                                    // This nested call also replaces cardInstance through
                                    // setCardInstance.
                                    TariffDescriptionReturnedData loadedTariffListReturnedData = getLoadedTariffList(serviceID, localLanguage);
                                    for (LoadedTariff loadedTariff : loadedTariffListReturnedData.tariffDescriptionList) {
                                        if (loadedTariff != null && loadedTariff.tariff.id.equals(pairingTariff.id)) {
                                            HMPUtils.Log("loadTariff", "loadedTariff = " + loadedTariff.tariff.name);
                                            Date currentTariffStartDate = getStartDateFromTariffInformationList(loadedTariff.tariffInformationList);
                                            // Keeps the matching entry with the latest start date:
                                            // a new entry replaces the choice only when its own
                                            // start date parses and is after the current choice's.
                                            if (selectedTariffDescription == null
                                                    || (currentTariffStartDate != null && currentTariffStartDate.after(getStartDateFromTariffInformationList(selectedTariffDescription.tariffInformationList))))
                                                selectedTariffDescription = loadedTariff;
                                        }
                                    }
                                    // Dates are stored only when a matching loaded tariff was
                                    // found; otherwise the history keeps no dates for this
                                    // transaction.
                                    if (selectedTariffDescription != null) {
                                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Constantes.LANGUAGE_DEFAULT_SIMPLE_DATE_FORMAT_LOCALE);
                                        String startDate = formatter.format(getStartDateFromTariffInformationList(selectedTariffDescription.tariffInformationList));
                                        String endDate = formatter.format(getEndtDateFromTariffInformationList(selectedTariffDescription.tariffInformationList));
                                        cacheManager.setDatesPurchasedHistory(transactionNumber,startDate,endDate);
                                    }
                                }

                                // The purchase record is enriched before the follow-up commands,
                                // so the success result carries the cached alerts, description and
                                // ticket count.
                                pairingTariff.alerts = tariffInformation.alerts;
                                pairingTariff.description = tariffInformation.description;
                                pairingTariff.numberOfTickets = tariffInformation.numberOfTickets;

                                // get the commands that follow the reload and execute them on the card

                                APDUListType capduTypes = gsnfcWsEngine.executionResult(serviceID, user, serialNumberHex, cInterfaceSSE.EXECUTE_STEP.RELOAD, returnedData, transactionNumber, context).commandList.APDUList;
                                // executionResult reports the successful reload, and its reply
                                // lists follow-up commands. They run in order; the response of
                                // each is stored even when its execution fails, and the list goes
                                // back through commandResult.
                                RAPDUListType rapduListType2 = new RAPDUListType();
                                RAPDUType rapduType2 = null;

                                //execute command in the card
                                for (CAPDUType capduType : capduTypes) {
                                    rapduType2 = new RAPDUType();
                                    rapduType2.id = capduType.id;
                                    rapduType2.value = HMPAdvancedFunctions.executeAPDU(capduType.value).RAPDU;
                                    rapduListType2.add(rapduType2);
                                }

                                //send the RAPDU result to the backend
                                GlobalResponseType globalResponseType1 = gsnfcWsEngine.commandResult(rapduListType2, serviceID, user, serialNumberHex, cInterfaceSSE.EXECUTE_STEP.RELOAD, returnedData, transactionNumber);

                                //update transaction on the database.
                                cacheManager.updateLoadPurchasedHistory(globalResponseType1.TariffLoadRecap,serviceID,transactionNumber, serialNumberHex);
                                // The history is updated from the server's load recap for this
                                // transaction before success is returned.
                                loadTariffReturnedData = new LoadTariffReturnedData((byte) 0x00, (byte) 0x00, null, pairingTariff);
                                return loadTariffReturnedData;
                            } catch (Exception e) {
                                // Reached only after the reload script succeeded, so success is
                                // still returned, with the latest completed purchase read from a
                                // fresh CacheManager.
                                HMPUtils.writeLog("loadTariff" , new String[]{"Exception" , Log.getStackTraceString(e) });
                                ExceptionExtensionKt.toTreat(e, "loadTariff", ExceptionType.UNKNOWN);
                                // the reload was executed on the card: return the last completed purchase
                                HMPUtils.Log("loadTariff" , "new CacheManager(libContext).getLastPurchasedTariffByDateDone(serviceId) "+new CacheManager(MainApp.libContext).getLastPurchasedTariffByDateDone(serviceID));
                                loadTariffReturnedData = new LoadTariffReturnedData((byte) 0x00, (byte) 0x00, null,new CacheManager(MainApp.libContext).getLastPurchasedTariffByDateDone(serviceID));
                                return loadTariffReturnedData;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Failures before the script ran, including a missing purchase or cached tariff, end
            // here.
            HMPUtils.writeLog("loadTariff" , new String[]{"Exception" , Log.getStackTraceString(e) });
            ExceptionExtensionKt.toTreat(e, "loadTariff", ExceptionType.UNKNOWN);

            LoadTariffReturnedData loadTariffReturnedData;
            // The lookup here only feeds the log line; the returned result is the generic 0xFF
            // load error.
            HMPUtils.Log("loadTariff" , "new CacheManager(libContext).getLastPurchasedTariffByDateDone(serviceId) "+new CacheManager(MainApp.libContext).getLastPurchasedTariffByDateDone(serviceID));
            loadTariffReturnedData = new LoadTariffReturnedData((byte) 0xFF, (byte) 3, MainApp.libContext.getString(R.string.ko_loadTariff));
            return loadTariffReturnedData;
        }
    }

    /**
     * This method is used to get list of loaded tariffs
     * @param serviceID service identifier
     * @param language language code ISO_639_1
     * @return TariffDescriptionReturnedData
     */
    public TariffDescriptionReturnedData getLoadedTariffList(int serviceID, String language) {
        // The CardInstance is rebuilt for this service ID before each delegation. The two false
        // flags and the shared context are passed through as they stand.
        setCardInstance(serviceID);
        return cardInstance.getLoadedTariffList(serviceID, language,false,false, HMPUtils.context);
    }

    /**
     * This method returns holder information from a card
     * @param serviceID the service identifier
     * @return InfoElementListReturnedData consists of information element list and returned data
     */
    public InfoElementListReturnedData getHolderInformation(int serviceID) {
        // Delegates to the per-service CardInstance, which is chosen again on every call.
        setCardInstance(serviceID);
        return cardInstance.getHolderInformation(serviceID);
    }

    /**
     * This method returns inUseTariffInformation from a card status memory
     *
     * @param serviceID the service identifier
     * @param language  language code ISO_639_1
     * @return InUseTariffInfoReturnedData
     */
    public InUseTariffInfoReturnedData getInUseTariffInfo(int serviceID, String language) {
        // Same delegation pattern, with one false flag and the shared context passed through.
        setCardInstance(serviceID);
        return cardInstance.getInUseTariffInfo(serviceID, language,false,HMPUtils.context);
    }

    /**
     * This method returns user service information (from loaded tariff ) from a card
     * @param serviceID the service identifier
     * @param language the language code ISO_639_1
     * @return ServiceInfoReturnedData
     */
    public ServiceInfoReturnedData getServiceInfo(int serviceID, String language) {
        // Delegates to the per-service CardInstance, rebuilt for this service ID.
        setCardInstance(serviceID);
        return cardInstance.getServiceInfo(serviceID, language);
    }

    /**
     * This method initialize cardInstance depending in the service identifier
     * @param serviceID service identifier
     * @return void
     */

    private void setCardInstance(int serviceID) {
        // Service ID 164 and service ID 163 each get their own CardInstance implementation, built
        // on the shared application context. Any other ID stores null, and the delegating methods
        // then call through that null field.
        switch (serviceID) {
            case 164:
                cardInstance = new NFCNiceTicketInstance(HMPUtils.context);
                break;
            case 163:
                cardInstance = new TicketIzyInstance(HMPUtils.context);
                break;
            default:
                cardInstance = null;
        }
    }

    /**
     * This method is used to compute service status
     * @param serviceID  service identifier
     * @return SERVICE_PHASE
     */
    protected SERVICE_PHASE getServicePhaseByServiceID( int serviceID) {
        // Same mapping as getServicePhase, but it resolves the instance ID from the cache first.
        // Any exception, including an unknown service ID, gives ERROR.
        try {
            cHceElements.cInstanceStatus instanceObject = MainApp.hce.Instance_Status(cacheManager.getServiceIdentifierByServiceID(serviceID).instanceId);

            switch (((cInterfaceSSE.INSTANCE_PHASE) instanceObject.InstanceStatus)) {

                case NOT_AFFECTED:
                    return SERVICE_PHASE.NOT_AFFECTED;
                case INSTANTIATED:
                    return SERVICE_PHASE.INSTANTIATED;
                case IDENTIFIED:
                    return SERVICE_PHASE.IDENTIFIED;
                case PRE_PERSOED:
                    return SERVICE_PHASE.PRE_PERSONALIZED;
                case PERSOED:
                    return SERVICE_PHASE.PERSONALIZED;
                default:
                    return SERVICE_PHASE.ERROR;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return SERVICE_PHASE.ERROR;
        }
    }
    /**
     * This method returns  the inspection information for the last valid purchased tariff from a card memory
     * @param serviceID the service identifier
     * @param language the language code (ISO_639_1)
     * @return InUseTariffInfoReturnedData
     */
    public InUseTariffInfoReturnedData getInspectionInfo(int serviceID, String language) {
        // Delegates to the per-service CardInstance for the card's inspection data.
        setCardInstance(serviceID);
        return cardInstance.getInspectionInfo(serviceID, language);
    }

    /**
     * This method is used to get format card master serial number
     * @param serviceID the service identifier
     * @return the formatted card master serial number
     */
    public String getSerialNumber(int serviceID) {
        // Reads the serial number from the cache, without a card or network call.
        return cacheManager.getSerialNumber(serviceID);
    }

    /**
     * This method check if the device is online( Connected to internet or not)
     * @return true if the device is online , false if it's not
     */
    public boolean getIsOnline() {
        // Answers from CacheManager's flag, not from the live network check
        // GSNFC_WS_Engine.isOnline that other methods use.
        return cacheManager.getIsOnline();
    }


    /**
     * This method set the user phone number
     * @param phoneNumber user phone number to store
     */
    public void setPhoneNumber(String phoneNumber) {

        // Stored only in the local cache; no web-service call is made.
        cacheManager.setPhoneNumber(phoneNumber);
    }

    /**
     *  This method returns a list of user holder mandatory/optional information
     * @param serviceID the service identifier
     * @param language the language code (ISO_639_1)
     * @param forRegisteredUser  if it's used for registered user or new user
     * @return RequiredUserInformationReturnedData
     */
    public RequiredUserInformationReturnedData getRequiredUserInformation(int serviceID, String language, boolean forRegisteredUser) {
        // Forwards the cached user, so the server can tailor the required fields. Exceptions are
        // not caught here.
        User user = cacheManager.getUser();
        return gsnfcWsEngine.getRequiredUserInformationRequest(serviceID, language, forRegisteredUser, user);
    }
    /**
     *  This method set holder registration information by calling userRegistrationRequest in gsnfcWsEngine to WS
     * @param serviceID the service identifier
     * @param language  the language code (ISO_639_1)
     * @param forRegisteredUser  if it's used for registered user or new user
     * @param forceCreation      whether the creation is forced
     * @param userInformation information to be used for user registration
     * @return UserRegistrationReturnedData
     */
    public UserRegistrationReturnedData registerUser(int serviceID, String language,  boolean forRegisteredUser, boolean forceCreation, UserInformation userInformation) {
        try {
            // The server registration comes first. Only after it succeeds is the holder
            // information written locally, so the cache never holds data the server refused.
            User user = cacheManager.getUser();
            String serialNumberHex = cacheManager.getSerialNumber(serviceID);

            UserRegistrationReturnedData userRegistrationReturnedData = gsnfcWsEngine.userRegistrationRequest(serviceID, forRegisteredUser, forceCreation, userInformation, user, serialNumberHex);

            // Both codes must be zero: executionCode for the call itself and registrationResult
            // for the registration outcome. A non-zero registrationResult is returned as the
            // server sent it.
            if (userRegistrationReturnedData.executionData.executionCode == 0 && userRegistrationReturnedData.registrationResult == 0) {
                boolean insertRegisterUserStatus = cacheManager.insertRegisterUser(serviceID, userInformation);
                HMPUtils.Log("registerUser", "cacheManager.getUserInformation() = " + cacheManager.getUserInformation());
                // If the local write fails after a successful server registration, 0xFF is
                // returned, so the caller sees a failure even though the server has the data.
                if (!insertRegisterUserStatus)
                    return new UserRegistrationReturnedData(new ReturnedData((byte) 0xFF, (byte) 0x03, HMPUtils.context.getString(R.string.ko_setHolderInformation)));

            }
            return userRegistrationReturnedData;

        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, "registerUser", ExceptionType.UNKNOWN);
            HMPUtils.writeLog("registerUser" , new String[]{"Exception" , Log.getStackTraceString(e) });
            return new UserRegistrationReturnedData(new ReturnedData((byte) 0xFF, (byte) 0x03, HMPUtils.context.getString(R.string.ko_setHolderInformation)));
        }
    }

    /**
     * Cache-first lookup: stored service information is copied field by field into a success
     * result. Otherwise it is fetched from the web service and stored, so the next call is served
     * from the cache.
     */
    public ServiceInformationReturnedData getServiceInformation (int serviceID, String language){
        ServiceInformationReturnedData serviceInfoReturnedData = new ServiceInformationReturnedData();
        try {
            User user = cacheManager.getUser();
            ServiceInformation serviceInformation = cacheManager.getServiceInformationByServiceId(serviceID);

            // On a cache hit executionData is set to success first; the content fields follow one
            // by one.
            if (serviceInformation != null) {
                serviceInfoReturnedData.executionData = new ReturnedData((byte) 0x00, (byte) 0x00, null);

                serviceInfoReturnedData.urlUserPasswordReinitialization = serviceInformation.urlUserPasswordReinitialization;
                serviceInfoReturnedData.FaqPayload = serviceInformation.FaqPayload;
                serviceInfoReturnedData.FaqType = serviceInformation.FaqType;
                serviceInfoReturnedData.RGPDPayload = serviceInformation.RGPDPayload;
                serviceInfoReturnedData.RGPDType = serviceInformation.RGPDType;
                serviceInfoReturnedData.supportEmail = serviceInformation.supportEmail;
                serviceInfoReturnedData.TandCType = serviceInformation.TandCType;
                serviceInfoReturnedData.TandCPayload = serviceInformation.TandCPayload;
                serviceInfoReturnedData.serviceDescription = serviceInformation.serviceDescription;
            } else {
                // The web-service reply becomes the return value, including its execution data,
                // and the same object is handed to the cache.
                serviceInfoReturnedData = gsnfcWsEngine.serviceInformationRequest(serviceID, language, user);
                cacheManager.insertServiceInformation(serviceID, serviceInfoReturnedData);
            }
            return serviceInfoReturnedData;

        } catch (Exception e){
            ExceptionExtensionKt.toTreat(e, "getServiceInformation", ExceptionType.UNKNOWN);
            HMPUtils.writeLog("getServiceInformation" , new String[]{"Exception" , Log.getStackTraceString(e) });

            return new ServiceInformationReturnedData(new ReturnedData((byte) 0xFF, (byte) 0x03,HMPUtils.context.getString(R.string.ko_getServiceInfo)));
        }



    }
    /**
     * Delegates to the per-service CardInstance, with the purchase identifiers passed through.
     */
    public String generateProofOfPurchase(int serviceId,String purchasedTariffServiceId,String purchaseTariffId,long transactionNumber){
        setCardInstance(serviceId);

        return  cardInstance.generateProofOfPurchase(serviceId, purchasedTariffServiceId, purchaseTariffId,transactionNumber);
    }

    /**
     * This method is used to register AID of the application to the system ,  check update state and make the services up to date
     * @param serviceID        the service identifier to personalise if it's required
     * @param language         the language code  (ISO_639_1)
     * @param contextId        the context identifier (1 registers the AID)
     * @return ReturnedData
     */
    public ReturnedData prepareApplication(int serviceID, String language, int contextId) {
        try {
            // The card instance is chosen first, so contextId 1 can register the application's AID
            // with the system through it.
            setCardInstance(serviceID);

            if (contextId == 1)
                cardInstance.registerAIDByApplication();

            // The first try block only refreshes the token. Any failure there is logged, and the
            // pending-action check in the second block still runs.
            Date tokenExpirationDate = getTokenExpirationDate(serviceID);
            long remainderTime = tokenExpirationDate.getTime() - new Date().getTime();
            // Integer division truncates to whole hours: 9 hours 59 minutes left gives 9, and a
            // token already expired gives a negative count. Both are below 10 and trigger a
            // refresh. When getTokenExpirationDate fails it returns now, which gives 0 hours and
            // also triggers a refresh.
            long numOfHours = remainderTime / (TimeUnit.HOURS.toMillis(1));
            HMPUtils.Log("prepareApplication", "remainderTime = " + remainderTime);
            HMPUtils.Log("prepareApplication", "remainderTime numOfHours = " + numOfHours);
            HMPUtils.Log("prepareApplication", "expirationDate  = " + getTokenExpirationDate(serviceID));
            // The refresh result is ignored here; a pending action of 10 below can request another
            // refresh through the server.
            if (numOfHours < 10L) {// token expires in less than 10 hours
                HMPUtils.writeLog("updateToken" , new String[]{" updateToken CALLED BY PREPARE APP"," CALLED BY PREPARE APP  " });

                updateToken(serviceID, language);
            }
        }
        catch (Exception e){
            HMPUtils.writeLog("prepareApplication.updateToken" , new String[]{"Exception" , Log.getStackTraceString(e) });

            ExceptionExtensionKt.toTreat(e, "prepareApplication", ExceptionType.UNKNOWN);
        }
        try {
            ReturnedData returnedData = new ReturnedData();
            User user = cacheManager.getUser();
            // The server decides what to do next from the user, the service version and the card
            // serial number, and replies with one action code.
            PendingActionReturnedData pendingActionReturnedData = gsnfcWsEngine.pendingActionRequest(serviceID, language, user, Constantes.getVersionByServiceID(serviceID), cacheManager.getSerialNumber(serviceID));
            HMPUtils.Log("prepareApplication", "Prepare Application ");
            // A failed request returns its own ReturnedData, and no action runs.
            if (pendingActionReturnedData.returnedData.executionCode != 0)
                return pendingActionReturnedData.returnedData;
            else {
                HMPUtils.Log("prepareApplication", "pendingActionReturnedData.action = " + pendingActionReturnedData.action);
                // Each action code maps to one handler, and its ReturnedData is returned. A code
                // not listed returns the object built by the no-argument ReturnedData constructor
                // unchanged.
                switch (pendingActionReturnedData.action) {
                    case 1: // service personalization
                        returnedData = hmpServiceInstallation.personalizeService(serviceID, language);
                        break;
                    case 0: // nothing to do
                        returnedData.executionCode = 0x00;
                        returnedData.messageType = 0x00;
                        returnedData.message = null;
                        break;
                    case 10: // update token
                        returnedData = updateToken(serviceID, language);
                        break;
                    case 4: // check transaction status
                        returnedData = checkTransactionStatus(serviceID, pendingActionReturnedData.transactionNumberList);
                        break;
                    case 20: // update user data
                        returnedData = updateDataUser(serviceID);
                        break;
                    case 3: // service invalidation
                        returnedData = hmpServiceInstallation.serviceInvalidation(serviceID, language);
                        break;
                }

                return returnedData;
            }
        } catch (Exception e) {
            HMPUtils.writeLog("prepareApplication" , new String[]{"Exception" , Log.getStackTraceString(e) });

            ExceptionExtensionKt.toTreat(e, "prepareApplication", ExceptionType.UNKNOWN);
            // Reports 0xFF with the generic tariff error text, whatever step failed.
            ReturnedData returnedData = new ReturnedData((byte) 0xFF, (byte) 3, MainApp.libContext.getString(R.string.ko_getTariff));
            return returnedData;
        }
    }


    /**
     * Handles pending action 20: it fetches the holder data from the server and overwrites the
     * local copy.
     */
    protected ReturnedData updateDataUser(int serviceID) {
        try {
            User user = cacheManager.getUser();
            String serialNumberHex = cacheManager.getSerialNumber(serviceID);
            // On a server error nothing is written locally, and the server's ReturnedData is
            // returned.
            UpdateUserDataReturnedData updateUserDataReturnedData = gsnfcWsEngine.updateDataUserRequest(serviceID, user, serialNumberHex);
            if (updateUserDataReturnedData.returnedData.executionCode != 0)
                return updateUserDataReturnedData.returnedData;
            else {
                // The result of the local insert is not checked, so success is reported whenever
                // the server call succeeded.
                cacheManager.insertRegisterUser(serviceID, updateUserDataReturnedData.userInformation);
                return new ReturnedData((byte) 0x00, (byte) 0x00, null);
            }
        } catch (Exception e) {
            HMPUtils.writeLog("updateDataUser" , new String[]{"Exception" , Log.getStackTraceString(e) });
            ExceptionExtensionKt.toTreat(e, "updateDataUser", ExceptionType.UNKNOWN);
            ReturnedData returnedData = new ReturnedData((byte) 0xFF, (byte) 3, MainApp.libContext.getString(R.string.ko_updateUserInformation));
            return returnedData;
        }
    }

    /**
     * This method returns the service token expiration date
     * @param serviceID the service identifier
     * @return Date
     */
    protected Date getTokenExpirationDate(int serviceID) {
        // Derives the token expiry from the first four hex characters of the full master serial
        // number, read as a count of half days added to a fixed epoch offset.
        try {
            String masterSerialNumber = Constantes.getFullSerialNumber(serviceID);
            HMPUtils.Log("debugExpDate", " fullSN = " + masterSerialNumber);
            // For example, "0003" gives value 3. A serial shorter than four characters makes
            // substring throw, and the catch returns the current time.
            int value = HMPUtils.getIntFromHEX(masterSerialNumber.substring(0, 4));
            HMPUtils.Log("debugExpDate", " nbOfTimeByHalfDay = " + value);
            // Half-day units become days here: 3 becomes 1.5.
            double numberOfHours = value / 2.0;
            HMPUtils.Log("debugExpDate", " value = " + numberOfHours);
            // Rounded up to whole days and multiplied by the milliseconds in a day: 1.5 becomes 2,
            // and 2 days is 172800000 ms.
            long epochDuration = (int) Math.ceil(numberOfHours) * 86400000L;
            HMPUtils.Log("debugExpDate", " time = " + epochDuration);
            // The duration is added to the fixed offset, so the expiry falls a whole number of
            // days after that base.
            Date expirationDate = new Date(epochDuration + 1262300400000L);
            return expirationDate;
        } catch (Exception e){
            ExceptionExtensionKt.toTreat(e, "getTokenExpirationDate", ExceptionType.UNKNOWN);
            // Returning the current time makes prepareApplication see zero hours left and refresh
            // the token.
            return new Date();
        }
    }

    /**
     * check transaction status
     * @param serviceID       the service identifier
     * @param transactionList the list of transaction numbers received from the pending action request
     * @return ReturnedData
     */
    protected ReturnedData checkTransactionStatus(int serviceID, TransactionNumberListType transactionList) {
        try {
            // Builds the reply list for pending action 4: each transaction number the server asked
            // about, paired with its local purchase state.
            TransactionNumberListType transactionNumberListType = new TransactionNumberListType();

            String cardSerialNumber = cacheManager.getSerialNumber(serviceID);
            // A transaction missing from the local history is reported with state 0, so the server
            // still gets one entry per number it asked about.
            for (TransactionItemType transactionItemType : transactionList) {
                PurchasedTariff purchasedTariff = cacheManager.getPurchasedTariffByTransactionNumber(serviceID, transactionItemType.TransactionNumber);
                TransactionItemType transactionItemType1 = new TransactionItemType();
                transactionItemType1.TransactionNumber = transactionItemType.TransactionNumber;
                transactionItemType1.TransactionNumberState = (purchasedTariff != null) ? purchasedTariff.state : 0;
                transactionNumberListType.add(transactionItemType1);
            }

            // The server answers with a load recap for each transaction it can settle.
            TransactionResultListReturnedData transactionResultListReturnedData =
                    gsnfcWsEngine.transactionStatusRequest(serviceID, transactionNumberListType, cacheManager.getUser(), Constantes.getVersionByServiceID(serviceID), cacheManager.getSerialNumber(serviceID));

            if (transactionResultListReturnedData.returnedData.executionCode != 0)
                return transactionResultListReturnedData.returnedData;
            else {
                // Each recap updates the history entry named by its own transaction number, using
                // the serial number read before the request.
                for (TariffLoadRecapType tariffLoadRecapType : transactionResultListReturnedData.transactionResultListType) {
                    cacheManager.updateLoadPurchasedHistory(tariffLoadRecapType,serviceID,tariffLoadRecapType.AdditionalData.TransactionNumber,cardSerialNumber);
                }
                return new ReturnedData((byte) 0x00, (byte) 0x00, null);
            }
        } catch (Exception e) {
            HMPUtils.writeLog("transferGCMtoFCM" , new String[]{"Exception" , Log.getStackTraceString(e) });

            ExceptionExtensionKt.toTreat(e, "checkTransactionStatus", ExceptionType.UNKNOWN);
            ReturnedData returnedData = new ReturnedData((byte) 0xFF, (byte) 3, MainApp.libContext.getString(R.string.ko_rehabilitateTransactionStatus));
            return returnedData;
        }
    }

    /**
     * update service token
     * @param serviceID the service identifier
     * @param language  language code (ISO_639_1)
     */
    public ReturnedData updateToken(int serviceID, String language) {
        try {
            ReturnedData returnedData;
            String instanceID = cacheManager.getServiceIdentifierByServiceID(serviceID).instanceId;
            // The user is read from the cache twice: once for the SSE token and once for the
            // customer ID sent alongside it.
            String sseToken = cacheManager.getUser().getSseToken();
            User user = cacheManager.getUser();
            HMPUtils.LogASKMethod("==>> Request_For(cInterfaceSSE.REQUEST_STEP.TOKEN,new String[]{" + instanceID + ", " + user.getCustomerId() + ", ***\"\"})");
            // The TOKEN request sends an empty fourth element where the RELOAD request sends the
            // application ID.
            cInterfaceSSE.RequestObject requestObject = (cInterfaceSSE.RequestObject) MainApp.hce.Request_For(cInterfaceSSE.REQUEST_STEP.TOKEN, new String[]{instanceID, user.getCustomerId(), sseToken, ""}, null);
            HMPUtils.LogASKMethod("<<== Request_For() STATUS : " + requestObject.Status);

            returnedData = HMPReturnedDataBuilder.checkStateFromRequestFor(requestObject.Status);
            // On failure the builder's code and type are kept, and only the message is replaced
            // with the token-update text.
            if (returnedData.executionCode != (byte) 0x00) {
                returnedData.message = MainApp.libContext.getString(R.string.ko_updateToken);
                return returnedData;
            } else {
                // The REQUESTforToken elements go to the server, which returns the token script to
                // run on the instance.
                RequestForReturnedData requestforReturnedDataToken = gsnfcWsEngine.serviceTokenUpdateRequest((cHceElements.REQUESTforToken) requestObject.Elements, serviceID, language, user, cacheManager.getSerialNumber(serviceID));

                // The server's error fields are copied into the ReturnedData from the Request_For
                // check, which had code 0x00 up to this point.
                if (requestforReturnedDataToken.executionCode != 0) {
                    returnedData.executionCode = requestforReturnedDataToken.executionCode;
                    returnedData.messageType = requestforReturnedDataToken.messageType;
                    returnedData.message = requestforReturnedDataToken.message;
                    return returnedData;
                } else {
                    HMPUtils.LogASKMethod("==>> Execute_Script(cInterfaceSSE.EXECUTE_STEP.TOKEN," + requestforReturnedDataToken.executeToken + ")");
                    // Runs the token script on the instance; its result is mapped to a
                    // ReturnedData before it is reported.
                    cInterfaceSSE.EXECUTE executeObjectMedias = MainApp.hce.Execute_Script(cInterfaceSSE.EXECUTE_STEP.TOKEN, requestforReturnedDataToken.executeToken);
                    HMPUtils.LogASKMethod("<<== Execute_Script() : " + executeObjectMedias);
                    // The outcome is reported through executionResult whatever it is, with
                    // transaction number 0, since no purchase is involved.
                    returnedData = HMPReturnedDataBuilder.checkStateFromExecute(executeObjectMedias);
                    // send execution result
                    gsnfcWsEngine.executionResult(serviceID, user, cacheManager.getSerialNumber(serviceID), cInterfaceSSE.EXECUTE_STEP.TOKEN, returnedData, 0, HMPUtils.context);

                    // A script failure is reduced to 0xFF with the token-update text, so the
                    // library's specific code is not passed to the caller.
                    if (returnedData.executionCode != 0) {
                        return new ReturnedData((byte) 0xFF, (byte) 3, MainApp.libContext.getString(R.string.ko_updateToken));
                    } else
                        return returnedData;
                }
            }
        } catch (Exception e) {
            HMPUtils.writeLog("transferGCMtoFCM" , new String[]{"Exception" , Log.getStackTraceString(e) });

            ExceptionExtensionKt.toTreat(e, "checkTransactionStatus", ExceptionType.UNKNOWN);
            ReturnedData returnedData = new ReturnedData((byte) 0xFF, (byte) 3, MainApp.libContext.getString(R.string.ko_updateToken));
            return returnedData;
        }
    }

    /**
     * update the application with a new token from the system
     * @param serviceID  the service identifier
     */
    protected void registerUpdateToken(Context context, int serviceID) {
        try {
            // Re-registers the AID through the per-service CardInstance before it notifies the
            // receiver. A service ID with no implementation throws here, and the broadcast is
            // skipped.
            setCardInstance(serviceID);
            cardInstance.registerAIDByApplication();
            HMPUtils.Log("registerUpdateToken", "CALLED");
            // The explicit class makes this broadcast go only to ServiceUpdateTokenReceiver in
            // this package; the action string plays no part in routing it.
            Intent broadCastIntent = new Intent("BROADCAST");
            broadCastIntent.setClass(context, ServiceUpdateTokenReceiver.class);
            broadCastIntent.putExtra("serviceId", serviceID);
            // The receiver gets the service ID under the same "serviceId" key used in the job
            // extras built by scheduleJob.
            context.sendBroadcast(broadCastIntent);
        } catch (Exception e){
            ExceptionExtensionKt.toTreat(e, "registerUpdateToken", ExceptionType.UNKNOWN);
        }
    }

    /**
     * disable the update token receiver
     */
    protected void unregisterUpdateToken(Context context) {
        try {
            // Disables the receiver component in the package manager. Broadcasts to it stop until
            // it is enabled again, and DONT_KILL_APP keeps the running app alive during the
            // change.
            context.getPackageManager().setComponentEnabledSetting
                    (new ComponentName(context, ServiceUpdateTokenReceiver.class),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        } catch (Exception e){
            ExceptionExtensionKt.toTreat(e, "unregisterUpdateToken", ExceptionType.UNKNOWN);
        }
    }

    /**
     * Orders tariffs by ascending displayOrder. Arrays.sort on objects is stable, so tariffs with
     * equal displayOrder keep the order the server sent.
     */
    private class DisplayPriorityComparator implements Comparator<Tariff> {

        @Override
        public int compare(Tariff o1, Tariff o2) {
            int diff = 0;
            {
                // For example, displayOrder 2 against 5 gives -1, so the tariff with 2 is listed
                // first; equal values give 0.
                if (o1.tariffElement.displayOrder > o2.tariffElement.displayOrder) {
                    diff = 1;
                } else if (o1.tariffElement.displayOrder < o2.tariffElement.displayOrder) {
                    diff = -1;
                }
            }

            return diff;
        }

        @Override
        public boolean equals(Object object) {
            return false;
        }

    }

}
