package navstate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** View model that keeps a navigation entry's SavedStateHandle (the library's own one is private). */
class SavedStateFactory(val handle: SavedStateHandle) : ViewModel()
