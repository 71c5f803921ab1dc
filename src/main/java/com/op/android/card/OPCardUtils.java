/*
 * Maps card brands to display resources and formats expiry date parts. Each brand lookup turns an
 * OPBrand value into a resource name, resolves that name to an id at run time through
 * OPUtils.getResId with the given Context, and then loads the string or drawable. A null brand, or
 * a brand with no case, is logged and yields null. The date helpers are plain string transforms
 * with no shared state.
 */
package com.op.android.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.op.android.utils.OPUtils;
import com.op.android.utils.OPUtils.resTypes;

/**
 * Contains related to cards functions
 */
public class OPCardUtils {

    // ->1 Constants
    private static final String TAG = OPCardUtils.class.getName();

    // ->2 Public methods

    /**
     * Return month in 2-digit format
     * 
     * @param month
     * @return id 01 to 12
     */
    public static String getFullMonth(int month) {
        // Pads single-digit values with one leading zero, so 3 gives "03", while 10 to 12 are
        // returned as they are.
        String fullMonth = Integer.toString(month);
        if (month < 10) {
            fullMonth = "0" + fullMonth;
        }
        return fullMonth;
    }

    /**
     * To show year where we have only 2 numbers
     * 
     * @param year
     */
    public static String getCuttedYear(int year) {
        // Drops the first two characters of the decimal text, so 2024 gives "24". The input needs
        // at least three digits: a one-digit year makes substring throw, and a two-digit year
        // gives an empty string.
        return Integer.toString(year).substring(2);
    }

    /**
     * Return brand name
     * 
     * @param mBrand
     *            - brand
     * @param context
     */
    public static String getBrandName(OPBrand mBrand, Context context) {
        // Null is checked before the switch because switching on a null enum reference throws
        // NullPointerException.
        if (mBrand == null) {
            Log.e(TAG, "Brand is null");
            return null;
        }
        switch (mBrand) {
        case AMERICAN_EXPRESS:
            // Resources are looked up by name rather than through generated ids, so each name here
            // must match a string resource reachable through the given Context.
            return context.getString(OPUtils.getResId(context, resTypes.STRING, "bank_name_amer"));
        case VISA:
            return context.getString(OPUtils.getResId(context, resTypes.STRING, "bank_name_visa"));
        case DINERS_CLUB:
            return context.getString(OPUtils.getResId(context, resTypes.STRING, "bank_name_dinner"));
        case MASTER_CARD:

            return context.getString(OPUtils.getResId(context, resTypes.STRING, "bank_name_master"));
        case JCB:
            return context.getString(OPUtils.getResId(context, resTypes.STRING, "bank_name_jcb"));
        case MAESTRO:

            return context.getString(OPUtils.getResId(context, resTypes.STRING, "bank_name_maestro"));
        case BCMC:

            return context.getString(OPUtils.getResId(context, resTypes.STRING, "bank_name_bcmc"));
        case POSTFINANCE:

            return context.getString(OPUtils.getResId(context, resTypes.STRING, "bank_name_pf"));
        case DIRECTDEBITS_DE:
            return context.getString(OPUtils.getResId(context, resTypes.STRING, "bank_name_dd_de"));
        case DIRECTDEBITS_AT:
            return context.getString(OPUtils.getResId(context, resTypes.STRING, "bank_name_dd_at"));
        case DIRECTDEBITS_NL:
            return context.getString(OPUtils.getResId(context, resTypes.STRING, "bank_name_dd_nl"));

        // Reached for any OPBrand constant without a case above; callers get null and must handle
        // it, as they must for a null brand.
        default:
            Log.e(TAG, "getBrandName not correct brand " + mBrand);
            return null;
        }
    }

    /**
     * Return drawable logo of brand
     * 
     * @param mBrand
     * @param context
     */
    public static Drawable getBrandLogo(OPBrand mBrand, Context context) {
        if (mBrand == null) {
            Log.e(TAG, "Brand is null");
            return null;
        }
        // Every branch assigns this, with null in the default, so the single return below always
        // has a value to hand back.
        Drawable returnDrawable;
        switch (mBrand) {

        case AMERICAN_EXPRESS:
            returnDrawable = context.getResources().getDrawable(OPUtils.getResId(context, resTypes.DRAWABLE, "american_express_icon"));
            break;
        case VISA:
            returnDrawable = context.getResources().getDrawable(OPUtils.getResId(context, resTypes.DRAWABLE, "visa_icon"));
            break;
        case DINERS_CLUB:
            returnDrawable = context.getResources().getDrawable(OPUtils.getResId(context, resTypes.DRAWABLE, "diners_club_icon"));
            break;
        case MASTER_CARD:
            returnDrawable = context.getResources().getDrawable(OPUtils.getResId(context, resTypes.DRAWABLE, "master_card_icon"));
            break;
        case JCB:
            returnDrawable = context.getResources().getDrawable(OPUtils.getResId(context, resTypes.DRAWABLE, "jcb_icon"));
            break;
        case MAESTRO:
            returnDrawable = context.getResources().getDrawable(OPUtils.getResId(context, resTypes.DRAWABLE, "maestro_icon"));
            break;
        case BCMC:
            returnDrawable = context.getResources().getDrawable(OPUtils.getResId(context, resTypes.DRAWABLE, "bcmc_icon"));
            break;
        case POSTFINANCE:
            returnDrawable = context.getResources().getDrawable(OPUtils.getResId(context, resTypes.DRAWABLE, "postfinance_icon"));
            break;
        case DIRECTDEBITS_DE:
            // The German and Austrian direct debit brands share one logo, so both cases load the
            // same drawable name.
            returnDrawable = context.getResources().getDrawable(OPUtils.getResId(context, resTypes.DRAWABLE, "elv_icon"));
            break;
        case DIRECTDEBITS_AT:
            returnDrawable = context.getResources().getDrawable(OPUtils.getResId(context, resTypes.DRAWABLE, "elv_icon"));
            break;
        case DIRECTDEBITS_NL:
            returnDrawable = context.getResources().getDrawable(OPUtils.getResId(context, resTypes.DRAWABLE, "machtiging_icon"));
            break;
        default:
            Log.e(TAG, "getBrandLogo Not correct brand " + mBrand);
            returnDrawable = null;
        }
        return returnDrawable;
    }

}
