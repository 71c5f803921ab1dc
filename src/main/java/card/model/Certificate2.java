package card.model;

import com.google.gson.annotations.SerializedName;

/**
 * Certificate holder.
 */
public class Certificate2 {

  /**
   * Gson reads and writes this field under the JSON name "certificate".
   */
  @SerializedName("certificate")
  private String certificate;

  /**
   * Creates a certificate holder.
   *
   * @param certificateJson certificate Json
   */
  public Certificate2(String certificateJson) {
    this.certificate = certificateJson;
  }

  /**
   * Returns the stored string as it is, so a null certificate gives null rather than the text
   * "null".
   */
  @Override
  public final String toString() {
    String toString = this.certificate;
    return toString;
  }
}
