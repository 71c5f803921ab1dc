package com.op.android.controls.maskeddittext;

import android.text.Editable;
import android.text.TextWatcher;

import java.text.ParseException;

/**
 * Text watcher that reformats the field to the mask after every edit, keeping only the part up to
 * the first unfilled position.
 */
public class OPMaskedWatcher implements TextWatcher {

    private final static boolean DEBUG = true;

    private final String mMask;

    String mResult = "";

    public OPMaskedWatcher(String Mask) {
        mMask = Mask;
    }

    @Override
    public void afterTextChanged(Editable editable) {

        String strResult;
        final String strMask;

        strMask = mMask;
        String s = editable.toString();

        // The replace below fires this callback again; comparing with the last written result
        // stops the recursion.
        if (s.equals(mResult)) {
            return;
        }

        try {
            OPMaskedFormatter formatter = new OPMaskedFormatter(strMask);
            formatter.setValueContainsLiteralCharacters(false);
            // Char 1 marks unfilled slots, so they can be located and cut off rather than shown.
            formatter.setPlaceholderCharacter((char) 1);
            strResult = formatter.valueToString(s);
            try {
                // cut the result at the first unfilled placeholder and drop a trailing mask literal
                strResult = strResult.substring(0, strResult.indexOf((char) 1));
                // Compares the last kept char with the mask char at the same index, so a trailing
                // literal such as a separator is dropped and the user can delete past it.
                if (strResult.charAt(strResult.length() - 1) == strMask.charAt(strResult.length() - 1)) {
                    strResult = strResult.substring(0, strResult.length() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            mResult = strResult;
            editable.replace(0, editable.length(), strResult);
        } catch (ParseException e) {
            // drop the character that does not fit the mask
            strResult = removeCharAt(s, e.getErrorOffset());
            editable.replace(0, editable.length(), strResult);

        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * @param s String with needed to remove char
     * @param n Number position of char
     * @return String s without n char
     */
    public static String removeCharAt(String s, int n) {
        // Throws if n is outside 0..length-1; n+1 may equal length, giving an empty tail.
        return new StringBuffer(s.length() - 1).append(s.substring(0, n)).append(s.substring(n + 1)).toString();
    }
}
