package app.calypso;

import com.google.gson.annotations.SerializedName;

import app.maptoken.HexUtils;
import card.model.DfDescriptor;
import card.model.EfDescriptor;

import java.io.Serializable;

import static eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt.toTreat;

//------------------------------------------
// File Descriptor
//------------------------------------------

public class FileDescriptor implements Serializable {
    /**
     * File LID as selected by SELECT DF/SELECT EF
     */
    @SerializedName("lid")
    private String lid;
    /**
     * File Type (DF or EF)
     */
    @SerializedName("fileType")
    private String fileType;
    /**
     * EF Type (Binary File/Record File/Cyclic File/Simulated counter file/Counter File)
     */
    @SerializedName("efType")
    private String efType;
    /**
     * Access conditions (Read/Write/Rfu/Invalidate)
     */
    @SerializedName("accessConditions")
    private String accessConditions;
    /**
     * Keys Access conditions (KVC/KNum)
     */
    @SerializedName("keysAccessConditions")
    private String keysAccessConditions;
    /**
     * SFI (hex).
     */
    @SerializedName("sfi")
    private String sfi;
    /**
     * Size of record that the elementary file contain (hex).
     */
    @SerializedName("sizeOfRecord")
    private String sizeOfRecord;
    /**
     * Number of records that the elementary file contain (hex)
     */
    @SerializedName("nbrOfRecord")
    private String nbrOfRecord;
    /**
     * Data reference (0000 if empty).
     */
    @SerializedName("dataRef")
    private String dataRef;
    /**
     * Elementary file (Data + structure).
     */
    @SerializedName("EFData")
    private ElementaryFile efData;

    /**
     * Returns a file descriptor of <b>df</b>.
     *
     * @param df Dedicated file.
     */
    public FileDescriptor(DfDescriptor df) {
        // DF descriptors carry no SFI, record layout, data reference or EF data, so those fields
        // stay null.
        try {
            this.lid = df.getLid();
            this.fileType = df.getFileType();
            this.efType = df.getEfType();
            this.accessConditions = df.getAccessConditions();
            this.keysAccessConditions = df.getIndexKeyAccessConditions();
        } catch (Exception e) {
            toTreat(e);
        }
    }

    /**
     * Returns a file descriptor of <b>ef</b>.
     *
     * @param ef Elementary file.
     */
    public FileDescriptor(EfDescriptor ef) {
        try {
            // Identifiers and access conditions are upper-cased so later label and hex comparisons
            // match regardless of input case.
            this.lid = ef.getLid().toUpperCase();
            this.sfi = ef.getSfi().toUpperCase();
            this.fileType = ef.getFileType();
            this.efType = ef.getEfType();
            // Sizes are turned into hex strings because ElementaryFile parses them back with radix
            // 16.
            this.sizeOfRecord = HexUtils.byteToHex(ef.getSizeOfRecord());
            this.nbrOfRecord = HexUtils.byteToHex(ef.getNumberOfRecords());
            this.accessConditions = ef.getAccessConditions().toUpperCase();
            this.keysAccessConditions = ef.getIndexKeyAccessConditions();
            // A missing data reference becomes "0000" so ElementaryFile can always take its
            // four-character substrings.
            this.dataRef = ef.getDataRef() == null ? "0000" : ef.getDataRef().toUpperCase();
            // Built last, after all hex fields are set; any failure is passed to toTreat and
            // leaves efData null.
            this.efData = new ElementaryFile(this.efType, this.sizeOfRecord, this.nbrOfRecord, this.dataRef);
        } catch (Exception e) {
            toTreat(e);
        }
    }

    /**
     * Return access conditions of the file.
     *
     * @return Access conditions of the file.
     */
    public final String getAccessConditions() {
        return accessConditions;
    }

    /**
     * Set data into instance.
     *
     * @param data New data.
     */
    public final void setEfData(ElementaryFile data) {
        this.efData = data;
    }

    /**
     * Elementary file (Data + structure).
     *
     * @return Elementary file (Data + structure).
     */
    public final ElementaryFile getEfData() {
        return this.efData;
    }

    /**
     * Get data reference.
     *
     * @return Data reference (0000 if empty).
     */
    public final String getDataRef() {
        return dataRef;
    }

    /**
     * Get LID (hex).
     *
     * @return LID (hex).
     */
    public final String getLid() {
        return lid;
    }

    /**
     * Get SFI (hex).
     *
     * @return SFI (hex).
     */
    public final String getSfi() {
        return sfi;
    }

    /**
     * Get EF type (hex).
     *
     * @return EF type (hex).
     */
    public final String getEfType() {
        return efType;
    }

    /**
     * Get file type (hex).
     *
     * @return File type (hex).
     */
    public final String getFileType() {
        return fileType;
    }

    /**
     * Get keys access conditions.
     *
     * @return Keys access conditions.
     */
    public final String getKeysAccessConditions() {
        return keysAccessConditions;
    }

    /**
     * Get size of record (hex).
     *
     * @return Size of record.
     */
    public final String getSizeOfRecord() {
        return sizeOfRecord;
    }

    /**
     * Get number of records (hex).
     *
     * @return Number of records.
     */
    public final String getNbrOfRecord() {
        return nbrOfRecord;
    }
}
