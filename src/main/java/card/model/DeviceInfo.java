/*
 * Collects the phone's identifying details for Gson serialization, either from explicit values or
 * from Android's Build constants and secure settings. Field names map to hyphenated JSON keys such
 * as os-version and os-id. toString concatenates the non-null field values in field-name order
 * with no separators, giving one compact string rather than a readable listing.
 */
package card.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Contains information regarding the smartphone.
 */
public class DeviceInfo {

  @SerializedName("manufacturer")
  private String manufacturer;

  @SerializedName("model")
  private String model;

  @SerializedName("product")
  private String product;

  @SerializedName("board")
  private String board;

  @SerializedName("hardware")
  private String hardware;

  /**
   * In the Context constructor this is the Build identifier, not the secure Android ID, which goes
   * to osId.
   */
  @SerializedName("id")
  private String id;

  @SerializedName("os")
  private String os;

  @SerializedName("os-version")
  private String osVersion;

  @SerializedName("os-id")
  private String osId;

  @SerializedName("abi")
  private String abi;

  /**
   * DeviceInfo.
   *
   * @param manufacturer manufacturer
   * @param model model
   * @param product product
   * @param board board
   * @param hardware hardware
   * @param id id
   * @param os os
   * @param osVersion osVersion
   * @param osId osId
   * @param abi abi
   */
  public DeviceInfo(
      String manufacturer,
      String model,
      String product,
      String board,
      String hardware,
      String id,
      String os,
      String osVersion,
      String osId,
      String abi) {
    // Every value is stored as given; null values are kept here and later left out of toString.
    this.manufacturer = manufacturer;
    this.model = model;
    this.product = product;
    this.board = board;
    this.hardware = hardware;
    this.id = id;
    this.os = os;
    this.osVersion = osVersion;
    this.osId = osId;
    this.abi = abi;
  }

  /**
   * Device info.
   *
   * @param context context
   */
  @SuppressLint("HardwareIds")
  public DeviceInfo(Context context) {
    TelephonyManager telephonyManager =
        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    // Hardware and build details come from static Build fields, so two instances created on the
    // same device share these values.
    this.manufacturer = Build.MANUFACTURER;
    this.model = Build.MODEL;
    this.product = Build.PRODUCT;
    this.board = Build.BOARD;
    this.hardware = Build.HARDWARE;
    this.id = Build.ID;
    // The OS name is fixed; only its version is read from the device.
    this.os = "Android";
    this.osVersion = Build.VERSION.RELEASE;
    // Reads the ANDROID_ID secure setting through the context's content resolver; the lint
    // suppression on this constructor covers this hardware identifier.
    this.osId = Settings.Secure.getString(
        context.getContentResolver(), Settings.Secure.ANDROID_ID);
    // Takes the first entry of SUPPORTED_ABIS, the list Android orders by preference.
    this.abi = Build.SUPPORTED_ABIS[0];
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    List<Field> fields = Arrays.asList(this.getClass().getDeclaredFields());
    // Name order yields abi, board, hardware, id, manufacturer, model, os, osId, osVersion,
    // product, because "os" sorts before the longer names it prefixes and "osId" before
    // "osVersion".
    Collections.sort(fields, Comparator.comparing(new SortKeyFunction(0)));
      try {
          for (Field field : fields) {
            if (!field.getName().equals("signature") && field.get(this) != null) {
              builder.append(field.get(this).toString());
            }
          }
      } catch(IllegalAccessException e){
          // On IllegalAccessException the error goes to toTreat and whatever was appended so far
          // is returned.
          ExceptionExtensionKt.toTreat(e);
      }

    return builder.toString();
  }
}
