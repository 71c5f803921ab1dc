package id

/** The older support screen's loading state: the current support screen's state. */
typealias LoadState = app.callbacks.SupportScreenState
