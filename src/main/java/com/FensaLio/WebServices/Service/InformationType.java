/*
 * Holds an element with no fixed schema. loadFromSoap copies each child of the incoming SoapObject
 * into any through the envelope's getAny. The KvmSerializable methods then expose that list by
 * index when the object is written. The incoming object is kept for getOriginalXmlSource in a
 * transient field, so Java serialization skips it.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * One Information entry; its child elements are kept in "any" in arrival order and written back
 * as they came.
 */
public class InformationType extends AttributeContainer implements KvmSerializable, Serializable
{
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

    private transient Object __source;

    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
        // A null input leaves the list untouched. A container that is not a SoapObject is kept
        // only as the source and adds no children.
        if (paramObj == null)
            return;
        AttributeContainer inObj = (AttributeContainer)paramObj;
        __source = inObj;
        if (inObj instanceof SoapObject)
        {
            SoapObject soapObject = (SoapObject)inObj;
            for (int i0 = 0; i0 < soapObject.getPropertyCount(); i0++)
            {
                // Children are appended without clearing the list first, so a second call adds to
                // what is already there.
                any.add(__envelope.getAny(soapObject.getPropertyInfo(i0)));
            }
        }
    }

    public Object getOriginalXmlSource()
    { return __source; }

    public Object getProperty(int index) {
        return any.get(index).getValue();
    }

    public int getPropertyCount() {
        return any.size();
    }

    /**
     * Copies type, name and namespace from the stored child, so it is written under its original
     * element name.
     */
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
        PropertyInfo pi = any.get(index);
        info.type = pi.type;
        info.name = pi.name;
        info.namespace = pi.namespace;
    }

    public void setProperty(int arg0, Object arg1) {
        ; //ignore
    }
}
