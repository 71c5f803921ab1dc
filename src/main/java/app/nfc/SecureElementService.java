/*
 * Routes service-level card operations to the HceApi held in the static client, resolving each
 * service id either to an AID through ServiceRegistry or to the per-service entries of the
 * HceMasterFile stored under the client's context. Companion.initialize must run first: until
 * client is set, each service operation returns an empty response, an empty string, a 255 code or
 * null. Remote steps run as coroutine tasks under runBlocking, and a Ref holder lets each task
 * write its code back into the result the method returns. Most exceptions are caught and handed to
 * toTreat, so callers see numeric codes rather than throws.
 */
package app.nfc;

import android.content.Context;
import android.content.SharedPreferences;

import app.apdu.ApduResponse;

import app.services.ServiceProvider;

import app.calypso.DedicatedFile;
import app.calypso.FileDescriptor;
import app.calypso.HceApplicationFile;
import app.calypso.HceMasterFile;
import app.calypso.HceService;

import com.google.gson.Gson;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import app.keystore.HceApi;
import app.keystore.RegisterCustomerTask;
import app.keystore.ServiceActivationTask;
import app.keystore.ServiceCheckTask;
import app.keystore.ServiceInstallationTask;
import app.keystore.ServiceSuspensionTask;

import app.payment4.PaymentUtils;

import model.ServiceEntry;

import app.maptoken.SecurePrefs;

import registry.ServiceRegistry;

import result.ActivationResult;
import result.ApduResult2;
import result.DataRecord;
import result.SerialResult;
import result.ServiceDescriptor;
import result.ServiceListResult;
import result.ServiceStatusResult;
import result.StateResult;
import result.SuspensionResult;


import app.storage.UserDataStore;

import app.util.AppUtils;

import java.io.FileNotFoundException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Semaphore;

public final class SecureElementService {
   /**
    * Single HceApi instance, created once by Companion.initialize; while it is null every
    * operation short-circuits.
    */
   public static HceApi client;
   /**
    * Set only by Companion.ensureInstance, on the first call.
    */
   public static SecureElementService instance;
   /**
    * Weak, so holding it does not keep the Context alive; only registerCustomer reads it, the
    * other methods use the client's own contextRef.
    */
   public static WeakReference contextRef;
   public static final Companion Companion = new Companion(null);

   /**
    * Sends a SELECT for the service's AID followed by the caller's command in one transmitApdus
    * call, and returns only the reply to the caller's command.
    */
   public static ApduResponse transmitApdu(String serviceId, String apduCommand) {
      ApduResponse response = new ApduResponse();

      try {
         HceApi hceApi = client;
         if (hceApi != null) {
            ServiceEntry entry = ServiceRegistry.Companion.getInstance().findService(serviceId);
            String aid;
            // An unknown service or a null AID becomes the empty string instead of aborting the
            // exchange.
            if (entry == null || (aid = entry.getAid()) == null) {
               aid = "";
            }

            ServiceEntry selectEntry = ServiceRegistry.Companion.getInstance().findService(serviceId);
            String selectAid;
            if (selectEntry == null || (selectAid = selectEntry.getAid()) == null) {
               selectAid = "";
            }

            // The SELECT must come first in the array, which is why the caller's reply is read
            // from index 1 below.
            ApduResult2 exchangeResult = hceApi.transmitApdus(aid, new String[]{HceApi.Companion.buildSelectApdu(selectAid), apduCommand}, false);
            DataRecord[] responses = exchangeResult.responses;
            // With fewer than two responses the returned object keeps its default data and status.
            if (responses != null && responses.length >= 2) {
               DataRecord record = responses[1];
               response.data = record != null ? record.data : "";
               response.status = CardOperationStatus.fromCode(exchangeResult.status);
            }
         }

         return response;
      } catch (Exception e) {
         // The partly filled response is still returned, so callers cannot tell a thrown error
         // from an empty reply.
         ExceptionExtensionKt.toTreat(e);
         return response;
      }
   }

   /**
    * Resolves the AID the same way as transmitApdu and passes the client's status result through
    * unchanged.
    */
   public static ServiceStatusResult getServiceStatus(String serviceId) {
      HceApi hceApi = client;
      if (hceApi != null) {
         ServiceEntry entry = ServiceRegistry.Companion.getInstance().findService(serviceId);
         String aid;
         if (entry == null || (aid = entry.getAid()) == null) {
            aid = "";
         }

         return hceApi.getServiceStatus(aid);
      }

      // 255 serves as the generic failure code when the client was never initialized.
      return new ServiceStatusResult(255);
   }

