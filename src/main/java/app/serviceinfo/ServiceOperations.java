/*
 * Manages ticketing services that are held both in the local TicketingCore store and on the
 * phone's secure element, which is reached through SecureElementService, and reports their state
 * as integer codes or returned-data objects. Most methods call ensureInstance, look up a local
 * Service2 by service id to find its AID, and then pass that AID to the card layer. The listing
 * methods read the card's service table, push each card serial number into the local store with
 * updateService, and build ServiceInformation arrays; the online variant first saves the server's
 * service list locally. isServiceActivated chains initialize, checkServiceInstalled (which calls
 * getServiceList2) and customer registration, while deleteService clears local databases and
 * preferences before removing the service from the card. Every method catches exceptions, passes
 * them to toTreat and returns a default instead of throwing.
 */
package app.serviceinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;

import eu.zensarel.sdkticketing.shared.entitiesforapicalls.ReturnedDataForApiCall;

import app.calypso.DedicatedFile;
import app.calypso.HceApplicationFile;
import app.calypso.HceMasterFile;

import result.ServiceListResult;
import result.ServiceDescriptor;

import com.google.gson.Gson;

import conversion.Logger;

import app.repo.TicketingCore;

import androidx.room.util.DBUtil;

import eu.zensarel.sdkticketing.CallerCredentials;
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum;
import eu.zensarel.sdkticketing.corelibfunctions.services.entities.GetServiceListModeEnum;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager;
import eu.zensarel.sdkticketing.types.functionexecution.ApplicationInformationReturnedData;
import eu.zensarel.sdkticketing.types.functionexecution.ServiceListReturnedData;
import eu.zensarel.sdkticketing.types.services.ServiceInformation;
import eu.zensarel.sdkticketing.types.services.ServiceInformationStatusEnum;
import eu.zensarel.sdkticketing.types.services.ServiceInformationStatusEnumKt;
import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation;

import app.dispatch3.DispatchFunction;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

import app.timing.NumberParser;

import evsanix.PurchaseHistoryDao;
import evsanix.PurchaseHistoryDaoImpl;

import purchases.PurchaseHistoryHolder;

import records.ServiceRecordFactory;

import app.dto.CustomerData;
import app.dto.Service2;
import app.dto.ServiceListRESP;

import apiresult.ByteOps;

import retrofit2.Response;

import app.nfc.CardOperationStatus;
import app.nfc.SecureElementService;


import service.dao.DumpDao;
import service.dao.ServiceDao;

import services.ServiceWriter;

import app.keystore.HceApi;

import app.storage.UserDataStore;

import app.util.AppUtils;

// Service operations: removal, initialisation, information, listing, activation and state.
public abstract class ServiceOperations {

