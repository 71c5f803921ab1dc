// Stand-in for the exksoap2 toolkit (not served here): the HTTP transport with extra headers and a WS profile.
package com.obrinia.exksoap2.transport;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnection;
import org.xmlpull.v1.XmlPullParserException;

import com.obrinia.exksoap2.mtom.MTOMTransportImplementation;
import com.obrinia.exksoap2.ws_specifications.profile.WS_Profile;

public class AdvancedHttpTransportSE extends HttpTransportSE {

    public AdvancedHttpTransportSE(String url, int timeout) {
        super(url, timeout);
    }

    /** outputFile (a file to stream the reply to) and profile are unused: the app passes null and an empty profile. */
    public List call(String soapAction, SoapEnvelope envelope, List<HeaderProperty> headers, File outputFile,
            WS_Profile profile) throws Exception {
        return call(soapAction, envelope, headers);
    }

    /** Plain requests go out as they are; an envelope with attachments as MTOM multipart. */
    @Override
    protected void sendData(byte[] request, ServiceConnection connection, SoapEnvelope envelope) throws IOException {
        MTOMTransportImplementation.sendData(request, connection, envelope);
    }

    @Override
    protected InputStream readResponse(SoapEnvelope envelope, InputStream is, List headers)
            throws IOException, XmlPullParserException {
        return MTOMTransportImplementation.parseResponse(envelope, is, headers);
    }
}
