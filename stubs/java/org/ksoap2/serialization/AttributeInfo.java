// Stand-in for ksoap2-android (not served here): one XML attribute.
package org.ksoap2.serialization;

public class AttributeInfo extends PropertyInfo {
}
