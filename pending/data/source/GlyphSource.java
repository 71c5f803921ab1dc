/*
 * Declares a contract for a named set of glyph entries: list or check entries, get a FloatRect of
 * details, and give each entry's width and outline path; any call may throw IOException.
 */
package data.source;

import android.graphics.Path;

import app.geometry.FloatRect;

import java.io.IOException;
import java.util.List;

/**
 * Interface for a glyph source.
 */
public interface GlyphSource {
    List getEntries() throws IOException;

    FloatRect getDetails() throws IOException;

    boolean hasEntry(String entry) throws IOException;

    String getName() throws IOException;

    float measureWidth(String entry) throws IOException;

    Path getGlyphPath(String entry) throws IOException;

}
