// Stand-in for the exksoap2 toolkit (not served here): the HTTPS transport, built from host, port and path.
package com.obrinia.exksoap2.transport;

public class AdvancedHttpsTransportSE extends AdvancedHttpTransportSE {

    public AdvancedHttpsTransportSE(String host, int port, String file, int timeout) {
        super("https://" + host + ":" + port + file, timeout);
    }
}
