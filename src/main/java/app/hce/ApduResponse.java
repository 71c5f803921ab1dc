/*
 * Turns one parsed APDU command into the card's response bytes for a host-based card emulation
 * session: the constructor dispatches on the INS code to one handler and keeps that handler's
 * result in responseBytes. Most file commands run the same chain: parse P1, P2 and P3, resolve the
 * target file with getRecordSet, check EF type and access rights with selectFile and
 * checkPermission, then act on selectedEf. Between these steps SW_NO_PRECISE_DIAGNOSIS doubles as
 * a "no error yet" marker, so each step runs only while the status still equals it. Session state
 * lives on the shared ApduManager and carries across commands, while currentFile and selectedEf
 * last for one response.
 */
package app.hce;

import kotlin.text.StringsKt;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.calypso.DedicatedFile;
import app.calypso.ElementaryFile;
import app.calypso.FileDescriptor;
import app.calypso.HceApplicationFile;
import app.calypso.HceMasterFile;
import app.calypso.HceService;

import app.startup.BuildFlags;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import app.hce2.ValidationEventReceiver;

import app.maptoken.HexUtils;
import app.maptoken.PoChallenge;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;

import logging.ServiceLog;

import text.PadUtils;

import utils.DialogUtils;

// Builds the response to one APDU command of the HCE card emulation.
public final class ApduResponse {

    /**
     * Shared session state that the handlers read and write: authenticated, unlimited,
     * recordSelector, selectedFileDescriptor, the application, dedicated and master files, and the
     * Android context; changes made here carry into later commands.
     */
    public final ApduManager apduManager;

    /**
     * The command being answered; its INS, P1, P2, P3 and data come back as hex text and are
     * compared with literals such as "A4", "04" and "80".
     */
    public final ApduCommand apduCommand;

    /**
     * Master file handed in by the caller; getFci reads it for the serial number, and it takes
     * part in equals, hashCode and toString. The other handlers use apduManager.masterFile
     * instead.
     */
    public final HceMasterFile hceMasterFile;

    /**
     * Tag-length-value of the application serial number, filled by getFci and read by
     * getSerialNumberHex; it stays empty when getFci did not build an FCI.
     */
    public byte[] serialNumberTlv;

    /**
     * Discretionary TLV built by getFci and nested after the serial number inside the issuer data;
     * empty until then.
     */
    public byte[] discretionaryData;

    /**
     * File resolved by getRecordSet for this command; selectFile answers SW_FILE_NOT_FOUND while
     * it is null, and getRecord and writeRecord read its record size.
     */
    public FileDescriptor currentFile;

    /**
     * The final answer, data followed by the status word; the C0 branch of a later response copies
     * it out of the manager's responses list.
     */
    public byte[] responseBytes;

    /**
     * Elementary file bound by selectFile; handlers act on it only when it is non-null, and the
     * constructor clears it once dispatch completes.
     */
    public ElementaryFile selectedEf;

    /**
     * Dispatches on the INS code and stores the handler's bytes in responseBytes. Handlers report
     * problems as status words; if one still throws, the outer catch leaves responseBytes as the
     * empty array set above. Some branches add their own try so a failure still produces a status
     * word, for example DC and D2 fall back to SW_NO_PRECISE_DIAGNOSIS.
     */
    public ApduResponse(ApduManager apduManager, ApduCommand apduCommand, HceMasterFile hceMasterFile) {
        Intrinsics.checkNotNullParameter(apduManager, "apduManager");
        Intrinsics.checkNotNullParameter(apduCommand, "apduCommand");
        this.apduManager = apduManager;
        this.apduCommand = apduCommand;
        this.hceMasterFile = hceMasterFile;
        this.serialNumberTlv = new byte[0];
        this.discretionaryData = new byte[0];
        this.responseBytes = new byte[0];
        try {
            String ins = apduCommand.getIns();
            switch (ins) {
                // 44 runs manageFile, which checks the dedicated file's first access condition and
                // then clears its status flag, letting getRecordSet use the current file again.
                case "44": {
                    byte[] manageFile;
                    try {
                        manageFile = manageFile("44");
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                        manageFile = new byte[0];
                    }
                    this.responseBytes = manageFile;
                    break;
                }
                // B0, D0 and D6 share accessData; the action string selects the access-condition
                // index used by checkPermission and whether data is returned or written through
                // setBits or writeBytes.
                case "B0":
                    this.responseBytes = accessData("READ");
                    break;
                case "D0":
                    this.responseBytes = accessData("WRITE");
                    break;
                case "D6":
                    this.responseBytes = accessData("UPDATE");
                    break;
                case "A4":
                    // The full FCI is returned only when an application is already active and P1
                    // is 04; every other select, including one made before any application exists,
                    // is answered by getFileInfo, which also replaces the manager's selected file
                    // descriptor.
                    this.responseBytes = ((apduManager.applicationFile == null || !apduCommand.getP1().equals("04")) ? getFileInfo() : getFci());
                    break;
                // 04 runs manageFile with the dedicated file's second access condition; on success
                // it sets the status flag and moves the service to the invalidated state.
                case "04": {
                    byte[] manageFile;
                    try {
                        manageFile = manageFile("04");
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                        manageFile = new byte[0];
                    }
                    this.responseBytes = manageFile;
                    break;
                }
                // getData picks the data object from P1 followed by P2.
                case "CA":
                    this.responseBytes = getData();
                    break;
                // DC updates and D2 writes a record; both go through writeRecord with the action
                // string that checkPermission and selectFile expect.
                case "DC": {
                    byte[] record;
                    try {
                        record = writeRecord("UPDATE");
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                        record = ConsentRepository.SW_NO_PRECISE_DIAGNOSIS;
                        Intrinsics.checkNotNullExpressionValue(record, "<get-SW_NO_PRECISE_DIAGNOSIS>(...)");
                    }
                    this.responseBytes = record;
                    break;
                }
                case "D2": {
                    byte[] record;
                    try {
                        record = writeRecord("WRITE");
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                        record = ConsentRepository.SW_NO_PRECISE_DIAGNOSIS;
                        Intrinsics.checkNotNullExpressionValue(record, "<get-SW_NO_PRECISE_DIAGNOSIS>(...)");
                    }
                    this.responseBytes = record;
                    break;
                }
                // Asks PoChallenge for a challenge in mode 2 and sends it length-prefixed: an
                // 8-byte challenge becomes 08 followed by the 8 bytes, any other length gives
                // SW_WRONG_CHALLENGE_LENGTH, and an exception leaves SW_NO_PRECISE_DIAGNOSIS.
                case "84": {
                    byte[] element = ConsentRepository.SW_NO_PRECISE_DIAGNOSIS;
                    try {
                        byte[] challenge = PoChallenge.buildChallengeResponse(apduManager.context, 2);
                        if (challenge.length != 8) {
                            element = ConsentRepository.SW_WRONG_CHALLENGE_LENGTH;
                        } else {
                            element = prependLength(challenge);
                        }
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                    }
                    Intrinsics.checkNotNullExpressionValue(element, "element");
                    this.responseBytes = element;
                    break;
                }
                // Refused at once with SW_AES_KEYS_NOT_SUPPORTED; no session or key state changes.
                case "82": {
                    byte[] notSupported = ConsentRepository.SW_AES_KEYS_NOT_SUPPORTED;
                    Intrinsics.checkNotNullExpressionValue(notSupported, "<get-SW_AES_KEYS_NOT_SUPPORTED>(...)");
                    this.responseBytes = notSupported;
                    break;
                }
                case "E2":
                    this.responseBytes = appendRecord();
                    break;
                // readRecord opens the session: on success it marks the manager authenticated,
                // which checkAccess and verifyAuthentication then rely on.
                case "8A":
                    this.responseBytes = readRecord();
                    break;
                case "B2":
                    this.responseBytes = getRecord();
                    break;
                // verifyAuthentication checks the data sent against stored bytes and can end the
                // session opened by 8A.
                case "8E":
                    this.responseBytes = verifyAuthentication();
                    break;
                // 30 decreases and 32 increases a counter; both go through adjustValue and differ
                // only in the action string.
                case "30":
                    this.responseBytes = adjustValue("DECREASE");
                    break;
                case "32":
                    this.responseBytes = adjustValue("INCREASE");
                    break;
                case "C0": {
                    // Returns the bytes of the previous response again
                    byte[] previous;
                    try {
                        // An empty responses list makes get(size - 1) throw, and the catch turns
                        // that into an empty response.
                        ArrayList responses = apduManager.responses;
                        if (responses != null) {
                            ApduResponse lastResponse = (ApduResponse) responses.get(responses.size() - 1);
                            if (lastResponse != null) {
                                previous = lastResponse.responseBytes;
                                if (previous == null) {
                                    previous = new byte[0];
                                }
                            } else {
                                previous = new byte[0];
                            }
                        } else {
                            previous = new byte[0];
                        }
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                        previous = new byte[0];
                    }
                    this.responseBytes = previous;
                    break;
                }
                // Any INS not listed above, including a lower-case spelling such as "b0", lands
                // here because the switch compares exact strings.
                default: {
                    byte[] unsupported = ConsentRepository.SW_UNSUPPORTED_INS_CODE;
                    Intrinsics.checkNotNullExpressionValue(unsupported, "<get-SW_UNSUPPORTED_INS_CODE>(...)");
                    this.responseBytes = unsupported;
                    break;
                }
            }
            // Clears the EF bound during this command; a selection meant to persist is kept on
            // apduManager.selectedFileDescriptor instead.
            this.selectedEf = null;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Wraps an application's AID under GET_DATA_TAG_AID with two length bytes: the value passed to
     * buildTlv is already length-prefixed, so a 7-byte AID gives the tag, 08, 07 and the AID. A
     * null application, or any failure, yields the SW_DATA_OBJECT_NOT_FOUND status bytes instead
     * of a TLV, and callers write those as they are.
     */
    public static byte[] buildAidTlv(HceApplicationFile applicationFile) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if (applicationFile != null) {
                byte[] tag = ConsentRepository.GET_DATA_TAG_AID;
                Intrinsics.checkNotNullExpressionValue(tag, "<get-GET_DATA_TAG_AID>(...)");
                stream.write(buildTlv(tag, prependLength(HexUtils.hexToBytes(applicationFile.getAid()))));
                byte[] result = stream.toByteArray();
                Intrinsics.checkNotNull(result);
                return result;
            }
            byte[] notFound = ConsentRepository.SW_DATA_OBJECT_NOT_FOUND;
            Intrinsics.checkNotNull(notFound);
            return notFound;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            byte[] notFound = ConsentRepository.SW_DATA_OBJECT_NOT_FOUND;
            Intrinsics.checkNotNullExpressionValue(notFound, "<get-SW_DATA_OBJECT_NOT_FOUND>(...)");
            return notFound;
        }
    }

