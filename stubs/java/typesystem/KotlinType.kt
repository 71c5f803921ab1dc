/* Stand-in for kotlin-reflect's KotlinType, as app.calypso2.AppLogger's dead type helpers name it. */
package typesystem

import model.AppServices

interface KotlinType : AppServices
