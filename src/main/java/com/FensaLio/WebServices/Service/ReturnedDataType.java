/*
 * Represents an execution result with an integer ExecutionCode, an integer MessageType and a text
 * Message, converting between a parsed SOAP element and ksoap2's KvmSerializable view.
 * loadFromSoap passes each child of a SoapObject to loadProperty and keeps unmatched ones in any
 * via envelope.getAny. The two codes arrive as SoapPrimitive text and are parsed into Integer; on
 * output they are declared as INTEGER_CLASS. Indices 0 to 2 are the three fields and 3 onward are
 * the extras, a layout shared by getProperty, getPropertyInfo and getPropertyCount.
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

public class ReturnedDataType extends AttributeContainer implements KvmSerializable, Serializable
{
	private transient Object xmlSource;
	
	public Integer ExecutionCode;
	public Integer MessageType;
	public String Message;
		
	public ArrayList<PropertyInfo> any;

	public ReturnedDataType()
	{
		// Both codes start at 0, so an element missing either one still gives a non-null Integer.
		this.ExecutionCode = 0;
		this.MessageType = 0;
		this.any = new ArrayList<PropertyInfo>();
	}

	public void loadFromSoap(java.lang.Object obj, ExtendedSoapSerializationEnvelope envelope)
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
		if (propertyInfo.name.equals("ExecutionCode"))
		{
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
				{  
					SoapPrimitive j =(SoapPrimitive) obj;  
					if(j.toString()!=null)
					{
						// Text such as 3 becomes 3; non-numeric or empty text makes parseInt throw
						// NumberFormatException, which loadProperty does not catch.
						this.ExecutionCode = Integer.parseInt(j.toString());
					}
				}
				else if (obj instanceof Integer)
				{
					this.ExecutionCode = (Integer)obj;
				}
			}
			return true;
		}
		else if (propertyInfo.name.equals("MessageType"))
		{
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
				{  
					SoapPrimitive j =(SoapPrimitive) obj;  
					if(j.toString()!=null)
					{
						this.MessageType = Integer.parseInt(j.toString());
					}
				}
				else if (obj instanceof Integer)
				{
					this.MessageType = (Integer)obj;
				}
			}
			return true;
		}
		else if (propertyInfo.name.equals("Message"))
		{
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
				{  
					SoapPrimitive j =(SoapPrimitive) obj;  
					if(j.toString()!=null)
					{
						this.Message = j.toString();
					}
				}
				else if (obj instanceof String)
				{
					this.Message = (String)obj;
				}
			}
			// Every known name returns true, null value or not, so it never reaches the any list.
			return true;
		}
		return false;
	}

	public Object getOriginalXmlSource()
	{
		return this.xmlSource;
	}

	@Override
	public Object getProperty(int propertyIndex) {
		if(propertyIndex==0)
		{
			return this.ExecutionCode;
		}
		if(propertyIndex==1)
		{
			return this.MessageType;
		}
		if(propertyIndex==2)
		{
			return this.Message;
		}
		// Example: with one extra, getPropertyCount is 4 and index 3 reads any.get(0).
		if (propertyIndex>=3 && propertyIndex < (3+this.any.size()))
		{
			PropertyInfo info = (PropertyInfo) any.get(propertyIndex-(3));
			return info.getValue();
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return (3+this.any.size());
	}

	@Override
	public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info)
	{
		if(propertyIndex==0)
		{
			// Declared as INTEGER_CLASS to match the Integer that getProperty returns for indices
			// 0 and 1.
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "ExecutionCode";
			info.namespace= "http://gsnfc";
		}
		if(propertyIndex==1)
		{
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "MessageType";
			info.namespace= "http://gsnfc";
		}
		if(propertyIndex==2)
		{
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Message";
			info.namespace= "http://gsnfc";
		}
		if (propertyIndex>=3 && propertyIndex < (3+this.any.size()))
		{
			PropertyInfo inf = (PropertyInfo)this.any.get(propertyIndex-(3));
			info.type = inf.type;
			info.name = inf.name;
			info.namespace = inf.namespace;
		}
	}

	@Override
	public void setProperty(int arg0, java.lang.Object arg1)
	{
	}

}
