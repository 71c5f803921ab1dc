/*
 * Names the only dump kind here, validation, with wire code 0.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.dump

/**
 * Kind of a card dump, sent as its code in "dump-type".
 */
enum class DUMP_TYPE(val code: Int) {
    VALIDATION(0)
}
