/*
 * Stand-in for the Firebase protobuf encoder internals (package-private), written from the merged callback classes' use: an encoder of one type.
 */
package encoders;

public interface TypedEncoder extends BaseEncoder {
}
