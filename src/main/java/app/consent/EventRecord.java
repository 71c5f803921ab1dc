/*
 * Holds an event's name, origin, creation time, active flag and time to live; only expired can
 * change after construction, and it starts false.
 */
package app.consent;

public final class EventRecord {
    public final String origin;
    public final long creationTime;
    public final long timeToLive;
    public final String name;
    public final boolean active;
    public boolean expired;

    /**
     * Shorthand for an inactive record whose timeToLive is 0.
     */
    public EventRecord(String name, String origin, long creationTime) {
        this(name, origin, creationTime, false, 0);
    }

    public EventRecord(String name, String origin, long creationTime, boolean active, long timeToLive) {
        this.name = name;
        this.origin = origin;
        this.creationTime = creationTime;
        this.expired = false;
        this.active = active;
        this.timeToLive = timeToLive;
    }
}