	/**
	 * Removes a service and resets the library's local user state. The returned int is the card's
	 * removal status, or the unknown-error code when the card client is missing or a step outside
	 * the inner handlers throws.
	 */
	public static int deleteService(Context context, String serviceId) {

		int codeResult = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();

		try {

			TicketingCore instance = TicketingCore.Companion.getInstance();

			// The AID is looked up first, before the service store is cleared below. It stays
			// empty when there is no local service or the service has no AID, and that empty
			// string is then what removeService receives.
			Service2 localService = instance.getService(serviceId);

			String serviceAid = "";

			if (localService != null) {
				if (localService.getAid() != null)
					serviceAid = localService.getAid();
			}

			// Clear the stored purchases
			PurchaseHistoryHolder purchaseHolder = TicketingCore.Companion.getInstance().getTransactionRepository();
			// Each store is cleared inside its own try block, so a failure there is logged through
			// toTreat and the remaining steps, including removal from the card, still run.
			if (purchaseHolder != null) {
				try {
					PurchaseHistoryDao purchaseHistoryDao = purchaseHolder.dao;
					if (purchaseHistoryDao != null) {
						// performBlocking runs DispatchFunction(2) on the purchase-history
						// database and blocks the calling thread until it finishes. The cast
						// requires the holder's dao to be a PurchaseHistoryDaoImpl; any other type
						// throws ClassCastException, which is caught just below.
						DBUtil.performBlocking(((PurchaseHistoryDaoImpl) purchaseHistoryDao).__db, false, true, new DispatchFunction(2));
					}
				} catch (Exception exception) {
					ExceptionExtensionKt.toTreat(exception);
				}
			}

			// Tariffs are cleared between the purchase store and the service store. If this call
			// throws, the outer handler returns the unknown-error code without touching the
			// service store, the preferences or the card.
			TicketingCore.Companion.getInstance().clearTariffs();

			// Clear the stored services
			TicketingCore instance2 = TicketingCore.Companion.getInstance();
			try {
				ServiceWriter serviceWriter = instance2.getServiceRepository();
				if (serviceWriter != null) {
					try {
						DumpDao serviceDao = serviceWriter.dao;
						if (serviceDao != null) {
							// Follows the same pattern as the purchase store, with
							// DispatchFunction(11) run on the service database; exceptions at both
							// try levels go to toTreat.
							DBUtil.performBlocking(((ServiceDao) serviceDao).database, false, true, new DispatchFunction(11));
						}
					} catch (Exception exception) {
						ExceptionExtensionKt.toTreat(exception);
					}
				}
			} catch (Exception exception) {
				ExceptionExtensionKt.toTreat(exception);
			}

			// Four preference entries are reset one after another, each through a new
			// UserDataStore: the customer id, the token, the card-creation synchronisation flag
			// and the user data. apply() updates the in-memory preferences at once but writes to
			// disk asynchronously.
			SharedPreferences preferences = new UserDataStore(context).getLibraryPreferences();
			if (preferences != null) {
				SharedPreferences.Editor editor = preferences.edit();
				if (editor != null) {
					SharedPreferences.Editor editor1 = editor.putString("SHARED_PREFERENCES_SSE_CUSTOMER_ID", "");
					if (editor1 != null) {
						editor1.apply();
					}
				}
			}
			SharedPreferences preferences1 = new UserDataStore(context).getLibraryPreferences();
			if (preferences1 != null) {
				SharedPreferences.Editor editor = preferences1.edit();
				if (editor != null) {
					SharedPreferences.Editor editor1 = editor.putString("SHARED_PREFERENCES_FIREBASE_TOKEN", "");
					if (editor1 != null) {
						editor1.apply();
					}
				}
			}
			SharedPreferences preferences2 = new UserDataStore(context).getLibraryPreferences();
			if (preferences2 != null) {
				SharedPreferences.Editor editor = preferences2.edit();
				if (editor != null) {
					SharedPreferences.Editor editor1 = editor.putBoolean("SHARED_PREFERENCES_CARD_CREATION_EXECUTION_RESULT_SYNCHRONISATION", false);
					if (editor1 != null) {
						editor1.apply();
					}
				}
			}
			SharedPreferences preferences3 = new UserDataStore(context).getLibraryPreferences();
			if (preferences3 != null) {
				SharedPreferences.Editor editor = preferences3.edit();
				if (editor != null) {
					SharedPreferences.Editor editor1 = editor.putString("SHARED_PREFERENCES_USER_DATA", "");
					if (editor1 != null) {
						editor1.apply();
					}
				}
			}

			// The client must be set up before SecureElementService.client is read. If the client
			// is still null afterwards, codeResultSSE stays null and the method reports the
			// unknown-error code.
			SecureElementService.Companion.ensureInstance();

			Integer codeResultSSE;
			try {
				HceApi bridge = SecureElementService.client;
				if (bridge != null) {
					codeResultSSE = bridge.removeService(serviceAid).status;
				} else {
					codeResultSSE = null;
				}
			} catch (Exception exception) {
				// An exception from the card call yields the code 255, whereas a null client
				// yields the unknown-error code.
				ExceptionExtensionKt.toTreat(exception);
				codeResultSSE = 255;
			}

			// A non-null status from the card is returned unchanged, whether or not it reports
			// success.
			if (codeResultSSE != null) {
				codeResult = codeResultSSE;
			} else {
				codeResult = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
			}

			return codeResult;

		} catch (Exception exception) {
			ExceptionExtensionKt.toTreat(exception);
		}

		return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
	}

