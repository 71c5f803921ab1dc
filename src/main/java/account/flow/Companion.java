/*
 * Holds an empty companion type whose constructor ignores its marker.
 */
package account.flow;

public final class Companion {

   public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
   }
}
