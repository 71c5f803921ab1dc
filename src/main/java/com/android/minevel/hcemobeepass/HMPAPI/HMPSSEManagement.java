/*
 * Drives the secure services environment of the shared MainApp.hce library interface. It installs
 * and registers that environment for a service, lists services, and relays contactless events to
 * the app. The constructor must run first: it sets the shared contexts, builds the CacheManager
 * and GSNFC_WS_Engine, and creates MainApp.hce if none exists. installSSE chains a series of
 * checks (registration state, network, cached install status, Play services, Firebase token fetch,
 * traceability, eligibility, customer ID storage, registration) and returns the ReturnedData of
 * the first check that fails. Tokens, customer ID and service status written to the cache by one
 * step are read back by later steps and by getServiceList. registerBroadcast keeps one local
 * receiver that turns cless_on, card_updated and cless_off messages into a vibration and a delayed
 * onFinishNotify callback, until unregisterBroadcastReceivers removes it.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.Looper;
import android.os.StrictMode;
import android.os.Vibrator;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.minevel.hcemobeepass.HMPTypes.HMPService;
import com.android.minevel.hcemobeepass.HMPTypes.ReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.ServiceListReturnedData;
import com.android.digimobee.hcemobeepass.MainApp;
import eu.zensarel.nfcniceticket.R;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import fr.ask.hcelib.cHceElements;
import fr.ask.hcelib.cInterfaceSSE;

/**
 * This Manager implements methods for managing the Secure Services Environment.
 */
public class HMPSSEManagement {


	/**
	 * Non-null exactly while a receiver is registered; registerBroadcast checks it to register
	 * only once, and unregisterBroadcastReceivers clears it together with myLocalBroadcastManager.
	 */
	private  BroadcastReceiver mybroadcastReceiver = null;
	private  LocalBroadcastManager myLocalBroadcastManager = null;
	/**
	 * Set by a qualifying cless_off and cleared when the countdown finishes; while it is true,
	 * each further cless_off restarts the 5-second timer.
	 */
	private boolean generate_cless_updated = false;
	private CountDownTimer cless_updated_notification_timer;
	/**
	 * Read at the moment card_updated arrives, so setVibrateModeNotifications affects later
	 * events; it starts enabled.
	 */
	private boolean vibrator = true;
	/**
	 * Written by the polling thread in CustomThread, then overwritten by installSSE from the
	 * cache, then sent by registerSSE in the registration request. Registration must therefore
	 * come after the token step.
	 */
	protected String sseGCMtoken;


	/**
	 * Stays null unless cInterfaceSSE creation fails with the exact secure-directory message;
	 * callers read it through getExceptionInConstructor after construction.
	 */
	private ReturnedData exceptionInConstructor;

    private CacheManager cacheManager;
	private GSNFC_WS_Engine gsnfcWsEngine;
	private Context context;

	/**
	 * Constructor. It Initializes useful variables and objects.
	 * @param applicationContext of the application.
	 */
	public HMPSSEManagement( Context applicationContext )
	{
		try {
			// HMPUtils.context is static, so each new instance replaces the context seen by every
			// HMPUtils user. The application context is used in place of the given one.
			HMPUtils.context = applicationContext.getApplicationContext();
			this.context = applicationContext.getApplicationContext();
			this.cacheManager = new CacheManager(applicationContext.getApplicationContext());
			this.gsnfcWsEngine = new GSNFC_WS_Engine(applicationContext.getApplicationContext());

			// Replaces the calling thread's StrictMode policy with one that permits everything, so
			// disk and network work done later on this same thread is not flagged.
			StrictMode.ThreadPolicy gfgPolicy = new
					StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(gfgPolicy);

			// MainApp.hce is shared across instances: only a construction that finds it null
			// creates it, and later ones reuse it.
			if (MainApp.hce == null) {
				MainApp.hce = new cInterfaceSSE(this.context.getApplicationContext());
			}
		}catch (Exception e){
			// The exception is logged and reported but not rethrown. Members assigned after the
			// failing statement stay null, so later methods that use them end in their own catch
			// blocks.
			HMPUtils.Log("exception", e.getMessage());
			if(e.getMessage() != null) {
				// Only this exact message becomes a result (-45, message type 3); any other
				// failure leaves exceptionInConstructor null.
				if (e.getMessage().equals("cInterfaceSSE - Failed to access Secure directory")) {
					exceptionInConstructor = new ReturnedData((byte) -45, (byte) 3, applicationContext.getString(R.string.ko_wrong_security_phase));
				}
			}
			ExceptionExtensionKt.toTreat(e, "HMPSSEManagement", ExceptionType.UNKNOWN);
		}
	}

	public ReturnedData getExceptionInConstructor() {
		return exceptionInConstructor;
	}

