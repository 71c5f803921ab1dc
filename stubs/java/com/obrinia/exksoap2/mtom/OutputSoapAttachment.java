// Stand-in for the exksoap2 toolkit (not served here): an attachment sent with a request.
package com.obrinia.exksoap2.mtom;

public class OutputSoapAttachment extends SoapAttachment {
    public byte[] binaryContent;

    public OutputSoapAttachment(byte[] binaryContent, String mimeType) {
        super(null);
        this.binaryContent = binaryContent;
        this.mimeType = mimeType;
    }
}
