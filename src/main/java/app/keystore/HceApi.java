/*
 * Exposes host card emulation operations on a persisted master file that maps AIDs to services:
 * resolving and activating a service, running APDU batches, removing services, reading serial
 * numbers and states, loading tariffs and registering AIDs with the platform's CardEmulation. Most
 * calls load the master file through HceMasterFile.HceMasterFileLoader using the Context held
 * weakly in contextRef, then fill a result object that starts with a non-zero status.
 * transmitApdus, removeService and getServiceKey hold dataLock around their load, change and save
 * of that file. resolveAidState, loadServiceAsync and loadTariff block the calling thread with
 * runBlocking on coroutines. Each method catches its exceptions and passes them to
 * ExceptionExtensionKt.toTreat instead of throwing.
 */
package app.keystore;

import android.content.ComponentName;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;

import app.calypso.HceMasterFile;
import app.calypso.HceService;

import android.content.SharedPreferences;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sselib.KeystoreManager;

import app.hce.StatusWords;
import app.hce.ApduManager;

import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;

import result.ActivationResult;
import result.ApduResult;
import result.ApduResult2;
import result.DataRecord;
import result.PersoResult;
import result.RemoveServiceResult;
import result.SerialResult;
import result.ServiceStatusResult;

import app.payment4.PaymentUtils;

import app.services.ServiceProvider;

import app.maptoken.HexUtils;
import app.maptoken.SecurePrefs;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Semaphore;

import javax.net.ssl.SSLContext;

import kotlinx.coroutines.BuildersKt;

public final class HceApi {
    public static final Companion Companion;
    public final Semaphore cardLock;
    /**
     * Holds the application Context, not the one passed in, and only weakly; once it is cleared,
     * each method returns the result it started with.
     */
    public final WeakReference contextRef;
    /**
     * One-permit semaphore around the load, change and save of the master file; every acquire
     * happens inside a try whose finally releases it.
     */
    public final Semaphore dataLock;

    static {
        Companion = new Companion(null);
    }