	/**
	 * Checks NFC support, then asks the server for customer data and stores the returned customer
	 * id if none is stored yet. Returns 0 on success, 2 when the device has no NFC adapter or the
	 * server's returned data reports failure, and SERVER_ERROR for an unsuccessful HTTP response.
	 */
	public static int initialize(@NotNull Context context, @NotNull String language, @NotNull CallerCredentials callerCredentials) {
        ReturnedDataForApiCall returnedData;

        int executionCode = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();
		try {
            NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);

            // Without an NFC adapter the server is never contacted.
            if (nfcAdapter == null) {
                return 2;
            }

            // Create instance for calling the API Endpoints
            Response<CustomerData> serviceResponseRequest = RetrofitManager.createPaymentService(RetrofitManager.Companion.getInstance()).getCustomerData(language, callerCredentials).execute();
            // execute() is a synchronous Retrofit call, so this method has to run off the Android
            // main thread. Network errors surface as exceptions and end in the catch below.
            if (!serviceResponseRequest.isSuccessful()) {
                return GlobalReturnEnum.SERVER_ERROR.getCode();
            }

            CustomerData body = serviceResponseRequest.body();
            // A missing body or missing returned data counts as success; the method stops here
            // only when ByteOps.isSucceeded rejects the returned data.
            if (body != null) {
                returnedData = body.getReturnedDataForApiCall();
                if (returnedData != null && !ByteOps.isSucceeded(returnedData)) {
                    return 2;
                }
            }

            // executionCode becomes 0 before the customer id is saved, so an exception while
            // saving still makes the method return 0.
            executionCode = 0;
            // The customer id is written only when none is stored yet, so a later call keeps the
            // first id. A null id from the server is stored as an empty string, which makes this
            // check true again on the next call.
            if (new UserDataStore(context).getCustomerId().length() == 0) {
                UserDataStore language1 = new UserDataStore(context);
                CustomerData body1 = serviceResponseRequest.body();
                String customerId = body1 != null ? body1.getCustomerId() : null;
                if (customerId == null) {
                    customerId = "";
                }
                SharedPreferences preferences = language1.getLibraryPreferences();
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        SharedPreferences.Editor editor1 = editor.putString("SHARED_PREFERENCES_SSE_CUSTOMER_ID", customerId);
                        if (editor1 != null) {
                            editor1.apply();
                        }
                    }
                }
            }
            return 0;
		} catch (Exception exception) {
			ExceptionExtensionKt.toTreat(exception);
		}
		return executionCode;
	}

	/**
	 * Builds the serial number, its decimal form and the invalidation flag for one service. The
	 * execution code starts as unknown error and becomes SUCCESS only once a non-empty serial
	 * number has been read.
	 */
	public static ApplicationInformationReturnedData getApplicationInformation(String serviceId) {
		String serviceAid = "";
		boolean isInvalidated = false;
		// The result object is created before the try block, so every return, including one after
		// an exception, carries at least the unknown-error code.
		ApplicationInformationReturnedData returnedData = new ApplicationInformationReturnedData();
		returnedData.setExecutionCode(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());

		try {
			// The serial number follows the first four characters of the read value
			String serialNumber = SecureElementService.getFullServiceSerialNumberFor(serviceId).substring(4);

			// A read value shorter than four characters makes substring throw; the outer catch
			// logs it and the unknown-error result remains. Exactly four characters give an empty
			// serial number and the same unknown-error result.
			if (serialNumber.length() > 0) {
				returnedData.setExecutionCode(GlobalReturnEnum.SUCCESS.getCode());
				returnedData.getApplicationInformation().serviceSerialNumber = serialNumber;

				ApplicationInformation applicationInformation = returnedData.getApplicationInformation();
				String decimalSerialNumber;
				try {
					// The serial number is parsed as hexadecimal; for example 00FF gives 255.
					// longValue keeps only the low 64 bits, so more than sixteen hex digits lose
					// their high part and can print negative. Non-hex text falls back to an empty
					// decimal string.
					decimalSerialNumber = String.valueOf(new BigInteger(serialNumber, 16).longValue());
				} catch (Exception exception) {
					ExceptionExtensionKt.toTreat(exception);
					decimalSerialNumber = "";
				}
				applicationInformation.decimalServiceSerialNumber = decimalSerialNumber;

				ApplicationInformation applicationInformation2 = returnedData.getApplicationInformation();

				// The invalidation lookup needs the card client and the service AID. If no local
				// service or AID exists, findApplication is asked for the empty AID.
				SecureElementService.Companion.ensureInstance();

				Service2 localService = TicketingCore.Companion.getInstance().getService(serviceId);
				if (localService != null) {
					String aid = localService.getAid();
					if (aid != null) {
						serviceAid = aid;
					}
				}

				HceApi bridge = SecureElementService.client;
				if (bridge != null) {
					try {
						// The master file is loaded from the context held by the client's
						// contextRef. isInvalidated becomes true only when the application's
						// dedicated file exists and has its status flag set; any failure here
						// leaves it false and does not change the SUCCESS code.
						HceMasterFile masterFile = HceMasterFile.HceMasterFileLoader.load((Context) bridge.contextRef.get());
						if (masterFile != null) {
							HceApplicationFile applicationFile = masterFile.findApplication(serviceAid);
							if (applicationFile != null) {
								DedicatedFile dedicatedFile = applicationFile.getApplicationDf();
								if (dedicatedFile != null && dedicatedFile.isStatusFlagSet()) {
									isInvalidated = true;
								}
							}
						}
					} catch (Exception exception) {
						ExceptionExtensionKt.toTreat(exception);
					}
				}
				// This flag is assigned even when the client is null, so a missing client reports
				// the service as not invalidated.
				applicationInformation2.isInvalidated = isInvalidated;
			}
		} catch (Exception exception) {
			ExceptionExtensionKt.toTreat(exception);
		}
		return returnedData;
	}

	/**
	 * Lists services from the card alone. When the card's table reports SSE_NOT_INITIALIZED, the
	 * result carries the unknown-error code; a null table or an empty service array gives SUCCESS
	 * with an empty list.
	 */
	public static ServiceListReturnedData getOfflineServiceList() {
		ServiceListReturnedData serviceListReturnedData = new ServiceListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());

        try {

            SecureElementService.Companion.ensureInstance();
            ServiceListResult serviceTableFromCard = SecureElementService.getServiceList();
            // A null table passes this test, skips the inner block and ends with an empty
            // successful list rather than an error.
            if (serviceTableFromCard == null || CardOperationStatus.fromCode(serviceTableFromCard.code) != CardOperationStatus.SSE_NOT_INITIALIZED) {
                if (serviceTableFromCard != null) {
                    ServiceDescriptor[] cardServices = serviceTableFromCard.services;
                    // checkNotNullExpressionValue throws NullPointerException for a null array;
                    // the outer catch turns that into the unknown-error result.
                    Intrinsics.checkNotNullExpressionValue(cardServices, "getServiceList(...)");
                    if (cardServices.length != 0) {
                        ServiceDescriptor[] serviceList = serviceTableFromCard.services;
                        Intrinsics.checkNotNullExpressionValue(serviceList, "getServiceList(...)");

                        // Each card entry first updates the local store with its serial number,
                        // before the local services are read for names below.
                        for (ServiceDescriptor it : serviceList) {
                            TicketingCore instance = TicketingCore.Companion.getInstance();
                            String serviceId = it.serviceId;
                            Intrinsics.checkNotNullExpressionValue(serviceId, "getServiceId(...)");

                            String serialNumber = it.serialNumber;
                            Intrinsics.checkNotNullExpressionValue(serialNumber, "getSerialNumber(...)");

                            instance.updateService(serviceId, serialNumber);
                        }

                        ServiceDescriptor[] serviceList2 = serviceTableFromCard.services;
                        Intrinsics.checkNotNullExpressionValue(serviceList2, "getServiceList(...)");

                        List localServices = new ArrayList(serviceList2.length);
                        int length = serviceList2.length;

                        for (int i = 0; i < length; i++) {
                            ServiceDescriptor cardService = serviceList2[i];

                            TicketingCore companio2 = TicketingCore.Companion.getInstance();
                            // The local services are fetched again for every card entry and
                            // searched for the first one whose AID equals the card's service id,
                            // so the matching work grows with card entries times local services.
                            Service2[] localServices2 = companio2.getServices();

                            Service2 matchingLocalService = null;
                            int length2 = localServices2.length;

                            for(int j=0; j<length2; j++) {

								Service2 local = localServices2[j];

								if (Intrinsics.areEqual(local.getAid(), cardService.serviceId)) {
									matchingLocalService = local;
									break;
								}
							}

                            // The card descriptor is turned into a Service2. Its name and short
                            // description are copied from the matched local service, or set to
                            // empty when there is no match or the field is null.
                            Service2 serviceInformationWithContractList = ServiceRecordFactory.fromDescriptor(cardService);

							String empty = "";
							String msg;

							if ( matchingLocalService == null || (msg = matchingLocalService.getServiceName()) == null ) {
								msg = empty;
							}

							serviceInformationWithContractList.setServiceName(msg);

							String msg2;

							if ( matchingLocalService == null || (msg2 = matchingLocalService.getShortDescription()) == null ) {
								msg2 = empty;
							}

							serviceInformationWithContractList.setShortDescription(msg2);


							// The card's status code is mapped to the status enum before the
							// conversion to ServiceInformation.
							localServices.add(Logger.toServiceInformation(serviceInformationWithContractList, ServiceInformationStatusEnumKt.toServiceInformationStatusEnum(cardService.serviceStatus)));
                        }


                        List services = new ArrayList<>();

                        // Only installed services and services blocked by after-sales are listed
                        for (ServiceInformation next : (List<? extends ServiceInformation>)localServices) {
							// Only installed services and services blocked by after-sales are
							// kept. Example: entries with the statuses installed, not installed
							// and blocked by after-sales leave two items, the first and the third,
							// in card order.
							if (next.status != ServiceInformationStatusEnum.SERVICE_INSTALLED.getStatus()) {
								if (next.status != ServiceInformationStatusEnum.SERVICE_BLOCKED_BY_SAV.getStatus())
									continue;
							}
							services.add(next);
                        }
                        // SUCCESS is set even when the filter leaves no entries.
                        serviceListReturnedData.setServiceList((ServiceInformation[]) services.toArray(new ServiceInformation[0]));

                        serviceListReturnedData.setExecutionCode(GlobalReturnEnum.SUCCESS.getCode());
                        return serviceListReturnedData;
                    }
                }
                // Reached for a null table or an empty service array.
                serviceListReturnedData.setServiceList(new ServiceInformation[0]);

                serviceListReturnedData.setExecutionCode(GlobalReturnEnum.SUCCESS.getCode());
                return serviceListReturnedData;
            }
            // Reached only for a table whose status maps to SSE_NOT_INITIALIZED.
            serviceListReturnedData.setExecutionCode(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            return serviceListReturnedData;

        } catch (Exception exception) {
            ExceptionExtensionKt.toTreat(exception);
            return serviceListReturnedData;
        }
    }

	// Returns the service list in the requested mode, offline when the mode is unknown
	public static ServiceListReturnedData getServiceList2(int getServiceListModeEnum, Context context, @NotNull CallerCredentials callerCredentials, @NotNull String language) {
		// returnedData holds the result of a dispatch that completes. returnedData2, the
		// unknown-error default, is returned only if the dispatch throws past the list methods'
		// own Exception handlers.
		ServiceListReturnedData returnedData = null;

		ServiceListReturnedData returnedData2 = new ServiceListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());

		try {
			// The mode defaults to OFFLINE, so an integer that matches neither OFFLINE's nor
			// ONLINE's mode value lists services from the card only, exactly as OFFLINE does.
			GetServiceListModeEnum getServiceListMode = GetServiceListModeEnum.OFFLINE;

			if (getServiceListModeEnum == GetServiceListModeEnum.OFFLINE.getMode()) {
				getServiceListMode = GetServiceListModeEnum.OFFLINE;
			} else if (getServiceListModeEnum == GetServiceListModeEnum.ONLINE.getMode()) {
				getServiceListMode = GetServiceListModeEnum.ONLINE;
			}

			switch (getServiceListMode) {
				case ONLINE:
					// Get Service List : online mode.
                    returnedData = getOnlineServiceList(callerCredentials, language);
					break;
				case OFFLINE:
					// Get Service List : offline mode.
                    returnedData = getOfflineServiceList();
					break;
				default:
					throw new NoWhenBranchMatchedException();
			}

	        return returnedData;
		} catch (Exception exception) {
			ExceptionExtensionKt.toTreat(exception);
		}
        return returnedData2;
	}

	/**
	 * Lists every locally stored service after merging in the server's list, and tags each service
	 * with its status from the card. The card is read first so that serial numbers are updated
	 * before the server call; a card table reporting SSE_NOT_INITIALIZED stops with the
	 * unknown-error code without contacting the server.
	 */
	public static ServiceListReturnedData getOnlineServiceList(CallerCredentials callerCredentials, String language) {
		ReturnedDataForApiCall returnedDataForApiCall;
		ServiceListReturnedData serviceListReturnedData = new ServiceListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());

		try {
            SecureElementService.Companion.ensureInstance();
            ServiceListResult serviceTableFromCard = SecureElementService.getServiceList();
            if (serviceTableFromCard == null || CardOperationStatus.fromCode(serviceTableFromCard.code) != CardOperationStatus.SSE_NOT_INITIALIZED) {
                // A null card table skips the serial update but the server call still runs, and
                // every service then comes out as not installed.
                if (serviceTableFromCard != null) {
                    ServiceDescriptor[] serviceList = serviceTableFromCard.services;
                    Intrinsics.checkNotNullExpressionValue(serviceList, "getServiceList(...)");
                    if (serviceList.length != 0) {
                        ServiceDescriptor[] serviceList2 = serviceTableFromCard.services;
                        Intrinsics.checkNotNullExpressionValue(serviceList2, "getServiceList(...)");

                        for (int i = 0; i < serviceList2.length; i++) {
                            ServiceDescriptor cardService = serviceList2[i];
                            TicketingCore instance = TicketingCore.Companion.getInstance();

                            String serviceId = cardService.serviceId;
                            Intrinsics.checkNotNullExpressionValue(serviceId, "getServiceId(...)");

                            String serialNumber = cardService.serialNumber;
                            Intrinsics.checkNotNullExpressionValue(serialNumber, "getSerialNumber(...)");

                            instance.updateService(serviceId, serialNumber);
                        }
                    }
                }
                // This is a synchronous Retrofit call that has to run off the Android main thread.
                // A network exception is caught below and returns the unknown-error result.
                Response<ServiceListRESP> serviceResponseRequest = RetrofitManager.createPaymentService(RetrofitManager.Companion.getInstance()).getServiceList(callerCredentials, language).execute();
                if (serviceResponseRequest.isSuccessful()) {
                    ServiceListRESP body = serviceResponseRequest.body();
                    if (body != null) {
                        returnedDataForApiCall = body.getReturnedDataForApiCall();
                    } else {
                        returnedDataForApiCall = null;
                    }
                    // Absent returned data counts as success, as in initialize. A failure reported
                    // in the returned data, or an unsuccessful HTTP response, falls through to the
                    // code derived by ByteOps.toReturnEnum below.
                    if (returnedDataForApiCall == null || ByteOps.isSucceeded(returnedDataForApiCall)) {
                        ServiceListRESP body4 = serviceResponseRequest.body();
                        if (body4 != null) {
                            Service2[] serviceList3 = body4.getServiceList();
                            if (serviceList3 != null) {
                                // Store the services received from the server
                                TicketingCore instance = TicketingCore.Companion.getInstance();
                                try {
                                    // Each received service is saved through the repository, which
                                    // is fetched again for every item. A save that throws stops
                                    // the loop, so later services in the array are not saved, but
                                    // the list is still built.
                                    for (Service2 receivedService : serviceList3) {
                                        ServiceWriter serviceWriter = instance.getServiceRepository();
                                        if (serviceWriter != null) {
                                            serviceWriter.saveService(receivedService);
                                        }
                                    }
                                } catch (Exception exception) {
                                    ExceptionExtensionKt.toTreat(exception);
                                }
                                int executionCode = GlobalReturnEnum.SUCCESS.getCode();
                                TicketingCore instance2 = TicketingCore.Companion.getInstance();
                                // The list is built from all locally stored services, not only
                                // those just received, so services saved earlier also appear.
                                Service2[] serviceList4 = instance2.getServices();
                                List services = new ArrayList(serviceList4.length);

                                for (Service2 localService : serviceList4) {
                                    ServiceInformationStatusEnum it3;
                                    // Example: a local service whose AID matches a card entry with
                                    // an installed status code is reported as installed. With no
                                    // matching entry, or with a status code that the mapper turns
                                    // into null, the service is reported as not installed.
                                    if (serviceTableFromCard == null) {
                                        it3 = ServiceInformationStatusEnum.SERVICE_NOT_INSTALLED;
                                    } else {
                                        ServiceDescriptor[] serviceList5 = serviceTableFromCard.services;
										ServiceDescriptor cardService2 = null;
                                        if (serviceList5 != null) {
                                            for (int j = 0; j < serviceList5.length; j++) {
                                                ServiceDescriptor potentialMatch = serviceList5[j];
                                                if (Intrinsics.areEqual(potentialMatch.serviceId, localService.getAid())) {
                                                    cardService2 = potentialMatch;
                                                    break;
                                                }
                                            }
                                        }
                                        if (cardService2 == null
                                                || (it3 = ServiceInformationStatusEnumKt.toServiceInformationStatusEnum(cardService2.serviceStatus)) == null) {
                                            it3 = ServiceInformationStatusEnum.SERVICE_NOT_INSTALLED;
                                        }
                                    }
                                    services.add(Logger.toServiceInformation(localService, it3));
                                }
                                // The execution code is SUCCESS here whether or not a save above
                                // failed.
                                return new ServiceListReturnedData(executionCode, (ServiceInformation[]) services.toArray(new ServiceInformation[0]));
                            }
                        }
                        // A successful response with no body or with a null service list gives the
                        // unknown-error code.
                        serviceListReturnedData.setExecutionCode(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
                        return serviceListReturnedData;
                    }
                }

                // For an unsuccessful HTTP response, Retrofit's body() is null, so toReturnEnum
                // receives null. For a failed returned-data block, it receives that block instead.
                ServiceListRESP body2 = serviceResponseRequest.body();
                ReturnedDataForApiCall returnedDataFromResponse;
                if (body2 != null) {
                    returnedDataFromResponse = body2.getReturnedDataForApiCall();
                } else {
                    returnedDataFromResponse = null;
                }
                serviceListReturnedData.setExecutionCode(ByteOps.toReturnEnum(returnedDataFromResponse).getCode());
                return serviceListReturnedData;
            }
            // Reached only when the card table reports SSE_NOT_INITIALIZED.
            serviceListReturnedData.setExecutionCode(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode());
            return serviceListReturnedData;

        } catch (Exception exception) {
            ExceptionExtensionKt.toTreat(exception);
            return serviceListReturnedData;
        }
    }


	// check if the service is installed on the card and the customer registered on it
    public static boolean isServiceActivated(@NotNull Context context, @NotNull CallerCredentials callerCredentials, @NotNull String serviceId, @NotNull String language) {

        // Stays false unless the customer is known, the service exists locally and counts as
        // installed, and the card confirms customer registration with SUCCESSFUL_OPERATION. Every
        // other path, including exceptions, returns false.
        boolean result = false;
		try {

            boolean success = false;

            // A stored customer id skips the server. Otherwise initialize has to return the
            // SUCCESS code; that call fetches and stores the id.
            if (new UserDataStore(context).getCustomerId().length() != 0) {
                success = true;
            } else {
                if (initialize(context, language, callerCredentials) == GlobalReturnEnum.SUCCESS.getCode()) {
                    success = true;
                }
            }

            if (success) {

                TicketingCore companion = TicketingCore.Companion.getInstance();

                Service2 serviceObject = companion.getService(serviceId);

                boolean isServiceInstalled = false;

                if (serviceObject != null) {

					Integer codeFromSSE;

					// A non-empty token on the local service counts as installed without asking
					// the server. Otherwise the online check runs, and that check may itself store
					// the token. A null token throws here, and the method then returns false.
					if (serviceObject.zensarelToken.length() != 0) {

                        isServiceInstalled = true;

                    } else if (ServiceOperations.checkServiceInstalled(serviceId, language, callerCredentials, context, GetServiceListModeEnum.ONLINE)) {
                        isServiceInstalled = true;
                    }

                    if (isServiceInstalled) {

                        SecureElementService.Companion.ensureInstance();

                        String rawCustomerId = new UserDataStore(context).getCustomerId();
						// A customer id that NumberParser cannot parse as an int, such as an empty
						// or non-numeric string, is sent to the card as 0.
						Integer customerIdParsed = NumberParser.parseIntOrNull(rawCustomerId);

						int customerId;

						if ( customerIdParsed != null) {
							customerId = customerIdParsed.intValue();
						} else {
							customerId = 0;
						}

                        // A missing AID is passed as the empty string. A null code from
                        // registerCustomer maps to a null status and so leaves the result false.
                        String aidParam = serviceObject.getAid();
						if ( aidParam == null) {
							aidParam = "";
						}
                        codeFromSSE = SecureElementService.registerCustomer(customerId, aidParam);

                        CardOperationStatus status;
                        if (codeFromSSE != null) {
                            status = CardOperationStatus.fromCode(codeFromSSE);
                        } else {
                            status = null;
                        }

                        if (status == CardOperationStatus.SUCCESSFUL_OPERATION) {
                            result = true;
                        }
                    }
                }
            }
		} catch (Exception exception) {
			ExceptionExtensionKt.toTreat(exception);
		}
        return result;
	}

	/**
	 * Reports whether serviceId is installed, using either the online list or the card directly.
	 * In online mode, an installed service that has no token counts only when a stored token can
	 * be copied onto it.
	 */
	public static boolean checkServiceInstalled(@NotNull String serviceId, @NotNull String language, @NotNull CallerCredentials callerCredentials, @NotNull Context context, @NotNull GetServiceListModeEnum checkServiceModeEnum) {
        ServiceListResult serviceTableFromCard;

        ServiceInformation it3;

		try {
            if (checkServiceModeEnum.getMode() == GetServiceListModeEnum.ONLINE.getMode()) {
                // The online listing refreshes the local store and covers every local service;
                // each entry's serviceId is compared with the requested id. A failed listing skips
                // to the final false.
                ServiceListReturnedData serviceListReturnedData = getServiceList2(GetServiceListModeEnum.ONLINE.getMode(), context, callerCredentials, language);

                if (serviceListReturnedData.getExecutionCode() == GlobalReturnEnum.SUCCESS.getCode()) {
                    boolean serviceIsInstalled = false;
                    int length = serviceListReturnedData.getServiceList().length;

                    for (int i = 0; i < length; i++) {
                        it3 = serviceListReturnedData.getServiceList()[i];
                        if (Intrinsics.areEqual(it3.serviceId, serviceId)) {
                            serviceIsInstalled = true;
                            break;
                        }
                    }
                    if (serviceIsInstalled) {
                        int length2 = serviceListReturnedData.getServiceList().length;
                        for (int j = 0; j < length2; j++) {
                            ServiceInformation serviceInfo = serviceListReturnedData.getServiceList()[j];
                            if (Intrinsics.areEqual(serviceInfo.serviceId, serviceId)) {
                                if (ServiceInformationStatusEnumKt.toServiceInformationStatusEnum(serviceInfo.status) == ServiceInformationStatusEnum.SERVICE_INSTALLED) {
                                    TicketingCore companion2 = TicketingCore.Companion.getInstance();

                                    // A missing local service returns false. A local service that
                                    // already has a token counts as installed; otherwise the token
                                    // saved in the library preferences is copied onto it.
                                    Service2 localService = companion2.getService(serviceId);
                                    if (localService == null) {
                                        return false;
                                    }
                                    if (localService.zensarelToken.length() > 0) {
                                        return true;
                                    }

                                    // Store the saved Firebase token on the local service
                                    String firebaseToken = "";
                                    SharedPreferences libraryPreferences = new UserDataStore(context).getLibraryPreferences();
                                    if (libraryPreferences != null) {
                                        String storedToken = libraryPreferences.getString("SHARED_PREFERENCES_FIREBASE_TOKEN", "");
                                        if (storedToken != null) {
                                            firebaseToken = storedToken;
                                        }
                                    }

                                    // An empty or missing stored token returns false and leaves
                                    // the local service unchanged.
                                    if (firebaseToken.length() == 0) {
                                        return false;
                                    }

                                    TicketingCore instance = TicketingCore.Companion.getInstance();

                                    Service2 localService2 = instance.getService(serviceId);
                                    if (localService2 == null) {
                                        return false;
                                    }
                                    // The token is set on the object returned by getService and
                                    // then saved. true is returned whether or not the repository
                                    // exists or the save succeeds.
                                    localService2.zensarelToken = firebaseToken;

                                    TicketingCore instance2 = TicketingCore.Companion.getInstance();

                                    try {
                                        ServiceWriter serviceWriter = instance2.getServiceRepository();
                                        if (serviceWriter != null)
                                            serviceWriter.saveService(localService2);

                                        return true;
                                    } catch (Exception exception) {
                                        ExceptionExtensionKt.toTreat(exception);
                                        return true;
                                    }
                                }
                                return true;
                            }
                        }
                        // The outer handler catches this exception, so this path also ends in
                        // false.
                        throw new NoSuchElementException("Array contains no element matching the predicate.");
                    }
                }
            } else {
                // Offline mode reads the card directly. Unlike getOfflineServiceList, which fails
                // only on SSE_NOT_INITIALIZED, any table status other than SUCCESSFUL_OPERATION
                // returns false here.
                SecureElementService.Companion.ensureInstance();

                serviceTableFromCard = SecureElementService.getServiceList();

                if (serviceTableFromCard != null && CardOperationStatus.fromCode(serviceTableFromCard.code) != CardOperationStatus.SUCCESSFUL_OPERATION) {
                    AppUtils.logVerbose("SERVICE LIST OFFLINE LIGNE 391");
                    return false;
                }

                if (serviceTableFromCard != null) {
                    ServiceDescriptor[] serviceDescriptors = serviceTableFromCard.services;
                    Intrinsics.checkNotNullExpressionValue(serviceDescriptors, "getServiceList(...)");

                    if (serviceDescriptors.length != 0) {
                        AppUtils.logVerbose("SERVICE LIST OFFLINE LIGNE 399");

                        ServiceDescriptor[] serviceList = serviceTableFromCard.services;
                        Intrinsics.checkNotNullExpressionValue(serviceList, "getServiceList(...)");

                        int i = 0;

                        // The card's serial numbers are pushed into the local store, as in the
                        // listing methods, before the match below.
                        for (int length3 = serviceList.length; i < length3; i++) {
                            ServiceDescriptor cardService = serviceList[i];

                            TicketingCore instance = TicketingCore.Companion.getInstance();

                            String serviceId2 = cardService.serviceId;

                            Intrinsics.checkNotNullExpressionValue(serviceId2, "getServiceId(...)");

                            String serialNumber = cardService.serialNumber;

                            Intrinsics.checkNotNullExpressionValue(serialNumber, "getSerialNumber(...)");

                            instance.updateService(serviceId2, serialNumber);
                        }
                        ServiceDescriptor[] serviceList2 = serviceTableFromCard.services;
                        Intrinsics.checkNotNullExpressionValue(serviceList2, "getServiceList(...)");

                        int n = 0;

                        int length4 = serviceList2.length;

                        // The local AID is looked up again for every descriptor, and a match needs
                        // both the same AID and the installed status code. Example: the AID
                        // present on the card but with a blocked status gives false.
                        for (int j = 0; j < length4; j++) {
                            ServiceDescriptor serviceDescriptor = serviceList2[j];

                            String serviceDescriptorAid = serviceDescriptor.serviceId;

							TicketingCore companio2 = TicketingCore.Companion.getInstance();

                            Service2 local = companio2.getService(serviceId);

                            String localServiceAid = "";

							if (local != null) {
								if (local.getAid() != null)
									localServiceAid = local.getAid();
							}

                            if (Intrinsics.areEqual(serviceDescriptorAid, localServiceAid) && serviceDescriptor.serviceStatus == ServiceInformationStatusEnum.SERVICE_INSTALLED.getStatus()) {
                                n = 1;
                                break;
                            }
                        }

                        // n works as a found flag: 1 after a match, otherwise 0.
                        return n != 0;

                    } else {
                        AppUtils.logVerbose("SERVICE LIST OFFLINE LIGNE 411 " + new Gson().toJson(serviceTableFromCard));
                        return false;
                    }

                } else {
                    // With a null table, Gson serialises null as the text null in this log line.
                    AppUtils.logVerbose("SERVICE LIST OFFLINE LIGNE 411 " + new Gson().toJson(serviceTableFromCard));
                    return false;
                }
            }

        } catch (Exception exception) {
			ExceptionExtensionKt.toTreat(exception);
		}

        // Reached for a failed online listing, an id absent from the online list, or any caught
        // exception.
        AppUtils.logVerbose("SERVICE LIST OFFLINE LIGNE 420");
        return false;
	}

	/**
	 * Resolves the service's AID from the local store and returns the code that
	 * SecureElementService.suspendService gives for it. Returns the unknown-error code when that
	 * call returns null or when any step throws.
	 */
	public static int getServiceState(String serviceId) {

		int result = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();

		try {

            SecureElementService.Companion.ensureInstance();

            TicketingCore instance = TicketingCore.Companion.getInstance();

            Service2 localService = instance.getService(serviceId);

            // With no local service or no AID, the card call receives the empty string.
            String serviceAid = "";

			if (localService != null) {
				if (localService.getAid() != null)
					serviceAid = localService.getAid();
			}

			Integer it = SecureElementService.suspendService(serviceAid);

			if (it != null)
				result = it;
			else
				result = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.getCode();

		} catch (Exception exception) {
			ExceptionExtensionKt.toTreat(exception);
		}
		return result;
	}
}
