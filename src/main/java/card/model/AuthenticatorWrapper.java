/*
 * Holds an AuthenticatorDetails for Gson serialization and prints it through that object's
 * toString.
 */
package card.model;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps an AuthenticatorDetails object under the key "authenticator".
 */
public class AuthenticatorWrapper {
  @SerializedName("authenticator")
  private AuthenticatorDetails authenticator = null;

  public AuthenticatorWrapper(AuthenticatorDetails authenticatorBase64) {
    this.authenticator = authenticatorBase64;
  }

  /**
   * Throws NullPointerException when the wrapper was built with null, since the field is used
   * without a check.
   */
  @Override
  public final String toString() {
    return authenticator.toString();
  }
}