    /**
     * Creates both semaphores before anything can fail, then updates the security provider, builds
     * a TLS context and initialises SecurePrefs; an exception skips the remaining steps and goes
     * to toTreat, but the constructor still completes.
     */
    public HceApi(final Context context) {
        this.dataLock = new Semaphore(1);
        this.cardLock = new Semaphore(1);
        this.contextRef = new WeakReference(context.getApplicationContext());
        try {
            // Runs first so that the TLS context built next comes from the provider installed
            // here.
            com.google.android.gms.security.ProviderInstaller.installIfNeeded(context.getApplicationContext());
            final SSLContext instance = SSLContext.getInstance("TLSv1.2");
            // Null key managers, trust managers and random source make JSSE use the platform
            // defaults.
            instance.init(null, null, null);
            instance.createSSLEngine();
            final SharedPreferences prefs = SecurePrefs.prefs;
            final Context applicationContext = context.getApplicationContext();
            SecurePrefs.init(applicationContext);
        }
        catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex);
        }
    }

    /**
     * Resolves the AID's service by its state: states 2 and 3 run a blocking status coroutine,
     * state 4 loads the service, re-registers AIDs and resolves again, and state 5 returns code
     * and status 0. Anything else, including an AID with no service, returns status 2. A coroutine
     * or load that leaves status 0 makes the method call itself again, so it ends only on state 5
     * or a non-zero status; e.g. state 4, load returns 0, state now 5, gives status 0 after two
     * calls.
     */
    public final ApduResult resolveAidState(final String s) {
        final WeakReference contextRef = this.contextRef;
        final ApduResult apduResult = new ApduResult();
        // Status 2 is returned for no Context, no service for the AID, an unhandled state or an
        // exception before a branch is chosen.
        apduResult.status = 2;
        ApduResult obj;
        try {
            final Context temp = (Context)contextRef.get();
            if (temp == null) {
                return apduResult;
            }
            try {
                // The master file is cached process-wide in ServiceProvider.service and loaded
                // only while that is null; a failed load leaves it null, so the lookup below
                // throws and the outer catch returns status 2.
                if (ServiceProvider.service == null) {
                    ServiceProvider.service = HceMasterFile.HceMasterFileLoader.load(temp.getApplicationContext());
                }
            }
            catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
            final HceMasterFile service = ServiceProvider.service;
            final HceService hceService = (HceService)service.getServiceList().get(s);
            // Stays null for an unknown AID, which falls through to the final else.
            Integer state = null;
            if (hceService != null) {
                state = hceService.getState();
            }
            if (state != null && state == 2) {
                // Starts at 255, which is returned if the Context is gone by now or the coroutine
                // leaves the status unchanged.
                obj = new ApduResult();
                obj.status = 255;
                try {
                    final Context temp2 = (Context)contextRef.get();
                    if (temp2 != null) {
                        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ReadSessionStatusCoroutine(obj, temp2, s, null));
                    }
                }
                catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
            }
            else if (state != null && state == 3) {
                obj = new ApduResult();
                obj.status = 255;
                try {
                    final Context temp3 = (Context)contextRef.get();
                    if (temp3 != null) {
                        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ReadTerminalStatusCoroutine(obj, temp3, s, null));
                    }
                }
                catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
            }
            else if (state != null && state == 4) {
                // A load status of 0 re-registers the AIDs and resolves the state again; any other
                // status is returned as is.
                final ApduResult loadServiceAsync = this.loadServiceAsync(s);
                if (loadServiceAsync.status == 0) {
                    this.refreshAidRegistration();
                    return this.resolveAidState(s);
                }
                return loadServiceAsync;
            }
            else {
                if (state != null && state == 5) {
                    // State 5 is the only branch that returns status 0 without another call.
                    apduResult.code = 0;
                    apduResult.status = 0;
                }
                return apduResult;
            }
        }
        catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return apduResult;
        }
        try {
            // Status 0 from either coroutine triggers a fresh resolution; any other status,
            // including the 255 default, is returned.
            if (obj.status == 0) {
                return this.resolveAidState(s);
            }
            return obj;
        }
        catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return obj;
        }
    }

    /**
     * Runs the hex command APDUs in order through an ApduManager bound to a freshly loaded master
     * file and returns one DataRecord per executed command. The flag b is passed unchanged to
     * processCommand. Status is 0 when the AID has a service, even if a command failed, 7 when it
     * has none, 1 on FileNotFoundException and 255 otherwise. Both synchronized and dataLock cover
     * the whole load, run and save sequence.
     */
    public final synchronized ApduResult2 transmitApdus(final String aid, final String[] array, final boolean b) {
        final ArrayList<DataRecord> list = new ArrayList<DataRecord>();
        // Default result: status 255 and an empty response array, returned as is when the master
        // file is null.
        final ApduResult2 apduResult2 = new ApduResult2(255, 3, list.toArray(new DataRecord[0]));
        try {
            this.dataLock.acquire();
            final Context temp = (Context)this.contextRef.get();
            if (temp != null) {
                final HceMasterFile loadWithoutHandlingException = HceMasterFile.HceMasterFileLoader.load(temp);
                if (loadWithoutHandlingException == null) {
                    return apduResult2;
                }
                if (loadWithoutHandlingException.getServiceList().containsKey(aid) && loadWithoutHandlingException.getServiceList().get(aid) != null) {
                    if ((HceService)loadWithoutHandlingException.getServiceList().get(aid) == null) {
                        return apduResult2;
                    }
                    // Fresh managers per call, both working on the master file loaded here, which
                    // is the copy saved below.
                    final KeystoreManager keystoreManager = new KeystoreManager();
                    final ApduManager apduManager = new ApduManager(temp, loadWithoutHandlingException, keystoreManager);
                    final int length = array.length;
                    String statusWord = null;
                    int needsSave = 0;
                    for (int i = 0; i < length; i++) {
                        final String s2 = array[i];
                        // Any command PaymentUtils does not class as a read marks the file for
                        // saving, so a batch of reads only leaves the disk file untouched.
                        if (!PaymentUtils.isApduReadCommand(s2)) {
                            needsSave = 1;
                        }
                        // stop once the previous response did not end with the success status word
                        if (statusWord != null && !statusWord.equals(HexUtils.bytesToHex(StatusWords.SUCCESS))) {
                            // The first command always runs; e.g. with three commands where the
                            // second answers with any other status word, the third is skipped and
                            // two records are returned.
                            break;
                        }
                        final byte[] f = apduManager.processCommand(HexUtils.hexToBytes(s2), b);
                        // The last two response bytes become the hex status word and the rest the
                        // hex data; a two-byte response gives empty data.
                        statusWord = HexUtils.bytesToHex(ArraysKt.copyOfRange(f, f.length - 2, f.length));
                        final String bytesToHex2 = HexUtils.bytesToHex(ArraysKt.copyOfRange(f, 0, f.length - 2));
                        list.add(new DataRecord(statusWord, bytesToHex2));
                    }
                    if (needsSave != 0) {
                        loadWithoutHandlingException.save(temp);
                    }
                    // Command failures show only in each record's status word, not in this status.
                    apduResult2.status = 0;
                }
                else {
                    apduResult2.status = 7;
                }
            }
            // Also reached with no Context, giving status 255 and an empty array.
            apduResult2.responses = list.toArray(new DataRecord[0]);
        }
        catch (Exception ex) {
            // A missing file gives status 1 and is not passed to toTreat.
            if (ex instanceof FileNotFoundException) {
                apduResult2.status = 1;
                return apduResult2;
            }
            ExceptionExtensionKt.toTreat(ex);
            return apduResult2;
        }
        finally {
            this.dataLock.release();
        }
        return apduResult2;
    }

    /**
     * Deletes the AID's entry from the master file under dataLock, saves it, then re-initialises
     * SecurePrefs and runs its migration. Status is 0 after removal, 7 when the AID is absent, 1
     * on FileNotFoundException, which is also passed to toTreat, and 255 for no Context, no master
     * file or any other error.
     */
    public final RemoveServiceResult removeService(final String s) {
        final RemoveServiceResult removeServiceResult = new RemoveServiceResult();
        removeServiceResult.status = 255;
        try {
            this.dataLock.acquire();
            final Context temp = (Context)this.contextRef.get();
            if (temp != null) {
                final HceMasterFile loadWithoutHandlingException = HceMasterFile.HceMasterFileLoader.load(temp);
                if (loadWithoutHandlingException != null) {
                    if (loadWithoutHandlingException.getServiceList().containsKey(s)) {
                        loadWithoutHandlingException.getServiceList().remove(s);
                        // The file is saved before the prefs work, so a failure in SecurePrefs
                        // still leaves the entry removed on disk but status 255.
                        loadWithoutHandlingException.save(temp);
                        SecurePrefs.init(temp);
                        SecurePrefs.migrateSecurePrefs();
                        removeServiceResult.status = 0;
                    }
                    else {
                        removeServiceResult.status = 7;
                    }
                }
            }
            return removeServiceResult;
        }
        catch (Exception ex) {
            if (ex instanceof FileNotFoundException) {
                removeServiceResult.status = 1;
            }
            ExceptionExtensionKt.toTreat(ex);
        }
        finally {
            this.dataLock.release();
        }
        return removeServiceResult;
    }

    /**
     * Registers every AID in the master file with CardEmulation for the named service component,
     * returning early with nothing registered when there is no Context or master file. Exceptions
     * from the NFC adapter, card emulation lookup or registration go to toTreat.
     */
    public final void refreshAidRegistration() {
        final ServiceStatusResult serviceStatusResult = new ServiceStatusResult();
        serviceStatusResult.status = 255;
        try {
            final Context temp = (Context)this.contextRef.get();
            if (temp == null) {
                return;
            }
            final CardEmulation instance = CardEmulation.getInstance(NfcAdapter.getDefaultAdapter(temp));
            // "other" is the value of CardEmulation.CATEGORY_OTHER; the component is named by
            // class name string and must match the service declared for card emulation.
            final ComponentName componentName = new ComponentName(temp, "eu.zensarel.sselib.services.HceService");
            int size;
            if (instance.getAidsForService(componentName, "other") != null) {
                size = instance.getAidsForService(componentName, "other").size();
            }
            else {
                size = 0;
            }
            List<String> aidsForService = new ArrayList<String>();
            ArrayList<String> list = null;
            try {
                final HceMasterFile loadWithoutHandlingException = HceMasterFile.HceMasterFileLoader.load(temp);
                if (loadWithoutHandlingException == null) {
                    return;
                }
                // Copied into a new list so the master file's own collection is not iterated or
                // changed here.
                list = new ArrayList<String>(loadWithoutHandlingException.getAids());
                final ArrayList<String> value = new ArrayList<String>();
                final Iterator<String> iterator = list.iterator();
                // each AID is registered, and long ones also by their first 20 hex characters
                while (iterator.hasNext()) {
                    final String key = iterator.next();
                    value.add(key);
                    try {
                        if (key.length() >= 20) {
                            // e.g. a 32-character AID is registered as itself and as its first 20
                            // characters; an 18-character one only as itself.
                            final String substring = key.substring(0, 20);
                            value.add(substring);
                        }
                    }
                    catch (Exception ex) {
                        ExceptionExtensionKt.toTreat(ex);
                    }
                }
                // Replaces the dynamic AID list for this component and category with the expanded
                // list.
                instance.registerAidsForService(componentName, "other", value);
                aidsForService = instance.getAidsForService(componentName, "other");
            }
            catch (Exception ex) {
                if (list != null) {
                    aidsForService = list;
                }
                ExceptionExtensionKt.toTreat(ex);
            }
            if (instance.getAidsForService(componentName, "other").size() - size == aidsForService.size()) {
                serviceStatusResult.status = 0;
            }
            else {
                serviceStatusResult.status = 255;
            }
        }
        catch (Exception ex2) {
            ExceptionExtensionKt.toTreat(ex2);
        }
    }

    /**
     * Runs ReadCardStatusCoroutine on the calling thread through runBlocking and returns the
     * status it leaves in the result; status 255 stays when the Context is gone or the call
     * throws.
     */
    public final ApduResult loadServiceAsync(final String s) {
        final ApduResult apduResult = new ApduResult();
        apduResult.status = 255;
        try {
            final Context temp = (Context)this.contextRef.get();
            if (temp != null) {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ReadCardStatusCoroutine(apduResult, temp, s, null));
            }
            return apduResult;
        }
        catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex);
        }
        return apduResult;
    }

    /**
     * Returns the serial number of the service found by findService for the AID, read under
     * dataLock. Status is 0 when found, 1 on FileNotFoundException and 255 otherwise, with
     * serialNumber left unset.
     */
    public final synchronized SerialResult getServiceKey(final String s) {
        final SerialResult serialResult = new SerialResult();
        serialResult.status = 255;
        try {
            this.dataLock.acquire();
            final Context temp = (Context)this.contextRef.get();
            if (temp == null) {
                // Returning inside try still runs the finally that releases dataLock.
                return serialResult;
            }
            final HceMasterFile loadWithoutHandlingException = HceMasterFile.HceMasterFileLoader.load(temp);
            if (loadWithoutHandlingException != null) {
                final HceService findService = loadWithoutHandlingException.findService(s);
                if (findService != null) {
                    serialResult.serialNumber = findService.getSerialNumber();
                    serialResult.status = 0;
                }
            }
            return serialResult;
        }
        catch (Exception ex) {
            if (ex instanceof FileNotFoundException) {
                serialResult.status = 1;
                return serialResult;
            }
            ExceptionExtensionKt.toTreat(ex);
            return serialResult;
        }
        finally {
            this.dataLock.release();
        }
    }

    /**
     * Checks the AID's service state and, only for state 2, runs SuspendStringLookup on the
     * calling thread. Other cases set a message and status: 8 for state 3, and 7 for state 1, any
     * other state, a null service or an AID not in the list. A null master file sets only the
     * message and keeps 255; an exception while loading keeps 255 with an empty message.
     */
    public final PersoResult loadTariff(final String s) {
        // The ObjectRef lets the coroutine replace the whole result, so the method returns its
        // element rather than persoResult.
        final Ref.ObjectRef resultHolder2 = new Ref.ObjectRef();
        final PersoResult persoResult = new PersoResult();
        resultHolder2.element = persoResult;
        persoResult.status = 255;
        // Starts empty, which is what a missing Context returns.
        persoResult.message = "";
        try {
            final Context temp = (Context)this.contextRef.get();
            if (temp != null) {
                try {
                    final HceMasterFile loadWithoutHandlingException = HceMasterFile.HceMasterFileLoader.load(temp);
                    if (loadWithoutHandlingException == null) {
                        ((PersoResult)resultHolder2.element).message = "HCEMasterFile is null";
                    }
                    else if (loadWithoutHandlingException.getServiceList().containsKey(s)) {
                        final HceService findService = loadWithoutHandlingException.findService(s);
                        if (findService != null) {
                            final int state = findService.getState();
                            switch (state) {
                                case 3: {
                                    ((PersoResult)resultHolder2.element).message = "Service for aid " + s + " is invalidated (service state : " + state + ")";
                                    ((PersoResult)resultHolder2.element).status = 8;
                                    break;
                                }
                                case 2: {
                                    // The coroutine gets the holder, the Context and the AID; the
                                    // status and message it leaves become the result.
                                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SuspendStringLookup(resultHolder2, temp, s, null));
                                    break;
                                }
                                case 1: {
                                    ((PersoResult)resultHolder2.element).message = "Service for aid " + s + " is not ready (service state : " + state + ")";
                                    ((PersoResult)resultHolder2.element).status = 7;
                                    break;
                                }
                                default: {
                                    ((PersoResult)resultHolder2.element).message = "Service for aid " + s + " bad state (service state : " + state + ")";
                                    ((PersoResult)resultHolder2.element).status = 7;
                                    break;
                                }
                            }
                        }
                        else {
                            ((PersoResult)resultHolder2.element).message = "Service for " + s + " is null in HCEMasterfile";
                            ((PersoResult)resultHolder2.element).status = 7;
                        }
                    }
                    else {
                        ((PersoResult)resultHolder2.element).message = "List of service(s) of HCEMasterfile does not contains provided aid ".concat(s);
                        ((PersoResult)resultHolder2.element).status = 7;
                    }
                }
                catch (Exception ex) {
                    ExceptionExtensionKt.toTreat(ex);
                }
            }
        }
        catch (Exception ex2) {
            ((PersoResult)resultHolder2.element).message = "An exception occured in Api.loadTariff function : " + ex2.getLocalizedMessage();
            ((PersoResult)resultHolder2.element).status = 255;
            ExceptionExtensionKt.toTreat(ex2);
        }
        return (PersoResult)resultHolder2.element;
    }

    /**
     * Activates the AID's service on this device: its state is resolved up to usable, and the code
     * is that resolution's status (0 when usable).
     */
    public final ActivationResult activate(final String aid) {
        final ActivationResult activationResult = new ActivationResult();
        // Can block while resolveAidState runs coroutines and calls itself; only its status is
        // copied, its code is dropped.
        activationResult.code = this.resolveAidState(aid).status;
        return activationResult;
    }

    /**
     * The state of the AID's service as status, with code 0. Code 7 means no such service, 255 no
     * Context or a failure.
     */
    public final ServiceStatusResult getServiceStatus(final String aid) {
        final ServiceStatusResult serviceStatusResult = new ServiceStatusResult(255);
        try {
            final Context temp = (Context)this.contextRef.get();
            if (temp != null) {
                final HceMasterFile masterFile = HceMasterFile.HceMasterFileLoader.load(temp);
                // A null master file counts the same as a missing service, giving code 7.
                final HceService service = masterFile != null ? masterFile.findService(aid) : null;
                serviceStatusResult.code = service != null ? 0 : 7;
                if (service != null) {
                    serviceStatusResult.status = service.getState();
                }
            }
        }
        catch (Exception ex) {
            ExceptionExtensionKt.toTreat(ex);
        }
        return serviceStatusResult;
    }

    public static final class Companion
    {
        public Companion(final DefaultConstructorMarker marker) {
        }

        // SELECT by AID command: header, one-byte length, then the AID
        public static String buildSelectApdu(final String aid) {
            try {
                // The length byte is the AID's byte count, half its hex length, padded to two hex
                // digits; e.g. a 14-character AID gives 7 and "07", a 32-character one gives 16
                // and "10".
                final String padding = aid.length() / 2 <= 15 ? "0" : "";
                final int length = aid.length() / 2;
                String hexString;
                try {
                    hexString = Integer.toHexString(length);
                }
                catch (Exception ex) {
                    ExceptionExtensionKt.toTreat(ex);
                    hexString = "";
                }
                return "00A40400" + padding.concat(hexString) + aid;
            }
            catch (Exception ex2) {
                ExceptionExtensionKt.toTreat(ex2);
                // e.g. a null aid throws on length() and returns an empty string.
                return "";
            }
        }

        /**
         * Returns RootBeer's root check for the given context, and false for a null context or
         * when the check throws.
         */
        public static boolean isRooted(final Context context) {
            if (context != null) {
                try {
                    final boolean rooted = new com.scottyab.rootbeer.RootBeer(context).isRooted();
                    try {
                        final int flags = context.getApplicationContext().getApplicationInfo().flags;
                    }
                    catch (Exception ex) {
                        ExceptionExtensionKt.toTreat(ex);
                    }
                    PaymentUtils.logChunked("ROOTED false");
                    return rooted;
                }
                catch (Exception ex2) {
                    ExceptionExtensionKt.toTreat(ex2);
                    return false;
                }
            }
            return false;
        }
    }
}
