/*
 * Gson model with a nullable "certificate" string; toString returns that string unchanged, so it
 * is null when unset.
 */
package card.model;

import com.google.gson.annotations.SerializedName;

public class Certificate3 {
  @SerializedName("certificate")
  private String certificate = null;

  public Certificate3(String cert) {
    this.certificate = cert;
  }

  public final String getCertificate() {
    return certificate;
  }

  @Override
  public final String toString() {
    return certificate;
  }
}
