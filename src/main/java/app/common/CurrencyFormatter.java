/*
 * Formats an amount held in minor units as a locale-aware decimal string. The number of fraction
 * digits for each ISO currency code comes from a fixed table.
 */
package app.common;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;

public abstract class CurrencyFormatter {
    /**
     * Maps currency codes to their fraction digits: 0 for codes such as JPY or KRW, 3 for codes
     * such as BHD or KWD, and 2 for most others.
     */
    public static final Object currencyDigits = MapsKt.mapOf(new Pair[]{new Pair<>("AED", 2), new Pair<>("ARS", 2), new Pair<>("AUD", 2), new Pair<>("AZN", 2), new Pair<>("BGN", 2), new Pair<>("BHD", 3), new Pair<>("BRL", 2), new Pair<>("BTN", 2), new Pair<>("CAD", 2), new Pair<>("CHF", 2), new Pair<>("CLP", 0), new Pair<>("CNY", 2), new Pair<>("COP", 2), new Pair<>("CZK", 2), new Pair<>("DKK", 2), new Pair<>("EGP", 2), new Pair<>("EKK", 2), new Pair<>("EUR", 2), new Pair<>("FRF", 2), new Pair<>("GBP", 2), new Pair<>("GNF", 0), new Pair<>("HKD", 2), new Pair<>("HRK", 2), new Pair<>("HUF", 2), new Pair<>("IDR", 2), new Pair<>("ILS", 2), new Pair<>("INR", 2), new Pair<>("JOD", 3), new Pair<>("JPY", 0), new Pair<>("KHR", 2), new Pair<>("KRW", 0), new Pair<>("KWD", 3), new Pair<>("LKR", 2), new Pair<>("LTL", 2), new Pair<>("LVL", 2), new Pair<>("MAD", 2), new Pair<>("MXN", 2), new Pair<>("MYR", 2), new Pair<>("NPR", 2), new Pair<>("NOK", 2), new Pair<>("NZD", 2), new Pair<>("OMR", 3), new Pair<>("PEN", 2), new Pair<>("PHP", 2), new Pair<>("PLN", 2), new Pair<>("QAR", 2), new Pair<>("RON", 2), new Pair<>("RUB", 2), new Pair<>("SAR", 2), new Pair<>("SEK", 2), new Pair<>("SGD", 2), new Pair<>("SYP", 2), new Pair<>("THB", 2), new Pair<>("TND", 3), new Pair<>("TRY", 2), new Pair<>("TWD", 2), new Pair<>("USD", 2), new Pair<>("UYI", 0), new Pair<>("UYU", 2), new Pair<>("VUV", 0), new Pair<>("XOF", 0), new Pair<>("XPF", 0), new Pair<>("ZAR", 2)});

    public static String formatAmount(long amount, String currencyCode, Locale locale) {
        // Throws if currencyCode is null; a code that is present but not listed falls back below.
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        Integer digits = (Integer) ((Map) currencyDigits).get(currencyCode);
        // Unknown codes are not an error: a warning is logged and two fraction digits are used.
        if (digits == null) {
            String className = CurrencyFormatter.class.toString();
            Log.w("SdkLogger(" + className + ")", "The currency " + currencyCode + " doesn't exist. Use fraction digits to 2 (default value)");
            digits = 2;
        }
        int fractionDigits = digits;
        // With 3 digits the pattern ends in "##0.000"; with 0 digits the decimal point is left
        // out, so no fraction is shown.
        String pattern = fractionDigits > 0 ? "###,###,###,###,##0." + StringsKt.repeat("0", fractionDigits) : "###,###,###,###,##0";
        // The amount is scaled down by 10^digits, and the locale supplies the separators. For
        // example, 12345 USD gives 123.45 and prints as "123.45" in a US locale, while 12345 JPY
        // stays 12345 and prints as "12,345".
        String formatted = new DecimalFormat(pattern, new DecimalFormatSymbols(locale)).format(amount / Math.pow(10.0d, fractionDigits));
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }
}
