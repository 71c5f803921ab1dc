/*
 * Holds the account screen's login flag and tariff state LiveData, both read by
 * AccountClickListener when choosing where login goes.
 */
package app.card;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class AccountViewModel extends ViewModel {
    public boolean isLoggedIn;
    public final MutableLiveData tariffState = new MutableLiveData();

    @Override
    protected final void onCleared() {
    }
}
