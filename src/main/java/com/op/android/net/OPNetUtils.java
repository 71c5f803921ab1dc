package com.op.android.net;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.TreeSet;

class OPNetUtils {

    private static final String STD_CHARSET = "iso-8859-1";

    /**
     * Calculate sha-1 hash for the map of params
     *
     * @param params      map with needed params
     * @param mod         String appended after each parameter
     * @param charEncoing Charset name
     * @return SHA-1 string or null if can't get string
     */
    static String calculateSHA1(HashMap<String, String> params, String mod, String charEncoing) {

        // create TreeSet and sort params
        TreeSet<String> lstSet = new TreeSet<String>(
                new Comparator<String>() {
                    @Override
                    public int compare(String s1, String s2) {
                        return s1.compareToIgnoreCase(s2);
                    }
                });

        lstSet.addAll(params.keySet());

        StringBuilder sb = new StringBuilder();
        String name;

        for (String key : lstSet) {
            // A null value is appended as the text "null".
            name = params.get(key);
            sb.append(key.toUpperCase() + '=' + name + mod);
        }

        String str = sb.toString();

        try {
            return getSha1(str, charEncoing);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when SHA-1 or the charset is unavailable; callers must handle null.
        return null;
    }

    /**
     * Get SHA-1 hash string from needed string
     *
     * @param str string
     * @return SHA-1 hash from the passed string
     * @throws NoSuchAlgorithmException
     * @throws UnsupportedEncodingException
     */
    static String getSha1(String str) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        return getSha1(str, STD_CHARSET);
    }


    /**
     * Get SHA-1 hash with any encoding from needed string
     *
     * @param str  Needed string
     * @param encoding Code name of needed encoding
     * @return SHA-1 hash string
     * @throws NoSuchAlgorithmException
     * @throws UnsupportedEncodingException
     */
    static String getSha1(String str, String encoding) throws NoSuchAlgorithmException,
            UnsupportedEncodingException {

        MessageDigest md = MessageDigest.getInstance("SHA-1");
        byte[] bytes = str.getBytes(saveCharset(encoding));
        md.update(bytes, 0, bytes.length);

        return convertToHex(md.digest());

    }

    /**
     * Get default Charset if the passed Charset is null or empty
     *
     * @param charsetName charset
     * @return needed charset or default charset
     */
    private static String saveCharset(String charsetName) {
        // Null or blank names fall back to ISO-8859-1, so characters outside Latin-1 are not
        // encoded faithfully.
        return charsetName == null || charsetName.trim().length() < 1 ? STD_CHARSET : charsetName;
    }

    /**
     * Convert byte array to HEX string
     *
     * @param data byte array of data
     * @return HEX symbols
     */
    private static String convertToHex(byte[] data) {
        StringBuffer buf = new StringBuffer();
        int digit, count;

        for (int i = 0; i < data.length; i++) {

            count = 0;
            // Masking after the shift removes sign extension from negative bytes, keeping the
            // nibble in 0..15.
            digit = (data[i] >>> 4) & 0x0F;

            do {
                if (digit >= 0 && digit <= 9) {
                    buf.append((char) (digit + 48)); // digit + 48 = ASCII 0-9, if digit <0;9>

                } else {
                    buf.append((char) (digit - 10 + 97)); // digit - 10 + 97 = ASCII a-f, if digit <10;15>
                }

                digit = data[i] & 0x0F;

            } while (count++ < 1);
        }

        return buf.toString();

    }

}
