/*
 * Stand-in for a library's snapshot factory (builds the payment gateway client from its parts), as the merged callback classes implement it.
 */
package inject;

public interface AppServices {
    Object buildSnapshot();
}
