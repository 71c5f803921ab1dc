package app.card;

import androidx.lifecycle.M_2;
import androidx.lifecycle.i0_2;

/**
 * AccountClickListener's login branch reads isLoggedIn and tariffState.
 */
public final class AccountViewModel extends i0_2 {
    public boolean isLoggedIn;
    public final M_2 tariffState = new M_2();

    @Override
    public final void c() {
    }
}
