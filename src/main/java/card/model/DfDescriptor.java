/*
 * Gson-mapped directory descriptor that forms a tree: each node carries identifier and
 * access-condition strings plus a list of EfDescriptor files and a list of child DfDescriptor
 * directories. Equality and hashing cover all nine fields and recurse through both lists via the
 * elements' own equals and hashCode, so two trees match only if every node matches in order.
 * toString renders the node as an indented block, and formatValue pushes nested blocks four spaces
 * deeper per level. The tree must not contain itself, or equals, hashCode and toString recurse
 * without end.
 */
package card.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Directory descriptor.
 */
public class DfDescriptor {

  @SerializedName("lid")
  private String lid = null;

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
   * Files of this directory; may be null, which toString prints as "null".
   */
  @SerializedName("ef-list")
  private List<EfDescriptor> efList;

  /**
   * Nested directories of this same type, which makes the descriptor recursive.
   */
  @SerializedName("df-list")
  private List<DfDescriptor> dfList;

  @SerializedName("df-status")
  private String dfStatus;

  /**
   * Creates a DfDescriptor.
   *
   * @param lid lid
   * @param accessConditions accessConditions
   * @param dataRef dataRef
   * @param dfStatus dfStatus
   * @param dfList dfList
   * @param efList efList
   * @param fileType fileType
   * @param efType efType
   * @param indexKeyAccessConditions indexKeyAccessConditions
   */
  public DfDescriptor(
      String lid,
      String dataRef,
      String fileType,
      String efType,
      String accessConditions,
      String indexKeyAccessConditions,
      List<EfDescriptor> efList,
      List<DfDescriptor> dfList,
      String dfStatus) {
    new ArrayList<>();
    this.lid = lid;
    this.dataRef = dataRef;
    this.fileType = fileType;
    this.efType = efType;
    this.accessConditions = accessConditions;
    this.indexKeyAccessConditions = indexKeyAccessConditions;
    // Both lists are kept by reference, so later changes made by the caller show through this
    // descriptor and its getters.
    this.efList = efList;
    this.dfList = dfList;
    this.dfStatus = dfStatus;
  }

  /**
   * Lid of DfDescriptor.
   *
   * @return lid
   */
  public final String getLid() {
    return lid;
  }

  /**
   * Access Conditions of DfDescriptor.
   *
   * @return access Conditions
   */
  public final String getAccessConditions() {
    return accessConditions;
  }

  /**
   * DfStatus of DfDescriptor.
   *
   * @return dfStatus
   */
  public final String getDfStatus() {
    return dfStatus;
  }

  /**
   * EfList of DfDescriptor.
   *
   * @return efList
   */
  public final List getEfList() {
    // Returns the stored list itself as a raw List, so callers cast each entry to EfDescriptor.
    return efList;
  }

  /**
   * EfType of DfDescriptor.
   *
   * @return ef type
   */
  public final String getEfType() {
    return efType;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DfDescriptor dfDescriptor = (DfDescriptor) o;
    // The lists are compared element by element in order, which reaches into each EfDescriptor and
    // each child DfDescriptor.
    return Objects.equals(this.lid, dfDescriptor.lid)
        && Objects.equals(this.dataRef, dfDescriptor.dataRef)
        && Objects.equals(this.fileType, dfDescriptor.fileType)
        && Objects.equals(this.efType, dfDescriptor.efType)
        && Objects.equals(this.accessConditions, dfDescriptor.accessConditions)
        && Objects.equals(
            this.indexKeyAccessConditions, dfDescriptor.indexKeyAccessConditions)
        && Objects.equals(this.efList, dfDescriptor.efList)
        && Objects.equals(this.dfList, dfDescriptor.dfList)
        && Objects.equals(this.dfStatus, dfDescriptor.dfStatus);
  }

  /**
   * FileType of DfDescriptor.
   *
   * @return file Type
   */
  public final String getFileType() {
    return fileType;
  }

  /**
   * Index key access conditions of DfDescriptor.
   *
   * @return index key access Conditions
   */
  public final String getIndexKeyAccessConditions() {
    return indexKeyAccessConditions;
  }

  @Override
  public final int hashCode() {
    // Uses the same nine fields as equals, so equal descriptors give equal hashes.
    return Objects.hash(
        lid,
        dataRef,
        fileType,
        efType,
        accessConditions,
        indexKeyAccessConditions,
        efList,
        dfList,
        dfStatus);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DFDESCRIPTOR {\n");
    sb.append("    lid: ").append(formatValue(lid)).append("\n");
    sb.append("    dataRef: ").append(formatValue(dataRef)).append("\n");
    sb.append("    fileType: ").append(formatValue(fileType)).append("\n");
    sb.append("    efType: ").append(formatValue(efType)).append("\n");
    sb.append("    accessConditions: ")
        .append(formatValue(accessConditions))
        .append("\n");
    sb.append("    indexKeyAccessConditions: ")
        .append(formatValue(indexKeyAccessConditions))
        .append("\n");
    // A child in dfList prints as "[class DFDESCRIPTOR {\n    lid: ...\n}]"; formatValue adds four
    // spaces after each newline, so the child's fields sit at eight spaces and its closing brace
    // at four.
    sb.append("    efList: ").append(formatValue(efList)).append("\n");
    sb.append("    dfList: ").append(formatValue(dfList)).append("\n");
    sb.append("    dfStatus: ").append(formatValue(dfStatus)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Returns "null" for null and otherwise indents every line after the first by four spaces, e.g.
   * "a\nb" becomes "a\n    b".
   */
  public static String formatValue(Object o) {
    return (o == null ? "null" : o.toString().replace("\n", "\n    "));
  }
}