	/**
	 * This method transforms SSE_STATE from the Library into HCE_STATE of the library
	 * @param instanceObject the cInstanceStatus object from Instance_status library method.
	 * @return the HCE_STATE
	 */
	protected HCE_STATE getSSEInstanceState(cHceElements.cInstanceStatus instanceObject){

		cInterfaceSSE.SSE_STATE sseState;
		// The cast makes a value that is not an SSE_STATE throw ClassCastException to the caller.
		// Each of the four known states maps to the HCE_STATE of the same name, and anything else
		// maps to ERROR.
		sseState = (cInterfaceSSE.SSE_STATE) instanceObject.InstanceStatus;

		HCE_STATE hceState;
		switch (sseState){
			case UNDEFINED:
				hceState = HCE_STATE.UNDEFINED;
				break;
			case SSE_NOT_INIT:
				hceState = HCE_STATE.SSE_NOT_INIT;
				break;
			case LOADED:
				hceState = HCE_STATE.LOADED;
				break;
			case REGISTERED:
				hceState = HCE_STATE.REGISTERED;
				break;
			default:
				hceState = HCE_STATE.ERROR;
				break;
		}

		return hceState;
	}

	/**
	 * This method stores the credentials of the user.
	 * @param login the login to store, remember this login for the recovery.
	 * @param password the password to store, remember this password for the recovery
	 * @param passphrase the passphrase to store, remember this passphrase for the recovery
	 * @param language not used
	 * @param versionApp the versionApp to store
	 * @return a ReturnedDataObject with an execution code.
	 */
	public ReturnedData setCredentials(String login, String password, String passphrase, String language, String versionApp)
	{
		// The language parameter is ignored, and the result is a default-constructed ReturnedData
		// whatever insertCredentials does. The stored login, password and passphrase are read back
		// by getServiceList for the distant service request.
		ReturnedData returnedData = new ReturnedData();
		cacheManager.insertCredentials(login, password, passphrase, versionApp);
		return returnedData;
	}

