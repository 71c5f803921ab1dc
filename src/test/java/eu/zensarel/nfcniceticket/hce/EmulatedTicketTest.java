/*
 * Runs on Robolectric and drives the host card emulation services with command APDUs in hex,
 * checking their hex answers. personalize saves a master file, runs the write script through
 * HceApi, sets the service state, saves again and drops the cached instance; start then builds a
 * service that reads from disk, and send passes APDUs through processCommandApdu. The static
 * controller holds the one running service, and clear resets it, the master file, SecurePrefs and
 * the device key store after each test. The secure session tests compute the expected MAC
 * themselves with cbc.
 */
package eu.zensarel.nfcniceticket.hce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.nfc.cardemulation.HostApduService;
import androidx.test.core.app.ApplicationProvider;
import app.calypso.ContractDataBuilder;
import app.calypso.HceApplicationFile;
import app.calypso.HceMasterFile;
import app.calypso.HceService;
import app.keystore.HceApi;
import app.database.ValidationDao;
import app.dto.Service2;
import app.dump.FileData;
import app.maptoken.HexUtils;
import app.repo.TicketingCore;
import app.serviceinfo.ServiceOperations;
import app.maptoken.SecurePrefs;
import card.model.DfDescriptor;
import com.minevel.calypsomodule.CalypsoModuleSdk;
import com.minevel.calypsomodule.card.CardBestContractList;
import com.minevel.calypsomodule.card.CardContract;
import com.minevel.calypsomodule.data.MinimizedSdkTariff;
import com.google.gson.Gson;
import d9.TicketingHceService;
import eu.zensarel.nfcniceticket.NfcNiceTicketApplication;
import io.reactivex.rxjava3.observers.TestObserver;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import keystore.DeviceKeyStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.spongycastle.crypto.engines.DESedeEngine;
import org.spongycastle.crypto.params.DESedeParameters;

/**
 * Job 1: the emulated ticket. A validator stand-in sends its APDUs to the HCE services as Android
 * does (processCommandApdu); the services answer from the master file that personalization saved
 * and its script wrote the contract into.
 */
@RunWith(RobolectricTestRunner.class)
public class EmulatedTicketTest {
    static final String AID = "315449432E494341";
    static final String SELECT = "00A4040008" + AID;
    static final String READ_CONTRACT = "00B2013C00";
    /**
     * 58 hex digits, or 29 bytes, the record size that every file of DF declares; personalize
     * writes it, and the reads must return it unchanged.
     */
    static final String CONTRACT = "0511223344556677889900AABBCCDDEEFF0102030405060708090A0B0C";
    /** Serial numbers whose first four hex digits give the token's end: 2099, and 2010. */
    static final String VALID_SERIAL = "FFFF000012345678";
    /**
     * Its first four digits, 0000, go to the service as the token's end, and the service then
     * answers SELECT with 6F00.
     */
    static final String EXPIRED_SERIAL = "0000000012345678";
    /**
     * A DF with three files of 29-byte records: 2020 (SFI 07, one record), 2010 (SFI 08, three
     * records) and 2069 (SFI 19, one record). Gson reads it into a DfDescriptor.
     */
    static final String DF = "{\"lid\":\"2000\",\"file-type\":\"38\",\"access-conditions\":\"1F1F1F1F\","
            + "\"index-key-access-conditions\":\"01010101\",\"df-status\":\"00\",\"ef-list\":[{\"lid\":\"2020\","
            + "\"sfi\":\"07\",\"file-type\":\"04\",\"ef-type\":\"02\",\"access-conditions\":\"1F1F1F1F\","
            + "\"index-key-access-conditions\":\"01010101\",\"number-of-records\":1,\"size-of-record\":29},{\"lid\":\"2010\","
            + "\"sfi\":\"08\",\"file-type\":\"04\",\"ef-type\":\"04\",\"access-conditions\":\"1F1F1F1F\","
            + "\"index-key-access-conditions\":\"01010101\",\"number-of-records\":3,\"size-of-record\":29},{\"lid\":\"2069\","
            + "\"sfi\":\"19\",\"file-type\":\"04\",\"ef-type\":\"09\",\"access-conditions\":\"1F1F1F1F\","
            + "\"index-key-access-conditions\":\"01010101\",\"number-of-records\":1,\"size-of-record\":29}]}";

    /** The running service: destroyed after each test, so that it gives back the SDK's semaphore. */
    static ServiceController<? extends HostApduService> controller;

