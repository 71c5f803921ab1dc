// Stand-in for the exksoap2 toolkit (not served here): the HTTPS transport, built from host, port and path.
package com.obrinia.exksoap2.transport;

import java.io.File;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import com.obrinia.exksoap2.ws_specifications.profile.WS_Profile;

public class AdvancedHttpsTransportSE extends HttpTransportSE {

    public AdvancedHttpsTransportSE(String host, int port, String file, int timeout) {
        super("https://" + host + ":" + port + file, timeout);
    }

    public List call(String soapAction, SoapEnvelope envelope, List<HeaderProperty> headers, File outputFile,
            WS_Profile profile) throws Exception {
        return call(soapAction, envelope, headers);
    }
}
