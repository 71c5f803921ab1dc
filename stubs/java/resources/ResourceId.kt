/* Stand-ins for a resource table entry and a resolved text, as app.calypso2.AppLogger builds them. */
package resources

data class ResourceId(val key: Int, val value: Any?) {
    companion object {
        fun from(key: Int, value: Any?): ResourceId = ResourceId(key, value)
    }
}

data class ResourceText(val text: String) {
    companion object {
        fun fromString(text: String): ResourceText = ResourceText(text)
    }
}
