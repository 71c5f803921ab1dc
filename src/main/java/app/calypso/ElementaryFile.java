/*
 * Keeps an in-memory model of one card elementary file whose layout is chosen by a two-character
 * type code: "01" holds a single byte array, "02" and "04" hold lists of hex-string records, "09"
 * holds byte-array records whose first record packs 3-byte counters, and "08" only points at a
 * counter slot inside another file's counter record. The constructor builds the one inner
 * structure that matches the code. Each public read, write and counter method switches on the same
 * code and delegates to that structure. Type "08" resolves its target on every call through a
 * DedicatedFile lookup by SFI. Exceptions are handed to toTreat and replaced by a default result.
 */
package app.calypso;

import com.google.gson.annotations.SerializedName;

import app.hce.ApduManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt.toTreat;
import static app.maptoken.HexUtils.bytesToHex;
import static app.maptoken.HexUtils.chunkBy3;
import static app.maptoken.HexUtils.hexToBytes;
import static text.PadUtils.padLeft;
import static text.PadUtils.padRight;

public class ElementaryFile implements Serializable {
    /**
     * Elementary File Type.
     */
    @SerializedName("EFType")
    private String efType;
    /**
     * Size of record that the elementary file contain (hex).
     */
    @SerializedName("recordSizeOrMSB")
    private int recordSize;
    /**
     * Number of records that the elementary file contain (hex).
     */
    @SerializedName("recordNbrOrLSB")
    private int recordNumber;
    /**
     * Instance of simulated counter file.
     */
    @SerializedName("simulatedCounterFile")
    private SimulatedCounterFile simulatedCounterFile;
    /**
     * Only the inner structure matching efType is created by the constructor; the other four stay
     * null, so calling a structure that does not match the type throws and lands in the catch
     * blocks.
     */
    @SerializedName("counterFile")
    private CounterFile counterFile;
    @SerializedName("cyclicFile")
    private CyclicFile cyclicFile;
    @SerializedName("recordFile")
    private RecordFile recordFile;
    @SerializedName("binaryFile")
    private BinaryFile binaryFile;

    /**
     * The record size and record count arrive as hex strings, so "1D" parses to 29. An efType
     * outside the five handled codes leaves every inner structure null. A parse failure is passed
     * to toTreat, so the object can still be returned half-built.
     */
    public ElementaryFile(String efType, String recordSize, String recordNumber, String dataRef) {
        try {
            this.efType = efType;
            // These two fields must be set before the switch runs. The BinaryFile field
            // initializer reads them through getFileId, and for type "01" they act as the high and
            // low byte of the binary size rather than as a record size and count.
            this.recordSize = Integer.parseInt(recordSize, 16);
            this.recordNumber = Integer.parseInt(recordNumber, 16);

            switch (efType) {
                case "01":
                    this.binaryFile = new BinaryFile();
                    break;
                case "02":
                    this.recordFile = new RecordFile(this.recordSize, this.recordNumber);
                    break;
                case "04":
                    this.cyclicFile = new CyclicFile(this.recordSize, this.recordNumber);
                    break;
                case "09":
                    this.counterFile = new CounterFile(this.recordSize, this.recordNumber);
                    break;
                case "08":
                    // dataRef is split into a two-character SFI label and a two-character hex
                    // counter index, so "0703" gives SFI "07" and counter 3. A dataRef shorter
                    // than four characters throws here.
                    String sfi = dataRef.substring(0, 2);
                    String counterIndex = dataRef.substring(2, 4);
                    this.simulatedCounterFile = new SimulatedCounterFile(sfi, Integer.parseInt(counterIndex, 16));
                    break;
            }
        } catch (Exception e) {
            toTreat(e);
        }
    }

    /**
     * This is an inner, non-static class, so its initializer reads the enclosing file's recordSize
     * and recordNumber via getFileId. The array is zero-filled with length recordSize * 256 +
     * recordNumber, which gives 288 bytes for 0x01 and 0x20.
     */
    public class BinaryFile implements Serializable {
        /**
         * Binary data.
         */
        @SerializedName("binary")
        private byte[] binary = new byte[getFileId()];
    }

