/*
 * Maps a code through an ordered list of mapped ranges, always scanning them, and falls back to
 * the base class lookup when none holds the code; toString prints the format number.
 */
package cmap;

import java.util.ArrayList;

import common.ToStringFinisher;

import strings.StringFormatter;

public final class CmapFormatPlain extends CmapFormatBase {
    public int format;
    public ArrayList segs;

    @Override
    public final int lookupForFormatFlagged(int code) {
        for (MappedRange mappedRange : (ArrayList<MappedRange>) this.segs) {
            int range = mappedRange.startMappedValue;
            if (code >= range && code <= mappedRange.endMappedValue) {
                if (code < range || code > mappedRange.endMappedValue) {
                    return 0;
                }
                // Range 100 to 110 with startValue 500 maps code 103 to 103 - 100 + 500 = 503; the
                // first matching range in list order wins.
                return (code - range) + mappedRange.startValue;
            }
        }
        return super.lookupForFormatFlagged(code);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        StringFormatter.appendPrefix(CmapFormatPlain.class, sb, "[format=");
        return ToStringFinisher.finish(sb, this.format, "]");
    }

    public CmapFormatPlain(boolean z) {
        super(z);
    }
}
