/*
 * Stand-in for an emoji metadata table entry, written from the merged callback classes' use: a field's offset in its buffer.
 */
package metadata;

import java.nio.ByteBuffer;

public final class MetadataItem {
    public final ByteBuffer buffer;
    public final int position;

    public MetadataItem(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** The offset of field index in this entry's vtable, 0 when the field is absent. */
    public int fieldOffset(int index) {
        int vtable = position - buffer.getInt(position);
        int vtableSize = buffer.getShort(vtable);
        return index < vtableSize ? buffer.getShort(vtable + index) : 0;
    }
}
