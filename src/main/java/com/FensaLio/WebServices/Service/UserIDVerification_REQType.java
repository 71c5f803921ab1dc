/*
 * Represents a request with Header and Content parts and keeps extra child elements in any,
 * reading them from a SOAP object and exposing them to ksoap2 by index. loadFromSoap saves its
 * input, then offers each child to loadProperty. Unmatched children are converted by the
 * envelope's getAny. Header is slot 0, Content is slot 1, and any occupies slots 2 upward.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class UserIDVerification_REQType extends AttributeContainer implements KvmSerializable
,Serializable
{

public HeaderType Header;

public ContentType Content;

/**
 * Not serialized, as it is transient; only getOriginalXmlSource reads it.
 */
private transient Object __source;

public ArrayList<PropertyInfo> any=new ArrayList<PropertyInfo>();
public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
{
	
	// Returns without touching any field or the source when given null.
	if (paramObj == null)
		return;
	AttributeContainer inObj=(AttributeContainer)paramObj;
	
	__source=inObj;
	if(inObj instanceof SoapObject)
	{
		SoapObject soapObject=(SoapObject)inObj;
		int size = soapObject.getPropertyCount();
		for (int i0=0;i0< size;i0++)
		{
			PropertyInfo info=soapObject.getPropertyInfo(i0);
			if (!loadProperty(info,soapObject,__envelope))
			{
				PropertyInfo anya=__envelope.getAny(info);
				any.add(anya);
			}
		}
	}
	
}
protected  boolean loadProperty(PropertyInfo info,SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
{
	Object obj=info.getValue();
	
	if(info.name.equals("Header"))
	{
		if(obj!=null)
		{
			this.Header=(HeaderType)__envelope.get(obj,HeaderType.class, false);
		}
		return true;
		
	}
	// Checked after Header. A child can match only one name, and a false result sends it to any.
	if(info.name.equals("Content"))
	{
		if(obj!=null)
		{
			this.Content=(ContentType)__envelope.get(obj,ContentType.class, false);
		}
		return true;
		
	}
	return false;

}

public Object getOriginalXmlSource()
{
	return __source;
}

public Object getProperty(int propertyIndex) {
  if(propertyIndex==0)
  {
    return this.Header;
  }
  if(propertyIndex==1)
  {
    return this.Content;
  }
  int anySize = any.size();
  if (propertyIndex >=2 && propertyIndex < 2 + anySize)
  {
	 PropertyInfo info = any.get(propertyIndex-2);
	 return info.getValue();
  }
  
  return null;
  
  }

/**
 * For example, two extra elements give a count of 4, addressed as indices 0 to 3.
 */
public int getPropertyCount() {
  return 2+any.size();
  }

public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
  if (propertyIndex == 0)
  {
    info.type =HeaderType.class;
    info.name = "Header";
    info.namespace= "http://gsnfc";
  }
  if (propertyIndex == 1)
  {
    info.type =ContentType.class;
    info.name = "Content";
    info.namespace= "http://gsnfc";
  }
  int anySize = any.size();
  if (propertyIndex >=2 && propertyIndex < 2 + anySize)
  {
    // The stored PropertyInfo supplies type, name and namespace; its value is read separately in
    // getProperty.
    PropertyInfo infoA = any.get(propertyIndex-2);
	 
	  info.type = infoA.type;
	  info.name = infoA.name;
	  info.namespace=infoA.namespace;
	}
  
 }

public void setProperty(int arg0, Object arg1) {
  
  }

}
