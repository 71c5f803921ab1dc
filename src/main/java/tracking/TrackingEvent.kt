package tracking

import steps.TrackingStep

/** The card payment dialog's tracking event, posted on the event bus when tracking is on. */
class TrackingEvent(val step: TrackingStep)