   /**
    * Builds the list from the stored master file under the client's context rather than by
    * querying the card.
    */
   public static ServiceListResult getServiceList() {
      AppUtils.logVerbose("GET SERVICE LIST LIGNE 83 " + client);
      HceApi hceApi = client;
      if (hceApi != null) {
         // Starts as code 255 with an empty array and stays that way if the client's context has
         // been collected.
         ServiceListResult result = new ServiceListResult(255, new ServiceDescriptor[0]);

         try {
            // the Kotlin callee throws this without declaring it; lets the catch below compile
            if (false) {
               throw (FileNotFoundException) null;
            }

            Context context = (Context) hceApi.contextRef.get();
            if (context != null) {
               HceMasterFile masterFile = HceMasterFile.HceMasterFileLoader.load(context);
               ArrayList<ServiceDescriptor> list = new ArrayList<>();
               HashMap map;
               Collection collection;
               // A null file, map or value collection gives an empty loop, so the result becomes
               // code 0 with no services.
               if (masterFile == null || (map = masterFile.getServiceList()) == null || (collection = map.values()) == null) {
                  collection = new ArrayList<>();
               }

               for (HceService service : (Collection<HceService>) collection) {
                  if (service == null) {
                     continue;
                  }

                  // The descriptor keeps the full serial number; only displayedSerialNumber is
                  // shortened below.
                  ServiceDescriptor descriptor = new ServiceDescriptor(service.getId(), service.getState(), service.getSerialNumber(), service.getLabel());
                  // Serials of 16 or more characters lose their first four: a 20-character serial
                  // shows its last 16, while a 12-character one is shown whole.
                  if (service.getSerialNumber().length() >= 16) {
                     descriptor.displayedSerialNumber = service.getSerialNumber().substring(4);
                  } else {
                     descriptor.displayedSerialNumber = service.getSerialNumber();
                  }

                  list.add(descriptor);
               }

               result.services = list.toArray(new ServiceDescriptor[0]);
               result.code = 0;
            }
         } catch (FileNotFoundException e) {
            result.code = 1;
         } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
         }

         PaymentUtils.logChunked("API GET SERVICE LIGNE 237 " + new Gson().toJson(result));
         return result;
      }

