/*
 * Stand-in for an ASN.1 encodable (the encoding library's internals), written from the merged callback classes' use.
 */
package asn1;

public interface Encodable {
    Primitive toPrimitive();
}
