/*
 * Carries a request's three typed parts, Header, Request and Content, in a form the ksoap2
 * serializer can read by index and loadFromSoap can fill from a parsed SoapObject. Loading walks
 * the incoming children in order. loadProperty converts each known name into its typed object
 * through the envelope and reports whether it matched; the envelope wraps each unmatched child,
 * and that child is kept in any. When writing, getPropertyCount reports 3 plus the extras, and
 * getProperty and getPropertyInfo answer for each index, so the three fixed parts always come
 * first.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class LoadTariff_REQType extends AttributeContainer implements KvmSerializable, Serializable
{
    /**
     * Unclaimed children, appended by loadFromSoap; entry k in this list is property index k+3.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

    public com.FensaLio.WebServices.Service.HeaderType Header;

    public com.FensaLio.WebServices.Service.RequestType Request;

    public com.FensaLio.WebServices.Service.ContentType Content;

    /**
     * Raw object last passed to loadFromSoap, returned by getOriginalXmlSource; transient, so it
     * does not survive Java serialization.
     */
    private transient Object __source;

    public void loadFromSoap(java.lang.Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
        if (paramObj == null)
            return;
        // A non-AttributeContainer argument throws ClassCastException here; a container that is
        // not a SoapObject is stored as the source but fills nothing.
        AttributeContainer inObj=(AttributeContainer)paramObj;

        this.__source = inObj;

        if(inObj instanceof SoapObject)
        {
            SoapObject soapObject=(SoapObject)inObj;
            int size = soapObject.getPropertyCount();

            for (int i0=0;i0< size;i0++)
            {
                PropertyInfo info = soapObject.getPropertyInfo(i0);
                // Each child is tried against the known names first; only when loadProperty
                // returns false does the envelope build the PropertyInfo stored in any.
                if (!loadProperty(info,soapObject,__envelope))
                {
                    PropertyInfo anyProperty=__envelope.getAny(info);
                    this.any.add(anyProperty);
                }
            }
        }
    }

    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
    {
        Object obj = info.getValue();

        // A matched name with a null value still counts as handled, leaving the field as it was
        // rather than resetting it to null.
        if (info.name.equals("Header"))
        {
            
                    if (obj!= null)
                    {
                        this.Header = (com.FensaLio.WebServices.Service.HeaderType)__envelope.get( obj, com.FensaLio.WebServices.Service.HeaderType.class, false);
                    }
           
            return true;
        }
        if (info.name.equals("Request"))
        {
            
                    if (obj!= null)
                    {
                        this.Request = (com.FensaLio.WebServices.Service.RequestType)__envelope.get( obj, com.FensaLio.WebServices.Service.RequestType.class, false);
                    }
           
            return true;
        }
        if (info.name.equals("Content"))
        {
            
                    if (obj!= null)
                    {
                        this.Content = (com.FensaLio.WebServices.Service.ContentType)__envelope.get( obj, com.FensaLio.WebServices.Service.ContentType.class, false);
                    }
           
            return true;
        }
        return false;

    }

    public Object getOriginalXmlSource()
    {
        return __source;
    }

    public Object getProperty(int propertyIndex)
    {
      
            if (propertyIndex==0)
            {
                return this.Header;
            }
            if (propertyIndex==1)
            {
                return this.Request;
            }
            if (propertyIndex==2)
            {
                return this.Content;
            }
            // With one extra child getPropertyCount is 4, index 3 returns the value of any[0] and
            // index 4 returns null.
            if (propertyIndex >=3&& propertyIndex< (this.any.size()+3))
            {
                 return this.any.get(propertyIndex-3).getValue();
            }
            return null;
    }

    public int getPropertyCount()
    {
        return (3+ this.any.size());
    }

    @SuppressWarnings("rawtypes")
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
        
             // The three fixed slots carry their Java class, element name and the shared
             // namespace; an index past the extras leaves info unchanged.
             if (propertyIndex==0)
             {
                 info.type = com.FensaLio.WebServices.Service.HeaderType.class;
                 info.name = "Header";
                 info.namespace="http://gsnfc";
                 
                          }
             if (propertyIndex==1)
             {
                 info.type = com.FensaLio.WebServices.Service.RequestType.class;
                 info.name = "Request";
                 info.namespace="http://gsnfc";
                 
                          }
             if (propertyIndex==2)
             {
                 info.type = com.FensaLio.WebServices.Service.ContentType.class;
                 info.name = "Content";
                 info.namespace="http://gsnfc";
                 
                          }
                 if (propertyIndex >= 3 && propertyIndex < (this.any.size()+3))
                {
                    PropertyInfo curInfo = this.any.get(propertyIndex-3);
                    info.type = curInfo.type;
                    info.name = curInfo.name;
                    info.namespace = curInfo.namespace;
                }
             
    }

    public void setProperty(int arg0, Object arg1)
    {
    }

}
