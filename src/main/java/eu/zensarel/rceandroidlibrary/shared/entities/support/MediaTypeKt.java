/*
 * Maps a description string to a MediaType by exact comparison with the Csc description, then the
 * SideProduct description; no match, or an exception reported through toTreat, yields Unknown.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.support;

import eu.zensarel.rceandroidlibrary.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.internal.Intrinsics;

public final class MediaTypeKt {
    // Falls back to Unknown when no media type matches the description.
    public static final MediaType getMediaTypeEnumFor(String description) {
        // A null description fails here, outside the try, so it is not converted to Unknown.
        Intrinsics.checkNotNullParameter(description, "description");
        try {
            MediaType csc = MediaType.Csc;
            // Unknown is never compared against its own description; callers get it only from the
            // fallback.
            if (Intrinsics.areEqual(description, csc.getDescription())) {
                return csc;
            }
            MediaType sideProduct = MediaType.SideProduct;
            if (Intrinsics.areEqual(description, sideProduct.getDescription())) {
                return sideProduct;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return MediaType.Unknown;
    }
}
