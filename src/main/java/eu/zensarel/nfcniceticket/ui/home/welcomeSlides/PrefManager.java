/*
 * Reads and writes three onboarding values in a private SharedPreferences file. These are the
 * first-launch flag (default true), the passenger count for the first validation as a string
 * (default empty) and the correspondence flag (default false). Each setter writes through the one
 * shared editor and commits at once. Each getter returns that same default when the read throws.
 */
package eu.zensarel.nfcniceticket.ui.home.welcomeSlides;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;

public class PrefManager {
    // Shared preferences file name
    private static final String PREF_NAME = "androidhive-welcome";

    /**
     * Created once in the constructor. Every setter reuses this editor, and each commit writes all
     * pending changes.
     */
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    private static final String IS_CORRESPONDENCE = "isCorrespondence";

    private static final String NB_PASSENGERS_FIRST_VALIDATION = "nbPassengersFirstValidation";

    /**
     * If this throws, pref and editor stay null. Later calls then throw NullPointerException
     * inside their own try, so setters do nothing and getters return their defaults.
     */
    public PrefManager(Context context) {
        try {
            pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            editor = pref.edit();
            editor.apply();
        }catch (Exception e){ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        try {
            editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
            // commit() writes synchronously, so a read right after it, even from another
            // PrefManager instance, sees the new value.
            editor.commit();
        } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
    }

    public boolean isFirstTimeLaunch() {
        try {
            // Defaults to true, so a fresh install, or a cleared preference file, counts as a
            // first launch.
            return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
        } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
        return true;
    }

    public void setNbPassengersForFirstValidation(String nbOfPassengers) {
        try {
            editor.putString(NB_PASSENGERS_FIRST_VALIDATION, nbOfPassengers);
            editor.commit();
        } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
    }

    public String getNbPassengersFirstTimeValidation() {
        try {
            // The value is stored as a string; an empty string means no count has been saved.
            return pref.getString(NB_PASSENGERS_FIRST_VALIDATION, "");
        } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
        return "";
    }

    public void setCorrespondence(boolean isCorrespondence) {
        try {
            editor.putBoolean(IS_CORRESPONDENCE, isCorrespondence);
            editor.commit();
        } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
    }

    public boolean isCorrespondence() {
        try {
            // Defaults to false until setCorrespondence(true) has been committed.
            return pref.getBoolean(IS_CORRESPONDENCE, false);
        } catch (Exception e) {ExceptionExtensionKt.toTreat(e, this.getClass().getSimpleName(), ExceptionType.UNKNOWN);}
        return false;
    }
}
