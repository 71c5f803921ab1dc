/*
 * Stand-in for the definite-length ASN.1 output stream, written from the merged callback classes' use.
 */
package asn1;

import java.io.ByteArrayOutputStream;

public class DlOutput {
    public final ByteArrayOutputStream out;
    public final int type;

    public DlOutput(ByteArrayOutputStream out, int type) {
        this.out = out;
        this.type = type;
    }
}
