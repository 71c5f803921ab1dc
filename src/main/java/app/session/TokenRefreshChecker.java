/*
 * Decides whether an installation's auth token must be fetched again: when none is stored, or when
 * it expires within one hour of now.
 */
package app.session;

import com.google.firebase.installations.time.Clock;

import android.text.TextUtils;

import com.google.firebase.installations.local.PersistedInstallationEntry;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenRefreshChecker {
    public static TokenRefreshChecker instance;

    public static final long REFRESH_WINDOW_SECONDS = TimeUnit.HOURS.toSeconds(1L);
    /**
     * Matches exactly an A followed by 38 word characters or hyphens, 39 characters in all.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public final Clock clock;

    public TokenRefreshChecker(Clock clockProvider) {
        this.clock = clockProvider;
    }

    // A refresh is due when there is no token or it expires within the refresh window.
    public final boolean needsRefresh(PersistedInstallationEntry callback) {
        if (TextUtils.isEmpty(callback.getAuthToken())) return true;
        // Expiry in epoch seconds; for example, creation at 1000 with 7200 seconds of validity
        // gives 8200.
        long expiresAt = callback.getTokenCreationEpochInSecs() + callback.getExpiresInSecs();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        clock.getClass();
        // Now comes from System.currentTimeMillis, converted to seconds. In the example, 8200 <
        // 3600 + now once now passes 4600, which is one hour before expiry.
        return expiresAt < (REFRESH_WINDOW_SECONDS + unit.toSeconds(System.currentTimeMillis()));
    }
}
