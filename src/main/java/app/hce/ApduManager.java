/*
 * Plays the card side of an APDU exchange for an emulated card whose applications come from an
 * HceMasterFile. processApdu is the entry point: SELECT by name goes to handleSelect, and every
 * other instruction is answered by ApduResponse, which gets this manager and reads and changes its
 * selection state. Some of those exchanges are also recorded, each prefixed by encodeLength, in
 * responseStream. storeResponse derives macKey with 3DES from two 4-byte inputs and a stored key.
 * getStoredBytes then computes a chained 3DES value over the recording with that key, so
 * storeResponse must run first. reset clears the selection and session flags.
 */
package app.hce;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;

import android.content.Context;

import app.calypso.DedicatedFile;
import app.calypso.FileDescriptor;
import app.calypso.HceApplicationFile;
import app.calypso.HceMasterFile;

import app.util.AppUtils;

import app.maptoken.HexUtils;
import app.maptoken.SecurePrefs;

import text.PadUtils;

import utils.DialogUtils;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sselib.KeystoreManager;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.spongycastle.crypto.engines.DESedeEngine;
import org.spongycastle.crypto.params.DESedeParameters;

public final class ApduManager {
    public Context context;
    /**
     * The applications matching the name from the last first-occurrence select (P2 00 or 0C). The
     * next-occurrence selects step through this list, and reset leaves it in place.
     */
    public ArrayList fileList = new ArrayList();
    /**
     * reset sets this to 4.
     */
    public int recordSelector;
    /**
     * A 16-byte 3DES key written by storeResponse and used by getStoredBytes. It stays null until
     * storeResponse succeeds.
     */
    public byte[] macKey;
    public FileDescriptor selectedFileDescriptor;
    public boolean authenticated = false;
    public boolean finished = false;
    /**
     * Every ApduResponse built for an unrecorded-header instruction is added here. reset replaces
     * it with an empty list.
     */
    public ArrayList responses = new ArrayList();
    /**
     * Holds length-prefixed command and response pairs in the order they were exchanged. reset
     * does not clear it, so it keeps growing for the life of this manager.
     */
    public ByteArrayOutputStream responseStream = new ByteArrayOutputStream();
    /**
     * Set only by processCommand. While it is true, exchanges are not written to responseStream
     * even when authenticated is set.
     */
    public boolean unlimited;
    public HceApplicationFile applicationFile;
    public DedicatedFile dedicatedFile;
    public HceMasterFile masterFile;

