/*
 * Immutable: the AID is set once by the constructor and only read through getAid.
 */
package model;

/** An HCE service as the registry finds it: the AID its applet answers to. */
public class ServiceEntry {
    private final String aid;

    public ServiceEntry(String aid) {
        this.aid = aid;
    }

    public final String getAid() {
        return aid;
    }
}
