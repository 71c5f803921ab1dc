// Stand-in for kXML2's parser class name: android-all ships the same parser under com.android.org.kxml2.
package org.kxml2.io;

public class KXmlParser extends com.android.org.kxml2.io.KXmlParser {
}
