/*
 * Response holder with a single typed Execute child plus any unrecognised children, read from a
 * SoapObject and exposed by index to the ksoap2 serializer. loadFromSoap feeds each child to
 * loadProperty, and whatever it does not claim is stored in any, which sits at property indexes 1
 * and up after Execute at 0.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class LoadTariff_RESPType extends AttributeContainer implements KvmSerializable, Serializable
{
    /**
     * Extra children in arrival order; property index i maps to any[i-1].
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

    public com.FensaLio.WebServices.Service.ExecuteType Execute;

    private transient Object __source;

    public void loadFromSoap(java.lang.Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
        if (paramObj == null)
            return;
        // Throws ClassCastException for a non-AttributeContainer; a container that is not a
        // SoapObject is recorded as the source but loads nothing.
        AttributeContainer inObj=(AttributeContainer)paramObj;

        // Set before the type check, so getOriginalXmlSource reflects the last input even when no
        // children were read.
        this.__source = inObj;

        if(inObj instanceof SoapObject)
        {
            SoapObject soapObject=(SoapObject)inObj;
            int size = soapObject.getPropertyCount();

            // Appends without clearing, so calling loadFromSoap again on the same instance adds
            // the extras a second time.
            for (int i0=0;i0< size;i0++)
            {
                PropertyInfo info = soapObject.getPropertyInfo(i0);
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

        // Only an exact, case-sensitive match on Execute is claimed; a null value also returns
        // true and leaves Execute unchanged.
        if (info.name.equals("Execute"))
        {
            
                    if (obj!= null)
                    {
                        this.Execute = (com.FensaLio.WebServices.Service.ExecuteType)__envelope.get( obj, com.FensaLio.WebServices.Service.ExecuteType.class, false);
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
                return this.Execute;
            }
            // With no extras getPropertyCount is 1, so index 1 already falls through to null.
            if (propertyIndex >=1&& propertyIndex< (this.any.size()+1))
            {
                 return this.any.get(propertyIndex-1).getValue();
            }
            return null;
    }

    public int getPropertyCount()
    {
        return (1+ this.any.size());
    }

    @SuppressWarnings("rawtypes")
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
        
             // Out-of-range indexes leave info as the caller passed it.
             if (propertyIndex==0)
             {
                 info.type = com.FensaLio.WebServices.Service.ExecuteType.class;
                 info.name = "Execute";
                 info.namespace="http://gsnfc";
                 
                          }
                 if (propertyIndex >= 1 && propertyIndex < (this.any.size()+1))
                {
                    PropertyInfo curInfo = this.any.get(propertyIndex-1);
                    info.type = curInfo.type;
                    info.name = curInfo.name;
                    info.namespace = curInfo.namespace;
                }
             
    }

    public void setProperty(int arg0, Object arg1)
    {
    }

}
