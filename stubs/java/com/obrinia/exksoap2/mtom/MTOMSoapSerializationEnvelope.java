// Stand-in for the exksoap2 toolkit (not served here): an envelope that can carry MTOM attachments.
package com.obrinia.exksoap2.mtom;

import java.util.Hashtable;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public class MTOMSoapSerializationEnvelope extends SoapSerializationEnvelope {
    /** 0: MTOM off (plain requests); otherwise requests go out as multipart with the attachments. */
    public int mtomMode;
    /** Content-Id -> attachment, sent with the request or read from a multipart reply. */
    public Hashtable<String, SoapAttachment> attachments = new Hashtable<String, SoapAttachment>();
    public MemoryDestinationManager destinationManager = new MemoryDestinationManager();

    public MTOMSoapSerializationEnvelope(int version) {
        super(version);
    }
}
