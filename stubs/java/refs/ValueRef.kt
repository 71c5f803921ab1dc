/* Stand-in for a mutable reference cell, as app.calypso2.AppLogger's dead focus search holds the pinned range in it. */
package refs

class ValueRef {
    var value: Any? = null
}
