/*
 * Stand-in for Glide's cache key option updater (adds a value to a key digest), as the merged callback classes implement it.
 */
package digest;

import java.security.MessageDigest;

public interface DigestUpdater {
    void updateDigest(byte[] keyBytes, Object value, MessageDigest digest);
}
