// Stand-in for the exksoap2 toolkit (not served here): the HTTP transport with extra headers and a WS profile.
package com.obrinia.exksoap2.transport;

import java.io.File;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.transport.HttpTransportSE;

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
}
