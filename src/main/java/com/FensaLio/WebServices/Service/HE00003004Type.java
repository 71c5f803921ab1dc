/*
 * Converts a SOAP element with one binary child, Counter, into a byte array and back for sending,
 * while carrying along any children it does not know. loadFromSoap feeds each child to
 * loadProperty; a false return sends that child through the envelope's getAny into the any list.
 * The count, info and value lookups on the write side all map index 0 to Counter and index n, from
 * 1 up to any.size(), to any.get(n - 1).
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

public class HE00003004Type extends AttributeContainer implements KvmSerializable, Serializable
{
    public byte[] Counter;
    private transient Object	__source	;	
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    
    public HE00003004Type() {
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
            for (int i0=0;i0< size;i0++)
            {
                PropertyInfo info=soapObject.getPropertyInfo(i0);
                // Order matters here: the named field is tried first, and only a child it rejects
                // is converted as an extra, so a Counter child never appears in any.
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
        if (info.name.equals("Counter"))
        {
            if (obj!= null)
            	Counter = Helper.getBinary(obj, false)             	;           	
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
        	return Counter!=null?Base64.encode((byte[])Counter):SoapPrimitive.NullSkip;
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
            info.name = "Counter";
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

    public void setProperty(int arg0, Object arg1)
    {
    }    	
}
