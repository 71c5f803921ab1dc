/*
 * Abstract view of a token: its text and its issue and expiry times, plus an empty Builder base.
 */
package app.session;

public abstract class TokenInfo {
    public abstract String getToken();

    public abstract long getExpiresAt();

    public abstract long getIssuedAt();

    public abstract static class Builder {
    }
}
