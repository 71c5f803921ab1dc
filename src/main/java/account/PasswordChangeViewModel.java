/*
 * Holds the liveData that PasswordChangeJob posts each password-change outcome to, as a
 * OneShotValue of PasswordChangeState.
 */
package account;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.oneshot.OneShotValue;

public final class PasswordChangeViewModel extends ViewModel {
  public final MutableLiveData<OneShotValue<PasswordChangeState>> liveData;

  public PasswordChangeViewModel() {
    this.liveData = new MutableLiveData();
  }
}