    /**
     * Each record is held as a hex string. List index 0 is record number 1, and callers subtract
     * one from the record number before indexing.
     */
    public class RecordFile implements Serializable {
        @SerializedName("records")
        private ArrayList<String> records;

        public RecordFile(int recordSize, int recordNumber) {
            try {
                this.records = new ArrayList<>();
                for (int i = 0; i < recordNumber; i++) {
                    // padRight is asked for recordSize * 2 characters of "0", which is two hex
                    // digits per byte, so every record starts as all zeros.
                    this.records.add(padRight(recordSize * 2, "", "0"));
                }
            } catch (Exception e) {
                toTreat(e);
            }
        }
    }

    /**
     * The list always keeps the recordNumber entries created here. writeData inserts new data at
     * the head and drops the tail, so record 1 is always the most recently written.
     */
    public class CyclicFile implements Serializable {
        @SerializedName("records")
        private ArrayList<String> records;

        public CyclicFile(int recordSize, int recordNumber) {
            try {
                this.records = new ArrayList<>();
                for (int i = 0; i < recordNumber; i++) {
                    this.records.add(padRight(recordSize * 2, "", "0"));
                }
            } catch (Exception e) {
                toTreat(e);
            }
        }

        /**
         * Read a specific cyclic file record.
         *
         * @param recordNumber Record number you want to read.
         * @return Data of record number <b>recordNumber</b>.
         */
        public final String readRecord(int recordNumber) {
            try {
                // The record number is 1-based. Zero or a number past the end is caught, and the
                // method then returns an empty string rather than null.
                return records.get(recordNumber - 1);
            } catch (Exception e) {
                toTreat(e);
                return "";
            }
        }
    }

    /**
     * Counters are stored as 3-byte slots packed inside the first record. writeRecord writes into
     * that record, while getRecord returns a whole record by number.
     */
    public class CounterFile implements Serializable {
        @SerializedName("records")
        private List<byte[]> records;

        @SerializedName("signature")
        private byte[] signature;

        public CounterFile(int recordSize, int recordNumber) {
            try {
                this.records = new ArrayList<>();
                for (int i = 0; i < recordNumber; i++) {
                    this.records.add(new byte[recordSize]);
                }
                this.signature = new byte[2];
            } catch (Exception e) {
                toTreat(e);
            }
        }

        /**
         * Write a specific counter.
         *
         * @param counterNumber Counter number.
         * @param record        Counter (3 bytes).
         */
        public final void writeRecord(int counterNumber, byte[] record) {
            try {
                // The counter number picks a byte offset inside record 0 only. Counter 2 lands at
                // bytes 3 to 5, and a record too short for offset + record.length makes arraycopy
                // throw, which is caught.
                System.arraycopy(record, 0, this.records.get(0), ((counterNumber - 1) * 3), record.length);
            } catch (Exception e) {
                toTreat(e);
            }
        }

        /**
         * Read a specific counter.
         *
         * @param counterNumber Counter number.
         * @return Counter (3 bytes).
         */
        public final byte[] getRecord(int counterNumber) {
            // Unlike writeRecord, this returns the whole record at index counterNumber - 1 and has
            // no try block. An out-of-range number therefore throws to the caller.
            return this.records.get(counterNumber - 1);
        }
    }

    /**
     * Holds no counter value of its own. Each method finds the file labelled sfi in the given
     * DedicatedFile and works on slot counterIndex of that file's first counter record. The target
     * must therefore be a type "09" file.
     */
    public class SimulatedCounterFile implements Serializable {
        @SerializedName("SFI")
        private String sfi;

        @SerializedName("counterIndex")
        private int counterIndex;

        @SerializedName("record")
        private byte[] record;

        public SimulatedCounterFile(String sfi, int counterIndex) {
            this.sfi = sfi;
            this.counterIndex = counterIndex;
        }

