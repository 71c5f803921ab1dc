/*
 * Maps a SOAP element with Header and Content children onto typed fields and back, through the
 * ksoap2 KvmSerializable interface. loadFromSoap hands each child to loadProperty and keeps
 * unknown children in any. getPropertyCount, getProperty and getPropertyInfo then expose slot 0 as
 * Header, slot 1 as Content and later slots as those extras.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ExistingUserCheck_REQType extends AttributeContainer implements KvmSerializable, Serializable {
	
	//Element 
	public HeaderType Header ;
	
	//Element 
	public ContentType Content ;
	
	/**
	 * Children that loadProperty did not claim, in the order they were read; they sit at property
	 * indexes 2 and up.
	 */
	public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();
	private transient Object __source;
	
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope)
    {
        if (paramObj == null)
            return;
		// Input that is not an AttributeContainer fails here with a ClassCastException; only a
		// SoapObject has its children read below.
		AttributeContainer inObj = (AttributeContainer)paramObj;
		__source = inObj;
		if(inObj instanceof SoapObject)
		{
			SoapObject soapObject=(SoapObject)inObj;
			int size = soapObject.getPropertyCount();
			for (int i0=0;i0< size;i0++)
			{
				PropertyInfo info=soapObject.getPropertyInfo(i0);
				// A false result means the child matched neither known name, so it is converted by
				// the envelope and appended, never replacing an earlier extra.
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
		if (info.name.equals("Header"))
		{
			if (obj!= null)
			{
			    Header = (HeaderType)envelope.get(obj,HeaderType.class,false);
			}
			// Returning true even for a null value leaves Header unchanged and keeps the empty
			// element out of any.
			return true;
		}
		if (info.name.equals("Content"))
		{
			if (obj!= null)
			{
			    Content = (ContentType)envelope.get(obj,ContentType.class,false);
			}
			return true;
		}
		return false;
	}

	public Object getOriginalXmlSource() {
		return __source;
	}

	@Override
	public Object getProperty(int arg0) {
		if (arg0 == 0)
		return Header;
		if (arg0 == 1)
		return Content;
		// Example: with two extras the count is 4, index 3 returns the value of any.get(1), and
		// index 4 falls through to null.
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
    		info.type = HeaderType.class;
    		info.name = "Header";
			info.namespace= "http://gsnfc";
		}
		if (index == 1)
		{
    		info.type = ContentType.class;
    		info.name = "Content";
			info.namespace= "http://gsnfc";
		}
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
