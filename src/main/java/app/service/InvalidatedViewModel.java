package app.service;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds one untyped LiveData for the invalidated-application screen; observers must cast what they
 * read.
 */
public final class InvalidatedViewModel extends ViewModel {
    public final MutableLiveData liveData = new MutableLiveData();
}
