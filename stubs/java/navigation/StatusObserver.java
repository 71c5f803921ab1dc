/*
 * Stand-in for a navigator of the navigation library's internals, as DispatchLambda calls it:
 * resolves the destination an entry navigates to, and builds entries.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDestination;

public interface StatusObserver {
    NavDestination resolve(NavDestination destination, Bundle args, NavOptionsImpl options);

    EntryBuilder getBuilder();

    interface EntryBuilder {
        BackStackEntry createEntry(NavDestination destination, Bundle args);
    }
}
