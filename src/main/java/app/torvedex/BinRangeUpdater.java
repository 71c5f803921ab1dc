/*
 * Refreshes BINRangeFile.json from the type-tree URL that BinFileManager builds. The fileName
 * field is passed as the region name, not used as a file name, and the target file is always
 * BINRangeFile.json. Variant 0 downloads only when the stored file is stale or missing, while
 * other variants always download.
 */
package app.torvedex;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BinRangeUpdater extends Lambda implements Function0 {
    public final String fileName;
    public final int variant;
    public final BinFileManager manager;

    public BinRangeUpdater(BinFileManager binFileManager, String str, int i) {
        super(0);
        this.variant = i;
        this.manager = binFileManager;
        this.fileName = str;
    }

    @Override
    public final Object invoke() {
        String str = this.fileName;
        BinFileManager binManager = this.manager;
        switch (this.variant) {
            case 0:
                // The URL is discarded here, but building it first makes an unmatched region throw
                // before any file check or download.
                BinFileManager.buildTypeTreeUrl(binManager, str);
                if (BinFileManager.isFileStale(binManager, binManager.appContext, "BINRangeFile.json")) {
                    Log.d("SdkLogger", "Updating BinRangeFile...");
                    BinFileManager.downloadFile(binManager, BinFileManager.buildTypeTreeUrl(binManager, str), "BINRangeFile.json");
                }
                return Unit.INSTANCE;
            default:
                BinFileManager.downloadFile(binManager, BinFileManager.buildTypeTreeUrl(binManager, str), "BINRangeFile.json");
                return Unit.INSTANCE;
        }
    }
}
