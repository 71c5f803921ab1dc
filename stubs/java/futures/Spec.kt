/* Stand-ins for the types that app.calypso2.AppLogger's abstract members take; nothing reads them. */
package futures

interface Spec

interface KeyboardHost

interface TypeRef
