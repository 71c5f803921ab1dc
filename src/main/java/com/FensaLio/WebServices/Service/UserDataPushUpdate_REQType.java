/*
 * Holds a request made of a Header and a Content part plus any further child elements, filled from
 * a SOAP object and read back by index through the ksoap2 property methods. loadFromSoap records
 * its input, then lets loadProperty claim each child by name. Children it declines go through the
 * envelope's getAny into any. Index 0 is Header, 1 is Content, and extras start at 2.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class UserDataPushUpdate_REQType extends AttributeContainer implements KvmSerializable
,Serializable
{

public HeaderType Header;

public ContentType Content;

private transient Object __source;

public ArrayList<PropertyInfo> any=new ArrayList<PropertyInfo>();
public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
{
	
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
	
	// Names are matched exactly with String.equals, so a child whose name differs only in case
	// goes to any.
	if(info.name.equals("Header"))
	{
		if(obj!=null)
		{
			this.Header=(HeaderType)__envelope.get(obj,HeaderType.class, false);
		}
		return true;
		
	}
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
 * Two fixed slots plus one per extra element; getProperty and getPropertyInfo fill values only for
 * indices below this count.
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
  // Any index that is negative or at least 2 + any.size() leaves the caller's info object as it
  // was.
  if (propertyIndex >=2 && propertyIndex < 2 + anySize)
  {
    PropertyInfo infoA = any.get(propertyIndex-2);
	 
	  info.type = infoA.type;
	  info.name = infoA.name;
	  info.namespace=infoA.namespace;
	}
  
 }

public void setProperty(int arg0, Object arg1) {
  
  }

}
