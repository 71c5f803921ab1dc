/*
 * Gson model carrying one challenge string under the key "challenge", with a getter and a toString
 * built by reflection over the runtime class's declared fields.
 */
package card.model;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class Challenge {
  @SerializedName("challenge")
  private String challenge = null;

  public Challenge(String challengeBase64) {
    this.challenge = challengeBase64;
  }

  public final String getChallenge() {
    return challenge;
  }

  /**
   * With only the challenge field, the result is its value, or "" when it is null, with values
   * joined without a separator. An IllegalAccessException goes to toTreat, and the text built so
   * far is returned.
   */
  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    java.lang.reflect.Field[] allFields = getClass().getDeclaredFields();
    // Sorting this list also reorders the array from getDeclaredFields, because Arrays.asList is
    // backed by it.
    List<java.lang.reflect.Field> fields = Arrays.asList(allFields);
    // Joins the non-null field values, except the signature, in sorted field order
    fields.sort(Comparator.comparing(new SortKeyFunction(0)));
    try {
      for (java.lang.reflect.Field field : fields) {
        if ((!field.getName().equals("signature"))
            && (field.get(this) != null)) sb.append(field.get(this).toString());
      }
    } catch (java.lang.IllegalAccessException e) {
      ExceptionExtensionKt.toTreat(e);
    }
    return sb.toString();
  }
}
