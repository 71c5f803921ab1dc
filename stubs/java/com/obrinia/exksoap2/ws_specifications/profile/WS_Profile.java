// Stand-in for the exksoap2 toolkit (not served here): the WS-* settings of one call; the app sets none.
package com.obrinia.exksoap2.ws_specifications.profile;

public class WS_Profile {
}
