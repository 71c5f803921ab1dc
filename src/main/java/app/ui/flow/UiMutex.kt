package app.ui.flow

import kotlinx.coroutines.sync.Mutex

/** Lets one of the flow's navigations to an error screen run at a time. */
val uiMutex = Mutex()
