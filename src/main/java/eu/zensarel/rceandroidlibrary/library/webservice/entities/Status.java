/*
 * Lists order states, each bound to a numeric string that Gson reads and writes in place of the
 * constant name, so Ready travels in JSON as "20". The same string is also stored as the
 * constant's description.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public enum Status {
   @SerializedName("0")
   Undefined("0"),
   @SerializedName("10")
   InBasket("10"),
   @SerializedName("12")
   PaymentAccepted("12"),
   @SerializedName("15")
   ProcessingOrderItemSystem("15"),
   @SerializedName("20")
   Ready("20"),
   @SerializedName("30")
   Honoured("30"),
   @SerializedName("40")
   Cancelled("40"),
   @SerializedName("50")
   Expired("50"),
   @SerializedName("60")
   ToCheck("60"),
   @SerializedName("70")
   ToRefund("70"),
   @SerializedName("80")
   Validated("80"),
   @SerializedName("90")
   InTeledistribution("90"),
   @SerializedName("100")
   Made("100"),
   @SerializedName("110")
   Refused("110"),
   @SerializedName("120")
   Refunded("120"),
   @SerializedName("130")
   Distributed("130");

   private String description;

   Status(String description) {
      this.description = description;
   }

   public final String getDescription() {
      return this.description;
   }

   /**
    * Enum constants are single shared instances, so this changes the description for every user in
    * the process. The JSON form still comes from the annotation, not from this field.
    */
   public final void setDescription(String description) {
      Intrinsics.checkNotNullParameter(description, "<set-?>");
      this.description = description;
   }
}
