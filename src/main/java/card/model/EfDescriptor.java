/*
 * Gson-mapped description of one elementary file: identifier, type and access-condition strings,
 * and boxed counts for data items and records. No constructor or setter assigns the fields, so
 * values come from deserialization and stay null when absent. Equality and hashing cover all ten
 * fields, and toString prints them as an indented block through formatValue.
 */
package card.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * File descriptor.
 */
public class EfDescriptor {

  @SerializedName("lid")
  private String lid = null;

  @SerializedName("sfi")
  private String sfi = null;

  @SerializedName("data-ref")
  private String dataRef = null;

  @SerializedName("file-type")
  private String fileType = null;

  @SerializedName("ef-type")
  private String efType = null;

  @SerializedName("access-conditions")
  private String accessConditions = null;

  @SerializedName("index-key-access-conditions")
  private String indexKeyAccessConditions = null;

  /**
   * Boxed counts stay null when the JSON omits them; unboxing a null from getNumberOfRecords or
   * getSizeOfRecord into an int throws NullPointerException.
   */
  @SerializedName("number-of-data")
  private Integer numberOfData = null;

  @SerializedName("number-of-records")
  private Integer numberOfRecords = null;

  @SerializedName("size-of-record")
  private Integer sizeOfRecord = null;

  public static String formatValue(Object o) {
    return (o == null ? "null" : o.toString().replace("\n", "\n    "));
  }

  public final String getLid() {
    return lid;
  }

  public final String getAccessConditions() {
    return accessConditions;
  }

  /**
   * DataRef of EfDescriptor.
   *
   * @return dataRef
   */
  public final String getDataRef() {
    return dataRef;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EfDescriptor efDescriptor = (EfDescriptor) o;
    // Integer counts go through Objects.equals, so a null count matches only another null, and 5
    // matches 5 by value rather than by identity.
    return Objects.equals(this.lid, efDescriptor.lid)
        && Objects.equals(this.sfi, efDescriptor.sfi)
        && Objects.equals(this.dataRef, efDescriptor.dataRef)
        && Objects.equals(this.fileType, efDescriptor.fileType)
        && Objects.equals(this.efType, efDescriptor.efType)
        && Objects.equals(this.accessConditions, efDescriptor.accessConditions)
        && Objects.equals(
            this.indexKeyAccessConditions, efDescriptor.indexKeyAccessConditions)
        && Objects.equals(this.numberOfData, efDescriptor.numberOfData)
        && Objects.equals(this.numberOfRecords, efDescriptor.numberOfRecords)
        && Objects.equals(this.sizeOfRecord, efDescriptor.sizeOfRecord);
  }

  public final String getEfType() {
    return efType;
  }

  /**
   * FileType of EfDescriptor.
   *
   * @return fileType
   */
  public final String getFileType() {
    return fileType;
  }

  public final String getIndexKeyAccessConditions() {
    return indexKeyAccessConditions;
  }

  public final Integer getNumberOfRecords() {
    return numberOfRecords;
  }

  @Override
  public final int hashCode() {
    // Uses the same ten fields as equals, so equal descriptors give equal hashes.
    return Objects.hash(
        lid,
        sfi,
        dataRef,
        fileType,
        efType,
        accessConditions,
        indexKeyAccessConditions,
        numberOfData,
        numberOfRecords,
        sizeOfRecord);
  }

  public final String getSfi() {
    return sfi;
  }

  public final Integer getSizeOfRecord() {
    return sizeOfRecord;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class EFDESCRIPTOR {\n");
    sb.append("    lid: ").append(formatValue(lid)).append("\n");
    sb.append("    sfi: ").append(formatValue(sfi)).append("\n");
    sb.append("    dataRef: ").append(formatValue(dataRef)).append("\n");
    sb.append("    fileType: ").append(formatValue(fileType)).append("\n");
    sb.append("    efType: ").append(formatValue(efType)).append("\n");
    sb.append("    accessConditions: ")
        .append(formatValue(accessConditions))
        .append("\n");
    sb.append("    indexKeyAccessConditions: ")
        .append(formatValue(indexKeyAccessConditions))
        .append("\n");
    // Counts print through formatValue as well, so a missing count shows as "null" and 16 as "16".
    sb.append("    numberOfData: ").append(formatValue(numberOfData)).append("\n");
    sb.append("    numberOfRecords: ").append(formatValue(numberOfRecords)).append("\n");
    sb.append("    sizeOfRecord: ").append(formatValue(sizeOfRecord)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
