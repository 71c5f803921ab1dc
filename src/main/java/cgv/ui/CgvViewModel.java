/*
 * Holds one untyped MutableLiveData, state, for observers of this ViewModel.
 */
package cgv.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class CgvViewModel extends ViewModel {
    
    public final MutableLiveData state = new MutableLiveData();
}
