package tutorial

import androidx.lifecycle.ViewModel

/** The welcome screen's view model; the screen keeps no state in it (the current welcome has none). */
class WelcomeViewModel : ViewModel()
