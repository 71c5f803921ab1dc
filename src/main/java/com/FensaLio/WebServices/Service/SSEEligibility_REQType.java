/*
 * Top-level element pairing a HeaderType with a RequestType, converted between a parsed SOAP node
 * and ksoap2's KvmSerializable form. loadFromSoap walks each child of a SoapObject. loadProperty
 * hands Header and Request to envelope.get with their classes, and unmatched children go into any
 * through envelope.getAny. On output, index 0 is Header, 1 is Request and 2 onward are the extras,
 * a layout shared by getProperty, getPropertyInfo and getPropertyCount.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SSEEligibility_REQType extends AttributeContainer implements KvmSerializable, Serializable
{
	private transient Object xmlSource;
	
	public HeaderType Header;
	/**
	 * Nested request body, whose Signature and blocks are written through RequestType's own
	 * property methods.
	 */
	public RequestType Request;
	
	public ArrayList<PropertyInfo> any;

	public SSEEligibility_REQType()
	{

		this.any = new ArrayList<PropertyInfo>();
	}

	public void loadFromSoap(Object obj, ExtendedSoapSerializationEnvelope envelope)
	{
		if (obj == null)
			return;
		AttributeContainer inst = (AttributeContainer)obj;
		this.xmlSource = inst;

		if(inst instanceof SoapObject)
		{
			SoapObject soapObject =(SoapObject)inst;
			int cnt = soapObject.getPropertyCount();
			for(int i=0;i<cnt;i++)
			{
				PropertyInfo info = soapObject.getPropertyInfo(i);
				if (!loadProperty(info,soapObject,envelope))
				{
					PropertyInfo newInfo = envelope.getAny(info);
					this.any.add(newInfo);
				}
			}
		}
	}

	protected boolean loadProperty(PropertyInfo propertyInfo, SoapObject soapObject, ExtendedSoapSerializationEnvelope envelope)
	{  
		Object obj = propertyInfo.getValue();
		if (propertyInfo.name.equals("Header"))
		{
			if (obj !=null)
			{
				this.Header = (HeaderType)envelope.get(obj, HeaderType.class, false);
			}
			return true;
		}
		if (propertyInfo.name.equals("Request"))
		{
			if (obj !=null)
			{
				// The envelope builds the RequestType from the child node; a null value leaves
				// Request null but is still claimed.
				this.Request = (RequestType)envelope.get(obj, RequestType.class, false);
			}
			return true;
		}
		return false;
	}

	public Object getOriginalXmlSource()
	{
		return this.xmlSource;
	}

@Override
	public Object getProperty(int propertyIndex)
	{
		if(propertyIndex==0)
		{
			// Returned without a NullSkip substitute, so an unset Header or Request is passed to
			// the writer as null.
			return this.Header;
		}
		if(propertyIndex==1)
		{
			return this.Request;
		}
		if (propertyIndex>=2 && propertyIndex < (2+this.any.size()))
		{
			PropertyInfo info = (PropertyInfo) any.get(propertyIndex-(2));
			return info.getValue();
		}
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		// Example: with no extras the count is 2, and each child kept in any adds one.
		return (2+this.any.size());
	}

	@Override
	public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info)
	{
		if(propertyIndex==0)
		{
			info.type = HeaderType.class;
			info.name = "Header";
			info.namespace= "http://gsnfc";
		}
		if(propertyIndex==1)
		{
			info.type = RequestType.class;
			info.name = "Request";
			info.namespace= "http://gsnfc";
		}
		if (propertyIndex>=2 && propertyIndex < (2+this.any.size()))
		{
			PropertyInfo inf = (PropertyInfo)this.any.get(propertyIndex-(2));
			info.type = inf.type;
			info.name = inf.name;
			info.namespace = inf.namespace;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1)
	{
	}

}
