/*
 * Declares no properties or members; @Keep stops R8 from removing or renaming it.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.products

import androidx.annotation.Keep

@Keep
class EvidenceInfo
