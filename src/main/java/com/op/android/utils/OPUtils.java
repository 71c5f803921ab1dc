package com.op.android.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.op.android.activities.OPActivity;
import com.op.android.card.OPPayData;

import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * The Class OPUtils.
 */
public class OPUtils
{
    private static final String  TAG               = OPUtils.class.getCanonicalName();

    private OPUtils()
    {

    }

    /**
     * Divides the given value by 100 and formats it with two decimals.
     * 
     * @param value the value
     * @return the string
     */
    public static String truncateValueShort(int value)
    {
        // Amounts come in hundredths, e.g. 1234 gives "12.34" and 5 gives "0.05"; the separator
        // follows the default locale.
        DecimalFormat nf = new DecimalFormat("####0.00");
        double amount = value / 100.0;
        String str = nf.format(amount);
        return str;
    }

    public static void openDialog(String message, Context context)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // nothing to do
            }
        });

        alertDialogBuilder.show();
    }

    public static void openDialogWithClickListener(String message, Context context, DialogInterface.OnClickListener onClickListener)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(android.R.string.ok, onClickListener);

        alertDialogBuilder.show();
    }
    


    /**
     * Decodes Base64 data into a string.
     * 
     * @param data the Base64 data
     * @return the decoded string, or null if the input is empty or invalid
     */
    public static String decodeBase64(String data)
    {
        byte[] decodedData = null;

        // Null and empty input both return null.
        if ((data == null) || data.equals(""))
        {
            Log.e(TAG, "decodeBase64: input data is null");
            return null;
        }

        // An IllegalArgumentException returns null, but any other exception leaves decodedData
        // null and the new String call below then throws a NullPointerException.
        try {
        	decodedData = android.util.Base64.decode(data, 0);
        } catch (final IllegalArgumentException e) {
            Log.e(TAG, "decodeBase64 exception");
            return null;
        } catch (final Exception e) {
            Log.e(TAG, "decodeBase64 exception");
        }
        
        // Bytes are turned into text with the platform default charset.
        return new String(decodedData);

    }

    /**
     * URL decoder.
     * 
     * @param string the string
     * @param charset the charset
     * @return the string
     */
    public static String urlDecode(String string, String charset)
    {
        String decodedString = string;

        if (string == null)
        {
            return null;
        }

        try
        {
            // Without a charset, ISO-8859-1 is used. On a decoding failure the undecoded input is
            // returned as it was.
            if (charset == null)
                decodedString = URLDecoder.decode(string, "iso-8859-1");
            else
                decodedString = URLDecoder.decode(string, charset);
        }
        catch (Exception e)
        {
            Log.e(TAG, "couldn't decode ", e);
        }
        return decodedString;

    }
    
    public enum resTypes
    {
        ID, STRING, LAYOUT, DRAWABLE, RAW, ATTR, COLOR;
    }

    /**
     * Looks up a resource by name in the package given by OPActivity.PACKAGE_NAME; getIdentifier
     * returns 0 when no such resource exists.
     */
    public static int getResId(Context context, resTypes type, String resString)
    {
        final String PACKAGE_NAME = OPActivity.PACKAGE_NAME;

        switch (type)
        {
        case ID:
            return context.getResources().getIdentifier(PACKAGE_NAME + ":id/" + resString, null, null);
        case STRING:
            return context.getResources().getIdentifier(PACKAGE_NAME + ":string/" + resString, null, null);
        case LAYOUT:
            return context.getResources().getIdentifier(PACKAGE_NAME + ":layout/" + resString, null, null);
        case DRAWABLE:
            return context.getResources().getIdentifier(PACKAGE_NAME + ":drawable/" + resString, null, null);
        case RAW:
            return context.getResources().getIdentifier(PACKAGE_NAME + ":raw/" + resString, null, null);
        case ATTR:
            return context.getResources().getIdentifier(PACKAGE_NAME + ":attr/" + resString, null, null);
        case COLOR:
            return context.getResources().getIdentifier(PACKAGE_NAME + ":color/" + resString, null, null);
        default:
            return 0;
        }
    }

    /**
     * A null key or value is ignored. Existing extras are kept, and a value under the same key is
     * replaced.
     */
    public static void addParcelableToIntent(Intent intent, String key, Parcelable parcelable)
    {
        if (parcelable == null || key == null)
        {
            return;
        }
        // getExtras hands back a Bundle that is edited and then put back, so the change reaches
        // the Intent.
        Bundle extras = intent.getExtras();
        if (extras == null)
        {
            extras = new Bundle();
        }
        extras.putParcelable(key, parcelable);
        intent.putExtras(extras);
    }

    /**
     * Retrieves Parcelable from Intent.
     * 
     * @param intent the intent
     * @param key the key
     * @return the parcelable
     */

    public static Parcelable getParcelableFromIntent(Intent intent, String key)
    {
        if (intent == null || key == null)
        {
            return null;
        }
        Bundle extras = intent.getExtras();

        if (extras == null)
        {
            return null;
        }
        return extras.getParcelable(key);
    }

    public static void addStringToIntent(Intent intent, String key, String extra)
    {
        if (extra == null || key == null)
        {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null)
        {
            extras = new Bundle();
        }
        extras.putString(key, extra);
        intent.putExtras(extras);
    }

    /**
     * Retrieves String from Intent.
     * 
     * @param intent the intent
     * @param key the key
     * @return the string
     */
    public static String getStringFromIntent(Intent intent, String key)
    {
        if (intent == null || key == null)
        {
            return null;
        }
        Bundle extras = intent.getExtras();

        if (extras == null)
        {
            return null;
        }
        return extras.getString(key);
    }

    /**
     * Delete given data from intent.
     * 
     * @param intent the intent
     * @param key the key
     */
    public static void deleteFromIntent(Intent intent, String key)
    {
        if (intent == null || key == null)
        {
            return;
        }
        Bundle extras = intent.getExtras();

        if (extras == null)
        {
            return;
        }
        extras.remove(key);
        // getExtras returns a copy and putExtras only merges, so the key is removed from the
        // Intent itself.
        intent.removeExtra(key);
    }

    /**
     * Get a clone of the PayData Object
     * 
     * @param opPayData the pay data to clone
     * @return the cloned pay data
     */
    public static OPPayData clonePayData(OPPayData opPayData)
    {
        OPPayData cloned = null;
        Parcel parcel = Parcel.obtain();

        parcel.writeValue(opPayData);
        // The position is reset so reading starts at the beginning of what was just written.
        parcel.setDataPosition(0);

        cloned = (OPPayData) parcel.readValue(OPPayData.class.getClassLoader());
        // The Parcel returns to the pool and must not be used after this.
        parcel.recycle();

        return cloned;

    }

    /**
     * Parses the query part of a URL into a map; values are not URL-decoded.
     */
    public static Map<String, String> queryStringToMap(String queryString)
    {
        Map<String, String> map = new HashMap<String, String>();
        // Everything after the first "?" is taken; without a "?" indexOf is -1, so the whole
        // string is parsed.
        String query = queryString == null ? null : queryString.substring(queryString.indexOf("?") + 1);

        if (query != null)
        {
            String[] params = query.split("&");
            if (params.length > 0)
            {
                for (String param : params)
                {
                    // Pairs that do not split into exactly two parts are dropped, e.g. "A", "A="
                    // or "A=b=c"; a repeated key keeps its last value.
                    String[] keyvalue = param.split("=");
                    if (keyvalue.length == 2)
                    {
                        // Keys are upper-cased, so lookups must use upper-case names.
                        map.put(keyvalue[0].trim().toUpperCase(), keyvalue[1].trim()); //Key only uppercase
                    }
                }
            }
        }
        
        return map;
    }

}
