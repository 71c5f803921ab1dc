/*
 * One entry of a range table: the first code of the range and the value looked up for it, printed
 * as first and fd.
 */
package cmap;

import text.ToStringFinisher;

import strings.StringFormatter;

public final class CmapBinaryRange {
    public int offset;
    public int unicodeFirst;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        StringFormatter.appendPrefix(CmapBinaryRange.class, sb, "[first=");
        sb.append(this.unicodeFirst);
        sb.append(", fd=");
        return ToStringFinisher.finish(sb, this.offset, "]");
    }
}
