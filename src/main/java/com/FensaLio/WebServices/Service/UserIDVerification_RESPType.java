/*
 * Loads a SOAP response into ReturnedData and AdditionalData, keeps other child elements in any,
 * and exposes all of it to ksoap2 as numbered properties. loadFromSoap is the only method that
 * fills state. It routes each child through loadProperty and falls back to the envelope's getAny.
 * Slots 0 and 1 are the two fields, and any follows from slot 2.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class UserIDVerification_RESPType extends AttributeContainer implements KvmSerializable
,Serializable
{

public ReturnedDataType ReturnedData;

public AdditionalDataType AdditionalData;

private transient Object __source;

public ArrayList<PropertyInfo> any=new ArrayList<PropertyInfo>();
public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
{
	
	if (paramObj == null)
		return;
	// The cast requires an AttributeContainer and throws ClassCastException otherwise; only a
	// SoapObject is then walked child by child.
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
	
	// A child named ReturnedData is always consumed here, and its value is converted only when
	// non-null. On a fresh object the field therefore stays null for an empty element.
	if(info.name.equals("ReturnedData"))
	{
		if(obj!=null)
		{
			this.ReturnedData=(ReturnedDataType)__envelope.get(obj,ReturnedDataType.class, false);
		}
		return true;
		
	}
	if(info.name.equals("AdditionalData"))
	{
		if(obj!=null)
		{
			this.AdditionalData=(AdditionalDataType)__envelope.get(obj,AdditionalDataType.class, false);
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
    return this.ReturnedData;
  }
  if(propertyIndex==1)
  {
    return this.AdditionalData;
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
 * Two fixed slots are always counted, even when both fields are null.
 */
public int getPropertyCount() {
  return 2+any.size();
  }

public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
  if (propertyIndex == 0)
  {
    info.type =ReturnedDataType.class;
    info.name = "ReturnedData";
    info.namespace= "http://gsnfc";
  }
  if (propertyIndex == 1)
  {
    info.type =AdditionalDataType.class;
    info.name = "AdditionalData";
    info.namespace= "http://gsnfc";
  }
  // For indices 2 to 1 + any.size(), the stored entry's metadata is copied into info; higher or
  // negative indices leave info unchanged.
  int anySize = any.size();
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
