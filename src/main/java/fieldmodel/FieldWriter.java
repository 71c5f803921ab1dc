/*
 * Fluent writer of long, int and object values, each keyed by a FieldDescriptor and able to throw
 * IOException.
 */
package fieldmodel;

import java.io.IOException;

public interface FieldWriter  {
    FieldWriter writeLong(FieldDescriptor field, long value) throws IOException;
    FieldWriter writeInt(FieldDescriptor field, int value) throws IOException;
    FieldWriter writeObject(FieldDescriptor field, Object object) throws IOException;
}
