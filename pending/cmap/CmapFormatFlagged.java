/*
 * Maps a code through an ordered list of mapped ranges, but only when the inherited hasExtraFlag
 * is set. When the flag is clear, or no range holds the code, the base class lookup answers;
 * toString prints the format number.
 */
package cmap;

import java.util.ArrayList;

import common.ToStringFinisher;

import strings.StringFormatter;

public final class CmapFormatFlagged extends CmapFormatBase {
    public int format;
    public ArrayList segs;

    @Override
    public final int lookupForFormatFlagged(int code) {
        if (this.hasExtraFlag) {
            // The first range in list order that holds the code wins; each element of segs is cast
            // to MappedRange as it is read.
            for (MappedRange mappedRange : (ArrayList<MappedRange>) this.segs) {
                int range = mappedRange.startMappedValue;
                if (code >= range && code <= mappedRange.endMappedValue) {
                    if (code < range || code > mappedRange.endMappedValue) {
                        return 0;
                    }
                    // The code's offset into the range is added to its start value: range 100 to
                    // 110 with startValue 500 maps 103 to 503.
                    return (code - range) + mappedRange.startValue;
                }
            }
        }
        return super.lookupForFormatFlagged(code);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        StringFormatter.appendPrefix(CmapFormatFlagged.class, sb, "[format=");
        return ToStringFinisher.finish(sb, this.format, "]");
    }

    public CmapFormatFlagged(boolean z) {
        super(z);
    }
}
