/*
 * Throws NullPointerException with the given message when the reference is null.
 */
package app.di;

public final class Preconditions {

  public static void checkNotNull(Object reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
  }
}
