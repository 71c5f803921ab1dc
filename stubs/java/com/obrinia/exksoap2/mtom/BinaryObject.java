// Stand-in for the MTOM binary object of the exksoap2 SOAP library (not served by any registry):
// the binary content it wraps.
package com.obrinia.exksoap2.mtom;

public class BinaryObject {
    private final byte[] content;

    public BinaryObject(byte[] content) {
        this.content = content;
    }

    public Object getUnderlayingObject() {
        return content;
    }
}
