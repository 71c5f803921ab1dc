/*
 * Holds an integer identifier and a verification string read from a SOAP element, and presents
 * them to the ksoap2 serializer as indexed properties. loadFromSoap feeds each child to
 * loadProperty. loadProperty converts Id text to an Integer and copies the string unchanged.
 * Children with other names are collected in any. Properties 0 and 1 are the two fields and later
 * indexes address the any entries.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class IDVerificationMethodType extends AttributeContainer implements KvmSerializable, Serializable {

    /**
     * Starts at 0, so an Id element that is absent or has a null value leaves 0 in place.
     */
    public Integer Id = 0;

    public String UserIDVerificationData;

    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

    /**
     * Null input does nothing. Input that is not a SoapObject is recorded as the source without
     * reading children. If Id parsing throws, the remaining children are not loaded.
     */
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
        if (paramObj == null)
            return;
        AttributeContainer inObj = (AttributeContainer) paramObj;
        this.__source = inObj;
        if (inObj instanceof SoapObject) {
            SoapObject soapObject = (SoapObject) inObj;
            int size = soapObject.getPropertyCount();
            for (int i = 0; i < size; i++) {
                PropertyInfo current = soapObject.getPropertyInfo(i);
                if (!loadProperty(current, soapObject, __envelope)) {
                    PropertyInfo any = __envelope.getAny(current);
                    this.any.add(any);
                }
            }
        }
    }

    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) {
        Object obj = info.getValue();
        if (info.name.equals("Id")) {
            if (obj != null) {
                // Raw SOAP text such as "42" becomes 42 through Integer.parseInt, which throws
                // NumberFormatException for non-numeric text or for a value outside the int range.
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    if (j.toString() != null) {
                        this.Id = Integer.parseInt(j.toString());
                    }
                } else if (obj instanceof Integer) {
                    this.Id = (Integer) obj;
                }
            }
            return true;
        }
        if (info.name.equals("UserIDVerificationData")) {
            if (obj != null) {
                // Same pattern for the string: raw SOAP text or an existing String is accepted,
                // and anything else is ignored while still counting as handled.
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    if (j.toString() != null) {
                        this.UserIDVerificationData = j.toString();
                    }
                } else if (obj instanceof String) {
                    this.UserIDVerificationData = (String) obj;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Transient, so Java serialization omits it and it is null after deserialising.
     */
    transient private Object __source;

    public Object getOriginalXmlSource() {
        return __source;
    }

    public Object getProperty(int propertyIndex) {
        switch (propertyIndex) {
            case 0 /* Id */:
                return Id;
            case 1 /* UserIDVerificationData */:
                // An unset string is replaced by the NullSkip marker, whereas Id is returned as it
                // stands.
                return UserIDVerificationData != null ? UserIDVerificationData : SoapPrimitive.NullSkip;
        }
        // Example: with two any entries the count is 4 and index 3 returns any.get(1).getValue().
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
                info.type = PropertyInfo.INTEGER_CLASS;
                info.name = "Id";
                info.namespace = "http://gsnfc";
                break;
            case 1:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "UserIDVerificationData";
                info.namespace = "http://gsnfc";
                break;
        }
        // Indexes outside 0 to count minus 1 leave info untouched.
        if (propertyIndex >= 2 && propertyIndex < any.size() + 2) {
            PropertyInfo anyInfo = any.get(propertyIndex - 2);
            info.type = anyInfo.type;
            info.name = anyInfo.name;
            info.namespace = anyInfo.namespace;
        }
    }

    /**
     * Does not modify the object; fields are set through loadFromSoap or direct assignment.
     */
    public void setProperty(int arg0, Object arg1) {
    }
}
