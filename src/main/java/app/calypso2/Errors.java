/*
 * Static helpers of several unrelated kinds, sharing no state. parseCardHolder turns a hex record
 * into a CardEventAndHolder by walking one bit offset through fixed-width fields, where reversed
 * bitmaps decide which optional fields are present. toPurchasedTariff copies a purchase record
 * into a tariff object field by field. substituteTypeParameters copies a list of type parameters
 * under a new owner and rebinds their upper bounds; substituteTypeParametersChecked wraps it with
 * null checks, and both report null arguments through throwNotNullViolation. The remaining methods
 * cover package-fragment lookup, Compose scroll checks and translations, lenient string
 * formatting, overflow-checked arithmetic and Joda field range checks.
 */
package app.calypso2;

import compose.ComposeLog;

import text.ToStringFinisher;

import payment.dispatch.TypeParameterFactory;
import payment.dispatch.TypeParameterImpl;

import kotlin.text.StringsKt;

import app.util.AppUtils;

import androidx.compose.ui.semantics.SemanticsConfigurationKt;

import androidx.compose.ui.semantics.SemanticsNodeWithAdjustedBounds;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;

import kotlin.Result;


import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;

import androidx.compose.ui.text.AnnotatedString;

import android.util.LongSparseArray;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;


import kotlin.reflect.jvm.internal.impl.name.FqName;

import app.payment4.PaymentUtils;

import app.purchase.history.PurchaseHistory;

import app.util2.SemaphoreHelperKt;

import app.reflect2.LazyPackageFragment;

import app.codec.BinaryDecoder;

import com.minevel.calypsomodule.card.CardEventAndHolder;
import com.google.android.gms.internal.measurement.Z1_2;
import com.google.gson.Gson;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.types.tariff.PurchasedTariff;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import constraints.ConstraintUtils;

import org.joda.time.DateTimeField;

import formats.CompactDateFormat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import org.joda.time.DateTimeFieldType;
import org.joda.time.IllegalFieldValueException;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import typesystem.MapSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;
import typesystem.TypeConstructorWrapper;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import kotlin.reflect.jvm.internal.impl.types.Variance;

import androidx.compose.foundation.gestures.Orientation;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderOptimized;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

