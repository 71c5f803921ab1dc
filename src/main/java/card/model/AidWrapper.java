/*
 * Holds an aid string given at construction and serialized by Gson under the aid key; toString
 * builds its text reflectively from the declared fields instead of naming them.
 */
package card.model;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Application identifier holder.
 */
public class AidWrapper {

  @SerializedName("aid")
  private String aid;

  /**
   * Creates an application identifier holder.
   *
   * @param aid aid
   */
  public AidWrapper(String aid) {
    this.aid = aid;
  }

  public final String getAid() {
    return aid;
  }

  @Override
  public final String toString() {

    StringBuilder builder = new StringBuilder();
    List<Field> fields = Arrays.asList(this.getClass().getDeclaredFields());
    // Fields are ordered by name through SortKeyFunction mode 0, so the output order does not
    // depend on the order getDeclaredFields returns.
    Collections.sort(fields, Comparator.comparing(new SortKeyFunction(0)));
      try {
          for (Field field : fields) {
            // A field named signature and any null value are skipped; with aid as the sole
            // declared field, aid "A0" yields "A0" and a null aid yields an empty string.
            if (!field.getName().equals("signature") && field.get(this) != null) {
              builder.append(field.get(this).toString());
            }
          }
      } catch(IllegalAccessException e){
          // On IllegalAccessException the error goes to toTreat and the text built so far is
          // returned.
          ExceptionExtensionKt.toTreat(e);
      }

    return builder.toString();
  }
}