    // hceService is the HCE service (d9.TicketingHceService); its master file is the process's
    // cached HceMasterFile that it loaded just before, so load gives the same instance.
    public ApduManager(Context hceService) {
        Intrinsics.checkNotNullParameter(hceService, "hceService");
        try {
            this.context = hceService;
            this.masterFile = HceMasterFile.HceMasterFileLoader.load(hceService);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Takes the master file directly instead of loading it through
     * HceMasterFile.HceMasterFileLoader.
     */
    public ApduManager(Context context, HceMasterFile hceMasterFile, KeystoreManager keystoreManager) {
        try {
            this.context = context;
            this.masterFile = hceMasterFile;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * A true flag marks the session as authenticated and unlimited before the command runs.
     * Neither flag is cleared again except by reset.
     */
    public final byte[] processCommand(byte[] bArr, boolean z) {
        try {
            if (z) {
                this.authenticated = true;
                this.unlimited = true;
            }
            return processApdu(bArr);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return new byte[0];
        }
    }

    public final byte[] processApdu(byte[] bArr) {
        byte[] bArr2 = new byte[0];
        try {
            ApduCommand apduCommand = new ApduCommand(bArr);
            // finished is read before the response is built, so the session is closed below only
            // if it was already finished when this command arrived.
            boolean z = this.finished;
            String ins = apduCommand.getIns();
            // SELECT and these instructions are answered without being recorded
            boolean handled = false;
            // The case labels are String.hashCode values of the literals they compare, for example
            // "82" gives 56*31+50 = 1786 and "A4" gives 65*31+52 = 2067. The equals call guards
            // against hash collisions.
            switch (ins.hashCode()) {
                case 1786:
                    if (ins.equals("82")) {
                        bArr2 = new ApduResponse(this, apduCommand, this.masterFile).responseBytes;
                        handled = true;
                    }
                    break;
                case 1801:
                    if (ins.equals("8A")) {
                        bArr2 = new ApduResponse(this, apduCommand, this.masterFile).responseBytes;
                        handled = true;
                    }
                    break;
                case 1805:
                    if (ins.equals("8E")) {
                        bArr2 = new ApduResponse(this, apduCommand, this.masterFile).responseBytes;
                        handled = true;
                    }
                    break;
                case 2067:
                    if (ins.equals("A4")) {
                        // Only SELECT with P1 04 goes through handleSelect and its occurrence
                        // logic. Other SELECT forms are answered by ApduResponse directly.
                        bArr2 = apduCommand.getP1().equals("04") ? handleSelect(apduCommand) : new ApduResponse(this, apduCommand, this.masterFile).responseBytes;
                        handled = true;
                    }
                    break;
            }
            if (!handled) {
                ApduResponse apduResponse = new ApduResponse(this, apduCommand, this.masterFile);
                ArrayList arrayList = this.responses;
                if (arrayList != null) {
                    arrayList.add(apduResponse);
                }
                bArr2 = apduResponse.responseBytes;
                // Recording needs authenticated to be set by something other than processCommand's
                // flag, because that flag also sets unlimited. Each write failure is handed to
                // toTreat on its own, so a failed command write does not stop the response write.
                if (this.authenticated && !this.unlimited) {
                    byte[] encodeLength = encodeLength(bArr);
                    try {
                        OutputStream outputStream = this.responseStream;
                        if (outputStream != null) {
                            outputStream.write(encodeLength);
                        }
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                    }
                    byte[] encodeLength2 = encodeLength(bArr2);
                    try {
                        OutputStream outputStream2 = this.responseStream;
                        if (outputStream2 != null) {
                            outputStream2.write(encodeLength2);
                        }
                    } catch (Exception e2) {
                        ExceptionExtensionKt.toTreat(e2);
                    }
                }
            }
            // setAuthenticated calls reset, which clears finished and authenticated, so the next
            // command starts a fresh session.
            if (z) {
                setAuthenticated(true);
            }
            // On any exception the result is whatever had been assigned so far, which is an empty
            // array if no response had been built yet.
            return bArr2;
        } catch (Exception e3) {
            ExceptionExtensionKt.toTreat(e3);
            return bArr2;
        }
    }

    /**
     * Handles SELECT by name. P2 picks first or next occurrence, with or without response data. It
     * returns SUCCESS, FILE_EMPTY, FILE_NOT_FOUND or WRONG_PARAMETERS, or the response bytes for
     * the data-returning forms.
     */
    public final byte[] handleSelect(ApduCommand apduCommand) {
        byte[] bArr = StatusWords.FILE_NOT_FOUND;
        try {
            // The current application is saved before reset clears it, because the next-occurrence
            // branches need its position in fileList.
            HceApplicationFile currentApplication = this.applicationFile;
            reset();
            String byteArray2hexStr = HexUtils.bytesToHex(apduCommand.payload);
            Intrinsics.checkNotNullExpressionValue(byteArray2hexStr, "byteArray2hexStr(...)");
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            // The name is lower-cased so it matches how findApplication and findApplications are
            // called here.
            String lowerCase = byteArray2hexStr.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            HceMasterFile hceMasterFile = this.masterFile;
            // P2 chooses first or next occurrence, with or without response data
            String p2 = apduCommand.getP2();
            switch (p2.hashCode()) {
                case 1536:
                    if (p2.equals("00")) {
                        this.fileList = hceMasterFile != null ? hceMasterFile.findApplications(lowerCase) : null;
                        HceApplicationFile findApplication = hceMasterFile != null ? hceMasterFile.findApplication(lowerCase) : null;
                        this.applicationFile = findApplication;
                        // Only this branch sets dedicatedFile. After P2 0C, 02 or 0E it stays
                        // null, because reset cleared it.
                        this.dedicatedFile = findApplication != null ? findApplication.getFirstDf() : null;
                        if (this.applicationFile != null) {
                            ApduResponse apduResponse = new ApduResponse(this, apduCommand, hceMasterFile);
                            // Removing every '0' character leaves an empty string only when the
                            // response data is all zeros (or empty), and that case answers
                            // FILE_EMPTY.
                            if (StringsKt.replace(apduResponse.getDataHex(), "0", "", false).length() == 0) {
                                return StatusWords.FILE_EMPTY;
                            }
                            return apduResponse.responseBytes;
                        }
                        return StatusWords.FILE_NOT_FOUND;
                    }
                    break;
                case 1538:
                    if (p2.equals("02")) {
                        ArrayList arrayList = this.fileList;
                        if (arrayList != null && !arrayList.isEmpty()) {
                            ArrayList arrayList2 = this.fileList;
                            // indexOf returns -1 when there was no current application or it is
                            // not in the list, so the index becomes 0 and the first match is
                            // chosen. When the current application is last, get throws and the
                            // catch returns FILE_NOT_FOUND.
                            HceApplicationFile hceApplicationFile = arrayList2 != null ? (HceApplicationFile) arrayList2.get(arrayList2.indexOf(currentApplication) + 1) : null;
                            this.applicationFile = hceApplicationFile;
                            if (hceApplicationFile != null) {
                                ApduResponse apduResponse2 = new ApduResponse(this, apduCommand, hceMasterFile);
                                // Unlike the P2 00 branch, this one treats only data equal to this
                                // exact hex string as empty.
                                if (apduResponse2.getDataHex().equals("0000008000000000")) {
                                    return StatusWords.FILE_EMPTY;
                                }
                                return apduResponse2.responseBytes;
                            }
                            return StatusWords.FILE_NOT_FOUND;
                        }
                        return StatusWords.WRONG_PARAMETERS;
                    }
                    break;
                case 1555:
                    if (p2.equals("0C")) {
                        this.fileList = hceMasterFile != null ? hceMasterFile.findApplications(lowerCase) : null;
                        HceApplicationFile findApplication2 = hceMasterFile != null ? hceMasterFile.findApplication(lowerCase) : null;
                        this.applicationFile = findApplication2;
                        if (findApplication2 != null) {
                            // The response is built only to inspect its data; this form answers
                            // with a bare status word.
                            if (new ApduResponse(this, apduCommand, hceMasterFile).getDataHex().equals("0000008000000000")) {
                                return StatusWords.FILE_EMPTY;
                            }
                            return StatusWords.SUCCESS;
                        }
                        return StatusWords.FILE_NOT_FOUND;
                    }
                    break;
                case 1557:
                    if (p2.equals("0E")) {
                        ArrayList arrayList3 = this.fileList;
                        if (arrayList3 != null && !arrayList3.isEmpty()) {
                            ArrayList arrayList4 = this.fileList;
                            HceApplicationFile hceApplicationFile2 = arrayList4 != null ? (HceApplicationFile) arrayList4.get(arrayList4.indexOf(currentApplication) + 1) : null;
                            this.applicationFile = hceApplicationFile2;
                            if (hceApplicationFile2 != null) {
                                if (new ApduResponse(this, apduCommand, hceMasterFile).getDataHex().equals("0000008000000000")) {
                                    return StatusWords.FILE_EMPTY;
                                }
                                return StatusWords.SUCCESS;
                            }
                            return StatusWords.FILE_NOT_FOUND;
                        }
                        return StatusWords.WRONG_PARAMETERS;
                    }
                    break;
            }
            // Any other P2 value, such as "04", falls through the switch to this status word.
            return StatusWords.WRONG_PARAMETERS;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            // bArr still holds FILE_NOT_FOUND, so any exception while selecting reports the file
            // as not found.
            return bArr;
        }
    }

    /**
     * Clears the selection and session flags at the start of every SELECT by name and when a
     * session closes. fileList, responseStream, macKey and unlimited are kept.
     */
    public final void reset() {
        try {
            this.applicationFile = null;
            this.dedicatedFile = null;
            this.selectedFileDescriptor = null;
            this.responses = new ArrayList();
            this.authenticated = false;
            this.finished = false;
            this.recordSelector = 4;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * reset runs first, so authenticated always ends false here. The argument is only passed to
     * DialogUtils.setSessionActive, and a failure there is handed to toTreat without undoing the
     * reset.
     */
    public final void setAuthenticated(boolean z) {
        try {
            reset();
            Context context = this.context;
            if (context != null) {
                try {
                    DialogUtils.setSessionActive(context, z);
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
            }
        } catch (Exception e2) {
            ExceptionExtensionKt.toTreat(e2);
        }
    }

    /**
     * Computes a chained 3DES value over the recorded exchange with macKey. The block returned is
     * the last cipher output, and any failure gives an empty array.
     */
    public final byte[] getStoredBytes() {
        try {
            Context context = this.context;
            if (context != null) {
                SecurePrefs.init(context);
            }
            ByteArrayOutputStream byteArrayOutputStream = this.responseStream;
            byte[] byteArray = byteArrayOutputStream != null ? byteArrayOutputStream.toByteArray() : null;
            if (byteArray == null) {
                byteArray = new byte[0];
            }
            // Recorded exchange padded with 0x80, then chained through 3DES block by block
            byte[] bArr = new byte[byteArray.length + 1];
            System.arraycopy(byteArray, 0, bArr, 0, byteArray.length);
            // The 0x80 byte is always appended, so even an empty recording yields one block. For
            // example, 13 recorded bytes become 14, which split into blocks of 8 and 6.
            bArr[byteArray.length] = -128;
            DESedeEngine dESedeEngine = new DESedeEngine();
            // This needs the key written by storeResponse.
            dESedeEngine.init(true, new DESedeParameters(this.macKey));
            byte[] bArr2 = new byte[8];
            List chunkBy8 = HexUtils.chunkBy8(bArr);
            AppUtils.logVerbose("SMACDATALIST " + chunkBy8.size());
            Iterator it = CollectionsKt.withIndex(chunkBy8).iterator();
            while (it.hasNext()) {
                IndexedValue indexedValue = (IndexedValue) it.next();
                int i = indexedValue.getIndex();
                // A short final chunk is copied into an 8-byte zero-filled block and replaced in
                // the list, so the XOR below reads 8 bytes from it. In the example above, the
                // 6-byte chunk gets two trailing zeros.
                if (((byte[]) indexedValue.getValue()).length < 8) {
                    byte[] bArr4 = new byte[8];
                    byte[] bArr5 = (byte[]) indexedValue.getValue();
                    System.arraycopy(bArr5, 0, bArr4, 0, bArr5.length);
                    chunkBy8.set(i, bArr4);
                }
                AppUtils.logVerbose("ITEM INDEX " + i + " " + indexedValue.getValue());
                byte[] bArr6 = new byte[8];
                for (int i2 = 0; i2 < 8; i2++) {
                    AppUtils.logVerbose("INPUT STREAM INDEX " + i2);
                    // bArr2 starts as zeros, so the first block is encrypted as is, and each later
                    // block is XORed with the previous cipher output.
                    bArr6[i2] = (byte) ((((byte[]) chunkBy8.get(i))[i2] ^ bArr2[i2]) & 255);
                }
                // The output is written back into bArr2, which becomes the chaining value for the
                // next block and, after the last block, the result.
                dESedeEngine.processBlock(bArr6, 0, bArr2, 0);
            }
            return bArr2;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return new byte[0];
        }
    }

    /**
     * Derives macKey from the first 4 bytes of each argument. A null or shorter second argument
     * makes the copy throw, and macKey keeps its old value.
     */
    public final void storeResponse(byte[] bArr, byte[] bArr2) {
        try {
            byte[] bArr3 = new byte[16];
            // Bytes 0 to 3 come from the first argument, 4 to 7 from the second, and 8 to 15 stay
            // zero.
            System.arraycopy(bArr, 0, bArr3, 0, 4);
            if (bArr2 == null) {
                bArr2 = new byte[0];
            }
            System.arraycopy(bArr2, 0, bArr3, 4, 4);
            Context context = this.context;
            if (context != null) {
                SecurePrefs.init(context);
            }
            // The 3DES key is the hex string stored under "DEBIT_KEY", converted to bytes.
            byte[] hexToBytes = HexUtils.hexToBytes(SecurePrefs.getString("DEBIT_KEY", "00"));
            byte[] bArr4 = new byte[16];
            try {
                // Each 8-byte block is chained with the previous output and encrypted with the stored key
                DESedeEngine dESedeEngine = new DESedeEngine();
                dESedeEngine.init(true, new DESedeParameters(hexToBytes));
                List chunkBy8 = HexUtils.chunkBy8(bArr3);
                Intrinsics.checkNotNull(chunkBy8);
                Iterator it = CollectionsKt.withIndex(chunkBy8).iterator();
                int i = 0;
                while (it.hasNext()) {
                    IndexedValue indexedValue = (IndexedValue) it.next();
                    if (((byte[]) indexedValue.getValue()).length < 8) {
                        byte[] bArr6 = new byte[8];
                        byte[] bArr7 = (byte[]) indexedValue.getValue();
                        System.arraycopy(bArr7, 0, bArr6, 0, bArr7.length);
                        chunkBy8.set(indexedValue.getIndex(), bArr6);
                    }
                    byte[] bArr8 = new byte[8];
                    for (int i2 = 0; i2 < 8; i2++) {
                        // The XOR always reads bArr4 bytes 0 to 7. These are zero for the first
                        // block and the first cipher output for the second, so the two blocks are
                        // chained.
                        bArr8[i2] = (byte) ((((byte[]) indexedValue.getValue())[i2] ^ bArr4[i2]) & 255);
                    }
                    // The offset i puts the first output in bytes 0 to 7 and the second in bytes 8
                    // to 15 of bArr4, so the derived key is both cipher blocks joined.
                    dESedeEngine.processBlock(bArr8, 0, bArr4, i);
                    i += 8;
                }
                // macKey is replaced only after both blocks were encrypted without an exception.
                this.macKey = bArr4;
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
        } catch (Exception e2) {
            ExceptionExtensionKt.toTreat(e2);
        }
    }

    /**
     * Prefixes the data with its length written as hex bytes, in as many bytes as the hex digits
     * need. Any failure gives an empty array.
     */
    public static byte[] encodeLength(byte[] bArr) {
        try {
            // Prefixes the data with its length, written as hex bytes
            String hexString = Integer.toHexString(bArr.length);
            // An odd number of hex digits gets one leading zero. For example, 5 bytes give "5",
            // then "05", so the prefix is 0x05; 300 bytes give "12c", then "012c", so the prefix
            // is 0x01 0x2C. Empty data gets the single byte 0x00.
            if (hexString.length() % 2 != 0) {
                hexString = PadUtils.padLeft(hexString.length() + 1, hexString, "0");
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayOutputStream.write(HexUtils.hexToBytes(hexString));
            byteArrayOutputStream.write(bArr);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
            return byteArray;
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return new byte[0];
        }
    }
}
