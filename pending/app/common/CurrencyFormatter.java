package app.common;

import Df.A_2;

import Rd.k_2;

import Sd.T_2;

import he.m_2;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;

public abstract class CurrencyFormatter {
    /**
     * Number of minor-unit digits per currency code; for example JPY has 0 and KWD has 3.
     */
    public static final Object currencyDigits = T_2.e(new k_2[]{new k_2("AED", 2), new k_2("ARS", 2), new k_2("AUD", 2), new k_2("AZN", 2), new k_2("BGN", 2), new k_2("BHD", 3), new k_2("BRL", 2), new k_2("BTN", 2), new k_2("CAD", 2), new k_2("CHF", 2), new k_2("CLP", 0), new k_2("CNY", 2), new k_2("COP", 2), new k_2("CZK", 2), new k_2("DKK", 2), new k_2("EGP", 2), new k_2("EKK", 2), new k_2("EUR", 2), new k_2("FRF", 2), new k_2("GBP", 2), new k_2("GNF", 0), new k_2("HKD", 2), new k_2("HRK", 2), new k_2("HUF", 2), new k_2("IDR", 2), new k_2("ILS", 2), new k_2("INR", 2), new k_2("JOD", 3), new k_2("JPY", 0), new k_2("KHR", 2), new k_2("KRW", 0), new k_2("KWD", 3), new k_2("LKR", 2), new k_2("LTL", 2), new k_2("LVL", 2), new k_2("MAD", 2), new k_2("MXN", 2), new k_2("MYR", 2), new k_2("NPR", 2), new k_2("NOK", 2), new k_2("NZD", 2), new k_2("OMR", 3), new k_2("PEN", 2), new k_2("PHP", 2), new k_2("PLN", 2), new k_2("QAR", 2), new k_2("RON", 2), new k_2("RUB", 2), new k_2("SAR", 2), new k_2("SEK", 2), new k_2("SGD", 2), new k_2("SYP", 2), new k_2("THB", 2), new k_2("TND", 3), new k_2("TRY", 2), new k_2("TWD", 2), new k_2("USD", 2), new k_2("UYI", 0), new k_2("UYU", 2), new k_2("VUV", 0), new k_2("XOF", 0), new k_2("XPF", 0), new k_2("ZAR", 2)});

    /**
     * Amount is in minor units: 123456 in USD is divided by 100 and shows as 1,234.56, while the
     * same amount in JPY shows as 123,456.
     */
    public static String formatAmount(long amount, String currencyCode, Locale locale) {
        m_2.f(currencyCode, "currencyCode");
        Integer digits = (Integer) ((Map) currencyDigits).get(currencyCode);
        // Unknown codes log a warning and fall back to 2 digits.
        if (digits == null) {
            String className = CurrencyFormatter.class.toString();
            Log.w("SdkLogger(" + className + ")", "The currency " + currencyCode + " doesn't exist. Use fraction digits to 2 (default value)");
            digits = 2;
        }
        int fractionDigits = digits;
        // With a digit count of 0 the pattern has no decimal point; otherwise it holds one zero
        // per fraction digit, and the zeros force that many digits to show.
        String pattern = fractionDigits > 0 ? l7.j_2.j("###,###,###,###,##0.", A_2.j(fractionDigits, "0")) : "###,###,###,###,##0";
        // Locale symbols decide the grouping and decimal separators.
        String formatted = new DecimalFormat(pattern, new DecimalFormatSymbols(locale)).format(amount / Math.pow(10.0d, fractionDigits));
        m_2.e(formatted, "format(...)");
        return formatted;
    }
}
