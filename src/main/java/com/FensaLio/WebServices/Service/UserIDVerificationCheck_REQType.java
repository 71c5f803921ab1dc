/*
 * Holds a request with a single Header part, loaded from a SOAP object, plus whatever other child
 * elements it carried. loadFromSoap hands each child to loadProperty, which claims only the name
 * Header. The rest are converted by the envelope and kept in any. The ksoap2 property methods then
 * number Header as 0 and the extras from 1.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class UserIDVerificationCheck_REQType extends AttributeContainer implements KvmSerializable
,Serializable
{

public HeaderType Header;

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
	
	// Returning true here even for a null value keeps an empty Header element out of any.
	if(info.name.equals("Header"))
	{
		if(obj!=null)
		{
			this.Header=(HeaderType)__envelope.get(obj,HeaderType.class, false);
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
  int anySize = any.size();
  // Extras are shifted by one here, not two. With two stored entries the count is 3: index 1 reads
  // any position 0, index 2 reads position 1, and index 3 gives null.
  if (propertyIndex >=1 && propertyIndex < 1 + anySize)
  {
	 PropertyInfo info = any.get(propertyIndex-1);
	 return info.getValue();
  }
  
  return null;
  
  }

public int getPropertyCount() {
  return 1+any.size();
  }

public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
  if (propertyIndex == 0)
  {
    info.type =HeaderType.class;
    info.name = "Header";
    info.namespace= "http://gsnfc";
  }
  int anySize = any.size();
  if (propertyIndex >=1 && propertyIndex < 1 + anySize)
  {
    PropertyInfo infoA = any.get(propertyIndex-1);
	 
	  info.type = infoA.type;
	  info.name = infoA.name;
	  info.namespace=infoA.namespace;
	}
  
 }

public void setProperty(int arg0, Object arg1) {
  
  }

}
