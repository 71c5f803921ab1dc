/*
 * Models a SOAP element with one binary child named Authenticator and keeps every other child as a
 * raw extra for later output. loadFromSoap stores the input as the original source, then, for a
 * SoapObject, gives each child first to loadProperty and otherwise to the envelope's getAny,
 * appending that result to any. getPropertyCount, getPropertyInfo and getProperty then expose
 * index 0 as Authenticator and the following indexes as the extras.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.kobjects.base64.Base64;
import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class HE00005000Type extends AttributeContainer implements KvmSerializable, Serializable
{
    public byte[] Authenticator;
    /**
     * This field is transient, so Java serialization drops it and a deserialized copy returns null
     * from getOriginalXmlSource.
     */
    private transient Object	__source	;	
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    
    public HE00005000Type() {
     }
    
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
        if (paramObj == null)
            return;
        AttributeContainer inObj=(AttributeContainer)paramObj;
        __source = inObj;
        
        if(inObj instanceof SoapObject)
        {
            SoapObject soapObject=(SoapObject)inObj;
            int size = soapObject.getPropertyCount();
            // Example: a message with Authenticator and two unknown children runs the loop three
            // times, setting the field once and appending two entries to any.
            for (int i0=0;i0< size;i0++)
            {
                PropertyInfo info=soapObject.getPropertyInfo(i0);
                if (!loadProperty(info,soapObject, __envelope))
                {
                    PropertyInfo info0= __envelope.getAny(info);                    
                    any.add(info0);                    
                }
            }
        }
    }

    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
    {
        Object obj = info.getValue();
        if (info.name.equals("Authenticator"))
        {
            if (obj!= null)
            	Authenticator = Helper.getBinary(obj, false)             	;           	
            // Returning true even for a null value keeps an empty Authenticator child out of any.
            return true;
        }
        return false;
    }

    public Object getOriginalXmlSource(){
            return __source;
    }

    public Object getProperty(int index)
    {
        if(index==0)
        	return Authenticator!=null?Base64.encode((byte[])Authenticator):SoapPrimitive.NullSkip;
            if((index>=1)&&(index<(1+any.size())))
                return any.get(index-1).getValue();     
            
        return null;

    }

    public int getPropertyCount()
    {
        // The fixed slot is counted whether or not Authenticator holds bytes.
        return 1+any.size();
    }

    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info)
    {
    	if(index==0)
        {
        	info.type = PropertyInfo.STRING_CLASS;
            info.name = "Authenticator";
        	info.namespace= "http://gsnfc";
        }
    	if((index>=1)&&(index<(1+any.size())))
        {
            PropertyInfo tInfo=any.get(index-1);                
            info.type = tInfo.type;
            info.name = tInfo.name;
            info.namespace= tInfo.namespace;
        }
    }

    /**
     * Ignores its arguments.
     */
    public void setProperty(int arg0, Object arg1)
    {
    }    	
}
