/*
 * The two region values that Region.fromServerName chooses between from a host name.
 */
package app.region;

/** The payment platform's regions: Europe, and the rest of the world (the .lat hosts). */
public enum RegionType {
    EUROPE,
    WORLD
}
