/*
 * Holds a Perso request body for Gson. It combines the values and signature taken from a
 * PersoRequestBodyPodata with an optional he00005002 value taken from a
 * PersoRequestBodyPersoserverdata. Unlike the Podata class, it computes no signature of its own,
 * and the signature it carries was made over the Podata fields, which never include he00005002.
 * getPoData and getPersoServerData rebuild the two parts as new objects from the flat fields, and
 * setPoData and setPersoServerData copy values back in. toString joins the non-null field values,
 * skipping signature, like the other request bodies.
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.requests;

import errors.ExceptionHandler;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002000;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002100;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00002202;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00003003;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00005001;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00005002;
import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00008103;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import util.StringFieldAppender;

@Keep
public class PersoRequestBody {

  @SerializedName("he00002000")
  private HE00002000 he00002000 = null;

  @SerializedName("he00002100")
  private HE00002100 he00002100 = null;

  @SerializedName("he00002202")
  private HE00002202 he00002202 = null;

  @SerializedName("he00003003")
  private HE00003003 he00003003 = null;

  @SerializedName("he00005001")
  private HE00005001 he00005001 = null;

  @SerializedName("he00008103")
  private HE00008103 he00008103 = null;

  @SerializedName("token")
  private String token = null;

  @SerializedName("type")
  private Integer type = null;

  /**
   * Copied from the Podata part rather than computed here, so it covers only the values that part
   * signed.
   */
  @SerializedName("signature")
  private String signature = null;

  /**
   * Filled only from the server-data part. It stays null when that part or its value is null.
   */
  @SerializedName("he00005002")
  private HE00005002 he00005002 = null;

  /**
   * poData is read at once and must not be null. persoServerData may be null.
   */
  public PersoRequestBody(PersoRequestBodyPodata poData, PersoRequestBodyPersoserverdata persoServerData) {
    this.he00002000 = poData.getHe00002000();
    this.he00002100 = poData.getHe00002100();
    this.he00002202 = poData.getHe00002202();
    this.he00003003 = poData.getHe00003003();
    this.he00005001 = poData.getHe00005001();
    this.he00008103 = poData.getHe00008103();
    this.token = poData.getToken();
    this.type = poData.getType();
    // Copied as is. he00005002, set below, is not part of the text the Podata part signed, because
    // PersoRequestBodyPodata has no such field.
    this.signature = poData.getSignature();
    if (persoServerData != null && persoServerData.getHe00005002() != null) {
      this.he00005002 = persoServerData.getHe00005002();

    }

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
   * Get he00005002
   * @return he00005002
   **/
  public HE00005002 getHe00005002() {
    return he00005002;
  }

  public HE00008103 getHe00008103() { return he00008103; }

  /**
   * Get poData
   * @return poData
   **/
  public PersoRequestBodyPodata getPoData() {
    // The PersoRequestBodyPodata constructor calls signMessage, so the returned object carries a
    // freshly computed signature, not the signature stored in this object.
    return new PersoRequestBodyPodata(this.he00002000, this.he00002100, this.he00002202,
        this.he00003003, this.getHe00005001(), this.he00008103, this.token, this.type);
  }

  /**
   * Get persoServerData
   * @return persoServerData
   **/
  public PersoRequestBodyPersoserverdata getPersoServerData() {
    // Wraps the current he00005002, which may be null.
    return new PersoRequestBodyPersoserverdata(this.he00005002);
  }

  /**
   * Get signature
   * @return signature
   **/
  public String getSignature() {
    return signature;
  }

  /**
   * Get token
   * @return token
   **/
  public String getToken() {
    return token;
  }

  /**
   * Get type
   * @return type
   **/
  public Integer getType() {
    return type;
  }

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

  public void setHe00005002(HE00005002 he00005002) {
    this.he00005002 = he00005002;
  }

  public void setHe00008103(HE00008103 he00008103) {
    this.he00008103 = he00008103;
  }

  /**
   * Replaces every Podata-derived field, signature included, with the given object's values.
   * he00005002 is left untouched.
   */
  public void setPoData(PersoRequestBodyPodata poData) {
    this.he00002000 = poData.getHe00002000();
    this.he00002100 = poData.getHe00002100();
    this.he00002202 = poData.getHe00002202();
    this.he00003003 = poData.getHe00003003();
    this.he00005001 = poData.getHe00005001();
    this.he00008103 = poData.getHe00008103();
    this.token = poData.getToken();
    this.type = poData.getType();
    this.signature = poData.getSignature();
  }

  /**
   * Unlike the constructor, this has no null check, so a null argument throws
   * NullPointerException. A null value inside the argument does overwrite he00005002 with null.
   */
  public void setPersoServerData(PersoRequestBodyPersoserverdata persoServerData) {
    this.setHe00005002(persoServerData.getHe00005002());
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setType(Integer type) {
    this.type = type;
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
    // Same building rule as PersoRequestBodyPodata.toString, but over this class's fields, which
    // include he00005002. Nothing in this class signs this text.
    StringFieldAppender.sortFields(20,allFields);
    try {
      for (Field field : allFields) {
        if ((!field.getName().equals("signature")) && (field.get(this) != null)) {
          stringBuilder.append(field.get(this).toString());
        }
      }
    } catch (IllegalAccessException e) {
      ExceptionHandler.handle(e);
    }
    return stringBuilder.toString();
  }
}
