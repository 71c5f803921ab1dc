/*
 * Gson model with a nullable "certificate" string; toString returns it unchanged, null included.
 */
package card.model;

import com.google.gson.annotations.SerializedName;

public class CertificateData {
  @SerializedName("certificate")
  private String certificate = null;

  public CertificateData(String certificateBase64) {
    this.certificate = certificateBase64;
  }

  @Override
  public final String toString() {
    return certificate;
  }
}
