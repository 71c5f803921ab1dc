/*
 * Holds a text value plus an integer id attribute, read from a parsed SOAP node and rebuilt as a
 * SoapPrimitive for sending. loadFromSoap takes the text from a leaf node and the id from its
 * attribute, and getSimpleValue puts both back together.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.AttributeInfo;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class RAPDUType implements Serializable
{
	private transient Object xmlSource;
	
	public String value;
	public Integer id;
	
	public RAPDUType()
	{
		// Starting at 0 means getSimpleValue adds an id attribute unless a caller sets id to null.
		this.id = 0;
	}

	public void loadFromSoap(Object obj, ExtendedSoapSerializationEnvelope envelope)
	{
		if (obj == null)
			return;
		AttributeContainer inst = (AttributeContainer)obj;
		this.xmlSource = inst;

		// Only a leaf node's text becomes value; for a SoapObject, value keeps whatever it held
		// before.
		if(!(inst instanceof SoapObject))
		{
			this.value = inst.toString();
		}

		if(inst.hasAttribute("id"))
		{
			Object obj2 = inst.getAttribute("id");
			if (obj2 != null)
			{
				// A non-numeric attribute makes parseInt throw NumberFormatException.
				this.id = Integer.parseInt(obj2.toString());
			}
		}
	}

	protected boolean loadProperty(PropertyInfo propertyInfo, SoapObject soapObject, ExtendedSoapSerializationEnvelope envelope)
	{  
		Object obj = propertyInfo.getValue();
		if (propertyInfo.name.equals("value"))
		{
			if (obj != null)
			{
				if (obj.getClass().equals(SoapPrimitive.class))
				{  
					SoapPrimitive j =(SoapPrimitive) obj;  
					if(j.toString()!=null)
					{
						this.value = j.toString();
					}
				}
				else if (obj instanceof String)
				{
					this.value = (String)obj;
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

	public Object getSimpleValue()
	{
		// A null value is written as an empty string, so the element always carries text.
		String strVal= value!=null?value.toString():"";
		SoapPrimitive inst = new SoapPrimitive("http://gsnfc", "value", strVal);
		if (this.id!= null)
		{
			AttributeInfo attrInfo1 = new AttributeInfo();
			attrInfo1.setName("id");
			attrInfo1.setValue(id);
			attrInfo1.setNamespace("");
			inst.addAttribute(attrInfo1);
		}
		return inst;
	}
}
