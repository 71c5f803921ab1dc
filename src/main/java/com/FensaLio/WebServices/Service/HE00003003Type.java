/*
 * Holds one SOAP element whose single named child, AID, carries binary data, and keeps all other
 * children as raw extras. Reading runs loadFromSoap over each child: loadProperty takes AID, and
 * the envelope's getAny converts everything else before it is appended to any. Writing uses
 * getPropertyCount, getPropertyInfo and getProperty, which agree that index 0 is AID and indexes 1
 * to any.size() are the extras in the order they were read.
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

public class HE00003003Type extends AttributeContainer implements KvmSerializable, Serializable
{
    public byte[] AID;
    /**
     * This field is transient, so after Java deserialization getOriginalXmlSource returns null
     * until loadFromSoap runs again.
     */
    private transient Object	__source	;	
    /**
     * loadFromSoap appends here without clearing, so loading twice into one instance keeps the
     * first load's extras ahead of the second's.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    
    public HE00003003Type() {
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
        // Names are compared case-sensitively, so a child called aid is treated as an extra.
        if (info.name.equals("AID"))
        {
            if (obj!= null)
            	AID = Helper.getBinary(obj, false)             	;           	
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
        	return AID!=null?Base64.encode((byte[])AID):SoapPrimitive.NullSkip;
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
            info.name = "AID";
        	info.namespace= "http://gsnfc";
        }
    	// Indexes outside 0 to any.size() match neither branch and leave info untouched; the
    	// Hashtable argument is not read.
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
