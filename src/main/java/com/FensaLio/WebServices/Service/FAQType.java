/*
 * Reads and writes a SOAP element holding two text children, Type and Payload, through the ksoap2
 * KvmSerializable interface. loadFromSoap passes each child to loadProperty, which turns a
 * SoapPrimitive or a String into the matching field and leaves unknown children for the envelope
 * to convert into any. The accessors then present Type at index 0, Payload at index 1 and the
 * extras after them, and getPropertyInfo declares both fixed slots as strings.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class FAQType extends AttributeContainer implements KvmSerializable, Serializable {
	
	//Element 
	public String Type ;
	
	//Element 
	public String Payload ;
	
	/**
	 * Extras not named Type or Payload, exposed at indexes 2 and above.
	 */
	public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();
	private transient Object __source;
	
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope)
    {
        if (paramObj == null)
            return;
		// Null input returns early; anything not an AttributeContainer throws on this cast.
		AttributeContainer inObj = (AttributeContainer)paramObj;
		__source = inObj;
		if(inObj instanceof SoapObject)
		{
			SoapObject soapObject=(SoapObject)inObj;
			int size = soapObject.getPropertyCount();
			for (int i0=0;i0< size;i0++)
			{
				PropertyInfo info=soapObject.getPropertyInfo(i0);
				if (!loadProperty(info,soapObject,envelope)){
					PropertyInfo any = envelope.getAny(info);
					this.any.add(any);
				}
			}
		}
    }
	protected boolean loadProperty(PropertyInfo info,SoapObject soapObject, ExtendedSoapSerializationEnvelope envelope)
	{
		Object obj = info.getValue();
		if (info.name.equals("Type"))
		{
			if (obj!= null)
			{
				// This is an exact class test, so a SoapPrimitive subclass skips this branch,
				// fails the String test too, and leaves the field unset.
				if (obj.getClass().equals(SoapPrimitive.class)){
				    SoapPrimitive j =(SoapPrimitive) obj;
				    if(j.toString()!=null){
				        Type=j.toString();
				    }
				} else if (obj instanceof String){
					Type=(String)obj;
				}
			}
			// A Type child of any other value class is still claimed here, so it is dropped rather
			// than kept in any.
			return true;
		}
		if (info.name.equals("Payload"))
		{
			if (obj!= null)
			{
				if (obj.getClass().equals(SoapPrimitive.class)){
				    SoapPrimitive j =(SoapPrimitive) obj;
				    if(j.toString()!=null){
				        Payload=j.toString();
				    }
				} else if (obj instanceof String){
					Payload=(String)obj;
				}
			}
			return true;
		}
		// Only names other than the two above reach this point and are handed back to loadFromSoap
		// as extras.
		return false;
	}

	public Object getOriginalXmlSource() {
		return __source;
	}

	@Override
	public Object getProperty(int arg0) {
		if (arg0 == 0)
		return Type;
		if (arg0 == 1)
		return Payload;
		if (arg0 >=2 && arg0<2+any.size())
		{
		   return any.get(arg0-2).getValue();
		}
		 return null;
	}

	@Override
	public int getPropertyCount() {
		return 2+any.size() ;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		if (index == 0)
		{
    		// Both fixed slots are declared as strings regardless of what the field currently
    		// holds.
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "Type";
			info.namespace= "http://gsnfc";
		}
		if (index == 1)
		{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "Payload";
			info.namespace= "http://gsnfc";
		}
		// Example: with one extra, index 2 copies type, name and namespace from any.get(0).
		if (index >=2 && index<2+any.size())
		{
			PropertyInfo _any = any.get(index-2);
			info.type=_any.type;
			info.name=_any.name;
			info.namespace=_any.namespace;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}
	
}
