/*
 * Looks up a CMap by resource name; a failed lookup may throw IOException.
 */
package font.parse;

import java.io.IOException;

import cmap.CMap;

public interface ResourceResolver {
    CMap resolve(String resource) throws IOException;
}
