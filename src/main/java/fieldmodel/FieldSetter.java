/*
 * Fluent setters for a field's name and required flag; each may throw IOException.
 */
package fieldmodel;

import java.io.IOException;

public interface FieldSetter {

    FieldSetter setName( String name ) throws IOException;
    FieldSetter setRequired( boolean required ) throws IOException;

}