        /**
         * Read a specific counter file.
         *
         * @param df Dedicated File.
         * @return Padded counter value, or null.
         */
        public final String readCounter(DedicatedFile df) {
            // This lookup sits outside the try block. A missing file, a non-counter target or a
            // bad index throws to the caller; ElementaryFile.readRecord catches that case.
            byte[] record = chunkBy3(df.findFileByLabel(this.sfi).getEfData().counterFile.records.get(0))
                    .get(this.counterIndex - 1);
            if (record != null) {
                String counter = "";
                try {
                    counter = bytesToHex(record);
                    // Each padRight call targets the current length plus N, so the three calls
                    // append 16 "0", 6 "F" and 30 "0" characters. A 3-byte counter such as 00 01
                    // 2C becomes 6 + 52 = 58 hex characters.
                    counter = padRight(counter.length() + 16, counter, "0");
                    counter = padRight(counter.length() + 6, counter, "F");
                    counter = padRight(counter.length() + 30, counter, "0");
                } catch (Exception e) {
                    toTreat(e);
                }
                return counter;
            } else {
                return null;
            }
        }

        /**
         * Check the overflow.
         *
         * @param counter Counter value.
         * @param df      Dedicated File.
         * @return True if overflow, otherwise false.
         */
        public final boolean checkOverflow(byte[] counter, DedicatedFile df) {
            CounterFile cf = df.findFileByLabel(this.sfi).getEfData().counterFile;
            // The stored slot and the requested amount are both read as unsigned big-endian hex
            // values before they are compared.
            int oldCounterEfData = Integer.parseInt(bytesToHex(chunkBy3(cf.records.get(0)).get(this.counterIndex - 1)), 16);
            // The limit is the largest 3-byte value, 0xFFFFFF. A stored 0xFFFFF0 plus 0x20 gives
            // 0x1000010, which is above the limit, so the check returns true.
            if ((oldCounterEfData + Integer.parseInt(bytesToHex(counter), 16)) > Integer.parseInt("FFFFFF", 16)) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Check the underflow.
         *
         * @param counter Counter value.
         * @param df      Dedicated File.
         * @return True if underflow, otherwise false.
         */
        public final boolean checkUnderflow(byte[] counter, DedicatedFile df) {
            CounterFile cf = df.findFileByLabel(this.sfi).getEfData().counterFile;
            int oldCounterEfData = Integer.parseInt(bytesToHex(chunkBy3(cf.records.get(0)).get(this.counterIndex - 1)), 16);
            // A stored value of 5 minus a requested 8 gives -3, so the check returns true. Equal
            // values give 0 and the check returns false.
            if ((oldCounterEfData - Integer.parseInt(bytesToHex(counter), 16)) < 0) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Decrement the value of counter file.
         *
         * @param counter Decrement value.
         * @param df      Dedicated File.
         * @return Decremented counter.
         */
        public final byte[] decrementCounter(byte[] counter, DedicatedFile df) {
            CounterFile counterFile = df.findFileByLabel(this.sfi).getEfData().counterFile;
            String currentCounter = bytesToHex(chunkBy3(counterFile.records.get(0)).get(this.counterIndex - 1));
            // A stored 0x000100 (256) minus 0x000010 (16) gives 240. Its hex "f0" is left-padded
            // to six characters, "0000f0", and converted to 00 00 F0 before being written back
            // into the same slot.
            int result = Integer.parseInt(currentCounter, 16) - Integer.parseInt(bytesToHex(counter), 16);
            byte[] resultBytes = hexToBytes(padLeft(6, Integer.toHexString(result), "0"));
            // The new value is written into the target file's record 0 at counterIndex, which is
            // the same slot the read above used.
            counterFile.writeRecord(this.counterIndex, resultBytes);
            return resultBytes;
        }

        /**
         * Increment the value of counter file.
         *
         * @param counter Increment value.
         * @param df      Dedicated File.
         * @return Incremented counter.
         */
        public final byte[] incrementCounter(byte[] counter, DedicatedFile df) {
            CounterFile counterFile = df.findFileByLabel(sfi).getEfData().counterFile;
            String currentCounter = bytesToHex(chunkBy3(counterFile.records.get(0)).get(counterIndex - 1));
            // This mirrors decrementCounter with addition. 0x0000FF plus 1 gives "100", padded to
            // "000100". The caller is expected to check checkOverflow first, because nothing here
            // caps the sum.
            int result = Integer.parseInt(currentCounter, 16) + Integer.parseInt(bytesToHex(counter), 16);
            byte[] resultBytes = hexToBytes(padLeft(6, Integer.toHexString(result), "0"));
            counterFile.writeRecord(counterIndex, resultBytes);
            return resultBytes;
        }
    }

    /**
     * Combine the MSB and LSB values into one number (the size of a binary file).
     *
     * @return Combined MSB and LSB value.
     */
    public final int getFileId() {
        // Combines both bytes as MSB * 256 + LSB, e.g. 0x01 and 0x20 give 0x120 = 288, and
        // 0x01 and 0x05 give 0x105.
        return (recordSize << 8) + recordNumber;
    }

    /**
     * Get Elementary File Type.
     *
     * @return Elementary File Type.
     */
    public final String getEfType() {
        return efType;
    }

    /**
     * Get Size of record that the elementary file contain (hex).
     *
     * @return Size of record that the elementary file contain (hex).
     */
    public final int getRecordSize() {
        return recordSize;
    }

    /**
     * Get Number of records that the elementary file contain (hex).
     *
     * @return Number of records that the elementary file contain (hex).
     */
    public final int getRecordNumber() {
        return recordNumber;
    }

    /**
     * Get Number of records the elementary file contain (LSB).
     *
     * @return Number of records the elementary file contain (LSB).
     */
    public final int getRecordNumberLsb() {
        return recordNumber;
    }

    /**
     * Read data from an elementary file.
     *
     * @param recordNumber Record number you want to read.
     * @param df           Dedicated File.
     * @return A record or null.
     */
    public final String readRecord(int recordNumber, DedicatedFile df) {
        // The record number is 1-based for types "02", "04" and "09". Type "08" ignores it and
        // renders its single counter from df. Type "01" and unknown types return null, since
        // binary data is read with readBinary.
        try {
            String record = null;
            switch (this.efType) {
                case "02":
                    record = this.recordFile.records.get(recordNumber - 1);
                    break;
                case "04":
                    record = this.cyclicFile.readRecord(recordNumber);
                    break;
                case "08":
                    record = this.simulatedCounterFile.readCounter(df);
                    break;
                case "09":
                    // This returns the full stored record as hex, not a single 3-byte counter.
                    record = bytesToHex(this.counterFile.getRecord(recordNumber));
                    break;
            }
            return record;
        } catch (Exception e) {
            toTreat(e);
            return null;
        }
    }

    /**
     * Read data from an elementary file.
     *
     * @return Data or null.
     */
    public final String readBinary() {
        try {
            String data = null;
            // Only type "01" has binary data. Every other type returns null without touching any
            // structure.
            if ("01".equals(this.efType)) {
                data = bytesToHex(this.binaryFile.binary);
            }
            return data;
        } catch (Exception e) {
            toTreat(e);
            return null;
        }
    }

    /**
     * Write data into an elementary file.
     *
     * @param data         Data you want to write.
     * @param recordNumber Record number you want to write.
     * @param appletMgr    Instance of ApduManager
     */
    public final void writeRecord(byte[] data, int recordNumber, ApduManager appletMgr) {
        try {
            switch (this.efType) {
                case "02":
                    String recordData = this.recordFile.records.get(recordNumber - 1);
                    // A copy of the current record is taken so the merge loop below can read old
                    // bytes while building the new record.
                    byte[] recordDataBytes = Arrays.copyOfRange(hexToBytes(recordData), 0, hexToBytes(this.recordFile.records.get(recordNumber - 1)).length);
                    byte[] recordToWrite = new byte[this.recordSize];
                    int currentByte = 0;
                    // Each of the recordSize positions takes the new data byte if one exists,
                    // otherwise the old byte, otherwise zero. With recordSize 4, old bytes 11 22
                    // 33 44 and data AA BB, the result is AA BB 33 44. Data longer than the record
                    // is cut to recordSize.
                    while (currentByte < this.recordSize) {
                        if (data.length > currentByte) {
                            recordToWrite[currentByte] = data[currentByte];
                        } else if (recordDataBytes.length > currentByte) {
                            recordToWrite[currentByte] = recordDataBytes[currentByte];
                        } else {
                            recordToWrite[currentByte] = (byte) 0;
                        }
                        currentByte++;
                    }
                    this.recordFile.records.set(recordNumber - 1, bytesToHex(recordToWrite));
                    break;
                case "04":
                    // The same merge as for record files, except the old record comes through
                    // cyclicFile.readRecord. The result replaces the slot in place rather than
                    // rotating the list, unlike writeData.
                    byte[] cyclicDataBytes = Arrays.copyOfRange(hexToBytes(this.cyclicFile.readRecord(recordNumber)), 0, hexToBytes(this.cyclicFile.readRecord(recordNumber)).length);
                    byte[] cyclicToWrite = new byte[this.recordSize];
                    int i = 0;
                    while (i < this.recordSize) {
                        if (data.length > i) {
                            cyclicToWrite[i] = data[i];
                        } else if (cyclicDataBytes.length > i) {
                            cyclicToWrite[i] = cyclicDataBytes[i];
                        } else {
                            cyclicToWrite[i] = (byte) 0;
                        }
                        i++;
                    }
                    this.cyclicFile.records.set(recordNumber - 1, bytesToHex(cyclicToWrite));
                    break;
                case "08":
                    // The counter file is found through the ApduManager's dedicated file rather
                    // than through a DedicatedFile parameter.
                    CounterFile cfFile = appletMgr.dedicatedFile.findFileByLabel(this.simulatedCounterFile.sfi).getEfData().counterFile;
                    byte[] oldCounter = cfFile.records.get(0);
                    // Only the first three data bytes are used. copyOfRange fills missing bytes
                    // with zeros when data is shorter, so data 05 gives 05 00 00.
                    cfFile.writeRecord(this.simulatedCounterFile.counterIndex, Arrays.copyOfRange(data, 0, 3));
                    break;
                case "09":
                    byte[] counterDataBytes = Arrays.copyOfRange(this.counterFile.getRecord(recordNumber), 0, this.counterFile.getRecord(recordNumber).length);
                    byte[] counterToWrite = new byte[this.recordSize];
                    int l = 0;
                    while (l < this.recordSize) {
                        if (data.length > l) {
                            counterToWrite[l] = data[l];
                        } else if (counterDataBytes.length > l) {
                            counterToWrite[l] = counterDataBytes[l];
                        } else {
                            counterToWrite[l] = (byte) 0;
                        }
                        l++;
                    }
                    // The merged bytes are copied into the existing array, so other holders of
                    // that record see the change. A stored record shorter than recordSize makes
                    // arraycopy throw, which is caught.
                    System.arraycopy(counterToWrite, 0, this.counterFile.records.get(recordNumber - 1), 0, this.recordSize);
                    break;
            }
        } catch (Exception e) {
            toTreat(e);
        }
    }

    /**
     * Write data into an elementary file.
     *
     * @param data Data you want to write.
     */
    public final void writeData(byte[] data) {
        try {
            switch (this.efType) {
                case "01":
                    // The new array replaces the binary content whole, so the file length becomes
                    // data.length.
                    this.binaryFile.binary = data;
                    break;
                case "02":
                    break;
                case "04":
                    // Inserting at the head and removing the last entry keeps the record count
                    // fixed. Records [A, B, C] written with D become [D, A, B].
                    this.cyclicFile.records.add(0, bytesToHex(data));
                    this.cyclicFile.records.remove(this.cyclicFile.records.size() - 1);
                    break;
                case "09":
                    // The whole record list is replaced by the result of chunkBy3 on the data, so
                    // the record count follows the data length rather than recordNumber.
                    this.counterFile.records = chunkBy3(data);
                    break;
            }
        } catch (Exception e) {
            toTreat(e);
        }
    }

    /**
     * Write data into an elementary file.
     *
     * @param data   Data to write.
     * @param offset Offset.
     */
    public final void writeBytes(int offset, byte[] data) {
        try {
            int lenPatch = data.length;
            // index is the first byte after the patched range, so the result keeps the original
            // length: 10 bytes patched with 2 at offset 3 keeps bytes 0-2 and 5-9.
            int index = lenPatch + offset;
            byte[] tempArray = new byte[(this.binaryFile.binary.length - (index - offset)) + lenPatch];
            System.arraycopy(this.binaryFile.binary, 0, tempArray, 0, offset);
            System.arraycopy(data, 0, tempArray, offset, lenPatch);
            // An offset + data.length past the end of the binary makes arraycopy throw. Because
            // the field is assigned only on the next line, the binary is then left unchanged.
            System.arraycopy(this.binaryFile.binary, index, tempArray, offset + lenPatch, this.binaryFile.binary.length - index);
            this.binaryFile.binary = tempArray;
        } catch (Exception e) {
            toTreat(e);
        }
    }

    /**
     * Set offset bits into an elementary file.
     *
     * @param offset Offset you want set bits.
     * @param data   Data you want to set bits.
     */
    public final void setBits(int offset, byte[] data) {
        try {
            // copyOfRange fills any range past the end of the binary with zeros, so the read does
            // not throw for a short file. writeBytes then rejects a patch that overruns.
            byte[] binaryBytes = Arrays.copyOfRange(this.binaryFile.binary, offset, data.length + offset + 1);
            int i;
            byte[] temp = new byte[data.length];
            for (i = 0; i < data.length; i++) {
                // Bits can only be set, never cleared: a stored 0x0F ORed with 0x30 gives 0x3F.
                temp[i] = (byte) (binaryBytes[i] | data[i]);
            }
            writeBytes(offset, temp);
        } catch (Exception e) {
            toTreat(e);
        }
    }

    /**
     * Set offset recordbits into an elementary file.
     *
     * @param data         Data you want to set bits.
     * @param recordNumber Offset you want set bits.
     */
    public final void setRecordBits(byte[] data, int recordNumber, ApduManager appletMgr) {
        // This always reads from recordFile, so it needs a type "02" file. The merged record is
        // then written back through writeRecord, which re-merges it with the stored bytes by
        // position.
        try {
            byte[] recordDataBytes = Arrays.copyOfRange(hexToBytes(this.recordFile.records.get(recordNumber - 1)), 0, hexToBytes(this.recordFile.records.get(recordNumber - 1)).length);
            byte[] recordToWrite = new byte[this.recordSize];
            int currentByte = 0;
            while (currentByte < this.recordSize) {
                if (data.length > currentByte) {
                    // Positions covered by data are ORed with the old byte, so 0x10 | 0x01 gives
                    // 0x11. Positions past the data keep their old byte.
                    recordToWrite[currentByte] = (byte) (recordDataBytes[currentByte] | data[currentByte]);
                } else if (recordDataBytes.length > currentByte) {
                    recordToWrite[currentByte] = recordDataBytes[currentByte];
                } else {
                    recordToWrite[currentByte] = (byte) 0;
                }
                currentByte++;
            }
            writeRecord(recordToWrite, recordNumber, appletMgr);
        } catch (Exception e) {
            toTreat(e);
        }
    }

    /**
     * Type "09" works on its own counter record, type "08" forwards to the referenced counter in
     * df, and other types return an empty array. The counter number is used only for type "09".
     */
    public final byte[] incrementCounter(byte[] incValue, int counterNumber, DedicatedFile df) {
        byte[] bytes = new byte[0];
        try {
            switch (this.efType) {
                case "09":
                    CounterFile counterFile = this.counterFile;
                    // Reads chunk counterNumber of record 0, the same slot writeRecord writes.
                    String currentCounter = bytesToHex(chunkBy3(counterFile.getRecord(1)).get(counterNumber - 1));
                    int result = Integer.parseInt(currentCounter, 16) + Integer.parseInt(bytesToHex(incValue), 16);
                    bytes = hexToBytes(padLeft(6, Integer.toHexString(result), "0"));
                    this.counterFile.writeRecord(counterNumber, bytes);
                    break;
                case "08":
                    bytes = this.simulatedCounterFile.incrementCounter(incValue, df);
                    break;
            }
            return bytes;
        } catch (Exception e) {
            toTreat(e);
            return new byte[0];
        }
    }

    public final byte[] decrementCounter(byte[] decValue, int counterNumber, DedicatedFile df) {
        byte[] bytes = new byte[0];
        try {
            switch (this.efType) {
                case "09":
                    CounterFile counterFile = this.counterFile;
                    // getRecord(1) returns list index 0, the record that writeRecord writes into,
                    // so the value read and the value written share one slot.
                    String currentCounter = bytesToHex(chunkBy3(counterFile.getRecord(1)).get(counterNumber - 1));
                    int result = Integer.parseInt(currentCounter, 16) - Integer.parseInt(bytesToHex(decValue), 16);
                    bytes = hexToBytes(padLeft(6, Integer.toHexString(result), "0"));
                    this.counterFile.writeRecord(counterNumber, bytes);
                    break;
                case "08":
                    bytes = this.simulatedCounterFile.decrementCounter(decValue, df);
                    break;
            }
            return bytes;
        } catch (Exception e) {
            toTreat(e);
            return new byte[0];
        }
    }

    /**
     * Type "09" compares the slot in its own record 0 against the 3-byte limit 0xFFFFFF. Type "08"
     * delegates to the referenced file, and other types or any exception report no overflow.
     */
    public final boolean wouldOverflow(byte[] incValue, int counterNumber, DedicatedFile df) {
        try {
            switch (this.efType) {
                case "09":
                    CounterFile counterFile = this.counterFile;
                    int oldCounterEfData = Integer.parseInt(bytesToHex(chunkBy3(counterFile.getRecord(1)).get(counterNumber - 1)), 16);
                    return (oldCounterEfData + Integer.parseInt(bytesToHex(incValue), 16)) > Integer.parseInt("FFFFFF", 16);
                case "08":
                    return this.simulatedCounterFile.checkOverflow(incValue, df);
                default:
                    return false;
            }
        } catch (Exception e) {
            toTreat(e);
            return false;
        }
    }

    /**
     * A result below zero means underflow: a stored 2 minus 3 gives -1, which returns true. Other
     * types and any exception return false.
     */
    public final boolean wouldUnderflow(byte[] decValue, int counterNumber, DedicatedFile df) {
        try {
            switch (this.efType) {
                case "09":
                    CounterFile counterFile = this.counterFile;
                    int oldCounterEfData = Integer.parseInt(bytesToHex(chunkBy3(counterFile.getRecord(1)).get(counterNumber - 1)), 16);
                    return (oldCounterEfData - Integer.parseInt(bytesToHex(decValue), 16)) < 0;
                case "08":
                    return this.simulatedCounterFile.checkUnderflow(decValue, df);
                default:
                    return false;
            }
        } catch (Exception e) {
            toTreat(e);
            return false;
        }
    }

    /**
     * For types "02" and "04" the file's own list is returned, so changes to it by the caller
     * change the file. Type "09" returns a new list of hex copies, and other types return an empty
     * list.
     */
    public final ArrayList getRecords() {
        ArrayList<String> records = new ArrayList<>();
        try {
            switch (this.efType) {
                case "02":
                    records = this.recordFile.records;
                    break;
                case "04":
                    records = this.cyclicFile.records;
                    break;
                case "09":
                    for (byte[] record : this.counterFile.records) {
                        records.add(bytesToHex(record));
                    }
                    break;
            }
            return records;
        } catch (Exception e) {
            toTreat(e);
            return records;
        }
    }
}
