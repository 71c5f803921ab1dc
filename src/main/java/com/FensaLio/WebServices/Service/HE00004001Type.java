/*
 * Represents a SOAP element with one binary child, AMChallenge, plus whatever other children
 * arrive, for reading and writing through ksoap2. loadFromSoap remembers the incoming object, lets
 * loadProperty claim AMChallenge, and routes every other child through the envelope's getAny into
 * any. getPropertyCount, getPropertyInfo and getProperty then present AMChallenge at index 0,
 * followed by the extras.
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

public class HE00004001Type extends AttributeContainer implements KvmSerializable, Serializable
{
    public byte[] AMChallenge;
    private transient Object	__source	;	
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    
    public HE00004001Type() {
     }
    
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
        if (paramObj == null)
            return;
        AttributeContainer inObj=(AttributeContainer)paramObj;
        // The source is stored before the type check, so getOriginalXmlSource returns the object
        // even when it is not a SoapObject and nothing was read from it.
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
        if (info.name.equals("AMChallenge"))
        {
            if (obj!= null)
            	AMChallenge = Helper.getBinary(obj, false)             	;           	
            return true;
        }
        return false;
    }

    public Object getOriginalXmlSource(){
            return __source;
    }

    public Object getProperty(int index)
    {
        // Example: with no extras the count is 1, index 0 gives the Base64 text or the NullSkip
        // marker, and index 1 already falls through to null.
        if(index==0)
        	return AMChallenge!=null?Base64.encode((byte[])AMChallenge):SoapPrimitive.NullSkip;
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
            info.name = "AMChallenge";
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
     * Ignores its arguments; the fields change only through loadFromSoap or direct assignment.
     */
    public void setProperty(int arg0, Object arg1)
    {
    }    	
}
