/*
 * Gson root wrapper mapping the file-structure key to the top DfDescriptor of the directory tree,
 * kept by reference as given.
 */
package card.model;

import com.google.gson.annotations.SerializedName;

public class FileStructure {
  @SerializedName("file-structure")
  private DfDescriptor fileStructure;

  public FileStructure(DfDescriptor fileStructure) {
    this.fileStructure = fileStructure;
  }

  public final DfDescriptor getFileStructure() {
    return fileStructure;
  }
}
