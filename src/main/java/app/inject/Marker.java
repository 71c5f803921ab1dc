package app.inject;

/**
 * Placeholder value a provider may hold while it is still being filled; SingletonProvider's
 * recursion check lets it be replaced.
 */
public interface Marker {
}
