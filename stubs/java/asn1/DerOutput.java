/*
 * Stand-in for the DER ASN.1 output stream, written from the merged callback classes' use.
 */
package asn1;

import java.io.ByteArrayOutputStream;

public class DerOutput {
    public final ByteArrayOutputStream out;
    public final int type;

    public DerOutput(ByteArrayOutputStream out, int type) {
        this.out = out;
        this.type = type;
    }
}
