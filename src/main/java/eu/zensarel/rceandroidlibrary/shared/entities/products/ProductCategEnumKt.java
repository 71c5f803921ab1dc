/*
 * Maps a description string back to its ProductCategEnum constant by comparing it against each
 * listed constant's getDescription() in a fixed order. The first match wins, so if two constants
 * ever shared a description, the one checked earlier would be returned. Any exception raised while
 * reading the constants or comparing is handed to toTreat, and the method then returns Undefined
 * instead of propagating it.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.products;

import eu.zensarel.rceandroidlibrary.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.internal.Intrinsics;

public final class ProductCategEnumKt {
    // Falls back to Undefined when no category matches the description.
    public static final ProductCategEnum getProductCategoryEnumFor(String description) {
        // This check runs before the try block, so a null description throws to the caller rather
        // than being turned into Undefined.
        Intrinsics.checkNotNullParameter(description, "description");
        try {
            ProductCategEnum autoLoading = ProductCategEnum.AutoLoading;
            // Intrinsics.areEqual is a null-safe equals, so matching is exact and case-sensitive:
            // a description differing from a constant's only in letter case falls through every
            // branch to the Undefined fallback.
            if (Intrinsics.areEqual(description, autoLoading.getDescription())) {
                return autoLoading;
            }
            ProductCategEnum odTravel = ProductCategEnum.OdTravel;
            if (Intrinsics.areEqual(description, odTravel.getDescription())) {
                return odTravel;
            }
            ProductCategEnum variableGroup = ProductCategEnum.VariableGroup;
            if (Intrinsics.areEqual(description, variableGroup.getDescription())) {
                return variableGroup;
            }
            ProductCategEnum startValidityDate = ProductCategEnum.StartValidityDate;
            if (Intrinsics.areEqual(description, startValidityDate.getDescription())) {
                return startValidityDate;
            }
            ProductCategEnum authorizedLines = ProductCategEnum.AuthorizedLines;
            if (Intrinsics.areEqual(description, authorizedLines.getDescription())) {
                return authorizedLines;
            }
            ProductCategEnum authorizedAreas = ProductCategEnum.AuthorizedAreas;
            if (Intrinsics.areEqual(description, authorizedAreas.getDescription())) {
                return authorizedAreas;
            }
            ProductCategEnum mediaProduct = ProductCategEnum.MediaProduct;
            if (Intrinsics.areEqual(description, mediaProduct.getDescription())) {
                return mediaProduct;
            }
            ProductCategEnum endValidityDate = ProductCategEnum.EndValidityDate;
            if (Intrinsics.areEqual(description, endValidityDate.getDescription())) {
                return endValidityDate;
            }
            ProductCategEnum autoLoadingEndDate = ProductCategEnum.AutoLoadingEndDate;
            if (Intrinsics.areEqual(description, autoLoadingEndDate.getDescription())) {
                return autoLoadingEndDate;
            }
            ProductCategEnum remoteLoad = ProductCategEnum.RemoteLoad;
            if (Intrinsics.areEqual(description, remoteLoad.getDescription())) {
                return remoteLoad;
            }
            ProductCategEnum areaTravel = ProductCategEnum.AreaTravel;
            if (Intrinsics.areEqual(description, areaTravel.getDescription())) {
                return areaTravel;
            }
            ProductCategEnum serviceClass = ProductCategEnum.ServiceClass;
            if (Intrinsics.areEqual(description, serviceClass.getDescription())) {
                return serviceClass;
            }
            ProductCategEnum relatedProduct = ProductCategEnum.RelatedProduct;
            if (Intrinsics.areEqual(description, relatedProduct.getDescription())) {
                return relatedProduct;
            }
            ProductCategEnum itemAmount = ProductCategEnum.ItemAmount;
            if (Intrinsics.areEqual(description, itemAmount.getDescription())) {
                return itemAmount;
            }
            ProductCategEnum benefits = ProductCategEnum.Benefits;
            if (Intrinsics.areEqual(description, benefits.getDescription())) {
                return benefits;
            }
            ProductCategEnum productPack = ProductCategEnum.ProductPack;
            if (Intrinsics.areEqual(description, productPack.getDescription())) {
                return productPack;
            }
            ProductCategEnum undefined = ProductCategEnum.Undefined;
            // Matching Undefined's own description gives the same constant as the fallback below,
            // so callers cannot tell an exact Undefined match from no match at all.
            if (Intrinsics.areEqual(description, undefined.getDescription())) {
                return undefined;
            }
        } catch (Exception e) {
            // After the exception is reported, execution leaves the catch and reaches the fallback
            // return, so the caller still gets a constant.
            ExceptionExtensionKt.toTreat(e);
        }
        // Reached when none of the descriptions matched or when the comparisons threw.
        return ProductCategEnum.Undefined;
    }
}
