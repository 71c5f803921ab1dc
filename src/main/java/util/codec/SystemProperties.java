/*
 * Looks up a property from three sources in order: the security property, then the calling
 * thread's override map, then the system property. isTrue builds on that lookup and accepts only
 * "true" in any letter case.
 */
package util.codec;

import java.security.AccessControlException;
import java.security.AccessController;
import java.util.Map;

public abstract class SystemProperties {
    /**
     * Per-thread map from property name to value; a thread with no map goes straight on to the
     * system property.
     */
    public static final ThreadLocal overrides = new ThreadLocal<>();

    public static String getProperty(String name) {
        // A security property with this name wins over both the thread override and the system
        // property.
        String globalProperty = (String) AccessController.doPrivileged(new PropertyReader(name, 0));
        if (globalProperty != null) {
            return globalProperty;
        }
        Map overrideProps = (Map) overrides.get();
        if (overrideProps != null) {
            String override = (String) overrideProps.get(name);
            if (override != null) {
                return override;
            }
        }
        return (String) AccessController.doPrivileged(new PropertyReader(name, 1));
    }

    public static boolean isTrue(String name) {
        try {
            String value = getProperty(name);
            // Checks for length 4 and each letter in either case, so "True" and "TRUE" pass while
            // " true" and "yes" do not.
            if (value != null && value.length() == 4 && (value.charAt(0) == 't' || value.charAt(0) == 'T')
                    && (value.charAt(1) == 'r' || value.charAt(1) == 'R') && (value.charAt(2) == 'u' || value.charAt(2) == 'U')) {
                return value.charAt(3) == 'e' || value.charAt(3) == 'E';
            }
        } catch (AccessControlException e) {
        }
        return false;
    }
}
