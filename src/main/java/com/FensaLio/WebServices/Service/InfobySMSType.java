/*
 * Replaces EmailType's string Value at property index 0 with a Boolean. loadProperty handles only
 * the Value element and hands every other name to EmailType. getProperty and getPropertyInfo
 * answer index 0 with the Boolean and its type, and pass other indexes on.
 */
package com.FensaLio.WebServices.Service;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Consent to information by SMS: EmailType's four boolean flags and extra child elements, with a
 * boolean Value in place of the string one.
 */
public class InfobySMSType extends EmailType {

    public Boolean Value;

    public InfobySMSType ()
    {
    }

    @Override
    protected boolean loadProperty(PropertyInfo propertyInfo, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
    {
        if (!propertyInfo.name.equals("Value"))
            return super.loadProperty(propertyInfo, soapObject, __envelope);
        Object j=propertyInfo.getValue();
        if (j != null)
        {
            // A SoapPrimitive's text becomes true only when it reads true in any case, and false
            // for any other text. A value that is already a Boolean is stored as it is.
            if (j.getClass().equals(org.ksoap2.serialization.SoapPrimitive.class)) {
                if (((SoapPrimitive)j).toString()!=null)
                    Value = new Boolean (((SoapPrimitive)j).toString());
            } else if (j instanceof Boolean)
                Value = (Boolean)j;
        }
        // Returns true even when the value was null or of another type, which marks the element as
        // handled and leaves Value unchanged.
        return true;
    }

    @Override
    public Object getProperty(int index) {
        return index == 0 ? Value : super.getProperty(index);
    }

    @SuppressWarnings({ "rawtypes" })
    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        // Index 0 keeps whatever the parent set, except that its type becomes Boolean.
        super.getPropertyInfo(index, properties, info);
        if (index == 0)
            info.type = PropertyInfo.BOOLEAN_CLASS;
    }
}
