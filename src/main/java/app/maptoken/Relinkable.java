/*
 * A one-method hook interface for objects read from JSON.
 */
package app.maptoken;

/**
 * An object read from JSON whose cross references are rebuilt after reading
 * (ValidatingTypeAdapter calls relink).
 */
public interface Relinkable {
    void relink();
}
