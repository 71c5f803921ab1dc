/*
 * Stand-ins for kotlin-reflect's type markers (KotlinTypeMarker, SimpleType), as the dead type
 * helpers of app.calypso2.AppLogger name them.
 */
package model

import typesystem.KotlinType

/** Any type. */
interface AppServices

/** A simple (non-flexible) type. */
interface SimpleType : KotlinType
