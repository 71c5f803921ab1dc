/*
 * Holds a key string for Gson under the key JSON name; its text form is produced reflectively from
 * the declared fields.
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
 * Key holder; toString concatenates the field values in field-name order.
 */
public class KeyWrapper {

  @SerializedName("key")
  private String key;

  /**
   * Creates a key holder.
   *
   * @param key key
   */
  public KeyWrapper(String key) {
    this.key = key;
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    List<Field> fields = Arrays.asList(this.getClass().getDeclaredFields());
    // Mode 0 of SortKeyFunction yields each field's name, giving a stable name order.
    Collections.sort(fields, Comparator.comparing(new SortKeyFunction(0)));
      try {
          for (Field field : fields) {
            // Skips a field named signature and null values; with key as the only field, "K"
            // prints as "K" and a null key as an empty string.
            if (!field.getName().equals("signature") && field.get(this) != null) {
              builder.append(field.get(this).toString());
            }
          }
      } catch(IllegalAccessException e){
          // The exception goes to toTreat and the text built so far is returned.
          ExceptionExtensionKt.toTreat(e);
      }

    return builder.toString();
  }
}
