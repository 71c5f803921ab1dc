/*
 * No fields: only the presence of itemStartValidityDateInfo survives decoding.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.products

import androidx.annotation.Keep

@Keep
class ItemStartValidityDateInfo
