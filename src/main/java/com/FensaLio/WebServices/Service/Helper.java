/*
 * Static helpers for reading and writing SOAP values. Each format method returns a new
 * SimpleDateFormat, so two callers never hold the same instance.
 */
package com.FensaLio.WebServices.Service;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.kobjects.base64.Base64;

/**
 * Conversions the generated types share: xsd dates and binary text, and the reverse look-up of the
 * envelope's type table.
 */
public class Helper {

    /** The key under which value is stored, or null. */
    public static <K, V> K getKeyByValue(Map<K, V> map, V value) {
        // A linear scan. When several keys hold the value, the first in the map's iteration order
        // is returned. A null value throws NullPointerException at equals.
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** xsd:date, as written for date-only fields. */
    public static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    /** xsd:dateTime, as written for date-time fields. */
    public static SimpleDateFormat getDateTimeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    }

    /** Reads an xsd:dateTime or xsd:date text (with or without fraction and zone); null when none fits. */
    public static Date ConvertFromWebService(String text) {
        // parse accepts a match on a prefix of the text, so the longer patterns are tried first to
        // keep a fraction or zone from being silently dropped. A bare date reaches only the last
        // pattern.
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
                "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-ddXXX", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                // When the text has no zone, the result is read in the device's default time zone.
                return format.parse(text.trim());
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }

    /** The bytes of a base64Binary value (hexBinary when hex is set) read as a SoapPrimitive or text. */
    public static byte[] getBinary(Object value, boolean hex) {
        // toString gives the text both for a SoapPrimitive and for a plain string.
        String text = value.toString().trim();
        if (!hex) {
            return Base64.decode(text);
        }
        // Two hex digits make one byte, and an odd trailing digit is ignored. For example, 0aF
        // gives the single byte 0x0A.
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
