/*
 * Maps a SOAP element with Header and Content children onto typed fields for the ksoap2
 * serializer. loadFromSoap passes each child of the incoming SoapObject to loadProperty, and any
 * child that method does not claim goes to the any list. The serializer reads the object back
 * through getPropertyCount, getPropertyInfo and getProperty, which share one index space: 0 is
 * Header, 1 is Content, and 2 onward are the any entries in arrival order.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class TransactionStatus_REQType extends AttributeContainer implements KvmSerializable, Serializable
{
    
    public HeaderType Header;
    
    public ContentType Content;
    
    /**
     * Children with unclaimed names, in the order they were read; entry k is exposed at property
     * index k + 2.
     */
    public ArrayList<org.ksoap2.serialization.PropertyInfo> any = new ArrayList<org.ksoap2.serialization.PropertyInfo>();
    
    /**
     * Holds the last object given to loadFromSoap; being transient, it is dropped by Java
     * serialization.
     */
    private transient Object __source;
    
    
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
        if (paramObj == null) {
            return;
        }
        // A non-null argument that is not an AttributeContainer throws ClassCastException here,
        // before __source changes.
        AttributeContainer inObj = (AttributeContainer) paramObj;
        __source = inObj;
        // A container that is not a SoapObject is only remembered as the source, and no fields are
        // filled.
        if (inObj instanceof SoapObject) {
            SoapObject soapObject = (SoapObject) inObj;
            int size = soapObject.getPropertyCount();
            for (int i0 = 0; i0 < size; i0++) {
                PropertyInfo info = soapObject.getPropertyInfo(i0);
                // The any list is not cleared first, so loading twice appends the unclaimed
                // children again.
                if (loadProperty(info, soapObject, __envelope) == false) {
                    {
                        // trying to process any element
                        PropertyInfo inf = __envelope.getAny(info);
                        any.add(inf);
                    }
                }
            }
        }
    }
    
    /**
     Simple loading of property. In case of any element, it is NOT processed
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) {
        Object obj = info.getValue();
        if (info.name.equals("Header")) {
            // A Header with no value still counts as handled, so it stays out of any and the field
            // keeps its earlier value.
            if (obj != null) {
                this.Header = (HeaderType)__envelope.get(obj, HeaderType.class, false);
            }
            return true;
        }
        if (info.name.equals("Content")) {
            if (obj != null) {
                this.Content = (ContentType)__envelope.get(obj, ContentType.class, false);
            }
            return true;
        }
        return false;
    }
    
    public Object getOriginalXmlSource() {
        return __source;
    }

    
    public Object getProperty(int propertyIndex) {
        if (propertyIndex == 0) {
            return Header;
        }
        if (propertyIndex == 1) {
            return Content;
        }
        // Example: with three any entries the count is 5, index 4 returns any.get(2).getValue(),
        // and index 5 or -1 returns null.
        if (propertyIndex < 2 || propertyIndex >= (any.size() + 2)) {
            return null;
        }
        return any.get(propertyIndex-2).getValue();
    }
    
    /**
     * Always at least 2, because Header and Content are reported even while null.
     */
    public int getPropertyCount() {
        return (any.size()+2);
    }
    
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        if (propertyIndex == 0) {
            {
                info.type = HeaderType.class;
                info.name = "Header";
                info.namespace = "http://gsnfc";
            }
        }
        if (propertyIndex == 1) {
            {
                info.type = ContentType.class;
                info.name = "Content";
                info.namespace = "http://gsnfc";
            }
        }
        // Any other index leaves info as the caller passed it.
        if (propertyIndex >= 2 && propertyIndex < (any.size() + 2)) {
           PropertyInfo _tmp = any.get(propertyIndex-2);
           info.type = _tmp.type;
           info.name = _tmp.name;
           info.namespace = _tmp.namespace;
        }
    }
    
    public void setProperty(int arg0, Object arg1) {
    }
}
