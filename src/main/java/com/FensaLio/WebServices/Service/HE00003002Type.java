/*
 * Holds one SOAP element whose only named child, FileStructure, is binary, and keeps every other
 * child as a raw extra. loadFromSoap walks the children, lets loadProperty claim FileStructure,
 * and passes the rest through the envelope's getAny into any. The write-side methods share one
 * index scheme: slot 0 is FileStructure, and slots 1 to any.size() are the extras in arrival
 * order.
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

public class HE00003002Type extends AttributeContainer implements KvmSerializable, Serializable
{
    public byte[] FileStructure;
    private transient Object	__source	;	
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    
    public HE00003002Type() {
     }
    
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
        if (paramObj == null)
            return;
        // An argument that is not an AttributeContainer makes this cast throw. A container that is
        // not a SoapObject is kept as the source but loads nothing.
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
                    PropertyInfo info0= __envelope.getAny(info);                    
                    any.add(info0);                    
                }
            }
        }
    }

    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
    {
        Object obj = info.getValue();
        if (info.name.equals("FileStructure"))
        {
            // A null value keeps the old bytes, but the child still counts as handled, so it never
            // reaches any.
            if (obj!= null)
            	FileStructure = Helper.getBinary(obj, false)             	;           	
            return true;
        }
        return false;
    }

    public Object getOriginalXmlSource(){
            return __source;
    }

    public Object getProperty(int index)
    {
        // The bytes are written Base64-encoded, which matches the STRING_CLASS type declared for
        // slot 0; unset bytes give the NullSkip marker.
        if(index==0)
        	return FileStructure!=null?Base64.encode((byte[])FileStructure):SoapPrimitive.NullSkip;
            // Example: with two extras the count is 3 and index 2 returns any.get(1).getValue();
            // other indexes return null.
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
            info.name = "FileStructure";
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
