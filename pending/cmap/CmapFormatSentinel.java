/*
 * Finds the value for a code in a table of ranges given only by their start points: each range
 * runs up to the next start, and the last one up to sentinelCode. toString prints startCode, the
 * range count, the ranges and the sentinel.
 */
package cmap;

import java.util.Arrays;

import common.ToStringFinisher;

import strings.StringFormatter;

public final class CmapFormatSentinel extends CmapLookupBase {
    public int rangeCount;
    public CmapBinaryRange[] ranges;
    public int sentinelCode;
    public int startCode;

    @Override
    public final int lookupValue(int i) {
        // Starts 0 and 100 with offsets 7 and 9 and sentinel 200 give 7 for 50, 9 for 150 and -1
        // for 250; a code below every start, or rangeCount 0, gives 0. The next-start test assumes
        // ascending unicodeFirst, and ranges must hold at least rangeCount entries.
        int index = 0;
        while (true) {
            int count = this.rangeCount;
            if (index >= count) {
                return 0;
            }
            CmapBinaryRange[] ranges = this.ranges;
            CmapBinaryRange cmapBinaryRange = ranges[index];
            if (cmapBinaryRange.unicodeFirst <= i) {
                int next = index + 1;
                // The last range ends at the sentinel value
                if (next >= count) {
                    if (this.sentinelCode > i) {
                        return cmapBinaryRange.offset;
                    }
                    return -1;
                }
                if (ranges[next].unicodeFirst > i) {
                    return cmapBinaryRange.offset;
                }
            }
            index++;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        StringFormatter.appendPrefix(CmapFormatSentinel.class, sb, "[format=");
        sb.append(this.startCode);
        sb.append(" nbRanges=");
        sb.append(this.rangeCount);
        sb.append(", range3=");
        sb.append(Arrays.toString(this.ranges));
        sb.append(" sentinel=");
        return ToStringFinisher.finish(sb, this.sentinelCode, "]");
    }

    public CmapFormatSentinel(CmapSource cmapSource) {
        super(cmapSource);
    }
}
