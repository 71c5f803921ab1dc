// Stand-in for ksoap2-android (not served here): an object the envelope writes property by property.
package org.ksoap2.serialization;

import java.util.Hashtable;

public interface KvmSerializable {
    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
