/*
 * Stand-in for FragmentManager's record of a launch for result (the fragment's id and request code).
 */
package fragments;

public final class PendingLaunch {
    public final String who;
    public final int requestCode;

    public PendingLaunch(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
