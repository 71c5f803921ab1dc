/*
 * Holds the fields of a notification request, which Gson writes out as JSON under the key given in
 * each SerializedName, and attaches a signature over them. The constructor stores every value and
 * then calls signMessage. signMessage signs the text from toString through KeystoreManager and
 * keeps the encoded bytes as a string in signature. toString reads the declared fields
 * reflectively, skips signature and any null value, and joins the rest with no separator. The
 * setters only assign, so the stored signature keeps matching the construction values until
 * signMessage runs again.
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
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00008104;
import eu.zensarel.sselib.KeystoreManager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import util.StringFieldAppender;

@Keep
public class NotificationRequestBody {

  /**
   * Result of signMessage. toString leaves this field out by name, so the signed text never
   * includes the signature itself.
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

  @SerializedName("he00008104")
  private HE00008104 he00008104;

  @SerializedName("result")
  private Integer result;

  @SerializedName("step")
  private String step;

  @SerializedName("type")
  private Integer type;

  public NotificationRequestBody(HE00002000 he00002000, HE00002100 he00002100, HE00002202 he00002202,
      HE00003003 he00003003, HE00008104 he00008104, Integer result, String step, Integer type) {
    this.he00002000 = he00002000;
    this.he00002100 = he00002100;
    this.he00002202 = he00002202;
    this.he00003003 = he00003003;
    this.he00008104 = he00008104;
    this.result = result;
    this.step = step;
    this.type = type;
    // Signing must come after every assignment above, because toString reads the fields at this
    // moment. Moved earlier, the signed text would lack the fields not yet set.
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
   * Get he00008104
   * @return he00008104
   **/
  public HE00008104 getHe00008104() {
    return he00008104;
  }

  /**
   * Get result
   * @return result
   **/
  public Integer getResult() {
    return result;
  }

  /**
   * Get signature
   * @return signature
   **/
  public String getSignature() {
    return signature;
  }

  /**
   * Get step
   * @return step
   **/
  public String getStep() {
    return step;
  }

  /**
   * Get type
   * @return type
   **/
  public Integer getType() {
    return type;
  }

  /**
   * None of the setters re-sign. Call signMessage after changing a field if the signature must
   * cover the new value.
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

  public void setHe00003003(HE00003003 he00003003) {
    this.he00003003 = he00003003;
  }

  public void setHe00008104(HE00008104 he00008104) {
    this.he00008104 = he00008104;
  }

  public void setResult(Integer result) {
    this.result = result;
  }

  public void setStep(String step) {
    this.step = step;
  }

  public void setType(Integer type) {
    this.type = type;
  }

  /**
   * Takes the text from toString, has a new KeystoreManager sign it with the fixed first argument,
   * and replaces signature with the encoded bytes. A second call after setters recomputes the
   * signature from the current values.
   */
  public void signMessage() {
    KeystoreManager km = new KeystoreManager();
    String toStringVal = this.toString();
    byte[] signature = km.signData("HE00008208", toStringVal);
    this.signature = ByteEncoder.encode(signature);
  }

  /**
   * Orders two fields by name with String.compareTo: negative when the first name sorts earlier,
   * zero for equal names.
   */
  private static int compareFieldNames(Field field, Field field2) {
    return field.getName().compareTo(field2.getName());
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    // getDeclaredFields gives only this class's own fields, private ones included, and Java
    // promises no order for them. The list is handed to sortFields first, and the loop reads it as
    // that call leaves it.
    List<Field> allFields = Arrays.asList(this.getClass().getDeclaredFields());
    StringFieldAppender.sortFields(19, allFields);
    try {
      for (Field field : allFields) {
        // Skips signature and null values, so an unset field adds nothing. Example: with result 0,
        // type 1, step null and every HE element null, the text is "0" and "1" joined in list
        // order, either "01" or "10".
        if ((!field.getName().equals("signature")) && (field.get(this) != null)) {
          stringBuilder.append(field.get(this).toString());
        }
      }
    } catch (IllegalAccessException e) {
      // The exception goes to ExceptionHandler, and the text built up to the failing field is
      // still returned and can still be signed.
      ExceptionHandler.handle(e);
    }
    return stringBuilder.toString();
  }
}
