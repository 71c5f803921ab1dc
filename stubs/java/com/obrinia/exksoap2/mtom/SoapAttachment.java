// Stand-in for the exksoap2 toolkit (not served here): one MIME part of a multipart reply.
package com.obrinia.exksoap2.mtom;

public class SoapAttachment {
    public String id;
    public String mimeType;
    protected final MemoryDestinationManager destinationManager;

    public SoapAttachment(MemoryDestinationManager destinationManager) {
        this.destinationManager = destinationManager;
    }

    public String getMimeType() {
        return mimeType;
    }
}