    /**
     * Destroys any service still running, so that only one holds the semaphore, then returns a
     * service whose onCreate has run.
     */
    static <T extends HostApduService> T start(Class<T> serviceClass) {
        if (controller != null) controller.destroy();
        ServiceController<T> created = Robolectric.buildService(serviceClass).create();
        controller = created;
        return created.get();
    }

    @Before
    public void keyStore() {
        DeviceKeyStore.install();
    }

    @After
    public void clear() throws Exception {
        // Runs even when a test fails, so the next test starts with no service, no cached master
        // file and no prefs.
        if (controller != null) controller.destroy();
        controller = null;
        forgetLoadedMasterFile();
        SecurePrefs.prefs = null;
        DeviceKeyStore.uninstall();
    }

    /** As personalization does: the service's master file is saved, then its script writes the contract. */
    static void personalize(String serial) throws Exception {
        // State 2 is what the passing tests run with; the refusal test passes 1 and gets 6F00.
        personalize(serial, 2);
    }

    static void personalize(String serial, int endState) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        HashMap<String, HceApplicationFile> files = new HashMap<>();
        files.put(AID, new HceApplicationFile("", AID, "", new Gson().fromJson(DF, DfDescriptor.class)));
        HceService service = new HceService(AID, 1, serial, serial.substring(0, 4), files);
        HashMap<String, HceService> services = new HashMap<>();
        services.put(AID, service);
        new HceMasterFile(services).save(app);
        // Status 0 means the whole script ran. The contract exists only through this write, so
        // later reads show that the script reached the saved file.
        assertEquals(0, new HceApi(app).transmitApdus(AID, new String[] {SELECT, "00DC013C1D" + CONTRACT}, true).status);
        // Reloaded from disk so that the state is set on the file the script wrote, then saved
        // again.
        HceMasterFile personalized = HceMasterFile.HceMasterFileLoader.load(app);
        personalized.findService(AID).setState(endState);
        personalized.save(app);
        // the HCE service runs later, in a process that reads the master file from disk
        forgetLoadedMasterFile();
    }

    static void forgetLoadedMasterFile() throws Exception {
        // The cached singleton sits in a private static field named instance; nulling it makes the
        // next load read the file, and renaming that field makes this throw NoSuchFieldException.
        Field instance = HceMasterFile.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static String send(HostApduService service, String apdu) {
        // The APDU is turned into bytes and given to processCommandApdu with no extras, and the
        // answer is turned back into hex for string comparison.
        return HexUtils.bytesToHex(service.processCommandApdu(HexUtils.hexToBytes(apdu), null));
    }

    static void validatorReadsTheContract(Class<? extends HostApduService> serviceClass) throws Exception {
        personalize(VALID_SERIAL);
        HostApduService service = start(serviceClass);
        String fci = send(service, SELECT);
        assertTrue(fci, fci.startsWith("6F") && fci.contains("8408" + AID) && fci.endsWith("9000"));
        // The read must return exactly the 29 bytes written in personalize, followed by 9000.
        assertEquals(CONTRACT + "9000", send(service, READ_CONTRACT));
    }

    @Test
    public void ticketingServiceAnswersTheValidatorFromTheStoredTicket() throws Exception {
        validatorReadsTheContract(TicketingHceService.class);
    }

    @Test
    public void sseServiceAnswersTheValidatorFromTheStoredTicket() throws Exception {
        validatorReadsTheContract(eu.zensarel.sselib.services.HceService.class);
    }

    @Test
    public void validatorReadsAllContractRecordsAndTheSelectedAid() throws Exception {
        personalize(VALID_SERIAL);
        TicketingHceService service = start(TicketingHceService.class);
        send(service, SELECT);
        // P2 3D: SFI 07, all records; each record is its number, its length and its data
        assertEquals("1F011D" + CONTRACT + "9000", send(service, "00B2013D00"));
        String aid = send(service, "00CA004F00");
        assertTrue(aid, aid.contains(AID) && aid.endsWith("9000"));
    }

    @Test
    public void validatorIncreasesAndDecreasesTheSecondCounter() throws Exception {
        personalize(VALID_SERIAL);
        TicketingHceService service = start(TicketingHceService.class);
        send(service, SELECT);
        // counter 2 of the counter file (SFI 19): the card answers the new value
        assertEquals("000005" + "9000", send(service, "003202C803000005"));
        assertEquals("000003" + "9000", send(service, "003002C803000002"));
    }

    @Test
    public void expiredTokenServiceStillInstallingOrUnknownAidIsRefused() throws Exception {
        personalize(EXPIRED_SERIAL);
        // Each block personalizes again and starts a fresh service, destroying the one before, so
        // the three refusals (an expired end, state 1 and an AID missing from the master file)
        // share no state.
        assertEquals("6F00", send(start(TicketingHceService.class), SELECT));

        personalize(VALID_SERIAL, 1);
        assertEquals("6F00", send(start(eu.zensarel.sselib.services.HceService.class), SELECT));

        personalize(VALID_SERIAL);
        assertEquals("6A82", send(start(TicketingHceService.class), "00A4040005A000000000"));
    }

    /** The card dump for the back end carries each counter file's record, the first counter's as well. */
    @Test
    public void theCardDumpCarriesTheFirstCountersRecord() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Adds a fourth file, 1901, under the same SFI 19 as 2069, with one 29-byte record.
        String df = DF.replace("}]}", "},{\"lid\":\"1901\",\"sfi\":\"19\",\"file-type\":\"04\",\"ef-type\":\"09\","
                + "\"access-conditions\":\"1F1F1F1F\",\"index-key-access-conditions\":\"01010101\",\"number-of-records\":1,\"size-of-record\":29}]}");
        HashMap<String, HceApplicationFile> files = new HashMap<>();
        files.put(AID, new HceApplicationFile("", AID, "", new Gson().fromJson(df, DfDescriptor.class)));
        HashMap<String, HceService> services = new HashMap<>();
        services.put(AID, new HceService(AID, 2, VALID_SERIAL, "FFFF", files));
        new HceMasterFile(services).save(app);
        // This test saves its master file directly, with state 2 and end FFFF, and needs
        // TicketingCore for the service repository and the dump.
        TicketingCore.Companion.init(app);
        // Service id 7 links the AID to the saved service; buildContractData and deleteService
        // look the service up by that id.
        TicketingCore.Companion.getInstance().getServiceRepository().saveService(new Service2("7", AID, "Transit", "Buses", "", "", VALID_SERIAL));
        try {
            FileData counter = null;
            // The last entry with file id 202A is kept. If no entry has that id, counter stays
            // null and getFileValue throws NullPointerException.
            for (FileData data : ContractDataBuilder.buildContractData(app, "7").getCardImage()) {
                if ("202A".equals(data.getFileId())) counter = data;
            }
            // One record of 29 zero bytes, or 58 hex zeros, the size the added file declares.
            assertEquals("00".repeat(29), counter.getFileValue());
        } finally {
            ServiceOperations.deleteService(app, "7");
        }
    }

    /**
     * 29 bytes, one record for the event log (SFI 08); it must come back byte for byte as the
     * stored validation's raw data.
     */
    static final String EVENT = "1C2D3E4F50617283940000000000000000000000000000000000000001";

    /** The debit key that the token update stores and the validator's SAM shares. */
    static final String DEBIT_KEY = "0123456789ABCDEFFEDCBA9876543210";

    /** 3DES in CBC from a zero vector, as the validator chains its session data. */
    static byte[] cbc(byte[] key, byte[] data) {
        // The data must come in whole 8-byte blocks. Each block is XORed with the previous cipher
        // block (the first with zeros) before encryption, and only forward encryption is used.
        DESedeEngine engine = new DESedeEngine();
        engine.init(true, new DESedeParameters(key));
        byte[] out = new byte[data.length];
        byte[] chain = new byte[8];
        for (int block = 0; block < data.length; block += 8) {
            byte[] in = new byte[8];
            for (int i = 0; i < 8; i++) in[i] = (byte) (data[block + i] ^ chain[i]);
            engine.processBlock(in, 0, out, block);
            chain = Arrays.copyOfRange(out, block, block + 8);
        }
        return out;
    }

    @Test
    public void validatorClosesTheSessionWithTheSharedKeyAndTheValidationIsRecordedAndToldToTheApp() throws Exception {
        personalize(VALID_SERIAL);
        Application app = ApplicationProvider.getApplicationContext();
        SecurePrefs.init(app);
        SecurePrefs.putString("DEBIT_KEY", DEBIT_KEY);
        // Subscribed before the service starts, so the event sent during the close is caught;
        // exactly one is expected.
        TestObserver<String> told = NfcNiceTicketApplication.Companion.getUpdateEvents().getEvents().test();
        TicketingHceService service = start(TicketingHceService.class);
        send(service, SELECT);

        // open secure session: key 3, SFI 07, the terminal's challenge; the card answers its own
        String terminalChallenge = "A1B2C3D4";
        String open = send(service, "008A0B3804" + terminalChallenge);
        // Twelve hex digits: an 8-digit card challenge followed by the 9000 status.
        assertTrue(open, open.length() == 12 && open.endsWith("9000"));
        String cardChallenge = open.substring(0, 8);
        // The two challenges plus 8 zero bytes make 16 bytes, or two blocks; their 16-byte cipher
        // output becomes a two-key 3DES session key.
        byte[] sessionKey = cbc(HexUtils.hexToBytes(DEBIT_KEY),
                HexUtils.hexToBytes(terminalChallenge + cardChallenge + "0000000000000000"));
        // the validation event goes into the event log (SFI 08); the session keeps the exchange
        String appendEvent = "00E200401D" + EVENT;
        assertEquals("9000", send(service, appendEvent));
        // The chained data is 48 bytes, or six blocks. 04, 22 and 02 equal the byte lengths of the
        // card challenge (4), the append command (5 + 29 = 34) and the status word (2).
        byte[] session = cbc(sessionKey, HexUtils.hexToBytes(terminalChallenge + "04" + cardChallenge
                + "22" + appendEvent + "029000" + "80"));
        byte[] mac = Arrays.copyOfRange(session, session.length - 8, session.length);

        // close secure session with the terminal's half of the MAC: the card gives its half
        String close = send(service, "008E000004" + HexUtils.bytesToHex(Arrays.copyOfRange(mac, 0, 4)));
        // The terminal sends bytes 0 to 3 of the last cipher block, and the card must answer bytes
        // 4 to 7, then 9000.
        assertEquals(HexUtils.bytesToHex(Arrays.copyOfRange(mac, 4, 8)) + "9000", close);

        told.assertValueCount(1);
        // The key store's dao is cast to ValidationDao, and the first stored validation must carry
        // EVENT.
        ValidationDao validations = (ValidationDao) TicketingCore.Companion.getInstance().getKeyStore().dao;
        assertEquals(EVENT, validations.loadValidations(false)[0].getRawEventData());
    }

    /** Open in mode 1 asking for the KVC (P1 93: KVC, record 1, key 3; P2 39: SFI 07): the answer carries record 1. */
    @Test
    public void anOpenAskingForTheKvcAnswersTheRecordItNames() throws Exception {
        personalize(VALID_SERIAL);
        SecurePrefs.init(ApplicationProvider.getApplicationContext());
        SecurePrefs.putString("DEBIT_KEY", DEBIT_KEY);
        TicketingHceService service = start(TicketingHceService.class);
        send(service, SELECT);
        String open = send(service, "008A933904A1B2C3D4");
        // Only the end of the answer is checked: the length byte 1D, the 29-byte record, then
        // 9000.
        assertTrue(open, open.endsWith("1D" + CONTRACT + "9000"));
    }

    /** A type 46 contract with an end period (flag 6): its 14-bit end and 6-bit sold period, then the vehicle field (flag 8). */
    @Test
    public void aType46ContractReadsTheFieldAfterItsPeriod() {
        // The 63 zeros match toHex's 7-bit header plus its 8, 16 and 32-bit fixed fields. The
        // 17-bit bitmap, stored reversed, has flags 8 and 6 set. Then come the end period 1100100
        // (100), the sold period 000101 (5) and the vehicle field 0011 (3).
        String bits = "0".repeat(63) + "00000000101000000" + "00000001100100" + "000101" + "0011" + "0".repeat(128);
        CardContract contract = CalypsoModuleSdk.INSTANCE.parseContractFor(
                new CardBestContractList.CardSubBestContractList(1, "46", "", 1), bits, new MinimizedSdkTariff[0]);
        assertEquals("5", contract.getContractDataSoldPeriod2());
        assertEquals("3", contract.getContractDataVehicleAllowed());
    }

    @Test
    public void aCloseWithAWrongMacAnswersOneStatusWord() throws Exception {
        personalize(VALID_SERIAL);
        SecurePrefs.init(ApplicationProvider.getApplicationContext());
        SecurePrefs.putString("DEBIT_KEY", DEBIT_KEY);
        TicketingHceService service = start(TicketingHceService.class);
        send(service, SELECT);
        assertTrue(send(service, "008A0B3804A1B2C3D4").endsWith("9000"));
        // Four bytes that are not the terminal's MAC half: the whole answer is 6988, with no card
        // half before it.
        assertEquals("6988", send(service, "008E00000411223344"));
    }
}
