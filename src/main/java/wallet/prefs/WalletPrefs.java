/*
 * Stores wallet state in the private "androidhive-welcome" preferences file: a passenger count
 * string, three refresh flags, and two tariff arrays saved as JSON, each with a refresh time in
 * seconds. One editor is created in the constructor and reused by every writer, each of which
 * commits synchronously and swallows failures through toTreat.
 */
package wallet.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.types.tariff.LoadedTariff;
import eu.zensarel.sdkticketing.types.tariff.Tariff;

public final class WalletPrefs {
    /**
     * Null when the preferences could not be opened, in which case every writer becomes a no-op.
     */
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;

    public WalletPrefs(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("androidhive-welcome", Context.MODE_PRIVATE);
            this.prefs = sharedPreferences;
            this.editor = sharedPreferences != null ? sharedPreferences.edit() : null;
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                // Nothing has been put on the editor yet, so this apply writes no values.
                editor.apply();
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    public final String getNbPassengersFirstValidation() {
        String string;
        SharedPreferences sharedPreferences = this.prefs;
        // Yields "" both when the key is missing and when the preferences are unavailable.
        return (sharedPreferences == null || (string = sharedPreferences.getString("nbPassengersFirstValidation", "")) == null) ? "" : string;
    }

    /**
     * Always sets the flag to true; clearing it is not possible through this method.
     */
    public final void flagInUseTariffsRefresh() {
        SharedPreferences.Editor editor = this.editor;
        try {
            if (editor != null) {
                editor.putBoolean("EVENT_HAPPENED_AND_WE_NEED_TO_REFRESH_WALLET_IN_USE_TARIFFS", true);
            }
            SharedPreferences.Editor editor2 = this.editor;
            if (editor2 != null) {
                // commit writes synchronously before returning, so a read right after sees the
                // flag.
                editor2.commit();
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    /**
     * Unlike the in-use flag, this one takes its value from the caller, so false clears it.
     */
    public final void setLoadedTariffsRefresh(boolean booleanValue) {
        SharedPreferences.Editor editor = this.editor;
        try {
            if (editor != null) {
                editor.putBoolean("EVENT_HAPPENED_AND_WE_NEED_TO_REFRESH_WALLET_LOADED_TARIFFS", booleanValue);
            }
            SharedPreferences.Editor editor2 = this.editor;
            if (editor2 != null) {
                editor2.commit();
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    public final void setTariffsRefresh(boolean booleanValue) {
        SharedPreferences.Editor editor = this.editor;
        try {
            if (editor != null) {
                editor.putBoolean("EVENT_HAPPENED_AND_WE_NEED_TO_REFRESH_WALLET_TARIFFS", booleanValue);
            }
            SharedPreferences.Editor editor2 = this.editor;
            if (editor2 != null) {
                editor2.commit();
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }
    }

    public final void saveLoadedTariffs(LoadedTariff[] loadedTariffs) {
        SharedPreferences.Editor editor = this.editor;
        try {
            if (editor != null) {
                // Gson turns the whole array into one JSON string; a null array is stored as the
                // text "null".
                editor.putString("WALLET_LOADED_TARIFFS", new Gson().toJson(loadedTariffs));
            }
            SharedPreferences.Editor editor2 = this.editor;
            if (editor2 != null) {
                editor2.commit();
            }
            // Whole seconds since the epoch, truncated; for example 5,999 ms gives 5.
            long now = System.currentTimeMillis() / 1000;
            // The inner try keeps a failure while writing the timestamp from affecting the already
            // committed tariff list.
            try {
                SharedPreferences.Editor editor3 = this.editor;
                if (editor3 != null) {
                    editor3.putLong("WALLET_LOADED_TARIFFS_REFRESHED_TIMESTAMP", now);
                }
                SharedPreferences.Editor editor4 = this.editor;
                if (editor4 != null) {
                    editor4.commit();
                }
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
        } catch (Exception e2) {
            ExceptionExtensionKt.toTreat(e2);
        }
    }

    /**
     * Same two-step write as saveLoadedTariffs, under the walletTariffs key and its own timestamp
     * key.
     */
    public final void saveWalletTariffs(Tariff[] tariffs) {
        SharedPreferences.Editor editor = this.editor;
        try {
            if (editor != null) {
                editor.putString("walletTariffs", new Gson().toJson(tariffs));
            }
            SharedPreferences.Editor editor2 = this.editor;
            if (editor2 != null) {
                editor2.commit();
            }
            long now = System.currentTimeMillis() / 1000;
            try {
                SharedPreferences.Editor editor3 = this.editor;
                if (editor3 != null) {
                    editor3.putLong("WALLET_TARIFFS_REFRESHED_TIMESTAMP", now);
                }
                SharedPreferences.Editor editor4 = this.editor;
                if (editor4 != null) {
                    editor4.commit();
                }
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
        } catch (Exception e2) {
            ExceptionExtensionKt.toTreat(e2);
        }
    }
}