public abstract class Errors {
    public static void throwNotNullViolation(int i) {
        String format;
        // The return-value message has only two %s placeholders, so code 4 needs just two slots.
        Object[] objArr = new Object[i != 4 ? 3 : 2];
        switch (i) {
            case 1:
            case 6:
                objArr[0] = "originalSubstitution";
                break;
            case 2:
            case 7:
                objArr[0] = "newContainingDeclaration";
                break;
            case 3:
            case 8:
                objArr[0] = "result";
                break;
            case 4:
                objArr[0] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor";
                break;
            default:
                objArr[0] = "typeParameters";
                break;
        }
        // For code 4, slot 1 holds the method name and slot 0 holds the class; for argument codes
        // the class moves to slot 1 and the method to slot 2.
        if (i != 4) {
            objArr[1] = "kotlin/reflect/jvm/internal/impl/types/DescriptorSubstitutor";
        } else {
            objArr[1] = "substituteTypeParameters";
        }
        if (i != 4) {
            objArr[2] = "substituteTypeParameters";
            format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objArr);
        } else {
            format = String.format("@NotNull method %s.%s must not return null", objArr);
        }
        // A null return is a broken state, so it raises IllegalStateException; a null argument
        // raises IllegalArgumentException.
        throw i != 4 ? new IllegalArgumentException(format) : new IllegalStateException(format);
    }

    /**
     * Wraps the message in a plain Exception and returns what Z1_2.n builds from it.
     */
    public static Result.Failure failure(String str) {
        Result.Failure failure = Z1_2.n(new Exception(str));
        Result.Companion.getClass();
        return failure;
    }

    /**
     * Converts the hex input to a bit string, then reads each field as readBinaryInt(start,
     * length, bits) or safeSubstring(start, length, bits). Fixed fields end at bit 67; after that
     * the offset in i depends on the bitmaps. Any exception, such as an index past the end or a
     * bad number, makes the whole result null, so callers must handle null.
     */
    public static final CardEventAndHolder parseCardHolder(String str) {
        try {
            // Every field starts at its default.
            CardEventAndHolder cardEventAndHolder = new CardEventAndHolder();
            String hexToBinary = BinaryDecoder.hexToBinary(null, str);

//			Environment - Holder Application Version Number
            cardEventAndHolder.setEnvApplicationVersionNumber(BinaryDecoder.readBinaryInt(0, 6, hexToBinary));

//			Environment - Variable format indicator
            BinaryDecoder.safeSubstring(6, 7, hexToBinary);

//			Environment - Holder Network Id
            cardEventAndHolder.setEnvNetworkId(BinaryDecoder.readBinaryInt(13, 24, hexToBinary));

//			Environment - Holder Application Issuer Id
            cardEventAndHolder.setEnvApplicationIssuerId(BinaryDecoder.readBinaryInt(37, 8, hexToBinary));

//			Environment - Holder End Application Validity Date
            cardEventAndHolder.setEnvApplicationValidityEndDate(BinaryDecoder.formatBinaryField(hexToBinary, 45, CompactDateFormat.DateCompact));

//			Holder - Bitmap
            cardEventAndHolder.setGeneralBitmap(BinaryDecoder.safeSubstring(59, 8, hexToBinary));
            String emptyBitmap = "";
            String generalBitmap;

//			on inverse le bitmap
            cardEventAndHolder.setGeneralBitmap(new StringBuilder((generalBitmap = cardEventAndHolder.getGeneralBitmap()) == null ? "" : generalBitmap).reverse().toString());
            AppLogger.logMessage("environment general bitmap " + cardEventAndHolder.getGeneralBitmap());

            String shortDefaultBitmap = "00";
            String profileBitmapSource = cardEventAndHolder.getGeneralBitmap();
            // The "00" fallback gives a '0' at index 1, so a missing bitmap skips the profile
            // block instead of failing.
            char profileFlag = (profileBitmapSource == null ? "00" : profileBitmapSource).charAt(1);
            int i = 67;
            if (profileFlag == '1') {
//			Holder profile data identifications
                String decimalStringBinaryRepresentation = new StringBuilder(BinaryDecoder.safeSubstring(i, 2, hexToBinary)).reverse().toString();
                if (decimalStringBinaryRepresentation.charAt(0) == '1') {
//			Holder date of birth
                    cardEventAndHolder.setHolderBirthDate(BinaryDecoder.decodeRecordDate(hexToBinary));
                    i = 101;
                } else {
                    i = 69;
                }
                // If the reversed bitmap is shorter than two characters, charAt throws here; the
                // catch keeps i as set above instead of returning null.
                try {
                    if (decimalStringBinaryRepresentation.charAt(1) == '1') {
//			Holder family name and first name, skipped
                        i += 115;
                    }
                } catch (Exception unused) {
                }
            }

            String statusBitmapSource = cardEventAndHolder.getGeneralBitmap();
            // The seven-character fallback keeps charAt(6) in range when the bitmap is null.
            if ((statusBitmapSource == null ? "0000000" : statusBitmapSource).charAt(6) == '1') {
//			Statement number
                cardEventAndHolder.setStatusNumber(BinaryDecoder.readBinaryInt(i, 4, hexToBinary));
                int profileOffset = i + 4;
                String statusNumber = cardEventAndHolder.getStatusNumber();
                // Only one of the count branches below applies, since the count holds a single
                // value. A count of 0 moves i past the 4 count bits at the final else.
                if ((statusNumber != null ? Integer.parseInt(statusNumber) : 0) > 0) {
                    statusNumber = cardEventAndHolder.getStatusNumber();
                    if ((statusNumber != null ? Integer.parseInt(statusNumber) : 0) == 1) {
                        // Count 1: a 3-bit bitmap at i+4, reversed like the others. Index 1 marks
                        // an 8-bit profile number and index 2 marks a 14-bit end date.
                        cardEventAndHolder.setHolderProfileBitmap(BinaryDecoder.safeSubstring(profileOffset, 3, hexToBinary));
                        profileOffset = i + 7;
                        String holderProfileBitmap = cardEventAndHolder.getHolderProfileBitmap();
                        cardEventAndHolder.setHolderProfileBitmap(new StringBuilder(holderProfileBitmap == null ? "" : holderProfileBitmap).reverse().toString());
                        holderProfileBitmap = cardEventAndHolder.getHolderProfileBitmap();
                        if ((holderProfileBitmap != null ? holderProfileBitmap : shortDefaultBitmap).charAt(1) == '1') {
//			Holder Profile number
                            cardEventAndHolder.setHolderProfileNumber(BinaryDecoder.readBinaryInt(profileOffset, 8, hexToBinary));
                            // i itself moves forward here (i+4+3+8), so the later fallback "i =
                            // profileOffset" lands after the number. Example: with i=67 and both
                            // bits set, the count takes 67-70, the bitmap 71-73 and the number
                            // 74-81; i becomes 82, the date takes 82-95 and profileOffset ends at
                            // 96.
                            i += 15;
                            profileOffset = i;
                        }
                        holderProfileBitmap = cardEventAndHolder.getHolderProfileBitmap();
                        if ((holderProfileBitmap == null ? "000" : holderProfileBitmap).charAt(2) == '1') {
//			Holder profile end validity date
                            cardEventAndHolder.setHolderProfileDate(BinaryDecoder.formatBinaryField(hexToBinary, profileOffset, CompactDateFormat.DateCompact));
                            profileOffset += 14;
                        }
                    }
                    statusNumber = cardEventAndHolder.getStatusNumber();
                    if (statusNumber != null && Integer.parseInt(statusNumber) == 2) {
//			Second profile data identifications
                        String decimalStringBinaryRepresentation2 = new StringBuilder(BinaryDecoder.safeSubstring(profileOffset, 3, hexToBinary)).reverse().toString();
                        int afterBitmap = profileOffset + 3;
                        if (decimalStringBinaryRepresentation2.charAt(1) == '1') {
//			Second Profile number
                            cardEventAndHolder.setHolderSecondProfileNumber(BinaryDecoder.readBinaryInt(afterBitmap, 8, hexToBinary));
                            profileOffset += 11;
                        } else {
                            profileOffset = afterBitmap;
                        }
                        if (decimalStringBinaryRepresentation2.charAt(2) == '1') {
//			Profile second end validity date
                            cardEventAndHolder.setHolderSecondProfileDate(BinaryDecoder.formatBinaryField(hexToBinary, profileOffset, CompactDateFormat.DateCompact));
                            profileOffset += 14;
                        }
                    }
                    statusNumber = cardEventAndHolder.getStatusNumber();
                    if (statusNumber != null && Integer.parseInt(statusNumber) == 3) {
//			Third profile data identifications, only skipped
                        String decimalStringBinaryRepresentation3 = new StringBuilder(BinaryDecoder.safeSubstring(profileOffset, 3, hexToBinary)).reverse().toString();
                        int afterBitmap = profileOffset + 3;
                        if (decimalStringBinaryRepresentation3.charAt(1) == '1') {
                            afterBitmap = profileOffset + 11;
                        }
                        i = decimalStringBinaryRepresentation3.charAt(2) == '1' ? afterBitmap + 14 : afterBitmap;
                    } else {
                        // For counts other than 3, i takes the offset reached so far; counts 1 and
                        // 2 continue the holder data from there.
                        i = profileOffset;
                    }
                    statusNumber = cardEventAndHolder.getStatusNumber();
                    if (statusNumber != null && Integer.parseInt(statusNumber) == 4) {
                        // Count 4: the same skip logic starting at i, which here equals the
                        // position just after the count bits.
                        String decimalStringBinaryRepresentation4 = new StringBuilder(BinaryDecoder.safeSubstring(i, 3, hexToBinary)).reverse().toString();
                        int afterBitmap = i + 3;
                        if (decimalStringBinaryRepresentation4.charAt(1) == '1') {
                            i += 11;
                        } else {
                            i = afterBitmap;
                        }
                        if (decimalStringBinaryRepresentation4.charAt(2) == '1') {
                            i += 14;
                        }
                    }
                } else {
                    i = profileOffset;
                }
            }

//			Holder data - Identifications
            cardEventAndHolder.setHolderDataBitmap(BinaryDecoder.safeSubstring(i, 12, hexToBinary));
            int cardStatusOffset = i + 12;
            String holderDataBitmap = cardEventAndHolder.getHolderDataBitmap();
            cardEventAndHolder.setHolderDataBitmap(new StringBuilder(holderDataBitmap != null ? holderDataBitmap : emptyBitmap).reverse().toString());

//			Holder card statut
            cardEventAndHolder.setHolderDataCardStatus(BinaryDecoder.readBinaryInt(cardStatusOffset, 4, hexToBinary));

//			Holder commercial id
            i += 16;
            cardEventAndHolder.setHolderDataCommercialID(BinaryDecoder.readBinaryInt(i, 6, hexToBinary));

            AppLogger.logMessage("HOLDER BIRTHDATE = " + cardEventAndHolder.getHolderBirthDate());
            return cardEventAndHolder;
        } catch (Exception unused2) {
            return null;
        }
    }

    /**
     * Never returns null. Each date is parsed in its own try, so a bad date leaves only that field
     * at its default. The outer try stops copying at the first other failure and returns the
     * partly filled object; each caught exception is passed to ExceptionExtensionKt.toTreat.
     */
    public static final PurchasedTariff toPurchasedTariff(PurchaseHistory purchaseHistory) {
        Intrinsics.checkNotNullParameter(purchaseHistory, "<this>");
        // Every field starts at its default.
        PurchasedTariff purchasedTariff = new PurchasedTariff();
        try {
            purchasedTariff.tariffId = purchaseHistory.getTariffId();
            purchasedTariff.name = purchaseHistory.getName();
            purchasedTariff.serviceId = purchaseHistory.getServiceId();
            purchasedTariff.serviceName = purchaseHistory.getServiceName();
            purchasedTariff.serviceProvider = purchaseHistory.getServiceProvider();
            purchasedTariff.price = purchaseHistory.getPrice();
            purchasedTariff.vatAmount = purchaseHistory.getVatAmount();
            purchasedTariff.vatPercentage = purchaseHistory.getVatPercentage();
            purchasedTariff.currency = purchaseHistory.getCurrency();
            try {
                purchasedTariff.purchaseDate = AppUtils.parseDate(purchaseHistory.getPurchaseDate());
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
            purchasedTariff.paymentMethod = purchaseHistory.getPaymentMethod();
            purchasedTariff.authorizationCode = purchaseHistory.getAuthorizationNumber();
            purchasedTariff.transactionNumber = purchaseHistory.getTransactionId();
            purchasedTariff.type = purchaseHistory.getType();
            try {
                purchasedTariff.contractValidityStartDate = AppUtils.parseDate(purchaseHistory.getStartValidityDate());
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
            try {
                purchasedTariff.contractValidityEndDate = AppUtils.parseDate(purchaseHistory.getEndValidityDate());
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
            purchasedTariff.couponCode = purchaseHistory.getCouponCode();
            purchasedTariff.discountedPrice = purchaseHistory.getDiscountedPrice();
            purchasedTariff.discountPrice = purchaseHistory.getDiscountPrice();
            purchasedTariff.articleCode = purchaseHistory.getArticleCode();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
        return purchasedTariff;
    }

    /**
     * Pads on the left with zeros up to length and never truncates. Example: 5 with length 8 gives
     * "101", then "00000101". A negative value gives the 32-character two's complement form, so it
     * is longer than any length up to 32 and gets no padding.
     */
    public static final String toPaddedBinary(int value, int length) {
        try {
            String binary = Integer.toBinaryString(value);
            if (binary.length() < length) {
                binary = StringsKt.repeat("0", length - binary.length()) + binary;
            }
            Intrinsics.checkNotNullExpressionValue(binary, "binary");
            return binary;
        } catch (Exception unused) {
            return StringsKt.repeat("0", length);
        }
    }

    /**
     * The packed maximum equals Integer.MAX_VALUE when the constraint is unbounded. Only the axis
     * matching the orientation is checked, and a violation logs a warning instead of throwing.
     */
    public static final void checkScrollConstraints(long packedConstraints, Orientation orientation) {
        if (orientation == Orientation.Vertical) {
            if (ConstraintUtils.getMaxHeight(packedConstraints) == Integer.MAX_VALUE) {
                ComposeLog.logWarning("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.");
                return;
            }
        } else if (ConstraintUtils.getMaxWidth(packedConstraints) == Integer.MAX_VALUE) {
            ComposeLog.logWarning("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.");
            return;
        }
    }

    /**
     * Appends to arrayList without clearing it. PackageFragmentProviderOptimized fills it directly instead of
     * building a separate collection.
     */
    public static final void collectPackageFragments(PackageFragmentProvider packageProvider, FqName packageFqName, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(packageProvider, "<this>");
        Intrinsics.checkNotNullParameter(packageFqName, "fqName");
        // Either way the fragments are appended after whatever arrayList already holds.
        if (packageProvider instanceof PackageFragmentProviderOptimized) {
            ((PackageFragmentProviderOptimized) packageProvider).collectPackageFragments(packageFqName, arrayList);
        } else {
            arrayList.addAll(packageProvider.getPackageFragments(packageFqName));
        }
    }

    /**
     * Each key is a node id. The "android:text" value of its translation response is handed to the
     * node's SetTextSubstitution action, read from the unmerged config. An entry with any missing
     * piece (response, text, node or action) is skipped without error, and the loop goes on with
     * the next key.
     */
    public static void applyTranslationResponses(AndroidContentCaptureManager translationStore, LongSparseArray longSparseArray) {
        int size = longSparseArray.size();
        for (int i = 0; i < size; i++) {
            long keyAt = longSparseArray.keyAt(i);
            ViewTranslationResponse viewTranslationResponse = (ViewTranslationResponse) longSparseArray.get(keyAt);
            if (viewTranslationResponse != null) {
                TranslationResponseValue responseValue = viewTranslationResponse.getValue("android:text");
                if (responseValue != null) {
                    CharSequence translatedText = responseValue.getText();
                    if (translatedText != null) {
                        // The long key is narrowed to int to index the current semantics node map.
                        SemanticsNodeWithAdjustedBounds translationEntry = translationStore.getCurrentSemanticsNodes$ui_release().get((int) keyAt);
                        if (translationEntry != null) {
                            SemanticsNode spec = translationEntry.getSemanticsNode();
                            if (spec != null) {
                                AccessibilityAction translationAction = SemanticsConfigurationKt.getOrNull(spec.getUnmergedConfig$ui_release(), SemanticsActions.INSTANCE.getSetTextSubstitution());
                                if (translationAction != null) {
                                    Function1 actionInvoker = (Function1) translationAction.getAction();
                                    if (actionInvoker != null) {
                                        // Only the text is supplied, without annotations.
                                        Boolean handled = (Boolean) actionInvoker.invoke(new AnnotatedString(translatedText.toString(), java.util.Collections.emptyList()));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Null-safe equality: two nulls are equal through the identity test, one null is never equal,
     * and otherwise the first argument's equals decides.
     */
    public static boolean objectsEqual(Object first, Object second) {
        if (first == second) {
            return true;
        }
        return first != null && second != null && first.equals(second);
    }

    /**
     * Bit 0 of mask marks the filter as not supplied and replaces it with
     * DescriptorKindFilter.ALL. Example: mask 1 ignores whatever filter was passed. The name
     * filter is always the accept-all filter.
     */
    public static Collection collectDescriptors(MemberScope memberScope, DescriptorKindFilter descriptorKindFilter, int mask) {
        if ((mask & 1) != 0) {
            descriptorKindFilter = DescriptorKindFilter.ALL;
        }
        MemberScope.Companion.getClass();
        return memberScope.getContributedDescriptors(descriptorKindFilter, MemberScope.Companion.getALL_NAME_FILTER());
    }

    /**
     * PackageFragmentProviderOptimized answers directly without building the fragment list.
     */
    public static final boolean isPackageEmpty(PackageFragmentProvider packageProvider, FqName packageFqName) {
        Intrinsics.checkNotNullParameter(packageProvider, "<this>");
        Intrinsics.checkNotNullParameter(packageFqName, "fqName");
        // For a provider that isn't optimized, the emptiness test builds the full fragment list
        // through getPackageFragments.
        return packageProvider instanceof PackageFragmentProviderOptimized ? ((PackageFragmentProviderOptimized) packageProvider).isEmpty(packageFqName) : getPackageFragments(packageProvider, packageFqName).isEmpty();
    }

    public static LazyPackageFragment newLazyPackageFragment(ModuleDescriptor moduleDescriptor, Function0 nullaryFunction) {
        return new LazyPackageFragment(moduleDescriptor, nullaryFunction);
    }

    /**
     * Lenient formatter. It first turns every argument into a string, writing each one back into
     * objArr, so an array passed in directly is changed. Only "%s" is recognized; any other %
     * sequence is copied unchanged. Example: ("a %s b", 1, 2) gives "a 1 b [2]"; ("%s %s", "x")
     * gives "x %s".
     */
    public static String formatTemplate(String str, Object... objArr) {
        int argIndex = 0;
        for (int i = 0; i < objArr.length; i++) {
            Object arg = objArr[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    // A toString that throws is logged at WARNING and replaced by
                    // "<ClassName@identityHash threw ExceptionClass>", so one bad argument cannot
                    // abort the formatting.
                    String objectName = arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for " + objectName, e);
                    arg = new StringBuilder("<").append(objectName).append(" threw ").append(e.getClass().getName()).append(">").toString();
                }
            }
            objArr[i] = arg;
        }
        // Capacity is only an estimate of 16 characters per argument; the builder grows as needed.
        StringBuilder builder = new StringBuilder((objArr.length * 16) + str.length());
        int templateStart = 0;
        for (; argIndex < objArr.length; argIndex++) {
            // The search resumes after the previous placeholder, so text already written is never
            // searched again.
            int indexOf = str.indexOf("%s", templateStart);
            if (indexOf == -1) {
                break;
            }
            builder.append(str, templateStart, indexOf);
            builder.append(objArr[argIndex]);
            templateStart = indexOf + 2;
        }
        // Copies the template tail after the last placeholder used, including any unused "%s".
        builder.append(str, templateStart, str.length());
        // arguments without a placeholder are appended in brackets
        if (argIndex < objArr.length) {
            builder.append(" [");
            builder.append(objArr[argIndex]);
            for (int rest = argIndex + 1; rest < objArr.length; rest++) {
                builder.append(", ");
                builder.append(objArr[rest]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Returns a new list on every call, filled through collectPackageFragments.
     */
    public static final ArrayList getPackageFragments(PackageFragmentProvider packageProvider, FqName packageFqName) {
        Intrinsics.checkNotNullParameter(packageProvider, "<this>");
        Intrinsics.checkNotNullParameter(packageFqName, "fqName");
        ArrayList arrayList = new ArrayList();
        collectPackageFragments(packageProvider, packageFqName, arrayList);
        return arrayList;
    }

    public static long addExact(long a, long b) {
        long sum = a + b;
        // Overflow happens only when both operands have the same sign and the sum's sign differs
        // from them. Example: Long.MAX_VALUE + 1 wraps negative and throws, while -1 + 1 has
        // operands of opposite signs and can never overflow.
        if (((a ^ sum) < 0) && ((a ^ b) >= 0)) {
            throw new ArithmeticException(new StringBuilder("The calculation caused an overflow: ").append(a).append(" + ").append(b).toString());
        }
        return sum;
    }

    public static int toIntExact(long value) {
        // Both ends are inclusive, so Integer.MIN_VALUE and Integer.MAX_VALUE pass.
        if (-2147483648L <= value && value <= 2147483647L) {
            return (int) value;
        }
        throw new ArithmeticException(ToStringFinisher.withMessage(value, "Value cannot fit in an int: "));
    }

    /**
     * Builds a new Gson on each call. A serialization failure is passed to toTreat and returns
     * null instead of throwing.
     */
    public static final String toJson2(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "<this>");
        try {
            return new Gson().toJson(obj);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            return null;
        }
    }

    /**
     * Codes 1 to 3 report nulls for this entry point. Change tracking is turned off by passing
     * null for the flag array, and a null result from a failed bound substitution becomes an
     * AssertionError.
     */
    public static TypeSubstitutor substituteTypeParametersChecked(List list, TypeSubstitution typeConstructor, DeclarationDescriptor substitutionContext, ArrayList arrayList) {
        if (typeConstructor == null) {
            throwNotNullViolation(1);
            throw null;
        } else if (substitutionContext == null) {
            throwNotNullViolation(2);
            throw null;
        } else if (arrayList == null) {
            throwNotNullViolation(3);
            throw null;
        } else {
            TypeSubstitutor substituteTypeParameters = substituteTypeParameters(list, typeConstructor, substitutionContext, arrayList, null);
            if (substituteTypeParameters != null) {
                return substituteTypeParameters;
            }
            throw new AssertionError("Substitution failed");
        }
    }

    /**
     * Two passes. The first creates one new parameter per entry, owned by substitutionContext, and
     * appends it to result in list order. The second rebinds each new parameter's upper bounds
     * through the chained substitutors and then marks it initialized. The returned substitutor
     * applies the given substitution first and then maps each original parameter to its copy.
     */
    public static TypeSubstitutor substituteTypeParameters(
            List list,
            TypeSubstitution typeConstructor,
            DeclarationDescriptor substitutionContext,
            List result,
            boolean[] changed
    ) {
        // Codes 6 to 8 match the argument messages in throwNotNullViolation.
        if (typeConstructor == null) {
            throwNotNullViolation(6);
            throw null;
        } else if (substitutionContext == null) {
            throwNotNullViolation(7);
            throw null;
        } else if (result == null) {
            throwNotNullViolation(8);
            throw null;
        }
        HashMap substitutionMap = new HashMap<>();
        HashMap newParameters = new HashMap<>();
        int i = 0;
        for (TypeParameterDescriptor typeParameterDescriptor : (List<TypeParameterDescriptor>) list) {
            // i gives the position in the new list; the original index is passed along as well.
            TypeParameterImpl newParameter = TypeParameterFactory.create(substitutionContext, typeParameterDescriptor.getAnnotations(), typeParameterDescriptor.getVariance(), typeParameterDescriptor.isReified(), typeParameterDescriptor.getName(), i, typeParameterDescriptor.getIndex());
            // Keys use getOriginal so that references to the original descriptor are replaced by
            // the new parameter's default type.
            substitutionMap.put(typeParameterDescriptor.getOriginal(), new TypeProjectionImpl(newParameter.getDefaultType()));
            newParameters.put(typeParameterDescriptor, newParameter);
            result.add(newParameter);
            i++;
        }
        TypeConstructorSubstitution.Companion.getClass();
        MapSubstitution mapSubstitution = new MapSubstitution(substitutionMap);
        TypeSubstitutor substitutor = TypeSubstitutor.createChainedSubstitutor(typeConstructor, mapSubstitution);
        // Same chain, but the incoming substitution is wrapped in TypeConstructorWrapper; it is
        // used for every bound except a type parameter for which hasRecursiveBound reports true.
        TypeSubstitutor wrappedSubstitutor = TypeSubstitutor.createChainedSubstitutor(new TypeConstructorWrapper(typeConstructor), mapSubstitution);
        for (TypeParameterDescriptor typeParameterDescriptor : (List<TypeParameterDescriptor>) list) {
            TypeParameterFactory typeParameter = (TypeParameterFactory) newParameters.get(typeParameterDescriptor);
            for (KotlinType kotlinType : (List<KotlinType>) typeParameterDescriptor.getUpperBounds()) {
                ClassifierDescriptor declarationDescriptor = kotlinType.getConstructor().getDeclarationDescriptor();
                TypeSubstitutor boundSubstitutor;
                if (declarationDescriptor instanceof TypeParameterDescriptor) {
                    TypeParameterDescriptor boundParameter = (TypeParameterDescriptor) declarationDescriptor;
                    if (SemaphoreHelperKt.hasRecursiveBound(boundParameter, null, null)) {
                        boundSubstitutor = substitutor;
                    } else {
                        boundSubstitutor = wrappedSubstitutor;
                    }
                } else {
                    boundSubstitutor = wrappedSubstitutor;
                }
                // Bounds are substituted in out position. A null result returns null at once,
                // leaving result partly filled and the remaining new parameters uninitialized.
                KotlinType substitute = boundSubstitutor.substitute(kotlinType, Variance.OUT_VARIANCE);
                if (substitute == null) {
                    return null;
                }
                // changed[0] is only ever set to true, never reset, so callers must clear it
                // before the call.
                if (substitute != kotlinType && changed != null) {
                    changed[0] = true;
                }
                // Adding a bound after initialization throws, which is why initialized is set only
                // after the bound loop.
                if (typeParameter.initialized) {
                    throw new IllegalStateException("Type parameter descriptor is already initialized: " + typeParameter.getDebugName());
                }
                // Bounds for which PaymentUtils.isFocusTarget is true are not recorded.
                if (PaymentUtils.isFocusTarget(substitute)) {
                    continue;
                }
                typeParameter.upperBounds.add(substitute);
            }
            if (typeParameter.initialized) {
                throw new IllegalStateException("Type parameter descriptor is already initialized: " + typeParameter.getDebugName());
            }
            typeParameter.initialized = true;
        }
        return substitutor;
    }

    /**
     * NaN and the infinities return fixed strings. The digit count is fixed at one, so finite
     * values are scaled by 10, rounded and divided back, giving one decimal place.
     */
    public static final String formatFloatRounded(float value) {
        if (Float.isNaN(value)) {
            return "NaN";
        }
        if (Float.isInfinite(value)) {
            return value < 0.0f ? "-Infinity" : "Infinity";
        } else {
            int max = Math.max(1, 0);
            float exponent = (float) max;
            float pow = (float) Math.pow(10.0f, exponent);
            float scaled = value * pow;
            // The cast truncates toward zero and the 0.5 test only adds, so positive values round
            // half up while negative ones round toward zero. Example: 1.26 gives 12.6, becomes 13
            // and returns "1.3"; -1.26 gives -12, returning "-1.2".
            int i = (int) scaled;
            if (scaled - ((float) i) >= 0.5f) {
                i++;
            }
            scaled = ((float) i) / pow;
            if (max > 0) {
                return String.valueOf(scaled);
            }
            return String.valueOf((int) scaled);
        }
    }

    /**
     * Bounds are inclusive; the exception carries the field's type, the value and both bounds.
     */
    public static void checkFieldValueRange(DateTimeField dateField, int value, int lowerBound, int upperBound) {
        if (value < lowerBound || value > upperBound) {
            throw new IllegalFieldValueException(dateField.getType(), Integer.valueOf(value), Integer.valueOf(lowerBound), Integer.valueOf(upperBound));
        }
    }

    /**
     * Same inclusive check, but the caller passes the field type directly.
     */
    public static void checkDateTimeFieldRange(DateTimeFieldType dateTimeFieldType, int value, int lowerBound, int upperBound) {
        if (value < lowerBound || value > upperBound) {
            throw new IllegalFieldValueException(dateTimeFieldType, Integer.valueOf(value), Integer.valueOf(lowerBound), Integer.valueOf(upperBound));
        }
    }
}
