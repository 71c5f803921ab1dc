/*
 * Reads and writes a SOAP element carrying one binary child, Authenticator, together with any
 * other children it does not name. loadFromSoap hands each child of a SoapObject to loadProperty,
 * and each child that call does not claim is converted by the envelope's getAny and added to any.
 * For output, the property count, info and value methods share one numbering: Authenticator first
 * at index 0, then the extras in arrival order.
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

public class HE00004004Type extends AttributeContainer implements KvmSerializable, Serializable
{
    public byte[] Authenticator;
    private transient Object	__source	;	
    /**
     * Only loadFromSoap fills this list, and it appends without clearing, so repeated loads into
     * one instance accumulate extras.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    
    public HE00004004Type() {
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
        if (info.name.equals("Authenticator"))
        {
            if (obj!= null)
            	Authenticator = Helper.getBinary(obj, false)             	;           	
            return true;
        }
        return false;
    }

    public Object getOriginalXmlSource(){
            return __source;
    }

    public Object getProperty(int index)
    {
        // Index 0 always gets an answer: the NullSkip marker when Authenticator is unset,
        // otherwise the bytes as Base64 text.
        if(index==0)
        	return Authenticator!=null?Base64.encode((byte[])Authenticator):SoapPrimitive.NullSkip;
            if((index>=1)&&(index<(1+any.size())))
                return any.get(index-1).getValue();     
            
        return null;

    }

    public int getPropertyCount()
    {
        // Example: three extras give a count of 4, the fixed slot plus indexes 1 to 3.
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
    	// Indexes past the last extra, or negative ones, match neither branch and leave info as
    	// the caller passed it.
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