	/**
	 * This method initializes and registers the SSE for a service.
	 * @param serviceID the ID to which are associated the service options.
	 * @return a ReturnedDataObject with an execution code.
	 */
	public ReturnedData installSSE(int serviceID, String language)
	{
		// Each step returns its own ReturnedData on failure, so the first failing check decides
		// the result. The order matters because later steps read values that earlier ones put in
		// the cache and in sseGCMtoken.
		try{

			/* ===================================================================================
			 * 1. Checks the state of the registration process.
			 * -----------------------------------------------------------------------------------
			 * 		@return if it has already been registered within this device.
			 *
			 *===================================================================================*/
			ReturnedData  returnedData = needRegistration();
			// Only code 17 from needRegistration lets installation continue; any other code,
			// including -1 from its catch, is returned unchanged.
			if (returnedData.executionCode != 17)
			{
				return returnedData;
			}
			/* ====================================================
			 * 2. Check network state
			 *------------------------------------------------------
			 * 		@return true if any communication is on.
			 *
			 *=====================================================*/
			if (!this.gsnfcWsEngine.isOnline(this.context))
			{
				// Failures below reuse the object from needRegistration and overwrite its code.
				// Throughout this class, message type 3 marks an error and 0 marks success.
				returnedData.message = MainApp.libContext.getResources().getString(R.string.ko_network);
				returnedData.messageType = 3;
				returnedData.executionCode = -16;
				return returnedData;
			}

			/* ===========================================================================
			 * 3. Check the stored status of the service before starting.
			 * ----------------------------------------------------------------------
			 * 		@return if it is the first time that the user enter the registration.
			 *
			 *============================================================================	*/
			ServiceIdentifier serviceIdentifier = this.cacheManager.getServiceIdentifierByServiceID(serviceID);
			// A stored status other than 0 gives -78. getServiceList sets this status to 1 once
			// the instance is PERSONALIZED, so an already installed service is refused here. A
			// null identifier throws and ends in the catch with -1.
			if (serviceIdentifier.serviceDatabaseStatus != 0)
			{
				returnedData.message = MainApp.libContext.getResources().getString(R.string.ko_wrong_installation_phase);
				returnedData.messageType = 3;
				returnedData.executionCode = (byte) -78;
				return returnedData;
			}

			/* ===========================================================================
			 * 4. Checks Google Play services availability.
			 *============================================================================	*/
			boolean checkGMS = checkGCMServiceCondition();
			// Fails with code 2 when Play services are unavailable, before any token or network
			// request is made.
			if (!checkGMS)
			{
				returnedData.message = MainApp.libContext.getResources().getString(R.string.ko_GCM);
				returnedData.messageType = 3;
				returnedData.executionCode = (byte) 2;
				return returnedData;
			}

			/*===================================================================
			 * 5. GCM Registration
			 * -------------------
			 *===================================================================
			 */
			AsyncTaskGCMRegistration();
			// AsyncTaskGCMRegistration blocks until the token threads finish. The token is then
			// read back from the cache rather than taken from the polling thread's copy, and a
			// null token gives -1.
			this.sseGCMtoken = this.cacheManager.getUser().getSseToken();
			if (this.sseGCMtoken == null) {
				returnedData.message = MainApp.libContext.getResources().getString(R.string.ko_installSSE);
				returnedData.messageType = 3;
				returnedData.executionCode = (byte) -1;
				return returnedData;
			}

			/* ===========================================================================
			 * 6. Checks traceability
			 *============================================================================	*/
			HMPUtils.LogASKMethod("==>> Traceability() ");
			// The traceability object is kept for step 7, where it is passed to the eligibility
			// request.
			final cInterfaceSSE.TraceabilityObject traceabilityObject = MainApp.hce.Traceability();
			HMPUtils.LogASKMethod("<<== traceabilityObject.Status : " + traceabilityObject.Status);
			returnedData = HMPReturnedDataBuilder.checkStateFromTraceability(traceabilityObject.Status);
			if (returnedData.executionCode != 0)
			{
				return returnedData;
			}

			/* ===========================================================
			 * 7. If this is the first registration, eligibility request
			 * -----------------------------------------------------------
			 *
			 *===========================================================	*/
			if (cacheManager.getUser().getCustomerId() == null)
			{
				// Eligibility is requested only when no customer ID is cached, so a retry after a
				// later failure skips it and reuses the cached ID. The request's code, type and
				// message are copied over, and only code 0 continues.
				final RequestForReturnedData eligibilityRequestReceivedData = this.gsnfcWsEngine.processEligibilityRequest(traceabilityObject, this.cacheManager.getUser(), serviceID, Constantes.getVersionByServiceID(serviceID));
				returnedData.executionCode = eligibilityRequestReceivedData.executionCode;
				returnedData.messageType = eligibilityRequestReceivedData.messageType;
				returnedData.message = eligibilityRequestReceivedData.message;
				if (returnedData.executionCode != 0)
				{
					return returnedData;
				}
				this.cacheManager.insertCustomerID(eligibilityRequestReceivedData.customerId);
			}

			/* ===================================================================================
			* 8. Store Customer_id in the SSE
			*====================================================================================*/
			final String customerId = this.cacheManager.getUser().getCustomerId();
			// Reading the ID back from the cache covers both the new and the reused case; null
			// means no ID was stored.
			if(customerId == null)
			{
				returnedData.message = MainApp.libContext.getResources().getString(R.string.ko_installSSE);
				returnedData.messageType = 3;
				returnedData.executionCode = (byte) -1;
				return returnedData;
			}

			// Storing the customer ID in the SSE must succeed before registration; its non-zero
			// codes (-92 to -94, or -1) are returned as they are.
			final ReturnedData storeCustomerIdReturnedObject = this.storeCustomerID(customerId);
			if (storeCustomerIdReturnedObject.executionCode != 0)
			{
				return storeCustomerIdReturnedObject;
			}

			/* ===================================================================================
			 * 9. Registration of the SSE
			 *====================================================================================*/
			final ReturnedData generateSSEreaceivedData = registerSSE(serviceID, customerId);
			byte resultProcessRegisterSSE = generateSSEreaceivedData.executionCode;

			// The registration result is returned as installSSE's result. For example, service 163
			// with nothing cached passes every check, gets a customer ID from eligibility, stores
			// it, and ends with whatever checkStateFromRequestFor reports.
			return generateSSEreaceivedData;
		}catch (Exception e){
			// Any exception in any step becomes code -1 with the ko_installSSE message.
			HMPUtils.writeLog("installSSE", new String[]{"Exception", e.getMessage()});
			ExceptionExtensionKt.toTreat(e, "installSSE", ExceptionType.UNKNOWN);
			ReturnedData returnedData = new ReturnedData();
			returnedData.executionCode = -1;
			returnedData.messageType = 3;
			returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
			return returnedData;
		}
	}

	/**
	 * Gets the cached service identifier of a service.
	 * @param serviceId ID of the service
	 * @return the service identifier, or null on error
	 */
	protected ServiceIdentifier getServiceIdentifierfromServiceId(int serviceId) {
        try{
            // An exception from the cache is logged with its stack trace and turned into a null
            // result.
            return this.cacheManager.getServiceIdentifierByServiceID(serviceId);
        }catch (Exception e){
			ExceptionExtensionKt.toTreat(e, "getServiceIdentifierfromServiceId", ExceptionType.UNKNOWN);
            HMPUtils.writeLog("getServiceIdentifierfromServiceId", new String[]{"Exception", Log.getStackTraceString(e)});
        }

		return null;
	}

