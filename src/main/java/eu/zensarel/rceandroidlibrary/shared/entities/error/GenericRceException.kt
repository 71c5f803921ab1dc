/*
 * Carries any return object, possibly null, inside a thrown exception.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.error

class GenericRceException(val functionReturnObject: Any?) : Exception()
