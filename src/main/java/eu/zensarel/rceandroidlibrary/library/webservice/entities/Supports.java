/*
 * Pairs a media serial number with its unicity value as a small JSON entity with Pascal-case keys.
 * The serial number can never be null through either the constructor or the setter, while the
 * unicity is an unchecked int.
 */
package eu.zensarel.rceandroidlibrary.library.webservice.entities;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Supports {
   @SerializedName("MediaSerialNumber")
   private String MediaSerialNumber;
   @SerializedName("MediaUnicity")
   private int MediaUnicity;

   public Supports(String mediaSerialNumber, int mediaUnicity) {
      Intrinsics.checkNotNullParameter(mediaSerialNumber, "MediaSerialNumber");
      this.MediaSerialNumber = mediaSerialNumber;
      this.MediaUnicity = mediaUnicity;
   }

   public final String getMediaSerialNumber() {
      return this.MediaSerialNumber;
   }

   public final int getMediaUnicity() {
      return this.MediaUnicity;
   }

   public final void setMediaSerialNumber(String mediaSerialNumber) {
      Intrinsics.checkNotNullParameter(mediaSerialNumber, "<set-?>");
      this.MediaSerialNumber = mediaSerialNumber;
   }

   public final void setMediaUnicity(int mediaUnicity) {
      this.MediaUnicity = mediaUnicity;
   }
}
