/*
 * Holds the body of a PrePerso request: seven HE element values and a signature computed over
 * them, all written by Gson under the keys in their SerializedName annotations. The constructor
 * stores the values and then calls signMessage. signMessage signs the text built by toString
 * through a new KeystoreManager and stores the encoded bytes. toString joins the toString of each
 * non-null declared field except signature, with no separator, in the order the list has after
 * sortFields. There is no setter for signature, and the element setters leave it as it was, so
 * only a later signMessage call brings it in line with changed values.
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.requests;

import errors.ExceptionHandler;

import androidx.annotation.Keep;

import com.bumptech.glide.ByteEncoder;
import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002000;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002100;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003003;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00005001;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00008102;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00008201;
import eu.zensarel.sselib.KeystoreManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import util.StringFieldAppender;

@Keep
public class PrePersoRequestBody {

  /**
   * Excluded from toString by name, so it is never part of its own signed text.
   */
  @SerializedName("signature")
  private String signature;

  @SerializedName("he00002000")
  private HE00002000 he00002000;

  @SerializedName("he00002100")
  private HE00002100 he00002100;

  @SerializedName("he00002202")
  private HE00002202 he00002202;

  @SerializedName("he00003003")
  private HE00003003 he00003003;

  @SerializedName("he00005001")
  private HE00005001 he00005001;

  @SerializedName("he00008102")
  private HE00008102 he00008102;

  @SerializedName("he00008201")
  private HE00008201 he00008201;

  public PrePersoRequestBody(HE00002000 he00002000,
      HE00002100 he00002100,
      HE00002202 he00002202,
      HE00003003 he00003003,
      HE00005001 he00005001,
      HE00008102 he00008102,
      HE00008201 he00008201) {
    this.he00002000 = he00002000;
    this.he00002100 = he00002100;
    this.he00002202 = he00002202;
    this.he00003003 = he00003003;
    this.he00005001 = he00005001;
    this.he00008102 = he00008102;
    this.he00008201 = he00008201;
    // Must stay after the seven assignments. Placed earlier, the signed text would miss the values
    // not yet stored.
    this.signMessage();
  }

  /**
   * Get he00002000
   * @return he00002000
   **/
  public HE00002000 getHe00002000() {
    return he00002000;
  }

  /**
   * Get he00002100
   * @return he00002100
   **/
  public HE00002100 getHe00002100() {
    return he00002100;
  }

  /**
   * Get he00002202
   * @return he00002202
   **/
  public HE00002202 getHe00002202() {
    return he00002202;
  }

  /**
   * Get he00003003
   * @return he00003003
   **/
  public HE00003003 getHe00003003() {
    return he00003003;
  }

  /**
   * Get he00005001
   * @return he00005001
   **/
  public HE00005001 getHe00005001() {
    return he00005001;
  }

  /**
   * Get he00008102
   * @return he00008102
   **/
  public HE00008102 getHe00008102() {
    return he00008102;
  }

  /**
   * Get he00008201
   * @return he00008201
   **/
  public HE00008201 getHe00008201() {
    return he00008201;
  }

  /**
   * Get signature
   * @return signature
   **/
  public String getSignature() {
    return signature;
  }

  /**
   * Setters do not re-sign. The signature still covers the construction values until signMessage
   * is called.
   */
  public void setHe00002000(HE00002000 he00002000) {
    this.he00002000 = he00002000;
  }

  public void setHe00002100(HE00002100 he00002100) {
    this.he00002100 = he00002100;
  }

  public void setHe00002202(HE00002202 he00002202) {
    this.he00002202 = he00002202;
  }

  public void setHe00003003(HE00003003 he00003003) { this.he00003003 = he00003003; }

  public void setHe00005001(HE00005001 he00005001) {
    this.he00005001 = he00005001;
  }

  public void setHe00008102(HE00008102 he00008102) { this.he00008102 = he00008102; }

  public void setHe00008201(HE00008201 he00008201) { this.he00008201 = he00008201; }

  /**
   * Replaces signature with a new one over the current field values. Each call makes a new
   * KeystoreManager.
   */
  public void signMessage(){
    KeystoreManager km = new KeystoreManager();
    String toStringVal = this.toString();
    byte[] signature = km.signData("HE00008208", toStringVal);
    this.signature = ByteEncoder.encode(signature);
  }

  /**
   * Compares two fields by name in String order.
   */
  private static int compareFieldNames(Field field, Field field2) {
    return field.getName().compareTo(field2.getName());
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    List<Field> allFields = Arrays.asList(this.getClass().getDeclaredFields());
    // Same rule as the other request bodies: only this class's declared fields are read, in the
    // list order sortFields leaves.
    StringFieldAppender.sortFields(22,allFields);
    try {
      for (Field field : allFields) {
        // Example: if only he00002000 and he00008201 are non-null, the text is their two toString
        // values with nothing between them, and the other five fields add nothing.
        if ((!field.getName().equals("signature")) && (field.get(this) != null)) {
          stringBuilder.append(field.get(this).toString());
        }
      }
    } catch (IllegalAccessException e) {
      // The failure is handed to ExceptionHandler and the partial text is returned, so signMessage
      // would sign whatever was built before the failing field.
      ExceptionHandler.handle(e);
    }
    return stringBuilder.toString();
  }
}