    /**
     * Packs one file's LID, SFI, EF type, record size and record count, each converted from its
     * hex string, into a C1 entry with the same double length as buildAidTlv: C1, content length
     * plus one, content length, content. With a 2-byte LID and one byte for each other field the
     * content is 6 bytes, giving C1 07 06 and the 6 bytes. A failure yields an empty array, which
     * the caller writes as nothing.
     */
    public static byte[] buildFileEntry(FileDescriptor fileDescriptor) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            stream.write(HexUtils.hexToBytes(fileDescriptor.getLid()));
            stream.write(HexUtils.hexToBytes(fileDescriptor.getSfi()));
            stream.write(HexUtils.hexToBytes(fileDescriptor.getEfType()));
            stream.write(HexUtils.hexToBytes(fileDescriptor.getSizeOfRecord()));
            stream.write(HexUtils.hexToBytes(fileDescriptor.getNbrOfRecord()));
            byte[] tag = HexUtils.hexToBytes("C1");
            byte[] content = stream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(content, "toByteArray(...)");
            return buildTlv(tag, prependLength(content));
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return new byte[0];
        }
    }

    /**
     * Prefixes data with its length in hex: 5 bytes give "5", padded to "05", so the output is 05
     * followed by the data. Lengths from 16 to 255 already have two hex digits and make one byte;
     * an empty array gives just 00. Any failure, a null array included, returns an empty array.
     */
    public static byte[] prependLength(byte[] data) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            String length = Integer.toHexString(data.length);
            stream.write(HexUtils.hexToBytes(length.length() == 1 ? PadUtils.padLeft(2, length, "0") : length));
            stream.write(data);
            byte[] result = stream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(result, "toByteArray(...)");
            return result;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return new byte[0];
        }
    }

    /**
     * Joins two arrays in order; a failure such as a null argument returns an empty array rather
     * than the part already written.
     */
    public static byte[] concatenateBytes(byte[] first, byte[] second) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            stream.write(first);
            stream.write(second);
            byte[] result = stream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(result, "toByteArray(...)");
            return result;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return new byte[0];
        }
    }

    /**
     * Emits tag, one length byte and value, with the same hex padding as prependLength: tag 85
     * with 3 value bytes gives 85 03 and the 3 bytes. If the length or value step fails, the inner
     * catch still returns the tag and whatever was written before the failure.
     */
    public static byte[] buildTlv(byte[] tag, byte[] value) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            stream.write(tag);
            try {
                String length = Integer.toHexString(value.length);
                stream.write(HexUtils.hexToBytes(length.length() == 1 ? PadUtils.padLeft(2, length, "0") : length));
                stream.write(value);
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
            byte[] result = stream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(result, "toByteArray(...)");
            return result;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return new byte[0];
        }
    }

    /**
     * Decides whether one access condition allows the command. target 0 reads the dedicated file's
     * strings, target 1 the manager's selected file descriptor, and any other target denies. Both
     * strings are split into hex pairs and conditionIndex picks one pair from each, so "1F101010"
     * at index 1 gives "10". A missing file, a string too short for the index or a non-hex key
     * pair throws, and the catch answers false.
     */
    public final boolean checkAccess(int conditionIndex, int target) {
        ApduManager apduManager = this.apduManager;
        try {
            List<String> accessConditions;
            List<String> keyConditions;
            if (target == 0) {
                DedicatedFile dedicatedFile = apduManager.dedicatedFile;
                Intrinsics.checkNotNull(dedicatedFile);
                keyConditions = HexUtils.splitHexPairs(dedicatedFile.getKeysAccessConditions());
                DedicatedFile dedicatedFile2 = apduManager.dedicatedFile;
                Intrinsics.checkNotNull(dedicatedFile2);
                accessConditions = HexUtils.splitHexPairs(dedicatedFile2.getAccessConditions());
            } else if (target == 1) {
                FileDescriptor fileDescriptor = apduManager.selectedFileDescriptor;
                Intrinsics.checkNotNull(fileDescriptor);
                keyConditions = HexUtils.splitHexPairs(fileDescriptor.getKeysAccessConditions());
                FileDescriptor fileDescriptor2 = apduManager.selectedFileDescriptor;
                Intrinsics.checkNotNull(fileDescriptor2);
                accessConditions = HexUtils.splitHexPairs(fileDescriptor2.getAccessConditions());
            } else {
                accessConditions = null;
                keyConditions = null;
            }
            if (accessConditions == null || keyConditions == null) {
                return false;
            }
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            String upperCase = accessConditions.get(conditionIndex).toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            // Two condition codes are recognised after upper-casing: 1F grants access and 10 needs
            // a session; every other code denies.
            switch (upperCase) {
                case "10":
                    // Needs an open session and, unless unlimited, a key index not above the required one
                    if (!apduManager.authenticated) {
                        return false;
                    }
                    if (!apduManager.unlimited) {
                        // recordSelector holds the key index stored by readRecord (1 to 3).
                        // Example: a required key pair "02" lets key 1 or 2 through and refuses
                        // key 3; an unlimited session skips this comparison.
                        int keyIndex = apduManager.recordSelector;
                        String requiredKey = keyConditions.get(conditionIndex);
                        CharsKt.checkRadix(16);
                        if (keyIndex > Integer.parseInt(requiredKey, 16)) {
                            return false;
                        }
                    }
                    return true;
                case "1F":
                    return true;
                default:
                    return false;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return false;
        }
    }

    /**
     * Appends a record to the file named by P2: a non-zero P2 is divided by 8 to get the SFI, so
     * 40 (64) gives "8", while 00 uses the file already selected on the manager. The target must
     * have EF type 04 and meet the APPEND condition, index 3 of the selected file. Data is
     * right-padded with "0" to the full record size before writeData, so a 29-byte record takes 58
     * hex digits.
     */
    public final byte[] appendRecord() {
        ApduCommand apduCommand = this.apduCommand;
        byte[] element = ConsentRepository.SW_NO_PRECISE_DIAGNOSIS;
        Intrinsics.checkNotNullExpressionValue(element, "<get-SW_NO_PRECISE_DIAGNOSIS>(...)");
        byte[] status;
        try {
            String sfi;
            if (!apduCommand.getP2().equals("00")) {
                String p2 = apduCommand.getP2();
                CharsKt.checkRadix(16);
                sfi = Integer.toHexString(Integer.parseInt(p2, 16) / 8);
            } else {
                sfi = null;
            }
            status = getRecordSet(sfi);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return element;
        }
        try {
            // getRecordSet answers SW_NO_PRECISE_DIAGNOSIS when it may go on; only then is
            // selectFile consulted, otherwise getRecordSet's error becomes the answer.
            if (Arrays.equals(status, element)) {
                element = selectFile("04", "APPEND");
            } else {
                element = status;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return status;
        }
        try {
            ElementaryFile elementaryFile = this.selectedEf;
            if (elementaryFile != null) {
                byte[] dataPrefix = apduCommand.dataPrefix;
                byte[] result;
                // The first dataPrefix byte is compared with the record size; a larger value gives
                // SW_UNSUPPORTED_LC_VALUE and nothing is written, and a null prefix counts as 0.
                if ((dataPrefix != null ? dataPrefix[0] : (byte) 0) <= elementaryFile.getRecordSize()) {
                    String dataString = apduCommand.getDataString();
                    ElementaryFile elementaryFile2 = this.selectedEf;
                    Intrinsics.checkNotNull(elementaryFile2);
                    String strRightPad = PadUtils.padRight(elementaryFile2.getRecordSize() * 2, dataString, "0");
                    ElementaryFile elementaryFile3 = this.selectedEf;
                    Intrinsics.checkNotNull(elementaryFile3);
                    elementaryFile3.writeData(HexUtils.hexToBytes(strRightPad));
                    result = ConsentRepository.SW_SUCCESSFUL_EXECUTION;
                } else {
                    result = ConsentRepository.SW_UNSUPPORTED_LC_VALUE;
                }
                Intrinsics.checkNotNull(result);
                return result;
            }
            // With no EF bound, element holds selectFile's refusal, or SW_NO_PRECISE_DIAGNOSIS
            // when selectFile could not run to a decision.
            return element;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return element;
        }
    }

    /**
     * Serves the byte-offset commands B0, D0 and D6. P1 is read as eight bits: a leading 0 makes
     * the other seven bits the high part of the offset with P2 as the low byte; a leading 100
     * makes the last five bits an SFI and P2 the whole offset; any other prefix gives
     * SW_INCORRECT_P1_P2. The file is then resolved, must have EF type 01 and pass the action's
     * access condition, and writes are range-checked against the EF's getFileId value.
     */
    public final byte[] accessData(String action) {
        ApduCommand apduCommand = this.apduCommand;
        byte[] payload = apduCommand.payload;
        byte[] element = ConsentRepository.SW_NO_PRECISE_DIAGNOSIS;
        ByteArrayOutputStream stream;
        String offsetHigh;
        String sfi;
        byte[] status;
        try {
            stream = new ByteArrayOutputStream();
            String p1Bits = HexUtils.hexToBinary8(apduCommand.getP1());
            offsetHigh = null;
            // Example: P1 01 with P2 20 gives bits 00000001, offsetHigh "1", offset text "120" and
            // offset 288; the high part and P2 together form offset = high × 256 + P2.
            if (p1Bits.charAt(0) == '0') {
                String offsetBits = p1Bits.substring(1);
                Intrinsics.checkNotNullExpressionValue(offsetBits, "substring(...)");
                offsetHigh = Integer.toHexString(Integer.parseInt(offsetBits, 2));
                sfi = null;
                status = element;
            } else {
                // Example: P1 88 is 10001000, prefix 100 and SFI bits 01000, so sfi is "8" and the
                // offset comes from P2 alone.
                String prefix = p1Bits.substring(0, 3);
                Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
                if (!prefix.equals("100")) {
                    status = ConsentRepository.SW_INCORRECT_P1_P2;
                    sfi = null;
                } else {
                    String sfiBits = p1Bits.substring(3);
                    Intrinsics.checkNotNullExpressionValue(sfiBits, "substring(...)");
                    sfi = Integer.toHexString(Integer.parseInt(sfiBits, 2));
                    status = element;
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            Intrinsics.checkNotNullExpressionValue(element, "element");
            return element;
        }
        int offset;
        try {
            String offsetHex = (offsetHigh != null ? offsetHigh : "") + apduCommand.getP2();
            CharsKt.checkRadix(16);
            offset = Integer.parseInt(offsetHex, 16);
            // For D0 and D6 a P3 that differs from the payload length, or a missing payload, is
            // reported before any file lookup, unless P1 has already produced an error.
            if (!action.equals("READ")) {
                boolean lengthMatches = false;
                if (payload != null) {
                    String p3 = apduCommand.getP3();
                    CharsKt.checkRadix(16);
                    lengthMatches = Integer.parseInt(p3, 16) == payload.length;
                }
                if (!lengthMatches && Arrays.equals(status, element)) {
                    status = ConsentRepository.SW_UNSUPPORTED_LC_VALUE;
                }
            }
            if (Arrays.equals(status, element)) {
                status = getRecordSet(sfi);
            }
            if (Arrays.equals(status, element)) {
                status = selectFile("01", action);
            }
            // A successful READ answers with the EF's getFileId value converted to hex bytes and
            // length-prefixed, followed by the success word; no file content is copied in this
            // method.
            if (Arrays.equals(status, element) && this.selectedEf != null && action.equals("READ")) {
                try {
                    ElementaryFile elementaryFile = this.selectedEf;
                    Intrinsics.checkNotNull(elementaryFile);
                    stream.write(prependLength(HexUtils.hexToBytes(Integer.toHexString(elementaryFile.getFileId()))));
                    stream.write(ConsentRepository.SW_SUCCESSFUL_EXECUTION);
                    element = stream.toByteArray();
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                    element = ConsentRepository.SW_NO_PRECISE_DIAGNOSIS;
                }
            } else {
                element = status;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            element = status;
            Intrinsics.checkNotNullExpressionValue(element, "element");
            return element;
        }
        try {
            // Writes need offset plus P3 strictly below getFileId() and the offset itself below
            // it. Example with getFileId() 29: offset 20 and P3 08 give 28 and pass, while P3 09
            // gives 29 and SW_UNSUPPORTED_LC_VALUE.
            if (this.selectedEf != null && !action.equals("READ")) {
                String p3 = apduCommand.getP3();
                CharsKt.checkRadix(16);
                int end = Integer.parseInt(p3, 16) + offset;
                ElementaryFile elementaryFile = this.selectedEf;
                Intrinsics.checkNotNull(elementaryFile);
                if (end < elementaryFile.getFileId()) {
                    ElementaryFile elementaryFile2 = this.selectedEf;
                    Intrinsics.checkNotNull(elementaryFile2);
                    if (offset < elementaryFile2.getFileId()) {
                        // D0 hands the payload to setBits and D6 to writeBytes, both at the same
                        // offset; either way the answer is the success word alone.
                        if (action.equals("WRITE")) {
                            ElementaryFile elementaryFile3 = this.selectedEf;
                            Intrinsics.checkNotNull(elementaryFile3);
                            elementaryFile3.setBits(offset, payload);
                        } else if (action.equals("UPDATE")) {
                            ElementaryFile elementaryFile3 = this.selectedEf;
                            Intrinsics.checkNotNull(elementaryFile3);
                            elementaryFile3.writeBytes(offset, payload);
                        }
                        element = ConsentRepository.SW_SUCCESSFUL_EXECUTION;
                    } else {
                        element = ConsentRepository.SW_OFFSET_OUT_OF_RANGE;
                    }
                } else {
                    element = ConsentRepository.SW_UNSUPPORTED_LC_VALUE;
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        Intrinsics.checkNotNullExpressionValue(element, "element");
        return element;
    }

    /**
     * Binds selectedEf from currentFile when the access condition for the action holds and the EF
     * type fits. type "RECORD" accepts any EF type listed in RECORD_EF_TYPES; any other type
     * string must equal the EF type exactly, as "01" for accessData, "04" for appendRecord and
     * "08" or "09" for counters. Success is signalled by returning SW_NO_PRECISE_DIAGNOSIS
     * unchanged; the errors are SW_FILE_NOT_FOUND with no current file,
     * SW_SECURITY_CONDITIONS_NOT_FULFILLED and SW_COMMAND_FORBIDDEN for a wrong type.
     */
    public final byte[] selectFile(String type, String action) {
        byte[] element = ConsentRepository.SW_NO_PRECISE_DIAGNOSIS;
        try {
            if (this.currentFile != null) {
                if (checkPermission(action)) {
                    boolean selected = false;
                    if (type.equals("RECORD")) {
                        String[] recordTypes = ConsentRepository.RECORD_EF_TYPES;
                        FileDescriptor fileDescriptor = this.currentFile;
                        Intrinsics.checkNotNull(fileDescriptor);
                        if (ArraysKt.contains(recordTypes, fileDescriptor.getEfData().getEfType())) {
                            FileDescriptor fileDescriptor2 = this.currentFile;
                            Intrinsics.checkNotNull(fileDescriptor2);
                            this.selectedEf = fileDescriptor2.getEfData();
                            selected = true;
                        }
                    }
                    if (!selected) {
                        FileDescriptor fileDescriptor = this.currentFile;
                        Intrinsics.checkNotNull(fileDescriptor);
                        if (Intrinsics.areEqual(fileDescriptor.getEfData().getEfType(), type)) {
                            FileDescriptor fileDescriptor2 = this.currentFile;
                            Intrinsics.checkNotNull(fileDescriptor2);
                            this.selectedEf = fileDescriptor2.getEfData();
                        } else {
                            element = ConsentRepository.SW_COMMAND_FORBIDDEN;
                        }
                    }
                } else {
                    element = ConsentRepository.SW_SECURITY_CONDITIONS_NOT_FULFILLED;
                }
            } else {
                element = ConsentRepository.SW_FILE_NOT_FOUND;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        Intrinsics.checkNotNullExpressionValue(element, "element");
        return element;
    }

    /**
     * Equality uses only the manager, the command and the master file; responseBytes, currentFile
     * and the other results are ignored, so two responses built from the same command and manager
     * compare equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApduResponse)) {
            return false;
        }
        ApduResponse response = (ApduResponse) other;
        if (!Intrinsics.areEqual(this.apduManager, response.apduManager)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.apduCommand, response.apduCommand)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hceMasterFile, response.hceMasterFile)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same three fields as equals with the usual factor 31; a null master file
        // counts as 0.
        int iHashCode = this.apduManager.hashCode() * 31;
        int iHashCode2 = (this.apduCommand.hashCode() + iHashCode) * 31;
        HceMasterFile hceMasterFile = this.hceMasterFile;
        return iHashCode2 + (hceMasterFile == null ? 0 : hceMasterFile.hashCode());
    }

    /**
     * Maps an action to an access-condition index and a target. File actions use target 1, the
     * selected file: READ index 0, UPDATE 1, WRITE and DECREASE 2, INCREASE and APPEND 3.
     * manageFile's 44 and 04 use target 0, the dedicated file, at indexes 0 and 1. Unknown actions
     * are refused.
     */
    public final boolean checkPermission(String action) {
        try {
            switch (action) {
                case "UPDATE":
                    return checkAccess(1, 1);
                case "04":
                    return checkAccess(1, 0);
                case "44":
                    return checkAccess(0, 0);
                case "READ":
                    return checkAccess(0, 1);
                case "WRITE":
                    return checkAccess(2, 1);
                case "INCREASE":
                    return checkAccess(3, 1);
                case "DECREASE":
                    return checkAccess(2, 1);
                case "APPEND":
                    return checkAccess(3, 1);
                default:
                    return false;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return false;
        }
    }

    /**
     * Handles INS 8E. Without an open session the answer is SW_SESSION_NOT_OPEN. P3 must be 00, 04
     * or 08; P3 00 or an all-zero data field closes the session without any comparison and answers
     * success. Otherwise the data is compared, ignoring case, with the first four stored bytes
     * from the manager, and on a match the next four stored bytes precede the status word.
     */
    public final byte[] verifyAuthentication() {
        ApduCommand apduCommand = this.apduCommand;
        ApduManager apduManager = this.apduManager;
        HceMasterFile masterFile = apduManager.masterFile;
        Context context = apduManager.context;
        byte[] element = ConsentRepository.SW_NO_PRECISE_DIAGNOSIS;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // status changes only for the Lc error; every other outcome is written into stream, and
        // the last step returns the stream whenever element still equals SW_NO_PRECISE_DIAGNOSIS.
        byte[] status = element;
        try {
            if (!apduManager.authenticated) {
                stream.write(ConsentRepository.SW_SESSION_NOT_OPEN);
            } else {
                HashSet<String> allowedLengths = new HashSet<>();
                allowedLengths.add("00");
                allowedLengths.add("04");
                allowedLengths.add("08");
                boolean lengthAllowed = allowedLengths.contains(apduCommand.getP3());
                String aid = "";
                boolean withoutSignature;
                if (lengthAllowed) {
                    // StringsKt.replace removes every "0" character, so data "00000000" leaves an
                    // empty string and counts as no data to check.
                    withoutSignature = apduCommand.getP3().equals("00") || StringsKt.replace(apduCommand.getDataString(), "0", "", false).length() == 0;
                } else {
                    status = ConsentRepository.SW_UNSUPPORTED_LC_VALUE;
                    withoutSignature = false;
                }
                if (!withoutSignature && Arrays.equals(status, element)) {
                    byte[] storedBytes = apduManager.getStoredBytes();
                    if (apduCommand.getP3().equals("04") || apduCommand.getP3().equals("08")) {
                        // Bytes 0 to 3 are what the command data must match and bytes 4 to 7 are
                        // sent back; fewer than 8 stored bytes make copyOfRange throw, and the
                        // answer is then the stream as written so far.
                        String expectedSignature = HexUtils.bytesToHex(ArraysKt.copyOfRange(storedBytes, 0, 4));
                        byte[] cardSignature = ArraysKt.copyOfRange(storedBytes, 4, 8);
                        String dataString = apduCommand.getDataString();
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                        String upperCase = dataString.toUpperCase(locale);
                        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                        Intrinsics.checkNotNull(expectedSignature);
                        Locale locale2 = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale2, "getDefault(...)");
                        String upperCase2 = expectedSignature.toUpperCase(locale2);
                        Intrinsics.checkNotNullExpressionValue(upperCase2, "toUpperCase(...)");
                        if (upperCase.equals(upperCase2)) {
                            stream.write(cardSignature);
                            // P1 00 ends the exchange: the validation event for the service of the
                            // active AID is posted, the master file is saved and finished is set,
                            // while the authenticated flag is left as it is.
                            if (apduCommand.getP1().equals("00")) {
                                try {
                                    if (BuildFlags.isDebug) {
                                        Log.e("LOGS", "LIB HCE WILL POST SS CLOSED ON SUCCESS EVENT");
                                    }
                                } catch (Exception e) {
                                    ExceptionExtensionKt.toTreat(e);
                                }
                                if (masterFile != null) {
                                    HceApplicationFile applicationFile = apduManager.applicationFile;
                                    String serviceAid;
                                    if (applicationFile == null || (serviceAid = applicationFile.getAid()) == null) {
                                        serviceAid = "";
                                    }
                                    HceService hceService = masterFile.findService(serviceAid);
                                    if (hceService != null) {
                                        try {
                                            int eventType = ValidationEventReceiver.initialState;
                                            HceApplicationFile applicationFile2 = apduManager.applicationFile;
                                            if (applicationFile2 != null) {
                                                String currentAid = applicationFile2.getAid();
                                                if (currentAid != null) {
                                                    aid = currentAid;
                                                }
                                            }
                                            ValidationEventReceiver.handleValidationEvent(aid, hceService, context);
                                        } catch (Exception e) {
                                            ExceptionExtensionKt.toTreat(e);
                                        }
                                    }
                                }
                                if (masterFile != null) {
                                    try {
                                        masterFile.save(context);
                                    } catch (Exception e) {
                                        ExceptionExtensionKt.toTreat(e);
                                    }
                                }
                                apduManager.finished = true;
                                stream.write(ConsentRepository.SW_SUCCESSFUL_EXECUTION);
                            } else if (apduCommand.getP1().equals("80")) {
                                try {
                                    if (BuildFlags.isDebug) {
                                        Log.e("LOGS", "LIB HCE WILL POST SS CLOSED ON SUCCESS EVENT (STEP 2)");
                                    }
                                } catch (Exception e) {
                                    ExceptionExtensionKt.toTreat(e);
                                }
                                if (masterFile != null) {
                                    HceApplicationFile applicationFile = apduManager.applicationFile;
                                    String serviceAid;
                                    if (applicationFile == null || (serviceAid = applicationFile.getAid()) == null) {
                                        serviceAid = "";
                                    }
                                    HceService hceService = masterFile.findService(serviceAid);
                                    if (hceService != null) {
                                        try {
                                            int eventType = ValidationEventReceiver.initialState;
                                            HceApplicationFile applicationFile2 = apduManager.applicationFile;
                                            if (applicationFile2 != null) {
                                                String currentAid = applicationFile2.getAid();
                                                if (currentAid != null) {
                                                    aid = currentAid;
                                                }
                                            }
                                            ValidationEventReceiver.handleValidationEvent(aid, hceService, context);
                                        } catch (Exception e) {
                                            ExceptionExtensionKt.toTreat(e);
                                        }
                                    }
                                }
                                if (masterFile != null) {
                                    try {
                                        masterFile.save(context);
                                    } catch (Exception e) {
                                        ExceptionExtensionKt.toTreat(e);
                                    }
                                }
                                apduManager.setAuthenticated(true);
                                stream.write(ConsentRepository.SW_SUCCESSFUL_EXECUTION);
                            } else {
                                // Any other P1 still receives the four returned bytes, followed by
                                // SW_INCORRECT_P1_P2.
                                stream.write(ConsentRepository.SW_INCORRECT_P1_P2);
                            }
                        } else {
                            Intrinsics.checkNotNull(context);
                            DialogUtils.showDialog(context, false);
                            // On a mismatch the session is dropped.
                            stream.write(ConsentRepository.SW_INCORRECT_SIGNATURE);
                            apduManager.setAuthenticated(false);
                        }
                    } else {
                        stream.write(ConsentRepository.SW_INCORRECT_SIGNATURE);
                    }
                } else if (Arrays.equals(status, element)) {
                    stream.write(ConsentRepository.SW_SUCCESSFUL_EXECUTION);
                    apduManager.setAuthenticated(false);
                }
                element = status;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            element = status;
        }
        try {
            if (Arrays.equals(element, ConsentRepository.SW_NO_PRECISE_DIAGNOSIS)) {
                element = stream.toByteArray();
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        Intrinsics.checkNotNullExpressionValue(element, "element");
        return element;
    }

    /**
     * Answers GET DATA for the tag formed by P1 and P2: 004F the current AID, 0062 file
     * information, 006F the FCI, 00C0 the file list of the application, 00D0 the AID list of the
     * master file and 0185 the device manufacturer.
     */
    public final byte[] getData() {
        ApduCommand apduCommand = this.apduCommand;
        byte[] defaultStatus = ConsentRepository.SW_GET_DATA_DEFAULT;
        byte[] element = ConsentRepository.SW_NO_PRECISE_DIAGNOSIS;
        try {
            String tag = apduCommand.getP1().concat(apduCommand.getP2());
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            ApduManager apduManager = this.apduManager;
            // The response built below is returned; other tags answer SW_NO_PRECISE_DIAGNOSIS
            switch (tag) {
                case "004F": {
                    // With no application active, buildAidTlv returns the not-found status bytes,
                    // and those are what get length-prefixed and followed by the success word.
                    byte[] aidTlv = prependLength(buildAidTlv(apduManager.applicationFile));
                    byte[] success = ConsentRepository.SW_SUCCESSFUL_EXECUTION;
                    Intrinsics.checkNotNullExpressionValue(success, "<get-SW_SUCCESSFUL_EXECUTION>(...)");
                    element = concatenateBytes(aidTlv, success);
                    break;
                }
                case "0062":
                    element = getFileInfo();
                    break;
                case "006F":
                    element = getFci();
                    break;
                case "00C0": {
                    // Every file of every dedicated file of the application becomes one C1 entry;
                    // the joined entries are wrapped with GET_DATA_TAG_EF_LIST and length-prefixed
                    // once more. The order follows HashMap iteration, not insertion. With no
                    // application the answer stays SW_NO_PRECISE_DIAGNOSIS.
                    HceApplicationFile applicationFile = apduManager.applicationFile;
                    if (applicationFile != null) {
                        HashMap dedicatedFiles = applicationFile.getDfList();
                        Collection dedicatedFileValues;
                        if (dedicatedFiles == null || (dedicatedFileValues = dedicatedFiles.values()) == null) {
                            dedicatedFileValues = new ArrayList<>();
                        }
                        for (DedicatedFile dedicatedFile : (Collection<DedicatedFile>) dedicatedFileValues) {
                            HashMap fileList;
                            Collection files;
                            if (dedicatedFile == null || (fileList = dedicatedFile.getFileList()) == null || (files = fileList.values()) == null) {
                                files = new ArrayList<>();
                            }
                            for (FileDescriptor fileDescriptor : (Collection<FileDescriptor>) files) {
                                Intrinsics.checkNotNull(fileDescriptor);
                                stream.write(buildFileEntry(fileDescriptor));
                            }
                        }
                        byte[] listTag = ConsentRepository.GET_DATA_TAG_EF_LIST;
                        Intrinsics.checkNotNullExpressionValue(listTag, "<get-GET_DATA_TAG_EF_LIST>(...)");
                        byte[] entries = stream.toByteArray();
                        Intrinsics.checkNotNullExpressionValue(entries, "toByteArray(...)");
                        byte[] listTlv = prependLength(buildTlv(listTag, entries));
                        byte[] success = ConsentRepository.SW_SUCCESSFUL_EXECUTION;
                        Intrinsics.checkNotNullExpressionValue(success, "<get-SW_SUCCESSFUL_EXECUTION>(...)");
                        element = concatenateBytes(listTlv, success);
                    }
                    break;
                }
                case "00D0": {
                    // Each application's AID TLV is written, then the success word, all before the
                    // list tag is applied, so the status word lies inside the
                    // GET_DATA_TAG_AID_LIST value and counts in its length byte. A null master
                    // file throws and leaves SW_NO_PRECISE_DIAGNOSIS.
                    HceMasterFile masterFile = apduManager.masterFile;
                    Intrinsics.checkNotNull(masterFile);
                    for (Object application : masterFile.getApplications().values()) {
                        Intrinsics.checkNotNullExpressionValue(application, "next(...)");
                        stream.write(buildAidTlv((HceApplicationFile) application));
                    }
                    stream.write(ConsentRepository.SW_SUCCESSFUL_EXECUTION);
                    byte[] listTag = ConsentRepository.GET_DATA_TAG_AID_LIST;
                    Intrinsics.checkNotNullExpressionValue(listTag, "<get-GET_DATA_TAG_AID_LIST>(...)");
                    byte[] entries = stream.toByteArray();
                    Intrinsics.checkNotNullExpressionValue(entries, "toByteArray(...)");
                    element = buildTlv(listTag, entries);
                    break;
                }
                case "0185": {
                    // The manufacturer name from android.os.Build is sent as UTF-8 behind its byte
                    // count: a 7-letter ASCII name gives 07 and seven bytes, followed by the
                    // success word.
                    String manufacturer = Build.MANUFACTURER;
                    Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
                    byte[] bytes = manufacturer.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    stream.write(bytes);
                    byte[] content = stream.toByteArray();
                    Intrinsics.checkNotNullExpressionValue(content, "toByteArray(...)");
                    byte[] manufacturerTlv = prependLength(content);
                    byte[] success = ConsentRepository.SW_SUCCESSFUL_EXECUTION;
                    Intrinsics.checkNotNullExpressionValue(success, "<get-SW_SUCCESSFUL_EXECUTION>(...)");
                    element = concatenateBytes(manufacturerTlv, success);
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        Intrinsics.checkNotNullExpressionValue(element, "<get-SW_NO_PRECISE_DIAGNOSIS>(...)");
        return element;
    }

    /**
     * Increases or decreases one counter. P1 is the counter number, P2 divided by 8 the SFI (00
     * keeps the current file), and P3 must lie between 3 and 8; only the first three payload bytes
     * form the amount. Counter 0 needs an EF of type 08 and is then treated as counter 1; any
     * other number needs type 09. Overflow or underflow is checked before the change, and on
     * success the bytes returned by the counter method precede the status word.
     */
    public final byte[] adjustValue(String action) {
        ApduCommand apduCommand = this.apduCommand;
        byte[] element = ConsentRepository.SW_NO_PRECISE_DIAGNOSIS;
        ByteArrayOutputStream stream;
        int counterNumber;
        byte[] amount;
        String sfi;
        byte[] status;
        try {
            stream = new ByteArrayOutputStream();
            String p1 = apduCommand.getP1();
            CharsKt.checkRadix(16);
            counterNumber = Integer.parseInt(p1, 16);
            amount = null;
            if (!apduCommand.getP2().equals("00")) {
                String p2 = apduCommand.getP2();
                CharsKt.checkRadix(16);
                sfi = Integer.toHexString(Integer.parseInt(p2, 16) / 8);
            } else {
                sfi = null;
            }
            String p3 = apduCommand.getP3();
            CharsKt.checkRadix(16);
            int length = Integer.parseInt(p3, 16);
            // Example: P3 03 and 08 pass, P3 02 or 09 give SW_UNSUPPORTED_LC_VALUE and skip the
            // file lookup. Arrays.copyOf pads with zeros when the payload holds fewer than three
            // bytes.
            if (3 <= length && length < 9) {
                amount = Arrays.copyOf(apduCommand.payload, 3);
                status = element;
            } else {
                status = ConsentRepository.SW_UNSUPPORTED_LC_VALUE;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            Intrinsics.checkNotNullExpressionValue(element, "element");
            return element;
        }
        try {
            if (Arrays.equals(status, element)) {
                status = getRecordSet(sfi);
            }
            element = status;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            element = status;
            Intrinsics.checkNotNullExpressionValue(element, "element");
            return element;
        }
        try {
            // currentFile is still null when getRecordSet failed or was skipped, so selectFile
            // runs only for a resolved file and element otherwise keeps the earlier error.
            if (this.currentFile != null) {
                if (counterNumber == 0) {
                    element = selectFile("08", action);
                    counterNumber = 1;
                } else {
                    element = selectFile("09", action);
                }
            }
            if (this.selectedEf != null) {
                ApduManager apduManager = this.apduManager;
                if (action.equals("INCREASE")) {
                    ElementaryFile elementaryFile = this.selectedEf;
                    Intrinsics.checkNotNull(elementaryFile);
                    if (!elementaryFile.wouldOverflow(amount, counterNumber, apduManager.dedicatedFile)) {
                        ElementaryFile elementaryFile2 = this.selectedEf;
                        Intrinsics.checkNotNull(elementaryFile2);
                        stream.write(elementaryFile2.incrementCounter(amount, counterNumber, apduManager.dedicatedFile));
                        stream.write(ConsentRepository.SW_SUCCESSFUL_EXECUTION);
                        element = stream.toByteArray();
                    } else {
                        element = ConsentRepository.SW_COUNTER_LIMIT_EXCEEDED;
                    }
                } else if (action.equals("DECREASE")) {
                    ElementaryFile elementaryFile3 = this.selectedEf;
                    Intrinsics.checkNotNull(elementaryFile3);
                    if (!elementaryFile3.wouldUnderflow(amount, counterNumber, apduManager.dedicatedFile)) {
                        ElementaryFile elementaryFile4 = this.selectedEf;
                        Intrinsics.checkNotNull(elementaryFile4);
                        stream.write(elementaryFile4.decrementCounter(amount, counterNumber, apduManager.dedicatedFile));
                        stream.write(ConsentRepository.SW_SUCCESSFUL_EXECUTION);
                        element = stream.toByteArray();
                    } else {
                        element = ConsentRepository.SW_COUNTER_LIMIT_EXCEEDED;
                    }
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        Intrinsics.checkNotNullExpressionValue(element, "element");
        return element;
    }

    /**
     * Hex of serialNumberTlv without its first byte; with a one-byte tag that leaves the length
     * byte and the serial number. Before getFci has run the array is empty, copyOfRange(1, 0)
     * throws, and the result falls back to the hex of an empty array.
     */
    public final String getSerialNumberHex() {
        byte[] serialNumber;
        try {
            byte[] tlv = this.serialNumberTlv;
            serialNumber = ArraysKt.copyOfRange(tlv, 1, tlv.length);
        } catch (Exception e) {
            try {
                ExceptionExtensionKt.toTreat(e);
                serialNumber = new byte[0];
            } catch (Exception e2) {
                ExceptionExtensionKt.toTreat(e2);
                return "";
            }
        }
        try {
            String hex = HexUtils.bytesToHex(serialNumber);
            Intrinsics.checkNotNullExpressionValue(hex, "byteArray2hexStr(...)");
            return hex;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return "";
        }
    }

    /**
     * Resolves currentFile for this command and returns SW_NO_PRECISE_DIAGNOSIS when callers may
     * go on. A null sfi means the file already selected on the manager: refused with
     * SW_FILE_NOT_FOUND when none is selected and with SW_ACCESS_FORBIDDEN when the dedicated
     * file's status flag is set. A non-null sfi is looked up by label in the dedicated file
     * without that flag check, and also becomes the manager's selected descriptor, so later
     * commands can omit the SFI; an unknown label stores null in both places.
     */
    public final byte[] getRecordSet(String sfi) {
        byte[] element = ConsentRepository.SW_NO_PRECISE_DIAGNOSIS;
        ApduManager apduManager = this.apduManager;
        try {
            if (sfi == null && apduManager.selectedFileDescriptor == null) {
                element = ConsentRepository.SW_FILE_NOT_FOUND;
            } else {
                boolean dedicatedFileValid = false;
                if (apduManager.selectedFileDescriptor != null) {
                    DedicatedFile dedicatedFile = apduManager.dedicatedFile;
                    Intrinsics.checkNotNull(dedicatedFile);
                    dedicatedFileValid = !dedicatedFile.isStatusFlagSet();
                }
                if (!dedicatedFileValid && sfi == null) {
                    element = ConsentRepository.SW_ACCESS_FORBIDDEN;
                } else {
                    FileDescriptor selected = apduManager.selectedFileDescriptor;
                    // With an sfi but no application nothing is resolved, and selectFile later
                    // answers SW_FILE_NOT_FOUND.
                    if (sfi == null && selected != null) {
                        this.currentFile = selected;
                    } else if (sfi != null && apduManager.applicationFile != null) {
                        DedicatedFile dedicatedFile = apduManager.dedicatedFile;
                        Intrinsics.checkNotNull(dedicatedFile);
                        FileDescriptor fileByLabel = dedicatedFile.findFileByLabel(sfi);
                        this.currentFile = fileByLabel;
                        apduManager.selectedFileDescriptor = fileByLabel;
                    }
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        Intrinsics.checkNotNullExpressionValue(element, "element");
        return element;
    }

    // INS 8A
    public final byte[] readRecord() {
        // Opens a session and returns the session data; it is refused with SW_ACCESS_FORBIDDEN
        // while a session is already open. The answer is built in stream from key data, challenge,
        // a flag byte and optionally one record. On full success the payload and that data are
        // kept on the manager and authenticated is set, which checkAccess and verifyAuthentication
        // rely on.
        ApduCommand apduCommand = this.apduCommand;
        byte[] payload = apduCommand.payload;
        ApduManager apduManager = this.apduManager;
        HceMasterFile masterFile = apduManager.masterFile;
        Context context = apduManager.context;
        byte[] defaultStatus = ConsentRepository.SW_NO_PRECISE_DIAGNOSIS;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] status;
        try {
            if (apduManager.authenticated) {
                status = ConsentRepository.SW_ACCESS_FORBIDDEN;
            } else {
                status = defaultStatus;
            }
            if (!Arrays.equals(status, ConsentRepository.SW_ACCESS_FORBIDDEN)) {
                // P1 bits: the first is the KVC request, the next three the record number, the
                // fifth is not read, and the last three the key index. Example: P1 A3 = 10100011
                // gives KVC requested, record 2 and key 3.
                String p1Bits = HexUtils.hexToBinary8(apduCommand.getP1());
                Intrinsics.checkNotNull(p1Bits);
                String kvcBit = p1Bits.substring(0, 1);
                Intrinsics.checkNotNullExpressionValue(kvcBit, "substring(...)");
                CharsKt.checkRadix(2);
                boolean kvcRequested = Integer.parseInt(kvcBit, 2) == 1;
                String recordBits = p1Bits.substring(1, 4);
                Intrinsics.checkNotNullExpressionValue(recordBits, "substring(...)");
                CharsKt.checkRadix(2);
                int recordNumber = Integer.parseInt(recordBits, 2);
                String keyBits = p1Bits.substring(5);
                Intrinsics.checkNotNullExpressionValue(keyBits, "substring(...)");
                CharsKt.checkRadix(2);
                int keyIndex = Integer.parseInt(keyBits, 2);
                // P2 bits: the first five give the SFI as two hex digits, 0 meaning the current
                // file, and the last three the challenge mode. Example: P2 42 = 01000010 gives SFI
                // "08" and mode 2.
                String p2Bits = HexUtils.hexToBinary8(apduCommand.getP2());
                Intrinsics.checkNotNull(p2Bits);
                String sfiBits = p2Bits.substring(0, 5);
                Intrinsics.checkNotNullExpressionValue(sfiBits, "substring(...)");
                CharsKt.checkRadix(2);
                int sfiValue = Integer.parseInt(sfiBits, 2);
                String sfi = PadUtils.padLeft(2, Integer.toHexString(sfiValue), "0");
                byte[] challenge = null;
                if (sfiValue == 0) {
                    sfi = null;
                }
                String modeBits = p2Bits.substring(5);
                Intrinsics.checkNotNullExpressionValue(modeBits, "substring(...)");
                CharsKt.checkRadix(2);
                int challengeMode = Integer.parseInt(modeBits, 2);
                byte[] emptyPayload = new byte[0];
                String p3 = apduCommand.getP3();
                // P3 04 keeps the payload as sent, P3 09 drops its first byte, and any other P3
                // gives SW_UNSUPPORTED_LC_VALUE with an empty payload.
                if (p3.equals("04")) {
                    if (payload == null) {
                        payload = new byte[0];
                    }
                } else if (p3.equals("09")) {
                    ArraysKt.copyOfRange(payload == null ? new byte[0] : payload, 0, 1);
                    payload = ArraysKt.copyOfRange(payload == null ? new byte[0] : payload, 1, payload != null ? payload.length : 0);
                } else {
                    status = ConsentRepository.SW_UNSUPPORTED_LC_VALUE;
                    payload = emptyPayload;
                }
                if (Arrays.equals(status, defaultStatus)) {
                    // Key indexes 1, 2 and 3 are accepted and anything else gives
                    // SW_KEY_INDEX_NOT_SUPPORTED. The accepted index is stored as recordSelector,
                    // which checkAccess compares with each file's required key.
                    int[] keyIndexes = {1, 2, 3};
                    int position = Math.max(0, 0);
                    while (true) {
                        if (position >= 3) {
                            position = -1;
                            break;
                        }
                        if (keyIndex == keyIndexes[position]) {
                            break;
                        }
                        position++;
                    }
                    if (position != -1) {
                        apduManager.recordSelector = keyIndex;
                        switch (keyIndex) {
                            case 1: {
                                byte[] keyData = ConsentRepository.SESSION_KEY_DATA_1;
                                stream.write(keyData);
                                HexUtils.bytesToHex(keyData);
                                break;
                            }
                            case 2: {
                                byte[] keyData = ConsentRepository.SESSION_KEY_DATA_2;
                                stream.write(keyData);
                                HexUtils.bytesToHex(keyData);
                                break;
                            }
                            // Key 3 adds the master file's kvc3 only when the KVC bit was set; a
                            // null master file throws and the answer becomes
                            // SW_NO_PRECISE_DIAGNOSIS.
                            case 3:
                                Intrinsics.checkNotNull(masterFile);
                                if (kvcRequested) {
                                    stream.write(HexUtils.hexToBytes(masterFile.kvc3));
                                }
                                break;
                            default:
                                stream.write(ConsentRepository.SESSION_KEY_DATA_DEFAULT);
                                apduManager.recordSelector = 4;
                                break;
                        }
                    } else {
                        status = ConsentRepository.SW_KEY_INDEX_NOT_SUPPORTED;
                    }
                }
                if (Arrays.equals(status, defaultStatus)) {
                    Intrinsics.checkNotNull(context);
                    // A challenge is produced only while DialogUtils.getCount is positive; at zero
                    // the session is refused with SW_COUNTER_EXHAUSTED.
                    if (DialogUtils.getCount(context) > 0) {
                        challenge = PoChallenge.buildChallengeResponse(context, challengeMode);
                    } else {
                        status = ConsentRepository.SW_COUNTER_EXHAUSTED;
                    }
                }
                Intrinsics.checkNotNull(context);
                int enabledFlag = DialogUtils.isEnabled(context) ? 1 : 0;
                int headerLength;
                if (Arrays.equals(status, defaultStatus)) {
                    // headerLength counts the bytes that share the 256-byte budget with the record
                    // below. Mode 0 starts from SESSION_RESPONSE_LENGTH_0, adds 1 when a KVC was
                    // requested and 2 when DialogUtils.isEnabled is false; modes 1 and 2 use fixed
                    // lengths and add one flag byte.
                    if (challengeMode == 0) {
                        if (challenge != null) {
                            stream.write(challenge);
                        }
                        int length = ConsentRepository.SESSION_RESPONSE_LENGTH_0;
                        if (kvcRequested) {
                            length++;
                        }
                        Intrinsics.checkNotNull(context);
                        headerLength = !DialogUtils.isEnabled(context) ? length + 2 : length;
                        String recordBits2 = p1Bits.substring(1, 4);
                        Intrinsics.checkNotNullExpressionValue(recordBits2, "substring(...)");
                        CharsKt.checkRadix(2);
                        recordNumber = Integer.parseInt(recordBits2, 2);
                    } else if (challengeMode == 1) {
                        if (challenge != null) {
                            stream.write(challenge);
                        }
                        headerLength = ConsentRepository.SESSION_RESPONSE_LENGTH_1;
                        stream.write(HexUtils.hexToBytes(Integer.toHexString(enabledFlag)));
                    } else if (challengeMode == 2) {
                        if (challenge != null) {
                            stream.write(challenge);
                        }
                        headerLength = ConsentRepository.SESSION_RESPONSE_LENGTH_2;
                        // Mode 2 puts the enabled flag in the low bit of a byte: "0" plus the
                        // flag, left-padded to eight binary digits, so enabled gives 00000001,
                        // which parses to 1.
                        String flagBits = PadUtils.padLeft(8, "0" + enabledFlag, "0");
                        Intrinsics.checkNotNull(flagBits);
                        CharsKt.checkRadix(2);
                        stream.write(HexUtils.hexToBytes(Integer.toHexString(Integer.parseInt(flagBits, 2))));
                    } else {
                        status = ConsentRepository.SW_INCORRECT_P1_P2;
                        headerLength = 0;
                    }
                } else {
                    headerLength = 0;
                }
                // File resolution runs after the key and challenge steps, so their errors are
                // reported first; the record must come from a file whose EF type is in
                // RECORD_EF_TYPES and whose READ condition holds.
                if (Arrays.equals(status, defaultStatus)) {
                    status = getRecordSet(sfi);
                }
                if (Arrays.equals(status, defaultStatus)) {
                    status = selectFile("RECORD", "READ");
                }
                ElementaryFile elementaryFile = this.selectedEf;
                // Record 0 adds no record. If record plus headerLength stays below 256 the record
                // is kept whole, length-prefixed in modes 1 and 2; otherwise it is cut to 256
                // minus headerLength bytes. Example: headerLength 12 and a 250-byte record give
                // 262, so 244 bytes are kept.
                if (elementaryFile != null && recordNumber != 0) {
                    byte[] record = HexUtils.hexToBytes(elementaryFile.readRecord(recordNumber, apduManager.dedicatedFile));
                    if (record.length + headerLength < 256) {
                        if (challengeMode != 0) {
                            record = prependLength(record);
                        }
                    } else if (challengeMode == 0) {
                        record = Arrays.copyOfRange(record, 0, 256 - headerLength);
                    } else {
                        byte[] truncated = Arrays.copyOfRange(record, 0, 256 - headerLength);
                        Intrinsics.checkNotNullExpressionValue(truncated, "copyOfRange(...)");
                        record = prependLength(truncated);
                    }
                    stream.write(record);
                } else if (challengeMode != 0) {
                    // Without a record, modes 1 and 2 still write a 00 length byte in its place.
                    stream.write(HexUtils.hexToBytes("00"));
                }
                // Only a full success updates the manager: the payload followed by the
                // length-prefixed session data goes into a new responseStream, storeResponse
                // receives payload and session data, and the session is marked authenticated. The
                // reader gets the session data and the success word, without the payload.
                if (Arrays.equals(status, defaultStatus)) {
                    byte[] sessionData = stream.toByteArray();
                    Intrinsics.checkNotNullExpressionValue(sessionData, "toByteArray(...)");
                    byte[] responseData = concatenateBytes(payload, prependLength(sessionData));
                    ByteArrayOutputStream responseStream = apduManager.responseStream = new ByteArrayOutputStream();
                    try {
                        responseStream.write(responseData);
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                    }
                    apduManager.storeResponse(payload, stream.toByteArray());
                    byte[] sessionBytes = stream.toByteArray();
                    Intrinsics.checkNotNullExpressionValue(sessionBytes, "toByteArray(...)");
                    byte[] success = ConsentRepository.SW_SUCCESSFUL_EXECUTION;
                    Intrinsics.checkNotNullExpressionValue(success, "<get-SW_SUCCESSFUL_EXECUTION>(...)");
                    status = concatenateBytes(sessionBytes, success);
                    apduManager.authenticated = true;
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            status = ConsentRepository.SW_NO_PRECISE_DIAGNOSIS;
        }
        Intrinsics.checkNotNull(status);
        return status;
    }

    /**
     * Shared by INS 44 and 04. Both need the dedicated file's condition for the action (index 0
     * for 44, 1 for 04), then P3 00, then an active application, checked in that order. 44 clears
     * the dedicated file's status flag, which getRecordSet tests before using the current file. 04
     * sets that flag and moves the service of the active AID to state 3, which getFci reports as
     * SW_SERVICE_INVALIDATED.
     */
    public final byte[] manageFile(String action) {
        ApduManager apduManager = this.apduManager;
        byte[] element = ConsentRepository.SW_NO_PRECISE_DIAGNOSIS;
        Intrinsics.checkNotNullExpressionValue(element, "<get-SW_NO_PRECISE_DIAGNOSIS>(...)");
        try {
            if (!checkPermission(action)) {
                byte[] notFulfilled = ConsentRepository.SW_SECURITY_CONDITIONS_NOT_FULFILLED;
                Intrinsics.checkNotNullExpressionValue(notFulfilled, "<get-SW_SECURITY_CONDITIONS_NOT_FULFILLED>(...)");
                return notFulfilled;
            }
            if (!this.apduCommand.getP3().equals("00")) {
                byte[] unsupportedLc = ConsentRepository.SW_UNSUPPORTED_LC_VALUE;
                Intrinsics.checkNotNullExpressionValue(unsupportedLc, "<get-SW_UNSUPPORTED_LC_VALUE>(...)");
                return unsupportedLc;
            }
            if (apduManager.applicationFile == null) {
                byte[] forbidden = ConsentRepository.SW_ACCESS_FORBIDDEN;
                Intrinsics.checkNotNullExpressionValue(forbidden, "<get-SW_ACCESS_FORBIDDEN>(...)");
                return forbidden;
            }
            if (action.equals("44")) {
                DedicatedFile dedicatedFile = apduManager.dedicatedFile;
                if (dedicatedFile != null) {
                    dedicatedFile.clearStatusFlag();
                }
            } else if (action.equals("04")) {
                HceMasterFile masterFile = apduManager.masterFile;
                HceService hceService;
                if (masterFile != null) {
                    HceApplicationFile applicationFile = apduManager.applicationFile;
                    String aid;
                    if (applicationFile == null || (aid = applicationFile.getAid()) == null) {
                        aid = "";
                    }
                    hceService = masterFile.findService(aid);
                } else {
                    hceService = null;
                }
                if (hceService != null) {
                    // State 3 marks the service as invalidated
                    hceService.setState(3);
                }
                DedicatedFile dedicatedFile = apduManager.dedicatedFile;
                if (dedicatedFile != null) {
                    dedicatedFile.setStatusFlag();
                }
            }
            byte[] success = ConsentRepository.SW_SUCCESSFUL_EXECUTION;
            Intrinsics.checkNotNullExpressionValue(success, "<get-SW_SUCCESSFUL_EXECUTION>(...)");
            return success;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return element;
        }
    }

    /**
     * Reads records for INS B2. P1 is the record number and P3 the expected length, 00 meaning the
     * record as stored. P2 04 or 05 reads from the current file; otherwise its top five bits give
     * the SFI and its low three the mode. Mode 4 returns one record, mode 5 every record, and any
     * other mode SW_P2_VALUE_NOT_SUPPORTED.
     */
    public final byte[] getRecord() {
        ApduCommand apduCommand = this.apduCommand;
        byte[] element = ConsentRepository.SW_NO_PRECISE_DIAGNOSIS;
        Intrinsics.checkNotNullExpressionValue(element, "<get-SW_NO_PRECISE_DIAGNOSIS>(...)");
        ByteArrayOutputStream stream;
        int recordNumber;
        int expectedLength;
        String mode;
        byte[] status;
        try {
            stream = new ByteArrayOutputStream();
            String p1 = apduCommand.getP1();
            CharsKt.checkRadix(16);
            recordNumber = Integer.parseInt(p1, 16);
            String p2 = apduCommand.getP2();
            CharsKt.checkRadix(16);
            int p2Value = Integer.parseInt(p2, 16);
            String p3 = apduCommand.getP3();
            CharsKt.checkRadix(16);
            expectedLength = Integer.parseInt(p3, 16);
            String sfi;
            if (p2Value != 4 && p2Value != 5) {
                // Example: P2 44 = 01000100 gives SFI "08" and mode "4"; P2 45 gives the same SFI
                // with mode "5".
                String p2Bits = HexUtils.hexToBinary8(apduCommand.getP2());
                Intrinsics.checkNotNull(p2Bits);
                String sfiBits = p2Bits.substring(0, 5);
                Intrinsics.checkNotNullExpressionValue(sfiBits, "substring(...)");
                CharsKt.checkRadix(2);
                String paddedSfi = PadUtils.padLeft(2, Integer.toHexString(Integer.parseInt(sfiBits, 2)), "0");
                Intrinsics.checkNotNullExpressionValue(paddedSfi, "leftPad(...)");
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                sfi = paddedSfi.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(sfi, "toLowerCase(...)");
                String modeBits = p2Bits.substring(5);
                Intrinsics.checkNotNullExpressionValue(modeBits, "substring(...)");
                CharsKt.checkRadix(2);
                mode = Integer.toHexString(Integer.parseInt(modeBits, 2));
                Intrinsics.checkNotNullExpressionValue(mode, "toHexString(...)");
            } else {
                mode = Integer.toHexString(p2Value);
                Intrinsics.checkNotNullExpressionValue(mode, "toHexString(...)");
                sfi = null;
            }
            status = getRecordSet(sfi);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return element;
        }
        boolean singleRecord;
        try {
            if (Arrays.equals(status, element)) {
                status = selectFile("RECORD", "READ");
            }
            // A non-zero P3 above the file's record size is answered with 6C followed by that
            // size, ahead of any access error: record size 1D and P3 20 give 6C1D. A null
            // currentFile throws here and the status reached so far is returned.
            if (!apduCommand.getP3().equals("00")) {
                FileDescriptor fileDescriptor = this.currentFile;
                Intrinsics.checkNotNull(fileDescriptor);
                String sizeOfRecord = fileDescriptor.getSizeOfRecord();
                Intrinsics.checkNotNullExpressionValue(sizeOfRecord, "getSizeOfRecord(...)");
                CharsKt.checkRadix(16);
                if (expectedLength > Integer.parseInt(sizeOfRecord, 16)) {
                    FileDescriptor fileDescriptor2 = this.currentFile;
                    Intrinsics.checkNotNull(fileDescriptor2);
                    return HexUtils.hexToBytes("6C" + fileDescriptor2.getSizeOfRecord());
                }
            }
            if (!Arrays.equals(status, element)) {
                return status;
            }
            singleRecord = mode.equals("4");
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return status;
        }
        ApduManager apduManager = this.apduManager;
        try {
            if (singleRecord) {
                ElementaryFile elementaryFile = this.selectedEf;
                if (elementaryFile != null) {
                    try {
                        String record = elementaryFile.readRecord(recordNumber, apduManager.dedicatedFile);
                        // P3 00 returns the record bytes as stored; otherwise
                        // ServiceLog.formatRecord shapes them to the expected length.
                        if (apduCommand.getP3().equals("00")) {
                            stream.write(HexUtils.hexToBytes(record));
                        } else {
                            stream.write(ServiceLog.formatRecord(expectedLength, HexUtils.hexToBytes(record)));
                        }
                        stream.write(ConsentRepository.SW_SUCCESSFUL_EXECUTION);
                        byte[] byteArray = stream.toByteArray();
                        Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
                        return byteArray;
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                        byte[] noDiagnosis = ConsentRepository.SW_NO_PRECISE_DIAGNOSIS;
                        Intrinsics.checkNotNullExpressionValue(noDiagnosis, "<get-SW_NO_PRECISE_DIAGNOSIS>(...)");
                        return noDiagnosis;
                    }
                }
                byte[] notFound = ConsentRepository.SW_RECORD_NOT_FOUND;
                Intrinsics.checkNotNullExpressionValue(notFound, "<get-SW_RECORD_NOT_FOUND>(...)");
                return notFound;
            }
            // Mode 5 writes, for records 1 to n, the record number, the record length in bytes
            // (hex digits halved) and the record, then length-prefixes the whole list. Example:
            // two 3-byte records give 01 03 r1 02 03 r2, a 10-byte body sent as 0A, the body and
            // the success word.
            if (mode.equals("5")) {
                if (this.selectedEf != null) {
                    int index = 0;
                    try {
                        while (true) {
                            ElementaryFile elementaryFile = this.selectedEf;
                            Intrinsics.checkNotNull(elementaryFile);
                            if (index >= elementaryFile.getRecords().size()) {
                                break;
                            }
                            int next = index + 1;
                            stream.write(HexUtils.hexToBytes(PadUtils.padLeft(2, Integer.toHexString(next), "0")));
                            FileDescriptor fileDescriptor = this.currentFile;
                            Intrinsics.checkNotNull(fileDescriptor);
                            stream.write(HexUtils.hexToBytes(PadUtils.padLeft(2, Integer.toHexString(fileDescriptor.getEfData().readRecord(next, apduManager.dedicatedFile).length() / 2), "0")));
                            FileDescriptor fileDescriptor2 = this.currentFile;
                            Intrinsics.checkNotNull(fileDescriptor2);
                            String record = fileDescriptor2.getEfData().readRecord(next, apduManager.dedicatedFile);
                            if (apduCommand.getP3().equals("00")) {
                                stream.write(HexUtils.hexToBytes(record));
                            } else {
                                stream.write(ServiceLog.formatRecord(expectedLength, HexUtils.hexToBytes(record)));
                            }
                            index = next;
                        }
                        byte[] records = stream.toByteArray();
                        Intrinsics.checkNotNullExpressionValue(records, "toByteArray(...)");
                        byte[] recordsTlv = prependLength(records);
                        byte[] success = ConsentRepository.SW_SUCCESSFUL_EXECUTION;
                        Intrinsics.checkNotNullExpressionValue(success, "<get-SW_SUCCESSFUL_EXECUTION>(...)");
                        return concatenateBytes(recordsTlv, success);
                    } catch (IOException e) {
                        ExceptionExtensionKt.toTreat(e);
                        byte[] noDiagnosis = ConsentRepository.SW_NO_PRECISE_DIAGNOSIS;
                        Intrinsics.checkNotNullExpressionValue(noDiagnosis, "<get-SW_NO_PRECISE_DIAGNOSIS>(...)");
                        return noDiagnosis;
                    }
                }
                byte[] notFound = ConsentRepository.SW_RECORD_NOT_FOUND;
                Intrinsics.checkNotNullExpressionValue(notFound, "<get-SW_RECORD_NOT_FOUND>(...)");
                return notFound;
            }
            byte[] p2NotSupported = ConsentRepository.SW_P2_VALUE_NOT_SUPPORTED;
            Intrinsics.checkNotNullExpressionValue(p2NotSupported, "<get-SW_P2_VALUE_NOT_SUPPORTED>(...)");
            return p2NotSupported;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return status;
        }
    }

    /**
     * Writes (D2) or updates (DC) record P1 of a record file. P2 04 takes the SFI of the file
     * selected on the manager; other values subtract 4 and divide by 8, so P2 44 (68) gives SFI
     * "8". The payload must hold at least P3 bytes and at most the record size. On EF type 04 an
     * UPDATE may only target record 1; UPDATE goes to writeRecord and WRITE to setRecordBits, both
     * given the manager.
     */
    public final byte[] writeRecord(String action) {
        ApduCommand apduCommand = this.apduCommand;
        byte[] payload = apduCommand.payload;
        int fallbackLength = 0;
        byte[] result = new byte[0];
        int recordNumber;
        int p2Value;
        try {
            String p1 = apduCommand.getP1();
            CharsKt.checkRadix(16);
            recordNumber = Integer.parseInt(p1, 16);
            String p2 = apduCommand.getP2();
            CharsKt.checkRadix(16);
            p2Value = Integer.parseInt(p2, 16);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return result;
        }
        ApduManager apduManager = this.apduManager;
        try {
            String sfi;
            // With P2 04 a descriptor must already be selected; a null one throws and the catch
            // returns the empty result array.
            if (p2Value == 4) {
                FileDescriptor fileDescriptor = apduManager.selectedFileDescriptor;
                Intrinsics.checkNotNull(fileDescriptor);
                sfi = fileDescriptor.getSfi();
            } else {
                String p2 = apduCommand.getP2();
                CharsKt.checkRadix(16);
                sfi = Integer.toHexString((Integer.parseInt(p2, 16) - 4) / 8);
            }
            Intrinsics.checkNotNull(sfi);
            result = getRecordSet(sfi);
            byte[] noDiagnosis = ConsentRepository.SW_NO_PRECISE_DIAGNOSIS;
            if (Arrays.equals(result, noDiagnosis)) {
                result = selectFile("RECORD", action);
            }
            if (Arrays.equals(result, noDiagnosis)) {
                String p3 = apduCommand.getP3();
                CharsKt.checkRadix(16);
                int length = Integer.parseInt(p3, 16);
                // Example with record size 1D (29): P3 10 and a 16-byte payload pass; P3 20 with
                // 16 bytes gives SW_UNSUPPORTED_LC_VALUE; a 30-byte payload gives
                // SW_UPDATE_OR_WRITE_RECORD_WRONG_LENGTH.
                if ((payload != null ? payload.length : 0) < length) {
                    byte[] unsupportedLc = ConsentRepository.SW_UNSUPPORTED_LC_VALUE;
                    Intrinsics.checkNotNullExpressionValue(unsupportedLc, "<get-SW_UNSUPPORTED_LC_VALUE>(...)");
                    return unsupportedLc;
                }
                int dataLength = payload != null ? payload.length : fallbackLength;
                FileDescriptor fileDescriptor = this.currentFile;
                Intrinsics.checkNotNull(fileDescriptor);
                String sizeOfRecord = fileDescriptor.getSizeOfRecord();
                Intrinsics.checkNotNullExpressionValue(sizeOfRecord, "getSizeOfRecord(...)");
                CharsKt.checkRadix(16);
                if (dataLength > Integer.parseInt(sizeOfRecord, 16)) {
                    byte[] wrongLength = ConsentRepository.SW_UPDATE_OR_WRITE_RECORD_WRONG_LENGTH;
                    Intrinsics.checkNotNullExpressionValue(wrongLength, "<get-SW_UPDATE_OR_WRITE_RECORD_WRONG_LENGTH>(...)");
                    return wrongLength;
                }
                if (recordNumber != 1 && action.equals("UPDATE")) {
                    ElementaryFile elementaryFile = this.selectedEf;
                    Intrinsics.checkNotNull(elementaryFile);
                    if (Intrinsics.areEqual(elementaryFile.getEfType(), "04")) {
                        byte[] forbidden = ConsentRepository.SW_COMMAND_FORBIDDEN;
                        Intrinsics.checkNotNullExpressionValue(forbidden, "<get-SW_COMMAND_FORBIDDEN>(...)");
                        return forbidden;
                    }
                }
                if (this.selectedEf != null) {
                    if (action.equals("UPDATE")) {
                        ElementaryFile elementaryFile2 = this.selectedEf;
                        Intrinsics.checkNotNull(elementaryFile2);
                        elementaryFile2.writeRecord(payload, recordNumber, apduManager);
                    } else if (action.equals("WRITE")) {
                        ElementaryFile elementaryFile3 = this.selectedEf;
                        Intrinsics.checkNotNull(elementaryFile3);
                        elementaryFile3.setRecordBits(payload, recordNumber, apduManager);
                    }
                    byte[] success = ConsentRepository.SW_SUCCESSFUL_EXECUTION;
                    Intrinsics.checkNotNullExpressionValue(success, "<get-SW_SUCCESSFUL_EXECUTION>(...)");
                    return success;
                }
            }
            return result;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return result;
        }
    }

    /**
     * Builds the FCI of the active application: FCI_TEMPLATE_TAG around the DF name (the AID
     * bytes) and FCI_PROPRIETARY_TEMPLATE_TAG, which holds FCI_ISSUER_DISCRETIONARY_DATA_TAG
     * around the serial-number TLV and the discretionary TLV. It needs the manager's master file
     * and a service for the AID; otherwise the answer is SW_NO_PRECISE_DIAGNOSIS. The FCI is sent
     * in both service states, followed by success, or by SW_SERVICE_INVALIDATED once manageFile
     * has set state 3.
     */
    public final byte[] getFci() {
        ApduManager apduManager = this.apduManager;
        try {
            HceApplicationFile applicationFile = apduManager.applicationFile;
            String aid = "";
            String dfName;
            if (applicationFile == null || (dfName = applicationFile.getAid()) == null) {
                dfName = "";
            }
            byte[] dfNameBytes = HexUtils.hexToBytes(dfName);
            HceMasterFile masterFile = apduManager.masterFile;
            if (masterFile != null) {
                HceApplicationFile applicationFile2 = apduManager.applicationFile;
                if (applicationFile2 != null) {
                    String currentAid = applicationFile2.getAid();
                    if (currentAid != null) {
                        aid = currentAid;
                    }
                }
                HceService hceService = masterFile.findService(aid);
                if (hceService != null) {
                    byte[] discretionaryTag = ConsentRepository.DISCRETIONARY_DATA_TAG;
                    Intrinsics.checkNotNullExpressionValue(discretionaryTag, "<get-DISCRETIONARY_DATA_TAG>(...)");
                    HceApplicationFile applicationFile3 = apduManager.applicationFile;
                    // The discretionary value is a fixed byte string when the application has
                    // startup information and empty otherwise; the TLV is built either way, so it
                    // holds at least the tag and a 00 length.
                    this.discretionaryData = buildTlv(discretionaryTag, applicationFile3 != null && applicationFile3.getStartupInformation() != null ? HexUtils.hexToBytes("06C0010200122B") : new byte[0]);
                    HceMasterFile hceMasterFile = this.hceMasterFile;
                    // The serial number comes from this object's hceMasterFile, not the manager's
                    // master file; both TLVs are kept in fields so getSerialNumberHex can read
                    // them afterwards.
                    byte[] serialNumber = HexUtils.hexToBytes(hceMasterFile != null ? hceMasterFile.getAuthPoSerialNumber() : null);
                    byte[] serialTag = ConsentRepository.APPLICATION_SERIAL_NUMBER_TAG;
                    Intrinsics.checkNotNullExpressionValue(serialTag, "<get-APPLICATION_SERIAL_NUMBER_TAG>(...)");
                    this.serialNumberTlv = buildTlv(serialTag, serialNumber);
                    byte[] issuerTag = ConsentRepository.FCI_ISSUER_DISCRETIONARY_DATA_TAG;
                    Intrinsics.checkNotNullExpressionValue(issuerTag, "<get-FCI_ISSUER_DISCRETIONARY_DATA_TAG>(...)");
                    byte[] issuerData = buildTlv(issuerTag, concatenateBytes(this.serialNumberTlv, this.discretionaryData));
                    byte[] proprietaryTag = ConsentRepository.FCI_PROPRIETARY_TEMPLATE_TAG;
                    Intrinsics.checkNotNullExpressionValue(proprietaryTag, "<get-FCI_PROPRIETARY_TEMPLATE_TAG>(...)");
                    byte[] proprietaryTemplate = buildTlv(proprietaryTag, issuerData);
                    byte[] dfNameTag = ConsentRepository.DF_NAME_TAG;
                    Intrinsics.checkNotNullExpressionValue(dfNameTag, "<get-DF_NAME_TAG>(...)");
                    byte[] fciContent = concatenateBytes(buildTlv(dfNameTag, dfNameBytes), proprietaryTemplate);
                    byte[] fciTag = ConsentRepository.FCI_TEMPLATE_TAG;
                    Intrinsics.checkNotNullExpressionValue(fciTag, "<get-FCI_TEMPLATE_TAG>(...)");
                    byte[] fci = buildTlv(fciTag, fciContent);
                    if (hceService.getState() != 3) {
                        byte[] success = ConsentRepository.SW_SUCCESSFUL_EXECUTION;
                        Intrinsics.checkNotNullExpressionValue(success, "<get-SW_SUCCESSFUL_EXECUTION>(...)");
                        return concatenateBytes(fci, success);
                    }
                    byte[] invalidated = ConsentRepository.SW_SERVICE_INVALIDATED;
                    Intrinsics.checkNotNullExpressionValue(invalidated, "<get-SW_SERVICE_INVALIDATED>(...)");
                    return concatenateBytes(fci, invalidated);
                }
            }
            byte[] noDiagnosis = ConsentRepository.SW_NO_PRECISE_DIAGNOSIS;
            Intrinsics.checkNotNullExpressionValue(noDiagnosis, "<get-SW_NO_PRECISE_DIAGNOSIS>(...)");
            return noDiagnosis;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            byte[] noDiagnosis = ConsentRepository.SW_NO_PRECISE_DIAGNOSIS;
            Intrinsics.checkNotNullExpressionValue(noDiagnosis, "<get-SW_NO_PRECISE_DIAGNOSIS>(...)");
            return noDiagnosis;
        }
    }

    /** The response bytes as hex, status word included. */
    public final String getDataHex() {
        return HexUtils.bytesToHex(this.responseBytes);
    }

    @Override
    public final String toString() {
        return "ApduResponse(apduManager=" + this.apduManager + ", apduCommand=" + this.apduCommand + ", hceMasterFile=" + this.hceMasterFile + ")";
    }

    /**
     * Selects a file from P1, P2, P3 and the data field, describes it under tag 85 and stores the
     * choice, or null, as the manager's selectedFileDescriptor, which later commands use when no
     * SFI is given. Data 0000 with P2 00 or 02 takes the first file of the dedicated file's list;
     * other data with P2 00 searches the dedicated file by id, then the application's findDf; P1
     * 09 with P2 00 picks the dedicated file itself. Each case needs P3 02; no match answers
     * SW_UNSUPPORTED_LC_VALUE.
     */
    public final byte[] getFileInfo() {
        ApduCommand apduCommand = this.apduCommand;
        ApduManager apduManager = this.apduManager;
        HceMasterFile masterFile = apduManager.masterFile;
        byte[] element = ConsentRepository.SW_NO_PRECISE_DIAGNOSIS;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            String p1 = apduCommand.getP1();
            String p2 = apduCommand.getP2();
            String p3 = apduCommand.getP3();
            String data = apduCommand.getDataString();
            DedicatedFile dedicatedFile = apduManager.dedicatedFile;
            boolean p2IsZero = p2.equals("00");
            FileDescriptor fileDescriptor = null;
            HashMap fileList;
            Collection files;
            Iterator iterator;
            FileDescriptor candidate;
            // The first file is whatever the HashMap iterator yields first; an empty list makes
            // next() throw, the answer becomes SW_NO_PRECISE_DIAGNOSIS and the manager's selection
            // stays as it was.
            if (p2IsZero && p3.equals("02") && data.equals("0000") && dedicatedFile != null && (fileList = dedicatedFile.getFileList()) != null
                    && (files = fileList.values()) != null && (iterator = files.iterator()) != null) {
                candidate = (FileDescriptor) iterator.next();
            } else {
                candidate = null;
            }
            if (p2.equals("02") && p3.equals("02") && data.equals("0000")) {
                if (dedicatedFile != null) {
                    HashMap fileList2 = dedicatedFile.getFileList();
                    if (fileList2 != null) {
                        Collection files2 = fileList2.values();
                        if (files2 != null) {
                            Iterator iterator2 = files2.iterator();
                            if (iterator2 != null) {
                                candidate = (FileDescriptor) iterator2.next();
                            } else {
                                candidate = null;
                            }
                        } else {
                            candidate = null;
                        }
                    } else {
                        candidate = null;
                    }
                } else {
                    candidate = null;
                }
            }
            if (p2.equals("00") && p3.equals("02") && !data.equals("0000")) {
                if (dedicatedFile != null) {
                    candidate = dedicatedFile.findFileById(data);
                } else {
                    candidate = null;
                }
                if (candidate == null) {
                    HceApplicationFile applicationFile = apduManager.applicationFile;
                    if (applicationFile != null) {
                        fileDescriptor = applicationFile.findDf(data);
                    }
                } else {
                    fileDescriptor = candidate;
                }
            } else {
                fileDescriptor = candidate;
            }
            // This check runs last, so P1 09 overrides the id search even when the data named a
            // file.
            if (p1.equals("09") && p2.equals("00") && p3.equals("02")) {
                fileDescriptor = dedicatedFile;
            }
            if (fileDescriptor == null) {
                element = ConsentRepository.SW_UNSUPPORTED_LC_VALUE;
            }
            if (fileDescriptor != null) {
                // Type 02 entries report 00 for SFI, record size and record count; access and key
                // conditions are padded on the left to eight hex digits.
                stream.write(HexUtils.hexToBytes(!Intrinsics.areEqual(fileDescriptor.getFileType(), "02") ? fileDescriptor.getSfi() : "00"));
                stream.write(HexUtils.hexToBytes(fileDescriptor.getFileType()));
                stream.write(HexUtils.hexToBytes(fileDescriptor.getEfType()));
                stream.write(HexUtils.hexToBytes(!Intrinsics.areEqual(fileDescriptor.getFileType(), "02") ? fileDescriptor.getSizeOfRecord() : "00"));
                stream.write(HexUtils.hexToBytes(!Intrinsics.areEqual(fileDescriptor.getFileType(), "02") ? fileDescriptor.getNbrOfRecord() : "00"));
                stream.write(HexUtils.hexToBytes(PadUtils.padLeft(8, fileDescriptor.getAccessConditions(), "00")));
                stream.write(HexUtils.hexToBytes(PadUtils.padLeft(8, fileDescriptor.getKeysAccessConditions(), "00")));
                Intrinsics.checkNotNull(dedicatedFile);
                // The dedicated file's status is parsed as a decimal number and written as one
                // byte; a null dedicated file throws here and the answer becomes
                // SW_NO_PRECISE_DIAGNOSIS.
                String dfStatus = dedicatedFile.getStatus();
                Intrinsics.checkNotNullExpressionValue(dfStatus, "getDfStatus(...)");
                stream.write(HexUtils.hexToBytes(HexUtils.byteToHex(Integer.parseInt(dfStatus))));
                // Type 02 entries append kvc1 to kvc3, the two session key data constants, kif3, a
                // 00 byte and the LID padded to two bytes; type 04 entries append the data
                // reference, five zero bytes and the LID.
                if (Intrinsics.areEqual(fileDescriptor.getFileType(), "02")) {
                    Intrinsics.checkNotNull(masterFile);
                    stream.write(HexUtils.hexToBytes(masterFile.kvc1));
                    Intrinsics.checkNotNull(masterFile);
                    stream.write(HexUtils.hexToBytes(masterFile.kvc2));
                    Intrinsics.checkNotNull(masterFile);
                    stream.write(HexUtils.hexToBytes(masterFile.kvc3));
                    stream.write(ConsentRepository.SESSION_KEY_DATA_1);
                    stream.write(ConsentRepository.SESSION_KEY_DATA_2);
                    Intrinsics.checkNotNull(masterFile);
                    stream.write(HexUtils.hexToBytes(masterFile.kif3));
                    stream.write(HexUtils.hexToBytes("00"));
                    stream.write(HexUtils.hexToBytes(PadUtils.padLeft(4, fileDescriptor.getLid(), "00")));
                }
                if (Intrinsics.areEqual(fileDescriptor.getFileType(), "04")) {
                    stream.write(HexUtils.hexToBytes(fileDescriptor.getDataRef()));
                    stream.write(HexUtils.hexToBytes("0000000000"));
                    stream.write(HexUtils.hexToBytes(fileDescriptor.getLid()));
                }
                byte[] tag = HexUtils.hexToBytes("85");
                byte[] content = stream.toByteArray();
                Intrinsics.checkNotNullExpressionValue(content, "toByteArray(...)");
                byte[] fileTlv = buildTlv(tag, content);
                byte[] success = ConsentRepository.SW_SUCCESSFUL_EXECUTION;
                Intrinsics.checkNotNullExpressionValue(success, "<get-SW_SUCCESSFUL_EXECUTION>(...)");
                element = concatenateBytes(fileTlv, success);
            }
            // Reached for every outcome that does not throw, so a failed selection also clears the
            // manager's previous selection.
            apduManager.selectedFileDescriptor = fileDescriptor;
            Intrinsics.checkNotNull(element);
            return element;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            byte[] noDiagnosis = ConsentRepository.SW_NO_PRECISE_DIAGNOSIS;
            Intrinsics.checkNotNull(noDiagnosis);
            return noDiagnosis;
        }
    }
}
