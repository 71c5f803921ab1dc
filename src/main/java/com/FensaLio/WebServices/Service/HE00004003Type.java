/*
 * Turns a SOAP element with a single binary child, Certificate, into a byte array and back,
 * keeping any unrecognised children as extras. loadFromSoap casts its input and records it as the
 * original source; for a SoapObject, it offers each child to loadProperty, and rejected children
 * go through the envelope's getAny into any. The three KvmSerializable read methods use index 0
 * for Certificate and 1 to any.size() for the extras.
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

public class HE00004003Type extends AttributeContainer implements KvmSerializable, Serializable
{
    public byte[] Certificate;
    private transient Object	__source	;	
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    
    public HE00004003Type() {
     }
    
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
        if (paramObj == null)
            return;
        // Throws ClassCastException for an argument that is not an AttributeContainer, before any
        // state changes.
        AttributeContainer inObj=(AttributeContainer)paramObj;
        __source = inObj;
        
        if(inObj instanceof SoapObject)
        {
            SoapObject soapObject=(SoapObject)inObj;
            int size = soapObject.getPropertyCount();
            for (int i0=0;i0< size;i0++)
            {
                PropertyInfo info=soapObject.getPropertyInfo(i0);
                if (!loadProperty(info,soapObject, __envelope))
                {
                    // This is reached only for children other than Certificate; the converted info
                    // is appended, so extras keep the order they had in the message.
                    PropertyInfo info0= __envelope.getAny(info);                    
                    any.add(info0);                    
                }
            }
        }
    }

    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
    {
        Object obj = info.getValue();
        if (info.name.equals("Certificate"))
        {
            if (obj!= null)
            	Certificate = Helper.getBinary(obj, false)             	;           	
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
        	return Certificate!=null?Base64.encode((byte[])Certificate):SoapPrimitive.NullSkip;
            // Example: with one extra, index 1 returns any.get(0).getValue() and index 2 returns
            // null; a negative index also returns null.
            if((index>=1)&&(index<(1+any.size())))
                return any.get(index-1).getValue();     
            
        return null;

    }

    public int getPropertyCount()
    {
        return 1+any.size();
    }

    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info)
    {
    	if(index==0)
        {
        	info.type = PropertyInfo.STRING_CLASS;
            info.name = "Certificate";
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
     * Ignores both arguments, so nothing written through this interface reaches the fields.
     */
    public void setProperty(int arg0, Object arg1)
    {
    }    	
}
