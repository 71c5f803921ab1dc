/*
 * Builds a dedicated file from a DfDescriptor: its status comes from the descriptor's hex status,
 * and each child EF becomes a FileDescriptor in a map keyed by LID. Lookups scan that map by LID
 * or by SFI, and getFileDataMap re-keys the children's EF data. Exceptions are passed to toTreat
 * rather than thrown, so callers can get null, partial or never-assigned results.
 */
package app.calypso;

import com.google.gson.annotations.SerializedName;

import app.maptoken.HexUtils;

import card.model.DfDescriptor;
import card.model.EfDescriptor;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import text.PadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DedicatedFile extends FileDescriptor {
    @SerializedName("dfStatus")
    private String status;
    @SerializedName("EFList")
    private HashMap<String,FileDescriptor> fileList;

    /**
     * A copy of the map's keys taken at construction; setFileList does not refresh it.
     */
    @SerializedName("EFListKeys")
    private Set<String> fileKeys;

    public DedicatedFile(DfDescriptor dfDescriptor) {
        super(dfDescriptor);
        try {
            this.status = HexUtils.hexToBinary8(dfDescriptor.getDfStatus());
            this.fileList = new HashMap<>();
            List<EfDescriptor> efList = dfDescriptor.getEfList();
            for (EfDescriptor efDescriptor : efList) {
                FileDescriptor fileDescriptor = new FileDescriptor(efDescriptor);
                // An EF that repeats an earlier LID replaces that entry, so only the last one is
                // kept.
                this.fileList.put(fileDescriptor.getLid(), fileDescriptor);
            }
            this.fileKeys = new HashSet<>(this.fileList.keySet());
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }

    }

    /**
     * Scans the values rather than calling get, so it still matches after setFileList installs a
     * map keyed some other way; returns null when nothing matches or an exception such as a null
     * map is treated.
     */
    public final FileDescriptor findFileById(String lid) {
        try {
            for (FileDescriptor fileDescriptor : this.fileList.values()) {
                if (fileDescriptor.getLid().equals(lid)) {
                    return fileDescriptor;
                }
            }
        }catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return null;
    }

    public final void setFileList(HashMap<String, FileDescriptor> fileList) {
        this.fileList = fileList;
    }

    public final FileDescriptor findFileByLabel(String label) {
        try {
            // The label is left-padded with "0" to two characters and upper-cased before it is
            // compared with each SFI.
            label =  PadUtils.padLeft(2,label,"0").toUpperCase();
            for (FileDescriptor fileDescriptor : this.fileList.values()) {

                if (fileDescriptor.getSfi().equals(label)) {
                    return fileDescriptor;
                }
            }
        }catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return null;
    }

    public final String getStatus() {
        return this.status;
    }

    /**
     * Falls back to the LID key when the data reference is null or "0000"; children sharing a key
     * leave only the last one visited, and an exception returns whatever was gathered so far.
     */
    public final HashMap<String, ElementaryFile> getFileDataMap() {
        HashMap<String, ElementaryFile> map = new HashMap<>();

        try {
            for (FileDescriptor fileDescriptor : this.fileList.values()) {

                if (fileDescriptor.getDataRef() != null && !fileDescriptor.getDataRef().equals("0000")) {
                    map.put(fileDescriptor.getDataRef(), fileDescriptor.getEfData());
                } else {
                    // No usable data reference: key the entry by the file's LID instead.
                    map.put(fileDescriptor.getLid(), fileDescriptor.getEfData());
                }
            }
        }catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }

         return map;
    }

    public final HashMap<String, FileDescriptor> getFileList() {
        return this.fileList;
    }

    public final Set<String> getFileKeys() {
        return this.fileKeys;
    }

    public final void setStatusFlag() {
        this.status = HexUtils.setSeventhChar(this.status, '1');
        this.status = HexUtils.setSeventhChar(this.status, '1');
    }

    /**
     * Reads index 7 of the status string and catches nothing, unlike the lookups above.
     */
    public final boolean isStatusFlagSet() {
        return this.status.charAt(7) == '1';
    }

    public final void clearStatusFlag() {
        this.status = HexUtils.setSeventhChar(this.status, '0');
        this.status = HexUtils.setSeventhChar(this.status, '0');
    }

}
