package card.model;

import com.google.gson.annotations.SerializedName;

/**
 * Key holder.
 */
public class Key2 {

  @SerializedName("key")
  private String key;

  /**
   * Creates a key holder.
   *
   * @param keyJson key Json
   */
  public Key2(String keyJson) {
    this.key = keyJson;
  }

  /**
   * Returns the stored string as it is, so a null key gives null.
   */
  @Override
  public final String toString() {

    String string = this.key;
    return string;
  }
}
