/*
 * Maps a SOAP header element onto public fields, and gives those fields back to the ksoap2
 * serializer as indexed properties. The header holds a language string and two nested complex
 * values. loadFromSoap walks the children of the incoming element and hands each one to
 * loadProperty. Any child that loadProperty does not recognise is kept in the any list.
 * getPropertyCount, getProperty and getPropertyInfo share one layout: the three known fields sit
 * at indexes 0 to 2, and the any entries follow.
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

public class HeaderType extends AttributeContainer implements KvmSerializable, Serializable {

    public String Language;

    public ApplicationInfoType ApplicationInfo;

    public HMPInfoType HMPInfo;

    /**
     * Unrecognised child elements, kept in the order they arrived; an entry's position here plus 3
     * is its property index.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

    /**
     * A null argument leaves the object untouched. Input that is not a SoapObject is still
     * recorded as the source but fills no fields. A repeated known element overwrites the earlier
     * value, while every repeated unknown element is appended.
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
        // Matching is by exact, case-sensitive element name. Returning true even when the value is
        // null means an empty known element is consumed here and never lands in any.
        if (info.name.equals("Language")) {
            if (obj != null) {
                // The value may arrive as raw SOAP text or as a String that was already converted;
                // any other type leaves Language as it was.
                if (obj.getClass().equals(SoapPrimitive.class)) {
                    SoapPrimitive j = (SoapPrimitive) obj;
                    if (j.toString() != null) {
                        this.Language = j.toString();
                    }
                } else if (obj instanceof String) {
                    this.Language = (String) obj;
                }
            }
            return true;
        }
        if (info.name.equals("ApplicationInfo")) {
            if (obj != null) {
                // The nested value is built by the envelope rather than by this class.
                this.ApplicationInfo = (com.FensaLio.WebServices.Service.ApplicationInfoType) __envelope.get(obj, com.FensaLio.WebServices.Service.ApplicationInfoType.class, false);
            }
            return true;
        }
        if (info.name.equals("HMPInfo")) {
            if (obj != null) {
                this.HMPInfo = (com.FensaLio.WebServices.Service.HMPInfoType) __envelope.get(obj, com.FensaLio.WebServices.Service.HMPInfoType.class, false);
            }
            return true;
        }
        return false;
    }

    /**
     * Transient, so Java serialization drops the original SOAP element and this field is null
     * after deserialising.
     */
    transient private Object __source;

    public Object getOriginalXmlSource() {
        return __source;
    }

    public Object getProperty(int propertyIndex) {
        switch (propertyIndex) {
            case 0 /* Language */:
                return Language;
            case 1 /* ApplicationInfo */:
                // An unset nested value is returned as the NullSkip marker, whereas an unset
                // Language at index 0 is returned as plain null.
                return ApplicationInfo != null ? ApplicationInfo : SoapPrimitive.NullSkip;
            case 2 /* HMPInfo */:
                return HMPInfo != null ? HMPInfo : SoapPrimitive.NullSkip;
        }
        // Example: with two any entries the count is 5 and index 4 reads any.get(1); indexes past
        // that return null.
        if (propertyIndex >= 3 && propertyIndex < any.size() + 3) {
            return any.get(propertyIndex - 3).getValue();
        }
        return null;
    }

    public int getPropertyCount() {
        return 3 + any.size();
    }

    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        switch (propertyIndex) {
            case 0:
                info.type = PropertyInfo.STRING_CLASS;
                info.name = "Language";
                info.namespace = "http://gsnfc";
                break;
            case 1:
                info.type = com.FensaLio.WebServices.Service.ApplicationInfoType.class;
                info.name = "ApplicationInfo";
                info.namespace = "http://gsnfc";
                break;
            case 2:
                info.type = com.FensaLio.WebServices.Service.HMPInfoType.class;
                info.name = "HMPInfo";
                info.namespace = "http://gsnfc";
                break;
        }
        // An index outside the layout leaves info unchanged.
        if (propertyIndex >= 3 && propertyIndex < any.size() + 3) {
            PropertyInfo anyInfo = any.get(propertyIndex - 3);
            info.type = anyInfo.type;
            info.name = anyInfo.name;
            info.namespace = anyInfo.namespace;
        }
    }

    /**
     * Leaves the object unchanged, so fields are filled only by loadFromSoap or by assigning them
     * directly.
     */
    public void setProperty(int arg0, Object arg1) {
    }
}
