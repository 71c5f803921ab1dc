/*
 * Gson model with a nullable "certificate" string; the getter and toString both return it
 * unchanged, null included.
 */
package card.model;

import com.google.gson.annotations.SerializedName;

public class CertificateInfo {
  @SerializedName("certificate")
  private String certificate = null;

  public CertificateInfo(String certificate) {
    this.certificate = certificate;
  }

  public final String getCertificate() {
    return certificate;
  }

  @Override
  public final String toString() {
    return certificate;
  }
}
