/*
 * Reads FragmentManager's package-private launch records and fragment lookup for the merged callback classes (app.core.ClientHolder), which run FragmentManager's own activity-result callback.
 */
package androidx.fragment.app;

import fragments.PendingLaunch;

public final class FragmentAccess {
    private FragmentAccess() {
    }

    public static PendingLaunch pollLastLaunch(FragmentManager fragmentManager) {
        FragmentManager.LaunchedFragmentInfo info = fragmentManager.mLaunchedFragments.pollLast();
        return info == null ? null : new PendingLaunch(info.mWho, info.mRequestCode);
    }

    public static Fragment findFragmentByWho(FragmentManager fragmentManager, String who) {
        return fragmentManager.findFragmentByWho(who);
    }
}