	/**
	 * This thread task to get SSE_GCM_Token from GCM service.
	 */
	protected void AsyncTaskGCMRegistration(){
        // The token work runs on a separate thread that is joined at once, so the caller blocks
        // until token fetch and polling end, which can include up to 52.5 seconds of polling. An
        // interrupt while waiting is reported, and the method returns without waiting further.
        final CustomThread thread = new CustomThread();

        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
			ExceptionExtensionKt.toTreat(e, "AsyncTaskGCMRegistration", ExceptionType.UNKNOWN);
        }

        thread.interrupt();
    }

    /**
     * Fetches Firebase tokens for the first cached service and stores them, then waits on a nested
     * thread until the SSE token appears in the cache or polling gives up.
     */
    private class CustomThread extends Thread {
        CustomThread(){

        }
        public void run(){
            try {
                // Initializes Firebase before any FirebaseInstanceId call, since those calls use
                // the default FirebaseApp.
                FirebaseApp.initializeApp(context);

                String tokenFCMHcePass = "";
                // The sender ID depends only on the first cached service: 163 and 164 each have
                // their own constant, and any other ID leaves this token as "". An empty list
                // throws into the outer catch, and then no token is stored.
                if(cacheManager.getServiceIndentifierList()[0].serviceId == 163){ // TLSE
                    tokenFCMHcePass = FirebaseInstanceId.getInstance().getToken(
                            Constantes.SENDER_IDS_FCM_HCEMOBEEPASS_TICKETEASY,
                            "FCM");
                }else if(cacheManager.getServiceIndentifierList()[0].serviceId == 164){ // RLA
                    tokenFCMHcePass = FirebaseInstanceId.getInstance().getToken(
                            Constantes.SENDER_IDS_FCM_HCEMOBEEPASS_NFCNICETICKET,
                            "FCM");
                }

                // getToken is a blocking network call. Both tokens are stored together by
                // insertToken, and the SSE token that installSSE needs is then awaited in the
                // cache.
                String tokenFCMAsk = FirebaseInstanceId.getInstance().getToken(
                        Constantes.SENDER_IDS_FCM_ASK,
                        "FCM");

                cacheManager.insertToken(tokenFCMAsk, tokenFCMHcePass);

                // Polls the cache until the SSE token is available, with a growing delay
                final Thread secondThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Looper.prepare();

                            // The delay grows by 250 ms each pass: sleeps of 250, 500, up to 5000
                            // ms, which is 20 passes and at most 52,500 ms in total before giving
                            // up with the token still null.
                            int sum = 250;
                            while (sum <= 5000) {
                                // The token is read before sleeping, so a token already in the
                                // cache still costs one 250 ms sleep before the thread returns.
                                sseGCMtoken = cacheManager.getUser().getSseToken();
                                HMPUtils.Log("CustomThread", "SLEEP");
                                Thread.sleep(sum);
                                sum = sum + 250;
                                if (sseGCMtoken != null) {
                                    return;
                                }
                            }

                        } catch (Exception e) {
							ExceptionExtensionKt.toTreat(e, "CustomThread", ExceptionType.UNKNOWN);
                        }
                    }
                });
                secondThread.start();
                try {
                    // Joining keeps CustomThread, and through it AsyncTaskGCMRegistration, waiting
                    // until polling ends.
                    secondThread.join();
                    secondThread.interrupt();
                } catch (Exception e) {
					ExceptionExtensionKt.toTreat(e, "CustomThread", ExceptionType.UNKNOWN);
                }
            }catch (Exception ex){
				ExceptionExtensionKt.toTreat(ex, "CustomThread", ExceptionType.UNKNOWN);
            }
		}
	}

	/**
	 * Stores the CUSTOMER_ID in the SSE.
	 * @param customerID ID of the customer
	 * @return a ReturnedData Object with an execution code.
	 */
	private ReturnedData storeCustomerID (String customerID)
	{
		try {
			ReturnedData returnedData = new ReturnedData();
			HMPUtils.LogASKMethod("==>> Store_CustomerID() : ");
			HMPUtils.LogASKMethod("==>> Store_CustomerID(" + customerID + ")");
			// Each Store_CustomerID status maps to its own code: OK gives 0 with no message;
			// SSE_NOT_INIT, WRONG_ID and FAILED give -94, -93 and -92 with ko_installSSE.
			cInterfaceSSE.STORE_CUSTOMERID storeCustomerIdResult = MainApp.hce.Store_CustomerID(customerID);
			HMPUtils.LogASKMethod("<<== Store_CustomerID() : " + storeCustomerIdResult.name());
			switch (storeCustomerIdResult)
			{
				case OK				:	returnedData.executionCode = 0;
										returnedData.messageType = 0;
										returnedData.message = null;
										break;

				case SSE_NOT_INIT 	:	returnedData.executionCode = -94;
					 					returnedData.messageType = 3;
					 					returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
					 					break;

				case WRONG_ID 		:	returnedData.executionCode = -93;
 										returnedData.messageType = 3;
 										returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
 										break;

				case FAILED 		:	returnedData.executionCode = -92;
					 					returnedData.messageType = 3;
										returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
										break;

				// Any other status gives -1, and it is the only case that uses the
				// ko_eligibility_service message.
				default				: 	returnedData.executionCode = -1;
				 						returnedData.messageType = 3;
				 						returnedData.message = MainApp.libContext.getString(R.string.ko_eligibility_service);
				 						break;
			}

			return returnedData;
		}
		catch (Exception e)
		{
			ExceptionExtensionKt.toTreat(e, "storeCustomerID", ExceptionType.UNKNOWN);
			HMPUtils.writeLog("storeCustomerID", new String[]{"Exception", Log.getStackTraceString(e)});
			// An exception from the library call gives -1 with ko_installSSE, the same code and
			// text installSSE uses for its own failures.
			return new ReturnedData((byte) -1,
					(byte) 3,  MainApp.libContext.getString(R.string.ko_installSSE));
		}
	}

	/**
	 * Register secure services
	 * @param serviceID ID of requested service
	 * @param customerID ID of user
	 * @return a ReturnedData Object with an execution code.
	 */
	protected ReturnedData registerSSE(int serviceID, String customerID )
	{
		ReturnedData returnedData = new ReturnedData();
		try {
			final ServiceIdentifier serviceIdentifier = this.cacheManager.getServiceIdentifierByServiceID(serviceID);
			// A service with no cached identifier throws NullPointerException here and yields -1
			// from the catch.
			String targetID = serviceIdentifier.instanceId;

			HMPUtils.LogASKMethod("==>> Request_For() ");

			HMPUtils.LogASKMethod("==>>Request_For(cInterfaceSSE.REQUEST_STEP.REGISTRATION :  new String[]{" + targetID + "," + customerID + "," +  sseGCMtoken + ", })");

			String targetEnv = null;
			// Only services 163 and 164 have a registration URL constant; any other ID passes null
			// as the target environment.
			if(serviceID == 163){ // TLSE
				targetEnv = Constantes.TLSE_REQUESTFORREGISTRATION_URL;
			}else if(serviceID == 164){ // RLA
				targetEnv = Constantes.RLA_REQUESTFORREGISTRATION_URL;
			}
			// The array order is target instance ID, customer ID, token, then an empty fourth
			// entry. sseGCMtoken must already have been set by installSSE's token step.
			cInterfaceSSE.RequestObject requestForRet = (cInterfaceSSE.RequestObject) MainApp.hce.Request_For(cInterfaceSSE.REQUEST_STEP.REGISTRATION, new String[]{targetID, customerID, sseGCMtoken, ""}, targetEnv);

			HMPUtils.LogASKMethod("<<== Request_For() : " + requestForRet.Status);

			// The request status is turned into a ReturnedData by HMPReturnedDataBuilder.
			returnedData = HMPReturnedDataBuilder.checkStateFromRequestFor(requestForRet.Status);
			return returnedData;
		}
		catch (Exception e)
		{
			ExceptionExtensionKt.toTreat(e, "registerSSE", ExceptionType.UNKNOWN);
			HMPUtils.writeLog("registerSSE", new String[]{"Exception", Log.getStackTraceString(e)});
			returnedData.executionCode = -1;
			returnedData.messageType = 3;
			returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
			return returnedData;
		}
	}

	/**
	 * This method checks the conditions for using the GCM service.
	 * @return true if the condition is filled.
	 */
	private boolean checkGCMServiceCondition()
	{
		boolean check = true;

		// isGooglePlayServicesAvailable returns ConnectionResult.SUCCESS, which is 0, when Play
		// services can be used; any other result fails the check.
		if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable( this.context ) != 0)
		{
			check = false;
		}

		return check;
	}

	/**
	 * This method determines if it needs to register or not.
	 * @return an ReturnedData Object with an execution code.
	 */
	private ReturnedData needRegistration()
	{
		ReturnedData returnedData = new ReturnedData();
		try{
			HMPUtils.LogASKMethod("==>> Instance_Status() ");
			// Asks the library for the SSE status and lets HMPReturnedDataBuilder turn it into a
			// code. installSSE continues only when that code is 17.
			cHceElements.cInstanceStatus myTargetSSE = MainApp.hce.Instance_Status("");
			HMPUtils.LogASKMethod("<<== Instance_Status() : " + (cInterfaceSSE.SSE_STATE) myTargetSSE.SSEStatus );
			returnedData = HMPReturnedDataBuilder.checkStateFromInstanceStatus((cInterfaceSSE.SSE_STATE) myTargetSSE.SSEStatus);
		}catch (Exception e){
			// An exception gives -1, which stops installSSE at its first check.
			HMPUtils.writeLog("needRegistration", new String[]{"Exception", e.getMessage()});
			returnedData = new ReturnedData();
			ExceptionExtensionKt.toTreat(e, "needRegistration", ExceptionType.UNKNOWN);
			returnedData.executionCode = -1;
			returnedData.messageType = 3;
			returnedData.message = MainApp.libContext.getString(R.string.ko_installSSE);
		}

		return  returnedData;
	}

	/**
	 * This method return current service status.
	 * @param servicePhase the phase of the service instance
	 * @return int serviceStatus
	 */
	private int getServiceStatusByInstanceStatusPhase(HMPServiceManagement.SERVICE_PHASE servicePhase) {
		// Groups the phases into three statuses for HMPService. For example, PRE_PERSONALIZED
		// gives 1, PERSONALIZED gives 2, and any other phase gives 0.
		int serviceStatus;

		switch(servicePhase){
			case IDENTIFIED:
			case INSTANTIATED:
			case PRE_PERSONALIZED:
				serviceStatus = 1;
				break;

			case PERSONALIZED:
				serviceStatus = 2;
				break;

			default:
				serviceStatus = 0;
				break;
		}

		return serviceStatus;
	}


	/**
	 * This method allows one to obtain the list of services
	 * @param source the source of the services fetching (0 for local fetching. and 1 for distant fetching).
	 * @param language the language of descriptions
	 * @return a ServiceListReturnedData Object containing the services described by the context.
	 */
	public ServiceListReturnedData getServiceList(int source, String language)
	{
		ServiceListReturnedData hmpServiceListReturnedData = new ServiceListReturnedData();
		try {
			// User and cached identifiers are read for both sources. The switch returns in every
			// case, and an exception anywhere gives -1 with ko_getServiceList.
			final User user = this.cacheManager.getUser();
            final ServiceIdentifier[] serviceIdentifierList = this.cacheManager.getServiceIndentifierList();
			ServiceListRequestReturnedData serviceListRequestReturnedData = new ServiceListRequestReturnedData();
			serviceListRequestReturnedData.hmpServiceListReturnedData = new ServiceListReturnedData();

			switch (source) {
				case 0: // Fetch the local services.
					if (serviceIdentifierList != null && serviceIdentifierList.length > 0) {
						HMPService[] hmpServiceList = new HMPService[serviceIdentifierList.length];
						for (int i = 0; i < serviceIdentifierList.length; i++) {
                            // Each cached service is looked up in the library by its instance ID,
                            // so the status shown reflects the SSE and not only the cache.
                            final HMPServiceManagement.SERVICE_PHASE servicePhase = HMPServiceManagement.getServicePhase(MainApp.hce.Instance_Status(serviceIdentifierList[i].instanceId));
							if (servicePhase == HMPServiceManagement.SERVICE_PHASE.PERSONALIZED) {
								// Marking a personalized service with status 1 in the cache makes
								// installSSE and getStoredServiceStatus refuse it with -78
								// afterwards.
								cacheManager.setServiceDatabaseStatus(1, serviceIdentifierList[i].serviceId);
							}

							int serviceStatus = this.getServiceStatusByInstanceStatusPhase(servicePhase);
							hmpServiceList[i] = new HMPService(serviceIdentifierList[i].serviceId, serviceIdentifierList[i].serviceName, serviceIdentifierList[i].serviceDescription, serviceStatus);
						}

						serviceListRequestReturnedData.hmpServiceListReturnedData.executionData = new ReturnedData((byte) 0, (byte) 0, null);
						serviceListRequestReturnedData.hmpServiceListReturnedData.serviceList = hmpServiceList;
						return serviceListRequestReturnedData.hmpServiceListReturnedData;
					}
					else {
						// An empty or missing cache list still counts as success, with a null
						// service list rather than an empty array.
						hmpServiceListReturnedData.executionData = new ReturnedData((byte) 0, (byte) 0, null);
						hmpServiceListReturnedData.serviceList = null;
						return hmpServiceListReturnedData;
					}
				case 1: // Fetch the distant services.
					// Sends the credentials saved by setCredentials, in the order login,
					// passphrase, password. A non-zero result is copied into the returned object
					// with no service list.
					final ServiceListRequestReturnedData serviceListRequestReceivedData = this.gsnfcWsEngine.serviceListRequest(user.getLogin(), user.getPassphrase(), user.getPassword(), language);

					if (serviceListRequestReceivedData.returnedData.executionCode != 0) {
						hmpServiceListReturnedData.executionData = new ReturnedData(serviceListRequestReceivedData.returnedData.executionCode, serviceListRequestReceivedData.returnedData.messageType, serviceListRequestReceivedData.returnedData.message);
						return hmpServiceListReturnedData;
					} else {
						// Every identifier the server returned is cached, so a later local fetch
						// (source 0) lists the same services.
						if (serviceListRequestReceivedData.serviceIdentifierList != null && serviceListRequestReceivedData.serviceIdentifierList.length > 0) {
							for (ServiceIdentifier serviceIdentifier : serviceListRequestReceivedData.serviceIdentifierList) {
								this.cacheManager.insertServiceIdentifierDB(serviceIdentifier);
							}
						}

						final cInterfaceSSE.InstanceListObject instanceListObject = MainApp.hce.Instance_List();

						// The instance check runs only when the library lists at least one
						// instance. Otherwise the server's list is returned unchanged.
						if ((instanceListObject.Status == cInterfaceSSE.INSTANCE_LIST.OK) && (instanceListObject.Instances.size() != 0)) {
							// Only the first service from the server is checked, using its
							// instance ID. A null server list throws here and ends in the catch
							// with -1.
							final cHceElements.cInstanceStatus instanceStatus = MainApp.hce.Instance_Status(serviceListRequestReceivedData.serviceIdentifierList[0].instanceId);
							final HMPServiceManagement.SERVICE_PHASE serviceStatus = HMPServiceManagement.getServicePhase(instanceStatus);
							// A first service that is not yet personalized leaves the server's
							// result as it is.
							if (serviceStatus != HMPServiceManagement.SERVICE_PHASE.PERSONALIZED) {
								return  serviceListRequestReceivedData.hmpServiceListReturnedData;
							}

							// A personalized first service gets status 2, and the success result
							// is replaced by code 16 with ko_phase_service.
							serviceListRequestReceivedData.hmpServiceListReturnedData.serviceList[0].status = this.getServiceStatusByInstanceStatusPhase(serviceStatus);

							serviceListRequestReceivedData.hmpServiceListReturnedData.executionData = new ReturnedData((byte) 16, (byte) 3, MainApp.libContext.getString(R.string.ko_phase_service));
						}

						return serviceListRequestReceivedData.hmpServiceListReturnedData;
					}
				// Any source other than 0 or 1 gives -1 with ko_getServiceList and a null list.
				default:
					hmpServiceListReturnedData.executionData = new ReturnedData();
					hmpServiceListReturnedData.executionData.executionCode = -1;
					hmpServiceListReturnedData.executionData.messageType = 3;
					hmpServiceListReturnedData.executionData.message = MainApp.libContext.getString(R.string.ko_getServiceList);
					hmpServiceListReturnedData.serviceList = null;
					return  hmpServiceListReturnedData;
			}

		}catch (Exception e){
			HMPUtils.writeLog("getServiceList", new String[]{"Exception", Log.getStackTraceString(e)});
			ExceptionExtensionKt.toTreat(e, "getServiceList", ExceptionType.UNKNOWN);
			hmpServiceListReturnedData.executionData = new ReturnedData();
			hmpServiceListReturnedData.executionData.executionCode = -1;
			hmpServiceListReturnedData.executionData.messageType = 3;
			hmpServiceListReturnedData.executionData.message = MainApp.libContext.getString(R.string.ko_getServiceList);
			hmpServiceListReturnedData.serviceList = null;

			return  hmpServiceListReturnedData;
		}
	}


	/**
	 * Checks the stored installation status of a service.
	 * @param serviceID ID of the service
	 * @return a ReturnedData Object with an execution code.
	 */
	public ReturnedData getStoredServiceStatus(int serviceID) {

		try{
			// Applies the same rule as step 3 of installSSE, so callers can check a service before
			// installing it.
			final ServiceIdentifier serviceIdentifier = this.cacheManager.getServiceIdentifierByServiceID(serviceID);
			if (serviceIdentifier.serviceDatabaseStatus != 0)
			{
				return new ReturnedData((byte) -78, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_wrong_installation_phase));
			}
			return new ReturnedData((byte) 0, (byte) 0, null);
		}catch (Exception e){
			ExceptionExtensionKt.toTreat(e, "getStoredServiceStatus", ExceptionType.UNKNOWN);
			// An exception, such as a null identifier for an unknown service, gives -1 with the
			// same installation-phase message.
			return new ReturnedData((byte) -1, (byte) 3, MainApp.libContext.getResources().getString(R.string.ko_wrong_installation_phase));
		}

	}

	/**
	 * This method allows the application to handle the contactless state events (cless on / off,
	 * card updated).
	 * @param notifyApplicationClass a class that implements the interface which implements the call back
	 * method for handling the notifications.
	 * @param serviceID not used
	 */
	public void registerBroadcast(final INotify notifyApplicationClass, final int serviceID, final String language)
	{
		// A null callback returns at once without registering anything.
		if(notifyApplicationClass == null) return;
		try
		{
			// Only the first call builds a receiver, so the INotify passed to later calls is
			// ignored until unregisterBroadcastReceivers clears the receiver.
			if(mybroadcastReceiver == null)
			{
				myLocalBroadcastManager = LocalBroadcastManager.getInstance(this.context);

				mybroadcastReceiver = new BroadcastReceiver()
				{
					@Override
					public void onReceive(Context context, Intent intent) {
						// Get extra data included in the Intent
						String ServiceState = intent.getStringExtra("msg-sse");

						HMPUtils.Log("registerBroadcast", "BroadcastReceiver - Message Received: " + ServiceState);

						try {
							// A missing msg-sse extra makes the switch on a null String throw
							// NullPointerException, which is caught below. An unknown message
							// changes nothing.
							switch (ServiceState) {
								// HMPUtils.FLAG_STATE_CONTACT tracks the sequence. cless_on sets
								// 1, card_updated moves 1 to 2, and cless_off moves 2 to 3; any
								// step out of order resets it to 0.
								case "cless_on":
									HMPUtils.FLAG_STATE_CONTACT = 1;
									break;

								case "cless_off":
									// A cless_off that follows cless_on and card_updated starts a
									// 5-second CountDownTimer. Its onFinish calls onFinishNotify
									// and clears generate_cless_updated. In any other state,
									// cless_off resets the flag to 0.
									if (HMPUtils.FLAG_STATE_CONTACT == 2) {
										HMPUtils.FLAG_STATE_CONTACT = 3;
										HMPUtils.Log("registerBroadcast", "Contact LESS OFF");
										generate_cless_updated = true;
										// The 1-second ticks are ignored; only onFinish acts.
										cless_updated_notification_timer = new CountDownTimer( 5000, 1000) {
											public void onTick(long millisUntilFinished) {
											}

											public void onFinish(){
												try{
													notifyApplicationClass.onFinishNotify();
													generate_cless_updated = false;
												}
												catch (Exception e){
													ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);
												}
											}
										};

										cless_updated_notification_timer.start();

									} else {
										HMPUtils.FLAG_STATE_CONTACT = 0;
									}
									// generate_cless_updated stays true until onFinish, so any
									// cless_off in that window restarts the countdown. For
									// example, a second cless_off 3 s in moves the callback from 5
									// s to 8 s. A timer that was just started is simply restarted
									// at once.
									if (generate_cless_updated) {
										cless_updated_notification_timer.cancel();
										cless_updated_notification_timer.start();
									}
									break;

								case "card_updated":
									// card_updated counts only right after cless_on. It then sets
									// state 2 and vibrates for 200 ms if vibration is enabled; in
									// any other state it resets to 0, so a later cless_off sends
									// no notification.
									if (HMPUtils.FLAG_STATE_CONTACT == 1) {
										HMPUtils.FLAG_STATE_CONTACT = 2;

										// The vibrator service may be null, so the vibration is
										// skipped in that case.
										Vibrator vs = (Vibrator) HMPSSEManagement.this.context.getSystemService(Context.VIBRATOR_SERVICE);

										if(getVibrateModeNotificationsStatus() && vs != null)
											vs.vibrate(200);

									} else {
										HMPUtils.FLAG_STATE_CONTACT = 0;
									}
									break;
							}
						}catch (Exception e){
							ExceptionExtensionKt.toTreat(e, "registerBroadcast", ExceptionType.UNKNOWN);
						}
					}
				};

				// The action is the package name plus ".Notification". LocalBroadcastManager
				// delivers only intents sent inside this process.
				IntentFilter intentFilter = new IntentFilter(this.context.getPackageName() + ".Notification");
				myLocalBroadcastManager.registerReceiver(mybroadcastReceiver, intentFilter);

			}
		}catch(Exception e){
			ExceptionExtensionKt.toTreat(e, "registerBroadcast", ExceptionType.UNKNOWN);
			HMPUtils.writeLog("registerBroadcast", new String[]{"Exception", Log.getStackTraceString(e)});
		}
	}



	/**
	 * This method must be called when our process finishes to listen the SSE_NOTIFICATIONS.
	 */
	public void unregisterBroadcastReceivers()
	{

		// A second call does nothing because the receiver is already null. After this,
		// registerBroadcast builds a new receiver with the new callback.
		if(mybroadcastReceiver != null) {

			myLocalBroadcastManager.unregisterReceiver(mybroadcastReceiver);

			mybroadcastReceiver = null;

			myLocalBroadcastManager = null;

		}

	}

	public boolean getVibrateModeNotificationsStatus(){
		return vibrator;
	}

	/**
	 * The service argument is ignored, so the flag applies to every service's card_updated events.
	 */
	public void setVibrateModeNotifications(final String service, boolean activation){
		vibrator=activation;
	}


	/**
	 * The states of the SSE instance.
	 */
	protected enum HCE_STATE
	{
		UNDEFINED,
		SSE_NOT_INIT,
		LOADED,
		REGISTERED,
		/**
		 * getSSEInstanceState returns ERROR for any SSE_STATE other than the four named ones.
		 */
		ERROR;
	}
}
