/*
 * Shows the invalidated screen's dialog through a LiveData and deletes the ticket service in the
 * background, and the deletion hides the dialog once it is done.
 */
package app.service;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.error.DialogVisibility;
import app.oneshot.OneShotValue;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class InvalidatedViewModel extends ViewModel {
    /**
     * Holds DialogVisibility values, each one wrapped in a OneShotValue.
     */
    public final MutableLiveData liveData = new MutableLiveData();

    /** Shows the screen's dialog and deletes the ticket service; the deletion hides the dialog when done. */
    public final void startActivity() {
        // setValue is the LiveData setter for the main thread, so startActivity must be called
        // there. The dialog is shown before the coroutine starts.
        liveData.setValue(new OneShotValue<>(DialogVisibility.SHOW_DIALOG));
        // The deletion runs on the IO dispatcher in viewModelScope, so it is cancelled if the
        // ViewModel is cleared first.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            new DeleteServiceCoroutine(this).invoke(scope);
            return Unit.INSTANCE;
        });
    }
}
