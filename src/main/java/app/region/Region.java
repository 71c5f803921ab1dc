/*
 * Maps a payment server's host name to a region, judging only by the name's suffix.
 */
package app.region;

/** The region of a payment API server, from its host name. */
public final class Region {
    private Region() {
    }

    /** WORLD for a server on a .lat domain, EUROPE otherwise (a missing name included). */
    public static RegionType fromServerName(String serverName) {
        // endsWith is case-sensitive, so a host ending in ".LAT" maps to EUROPE.
        return serverName != null && serverName.endsWith(".lat") ? RegionType.WORLD : RegionType.EUROPE;
    }
}
