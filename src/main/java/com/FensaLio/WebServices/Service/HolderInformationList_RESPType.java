/*
 * A response wrapper holding a ReturnedDataType and an AdditionalDataType, read from a SOAP
 * element and exposed as indexed properties. loadFromSoap stores the source element and then sends
 * each child through loadProperty. loadProperty converts the two known names with the envelope,
 * and any child it does not match is collected in any. The fixed fields occupy indexes 0 and 1 and
 * the collected extras follow, a layout that the count, value and info getters must keep in step.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class HolderInformationList_RESPType extends AttributeContainer implements KvmSerializable, Serializable {

    public ReturnedDataType ReturnedData;

    public AdditionalDataType AdditionalData;

    /**
     * Extra response elements that matched neither known name; entry k appears as property k + 2.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

    /**
     * Returns at once on null. Input that is not a SoapObject becomes the source but adds no data.
     * Children are processed in document order, so with duplicates of a known element the last one
     * wins.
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
        // Returning true with a null value marks the element as consumed: ReturnedData stays as it
        // was and nothing is added to any.
        if (info.name.equals("ReturnedData")) {
            if (obj != null) {
                this.ReturnedData = (com.FensaLio.WebServices.Service.ReturnedDataType) __envelope.get(obj, com.FensaLio.WebServices.Service.ReturnedDataType.class, false);
            }
            return true;
        }
        if (info.name.equals("AdditionalData")) {
            if (obj != null) {
                this.AdditionalData = (com.FensaLio.WebServices.Service.AdditionalDataType) __envelope.get(obj, com.FensaLio.WebServices.Service.AdditionalDataType.class, false);
            }
            return true;
        }
        return false;
    }

    /**
     * Transient, so it is not carried through Java serialization and reads as null afterwards.
     */
    transient private Object __source;

    public Object getOriginalXmlSource() {
        return __source;
    }

    public Object getProperty(int propertyIndex) {
        switch (propertyIndex) {
            case 0 /* ReturnedData */:
                // Both fixed fields come back as plain null when unset.
                return ReturnedData;
            case 1 /* AdditionalData */:
                return AdditionalData;
        }
        // Example: with three any entries the count is 5, index 4 returns the value of any.get(2),
        // and index 5 or a negative index returns null.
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
                info.type = com.FensaLio.WebServices.Service.ReturnedDataType.class;
                info.name = "ReturnedData";
                info.namespace = "http://gsnfc";
                break;
            case 1:
                info.type = com.FensaLio.WebServices.Service.AdditionalDataType.class;
                info.name = "AdditionalData";
                info.namespace = "http://gsnfc";
                break;
        }
        // Copies type, name and namespace from the stored entry so that extras are written back
        // under their original element names.
        if (propertyIndex >= 2 && propertyIndex < any.size() + 2) {
            PropertyInfo anyInfo = any.get(propertyIndex - 2);
            info.type = anyInfo.type;
            info.name = anyInfo.name;
            info.namespace = anyInfo.namespace;
        }
    }

    /**
     * A no-op, so a serializer that tries to set properties by index changes nothing here.
     */
    public void setProperty(int arg0, Object arg1) {
    }
}
