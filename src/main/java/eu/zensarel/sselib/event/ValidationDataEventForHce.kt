package eu.zensarel.sselib.event

import app.calypso.HceService

/** A validation that the HCE service answered: the AID the reader selected and that service, with its files. */
class ValidationDataEventForHce(val aid: String?, val service: HceService)
