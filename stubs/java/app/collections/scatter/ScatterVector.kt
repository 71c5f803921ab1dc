/* Stand-in for Compose's MutableVector (its constructor is internal), as app.calypso2.AppLogger's dead focus search uses it as a stack. */
package app.collections.scatter

class ScatterVector<T>(private var content: Array<T?>, private var size: Int) {
    fun add(element: T) {
        if (size == content.size) content = content.copyOf(size * 2 + 1)
        content[size++] = element
    }

    fun removeLast(): T? = if (size == 0) null else content[--size].also { content[size] = null }
}
