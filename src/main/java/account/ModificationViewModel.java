/*
 * Holds the liveData that ModificationJob posts each modification outcome to, as a OneShotValue of
 * ModificationState.
 */
package account;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.oneshot.OneShotValue;

public final class ModificationViewModel extends ViewModel {
  public final MutableLiveData<OneShotValue<ModificationState>> liveData;

  public ModificationViewModel() {
    this.liveData = new MutableLiveData();
  }
}