      // Unlike the other failures this returns null, not a 255 result.
      return null;
   }

   /**
    * Registration runs at most until it first succeeds: a persisted SecurePrefs flag makes later
    * calls return 0 without running the task again.
    */
   public static Integer registerCustomer(int customerId, String serviceId) {
      HceApi hceApi = client;
      boolean isAlreadyDoneOnce;
      if (hceApi != null) {
         boolean done;
         try {
            Context context = (Context) hceApi.contextRef.get();
            if (context != null) {
               SecurePrefs.init(context);
               // The flag is read through the client's context; a missing context or any error
               // counts as not done, so registration is attempted.
               done = SecurePrefs.getBoolean("HAS_INSTALL_SSE_BEEN_DONE_WITH_SUCCESS", false);
            } else {
               done = false;
            }
         } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            done = false;
         }

         isAlreadyDoneOnce = done;
      } else {
         isAlreadyDoneOnce = false;
      }

      if (isAlreadyDoneOnce) {
         CardOperationStatus status = CardOperationStatus.SUCCESSFUL_OPERATION;
         return 0;
      }

      // The service's own weak context is used only to reach UserDataStore; SecurePrefs and the
      // task use the client's context.
      Reference ref = SecureElementService.contextRef;
      if (ref != null) {
         Context context = (Context) ref.get();
         if (context != null) {
            HceApi api = client;
            // res stays null when client is null, so that caller gets null rather than 255.
            Integer res = null;
            if (api != null) {
               String customerIdText = String.valueOf(customerId);
               SharedPreferences preferences = new UserDataStore(context).getLibraryPreferences();
               // Missing preferences or a missing key leave the token as the empty string, which
               // is still stored below.
               String firebaseToken = "";
               if (preferences != null) {
                  String token = preferences.getString("SHARED_PREFERENCES_FIREBASE_TOKEN", "");
                  if (token != null) {
                     firebaseToken = token;
                  }
               }

               // The IntRef lets RegisterCustomerTask write its code back; 255 remains if the task
               // never sets it or the client's context is gone.
               Ref.IntRef resultCode = new Ref.IntRef();
               resultCode.element = 255;

               try {
                  Context apiContext = (Context) api.contextRef.get();
                  if (apiContext != null) {
                     SecurePrefs.init(apiContext);
                     // Token and customer id are stored under FCMToken and CustomerID before the
                     // task runs.
                     SecurePrefs.putStringValue(firebaseToken, "FCMToken");
                     SecurePrefs.putStringValue(customerIdText, "CustomerID");
                     BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new RegisterCustomerTask(resultCode, apiContext, serviceId, null));
                     // The flag is set only for code 0, so any failure is retried on the next
                     // call.
                     if (resultCode.element == 0) {
                        SecurePrefs.putBoolean("HAS_INSTALL_SSE_BEEN_DONE_WITH_SUCCESS", true);
                     }
                  }
               } catch (Exception e) {
                  ExceptionExtensionKt.toTreat(e);
               }

               res = resultCode.element;
            }

            return res;
         }
      }

      CardOperationStatus status = CardOperationStatus.SUCCESSFUL_OPERATION;
      // Reached when contextRef was never set or its context has been collected.
      return 255;
   }

   /**
    * Returns the serialNumber from the client's key record for the service's AID in full, unlike
    * the shortened serial in getServiceList.
    */
   public static String getFullServiceSerialNumberFor(String serviceId) {
      try {
         HceApi hceApi = client;
         SerialResult serialResult;
         if (hceApi != null) {
            ServiceEntry entry = ServiceRegistry.Companion.getInstance().findService(serviceId);
            String aid;
            if (entry == null || (aid = entry.getAid()) == null) {
               aid = "";
            }

            serialResult = hceApi.getServiceKey(aid);
         } else {
            serialResult = null;
         }

         String serialNumber;
         // The empty-string fallback here only feeds the log; the value returned on every failure
         // path is also the empty string.
         if (serialResult == null || (serialNumber = serialResult.serialNumber) == null) {
            serialNumber = "";
         }

         AppUtils.logVerbose("SERVICE SERIAL NUMBER in getFullServiceSerialNumberFor => ".concat(serialNumber));
         if (serialResult != null) {
            String value = serialResult.serialNumber;
            if (value != null) {
               return value;
            }
         }

         return "";
      } catch (Exception e) {
         ExceptionExtensionKt.toTreat(e);
         return "";
      }
   }

   /**
    * Chooses between activating directly through the client and a remote check-then-activate
    * sequence, based on the stored service's state and priority. The result lives in an ObjectRef
    * so the coroutine tasks can replace it.
    */
   public static ActivationResult activateService(String serviceId) {
      HceApi hceApi = client;
      if (hceApi != null) {
         Reference apiContextRef = hceApi.contextRef;
         Ref.ObjectRef result = new Ref.ObjectRef();
         ServiceStatusResult initialResult = new ActivationResult();
         result.element = initialResult;
         // Code 2 is what the caller receives when the context is gone or the service fails the
         // eligibility test.
         initialResult.code = 2;

         done:
         {
            try {
               Context context = (Context) apiContextRef.get();
               if (context != null) {
                  SecurePrefs.init(context);

                  try {
                     // Reloads the shared ServiceProvider.service; if loading throws, it keeps
                     // whatever value it held before and the checks below read that.
                     ServiceProvider.service = HceMasterFile.HceMasterFileLoader.load(context.getApplicationContext());
                  } catch (Exception e) {
                     ExceptionExtensionKt.toTreat(e);
                  }

                  HceMasterFile masterFile = ServiceProvider.service;
                  eligible:
                  {
                     // The test runs only when the file exists and either lists the service or has
                     // a null list; a service missing from a non-null list skips it and ends on
                     // the remote check path.
                     if (masterFile != null) {
                        HashMap services = masterFile.getServiceList();
                        if (services == null || services.containsKey(serviceId)) {
                           HceMasterFile stateFile = ServiceProvider.service;
                           if (stateFile != null) {
                              HashMap stateServices = stateFile.getServiceList();
                              if (stateServices != null) {
                                 HceService service = (HceService) stateServices.get(serviceId);
                                 // State 3, the value suspendService writes, passes eligibility
                                 // whatever the priority.
                                 if (service != null && service.getState() == 3) {
                                    break eligible;
                                 }
                              }
                           }

                           HceMasterFile priorityFile = ServiceProvider.service;
                           if (priorityFile != null) {
                              HashMap priorityServices = priorityFile.getServiceList();
                              if (priorityServices != null && priorityServices.containsKey(serviceId)) {
                                 HceMasterFile currentFile = ServiceProvider.service;
                                 if (currentFile != null) {
                                    HashMap currentServices = currentFile.getServiceList();
                                    if (currentServices != null) {
                                       HceService service = (HceService) currentServices.get(serviceId);
                                       if (service != null) {
                                          int priority = service.getPriority();
                                          // Priorities 1 to 5 pass; for example state 0 with
                                          // priority 0 or 6 falls through, sets reason 1 and
                                          // returns with code 2.
                                          if (priority == 1 || priority == 2 || priority == 3 || priority == 4 || priority == 5) {
                                             break eligible;
                                          }
                                       }
                                    }
                                 }
                              }
                           }

                           ((ActivationResult) result.element).reason = 1;
                           break done;
                        }
                     }
                  }

                  // Direct path: a listed service whose priority is not 1, or whose entry or list
                  // is null, is activated with hceApi.activate alone; priority 2, for example,
                  // ends here with no remote calls.
                  HceMasterFile checkedFile = ServiceProvider.service;
                  if (checkedFile != null) {
                     HashMap services = checkedFile.getServiceList();
                     if (services == null || services.containsKey(serviceId)) {
                        HceMasterFile latestFile = ServiceProvider.service;
                        if (latestFile == null) {
                           result.element = hceApi.activate(serviceId);
                           break done;
                        }

                        HashMap latestServices = latestFile.getServiceList();
                        if (latestServices == null) {
                           result.element = hceApi.activate(serviceId);
                           break done;
                        }

                        HceService service = (HceService) latestServices.get(serviceId);
                        if (service == null || service.getPriority() != 1) {
                           result.element = hceApi.activate(serviceId);
                           break done;
                        }
                     }
                  }

                  // Priority 1 services and services the file does not list reach this point and
                  // run ServiceCheckTask first; code stays 255 if the context vanished.
                  ActivationResult checkResult = new ActivationResult();
                  checkResult.code = 255;

                  try {
                     Context checkContext = (Context) apiContextRef.get();
                     if (checkContext != null) {
                        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ServiceCheckTask(checkResult, checkContext, serviceId, null));
                     }
                  } catch (Exception e) {
                     ExceptionExtensionKt.toTreat(e);
                  }

                  // The check result replaces the holder, so a failed check is returned with its
                  // own code.
                  result.element = checkResult;
                  if (checkResult.code == 0) {
                     // The activation task writes through the same ObjectRef; hceApi.activate runs
                     // only if it leaves code 0, otherwise the task's result is returned.
                     BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ServiceActivationTask(result, context, serviceId, null));
                     if (((ActivationResult) result.element).code == 0) {
                        result.element = hceApi.activate(serviceId);
                     }
                  }
               }
            } catch (Exception e) {
               // Any error returns whatever result the holder holds at that moment.
               ExceptionExtensionKt.toTreat(e);
            }
         }

         return (ActivationResult) result.element;
      } else {
         return null;
      }
   }

   /**
    * Marks the service's application DF and its DF-list entry with setStatusFlag, sets the service
    * state to 3 and saves the master file, then runs ServiceSuspensionTask, which supplies the
    * returned code.
    */
   public static Integer suspendService(String serviceId) {
      HceApi hceApi = client;
      if (hceApi != null) {
         SuspensionResult result = new SuspensionResult();
         // 255 remains if the context or file is missing or the task leaves the code untouched.
         result.code = 255;

         try {
            // the Kotlin callee throws this without declaring it; lets the catch below compile
            if (false) {
               throw (FileNotFoundException) null;
            }

            Context context = (Context) hceApi.contextRef.get();
            if (context != null) {
               HceMasterFile hceMasterFile = HceMasterFile.HceMasterFileLoader.load(context);
               if (hceMasterFile != null) {
                  HceApplicationFile applicationFile = hceMasterFile.findApplication(serviceId);
                  if (applicationFile != null) {
                     DedicatedFile applicationDf = applicationFile.getApplicationDf();
                     if (applicationDf != null) {
                        applicationDf.setStatusFlag();
                     }

                     Map dfList = applicationFile.getDfList();
                     if (dfList != null) {
                        FileDescriptor descriptor = applicationFile.getApplicationDf();
                        // The DF list is keyed by the application DF's LID; with no application DF
                        // the lookup key is null.
                        DedicatedFile dedicatedFile = (DedicatedFile) dfList.get(descriptor != null ? descriptor.getLid() : null);
                        if (dedicatedFile != null) {
                           dedicatedFile.setStatusFlag();
                        }
                     }

                     HceService service = (HceService) hceMasterFile.getServiceList().get(serviceId);
                     if (service != null) {
                        service.setState(3);
                     }

                     // Saving comes before the remote task, so the local state 3 persists even
                     // when the task fails.
                     hceMasterFile.save(context);
                     BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ServiceSuspensionTask(result, context, serviceId, null));
                  } else {
                     // An unknown application gives code 7, the same code as a missing master file
                     // below.
                     result.code = 7;
                  }
               }
            }
         } catch (FileNotFoundException e) {
            result.code = 7;
            ExceptionExtensionKt.toTreat(e);
         } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
         }

         return result.code;
      } else {
         return null;
      }
   }

   /**
    * Holds the client's cardLock semaphore while loading the file and running the installation
    * task, so installs through the same client cannot overlap.
    */
   public static StateResult installService(String serviceId) {
      HceApi hceApi = client;
      if (hceApi != null) {
         Semaphore lock = hceApi.cardLock;
         // Tracks whether release is owed: the early return for a null context happens before
         // acquire and must not release.
         boolean acquired = false;
         StateResult result = new StateResult();
         result.code = 255;

         try {
            // the Kotlin callees throw these without declaring them; lets the catches below compile
            if (false) {
               throw (FileNotFoundException) null;
            }

            if (false) {
               throw (ExecutionException) null;
            }

            Context context = (Context) hceApi.contextRef.get();
            if (context == null) {
               return result;
            }

            lock.acquire();
            acquired = true;
            HceMasterFile hceMasterFile = HceMasterFile.HceMasterFileLoader.load(context);
            if (hceMasterFile != null) {
               if (hceMasterFile.getServiceList().containsKey(serviceId)) {
                  HceService service = (HceService) hceMasterFile.getServiceList().get(serviceId);
                  // Only state 2 proceeds; the task receives the already loaded file and fills the
                  // result.
                  if (service != null && service.getState() == 2) {
                     BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ServiceInstallationTask(result, context, serviceId, hceMasterFile, null));
                     return result;
                  }

                  HceService storedService = (HceService) hceMasterFile.getServiceList().get(serviceId);
                  if (storedService != null && storedService.getState() == 3) {
                     // State 3 gives code 8, any other state or a null entry gives 9, and a
                     // service missing from the list gives 7.
                     result.code = 8;
                     return result;
                  }

                  result.code = 9;
                  return result;
               }

               result.code = 7;
               return result;
            }
         } catch (FileNotFoundException e) {
            result.code = 7;
            return result;
         } catch (InterruptedException e) {
            // Interruption while waiting for the lock, or a failing execution, reports 255.
            result.code = 255;
            ExceptionExtensionKt.toTreat(e);
            return result;
         } catch (ExecutionException e) {
            result.code = 255;
            ExceptionExtensionKt.toTreat(e);
            return result;
         } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return result;
         } finally {
            // Runs on every return path after acquire, including the early returns inside the try.
            if (acquired) {
               lock.release();
            }
         }

         // Reached only when the loader returns null, with code still 255.
         return result;
      } else {
         return null;
      }
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }

      /**
       * Creates the instance on the first call; later calls keep the existing one.
       */
      public static void ensureInstance() {
         if (SecureElementService.instance == null) {
            SecureElementService.instance = new SecureElementService();
         }
      }

      public static void initialize(Context context) {
         try {
            // Only the first successful call sets client and contextRef, so later contexts are
            // ignored; if the HceApi constructor throws, both stay null and the next call tries
            // again.
            if (SecureElementService.client == null) {
               SecureElementService.client = new HceApi(context);
               SecureElementService.contextRef = new WeakReference<>(context);
            }
         } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
         }
      }
   }
}
