/*
 * Records provider and version strings for Gson under provider, sse-version and
 * calypso-hce-version; toString concatenates the non-null values in field-name order with nothing
 * between them.
 */
package card.model;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SdkVersions {
  @SerializedName("provider")
  private String provider;

  @SerializedName("sse-version")
  private String sseVersion;

  @SerializedName("calypso-hce-version")
  private String calypsoHceVersion;

  /**
   * SdkVersions.
   * @param provider provider
   * @param sseVersion sse version
   * @param calypsoHceVersion calypso hce version
   */
  public SdkVersions(String provider,
                     String sseVersion,
                     String calypsoHceVersion) {
    // Null values are stored as given and simply left out of toString.
    this.provider = provider;
    this.sseVersion = sseVersion;
    this.calypsoHceVersion = calypsoHceVersion;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    List<Field> fields = Arrays.asList(this.getClass().getDeclaredFields());
    // Name order is calypsoHceVersion, provider, sseVersion, so provider "p", sseVersion "1" and
    // calypsoHceVersion "2" print as "2p1".
    Collections.sort(fields, Comparator.comparing(new SortKeyFunction(0)));
      try {
          for (Field field : fields) {
            if (!field.getName().equals("signature") && field.get(this) != null) {
              builder.append(field.get(this).toString());
            }
          }
      } catch(IllegalAccessException e){
          // toTreat receives the exception and the partial text is returned.
          ExceptionExtensionKt.toTreat(e);
      }
    return builder.toString();
  }
}
