/*
 * Has no properties; @Keep stops R8 from stripping or renaming the class.
 */
package eu.zensarel.rceandroidlibrary.shared.entities.products

import androidx.annotation.Keep

@Keep
class ItemAuthorizedAreasInfo
