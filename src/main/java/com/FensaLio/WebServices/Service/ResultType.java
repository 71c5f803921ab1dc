/*
 * Holds a Step and a ResultCode string from a SOAP element and exposes them to ksoap2 as a
 * KvmSerializable. loadFromSoap walks the children of a parsed SoapObject, and loadProperty fills
 * the two strings. Every other child is kept in any through envelope.getAny. getProperty,
 * getPropertyInfo and getPropertyCount share one index layout: 0 is Step, 1 is ResultCode, and 2
 * onward are the extras.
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

public class ResultType extends AttributeContainer implements KvmSerializable, Serializable
{
	private transient Object xmlSource;
	
	public String Step;
	public String ResultCode;
		
	/**
	 * Extras appended in document order during loading and written after the two fixed fields.
	 */
	public ArrayList<PropertyInfo> any;

	public ResultType()
	{
		this.any = new ArrayList<PropertyInfo>();
	}

	public void loadFromSoap(Object obj, ExtendedSoapSerializationEnvelope envelope)
	{
		if (obj == null)
			return;
		AttributeContainer inst = (AttributeContainer)obj;
		this.xmlSource = inst;

		// A non-SoapObject source is recorded but yields no field values.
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
		if (propertyInfo.name.equals("Step"))
		{
			if (obj != null)
			{
				// A subclass of SoapPrimitive fails this exact-class test and, not being a String,
				// leaves Step unchanged.
				if (obj.getClass().equals(SoapPrimitive.class))
				{  
					SoapPrimitive j =(SoapPrimitive) obj;  
					if(j.toString()!=null)
					{
						this.Step = j.toString();
					}
				}
				else if (obj instanceof String)
				{
					this.Step = (String)obj;
				}
			}
			// True even for a null value, so a nil Step stays null and is not added to any.
			return true;
		}
		else if (propertyInfo.name.equals("ResultCode"))
		{
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
				{  
					SoapPrimitive j =(SoapPrimitive) obj;  
					if(j.toString()!=null)
					{
						this.ResultCode = j.toString();
					}
				}
				else if (obj instanceof String)
				{
					this.ResultCode = (String)obj;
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
			return this.Step;
		}
		if(propertyIndex==1)
		{
			return this.ResultCode;
		}
		// Example: an any list holding three items gives a count of 5, and index 4 returns the
		// value of any.get(2).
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
		// Two fixed properties plus the extras; this must agree with the index checks in
		// getProperty and getPropertyInfo.
		return (2+this.any.size());
	}

	@Override
	public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info)
	{
		if(propertyIndex==0)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Step";
			info.namespace= "http://gsnfc";
		}
		if(propertyIndex==1)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ResultCode";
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
