/*
 * Stand-in for an ASN.1 primitive, written to an ASN.1 output (app.binding2.TypedDelegate), written from the merged callback classes' use.
 */
package asn1;

import java.io.IOException;

public interface Primitive {
    void encodeTo(Object output, boolean withTag) throws IOException;
}
