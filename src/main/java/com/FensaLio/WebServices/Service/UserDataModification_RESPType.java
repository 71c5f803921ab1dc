/*
 * Turns a parsed SOAP response element into two typed fields, ReturnedData and AdditionalData, and
 * keeps each child it does not recognise in any. loadFromSoap offers the input's children in order
 * to loadProperty. The KvmSerializable methods then expose the result by index: the two fields at
 * 0 and 1, and the any entries after them.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class UserDataModification_RESPType extends AttributeContainer implements KvmSerializable
,Serializable
{

public ReturnedDataType ReturnedData;

public AdditionalDataType AdditionalData;

/**
 * Holds the input given to loadFromSoap for getOriginalXmlSource. Because it is transient, Java
 * serialization skips it, and a deserialized copy returns null.
 */
private transient Object __source;

public ArrayList<PropertyInfo> any=new ArrayList<PropertyInfo>();
/**
 * A null argument leaves the object untouched. Any other value must be an AttributeContainer, or
 * the cast throws ClassCastException. Only a SoapObject has its children read.
 */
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
/**
 * Returns true for a known name even when its value is null. That child is then not sent to any,
 * and the field keeps its earlier value.
 */
protected  boolean loadProperty(PropertyInfo info,SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
{
	Object obj=info.getValue();
	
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
