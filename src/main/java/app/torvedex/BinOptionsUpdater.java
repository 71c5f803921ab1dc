/*
 * Refreshes binOptions.json through BinFileManager on the calling thread, since downloadFile is
 * synchronous. Variant 0 downloads only when the stored copy is stale or missing. Any other
 * variant downloads unconditionally from the same URL.
 */
package app.torvedex;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BinOptionsUpdater extends Lambda implements Function0 {
    public final int variant;
    public final BinFileManager manager;

    public BinOptionsUpdater(BinFileManager manager, int i) {
        super(0);
        this.variant = i;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        BinFileManager binManager = this.manager;
        switch (i) {
            case 0:
                if (BinFileManager.isFileStale(binManager, binManager.appContext, "binOptions.json")) {
                    Log.d("SdkLogger", "Updating BinOptionsFile...");
                    // The URL is the .lat commons-br host (setting payment.static.lat.url) whatever the region.
                    BinFileManager.downloadFile(binManager, System.getProperty("payment.static.lat.url", "https://static.galrezo.lat/static/commons-br") + "/brandchoice/binOptions.json", "binOptions.json");
                }
                // Returns Unit so the object satisfies Function0 whichever branch ran.
                return Unit.INSTANCE;
            default:
                BinFileManager.downloadFile(binManager, System.getProperty("payment.static.lat.url", "https://static.galrezo.lat/static/commons-br") + "/brandchoice/binOptions.json", "binOptions.json");
                return Unit.INSTANCE;
        }
    }
}
