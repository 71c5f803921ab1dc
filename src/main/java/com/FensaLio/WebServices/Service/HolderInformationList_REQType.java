/*
 * A request wrapper that pairs a HeaderType with a ContentType, read from a SOAP element and
 * exposed to the serializer as indexed properties. loadFromSoap passes each child element to
 * loadProperty, which fills Header or Content through the envelope. Any other child goes to the
 * any list. Indexes 0 and 1 are the two fields and later indexes map onto any; getPropertyCount,
 * getProperty and getPropertyInfo all rely on that layout.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class HolderInformationList_REQType extends AttributeContainer implements KvmSerializable, Serializable {

    public HeaderType Header;

    public ContentType Content;

    /**
     * Unmatched children in the order they appeared; entry k is property index k + 2.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

    /**
     * Null input is ignored. Input that is not a SoapObject is kept as the source, but none of its
     * children are read.
     */
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
        if (paramObj == null)
            return;
        AttributeContainer inObj = (AttributeContainer) paramObj;
        this.__source = inObj;
        if (inObj instanceof SoapObject) {
            SoapObject soapObject = (SoapObject) inObj;
            int size = soapObject.getPropertyCount();
            for (int i0 = 0; i0 < size; i0++) {
                PropertyInfo current = soapObject.getPropertyInfo(i0);
                if (!loadProperty(current, soapObject, __envelope)) {
                    PropertyInfo any = __envelope.getAny(current);
                    this.any.add(any);
                }
            }
        }
    }

    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) {
        Object obj = info.getValue();
        // A Header or Content element whose value is null is still reported as handled, so it is
        // neither stored nor added to any; a later element with the same name replaces an earlier
        // one.
        if (info.name.equals("Header")) {
            if (obj != null) {
                this.Header = (com.FensaLio.WebServices.Service.HeaderType) __envelope.get(obj, com.FensaLio.WebServices.Service.HeaderType.class, false);
            }
            return true;
        }
        if (info.name.equals("Content")) {
            if (obj != null) {
                this.Content = (com.FensaLio.WebServices.Service.ContentType) __envelope.get(obj, com.FensaLio.WebServices.Service.ContentType.class, false);
            }
            return true;
        }
        return false;
    }

    /**
     * Transient, so Java serialization drops it and it is null after deserialising.
     */
    transient private Object __source;

    public Object getOriginalXmlSource() {
        return __source;
    }

    public Object getProperty(int propertyIndex) {
        switch (propertyIndex) {
            case 0 /* Header */:
                // An unset Header or Content is returned as plain null, not swapped for the
                // NullSkip marker that HeaderType uses for its nested values.
                return Header;
            case 1 /* Content */:
                return Content;
        }
        // Example: with one any entry the count is 3 and index 2 maps to any.get(0); index 3
        // returns null.
        if (propertyIndex >= 2 && propertyIndex < any.size() + 2) {
            return any.get(propertyIndex - 2).getValue();
        }
        return null;
    }

    public int getPropertyCount() {
        return 2 + any.size();
    }

    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        switch (propertyIndex) {
            case 0:
                info.type = com.FensaLio.WebServices.Service.HeaderType.class;
                info.name = "Header";
                info.namespace = "http://gsnfc";
                break;
            case 1:
                info.type = com.FensaLio.WebServices.Service.ContentType.class;
                info.name = "Content";
                info.namespace = "http://gsnfc";
                break;
        }
        // For an index outside the layout, info keeps whatever it held before the call.
        if (propertyIndex >= 2 && propertyIndex < any.size() + 2) {
            PropertyInfo anyInfo = any.get(propertyIndex - 2);
            info.type = anyInfo.type;
            info.name = anyInfo.name;
            info.namespace = anyInfo.namespace;
        }
    }

    /**
     * Ignores both arguments; values reach this object only through loadFromSoap or direct field
     * assignment.
     */
    public void setProperty(int arg0, Object arg1) {
    }
}
