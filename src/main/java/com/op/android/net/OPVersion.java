/*
 * Builds the library version string from three fixed codes and a five-character build number.
 */
package com.op.android.net;

/**
 * The Class OPVersion.
 */
class OPVersion {
    
    private static final String MODULE_IDENTIFIER = "IA";
    private static final String PARTNER_IDENTIFIER = "OG";
    private static final String OS_IDENTIFIER = "A";
    private static final String DEFAULT_BUILD_NUMBER = "00DEV";

    private static String ciBuildNumber = "120";
    
	/**
	 * Payment Library version identifier.
	 *
	 * @return the string
	 */
	static String paymentLibraryVersionIdentifier() {
		if (ciBuildNumber.equals("")) {
			ciBuildNumber = DEFAULT_BUILD_NUMBER;
		}
        // "120" pads to "  120", then each space becomes a zero, giving "IAOGA00120".
        return MODULE_IDENTIFIER + PARTNER_IDENTIFIER + OS_IDENTIFIER + String.format("%5.5s", ciBuildNumber).replace(' ', '0');
    }

}
