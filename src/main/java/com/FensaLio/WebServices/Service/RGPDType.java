/*
 * Maps an element holding Type and Payload strings to and from ksoap2's KvmSerializable view.
 * loadFromSoap walks every child of a parsed SoapObject and lets loadProperty fill the two named
 * fields. Any other child is kept in the any list through envelope.getAny. For writing,
 * getProperty, getPropertyInfo and getPropertyCount share a fixed index layout: 0 is Type, 1 is
 * Payload, and 2 onward are the kept extras, so all three must change together.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class RGPDType extends AttributeContainer implements KvmSerializable, Serializable
{
	/**
	 * Kept only for getOriginalXmlSource; transient, so Java serialization leaves it out.
	 */
	private transient Object xmlSource;
	
	public String Type;
	public String Payload;
	
	/**
	 * Unknown children collected during loading, written back after the two fixed properties.
	 */
	public ArrayList<PropertyInfo> any;

	public RGPDType()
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
				// A false result means the child is neither Type nor Payload, so it is preserved
				// rather than dropped.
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
		if (propertyInfo.name.equals("Type"))
		{
			if (obj != null)
			{
				// Matches the exact SoapPrimitive class only; any other value is taken only when
				// it is a plain String.
				if (obj.getClass().equals(SoapPrimitive.class))
				{  
					SoapPrimitive j =(SoapPrimitive) obj;  
					if(j.toString()!=null)
					{
						this.Type = j.toString();
					}
				}
				else if (obj instanceof String)
				{
					this.Type = (String)obj;
				}
			}
			// Returns true whenever the name matches, even for a null value, so a nil Type never
			// ends up in any.
			return true;
		}
		else if (propertyInfo.name.equals("Payload"))
		{
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
				{  
					SoapPrimitive j =(SoapPrimitive) obj;  
					if(j.toString()!=null)
					{
						this.Payload = j.toString();
					}
				}
				else if (obj instanceof String)
				{
					this.Payload = (String)obj;
				}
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
			return this.Type;
		}
		if(propertyIndex==1)
		{
			return this.Payload;
		}
		// Example: with one extra child, index 2 maps to any.get(0), and index 3 falls through to
		// null.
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
		return (2+this.any.size());
	}

	@Override
	public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info)
	{
		if(propertyIndex==0)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Type";
			info.namespace= "http://gsnfc";
		}
		if(propertyIndex==1)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Payload";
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
