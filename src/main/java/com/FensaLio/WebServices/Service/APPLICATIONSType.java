/*
 * Collects ApplicationType entries from a SOAP list element and hands them back to ksoap2 as
 * indexed properties. loadFromSoap converts each attribute-bearing child of the incoming
 * SoapObject through the envelope and appends the result. getPropertyCount and getProperty then
 * expose the list in that order. getPropertyInfo describes every entry under the element name
 * Application.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class APPLICATIONSType extends Vector<ApplicationType> implements KvmSerializable,Serializable
{
	private transient Object __source;
	
	
	public APPLICATIONSType()
	{
	}
	
	public void loadFromSoap(Object inObj, ExtendedSoapSerializationEnvelope __envelope)
	 {
	  if(inObj == null)
	      return;
	  
	  this.__source = inObj;
	  SoapObject inSoap=(SoapObject) inObj;
	  int size = inSoap.getPropertyCount();
	  for (int cnt = 0; cnt < size; cnt++)
	  {
	     Object obj = inSoap.getProperty(cnt);
	     // Only AttributeContainer children become entries; text or other values are ignored, so
	     // the list can be shorter than the child count.
	     if(obj != null && obj instanceof AttributeContainer){
	       
	       this.add(
	              (ApplicationType)__envelope.get(
	          		((AttributeContainer)inSoap.getProperty(cnt)),
	          		ApplicationType.class,
	                false
	          ));
	     }
	  }
	 }
		
	public Object getSourceObject()
	{
		return this.__source;
	}
	
	public Object getProperty(int propertyIndex) {
		return this.get(propertyIndex) != null? this.get(propertyIndex): SoapPrimitive.NullNilElement;
	}

	public int getPropertyCount() {
		return this.size();
	}

	public void setProperty(int index, Object value){
	 
	}

	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info)
	{
		info.name = "Application";
		info.type = ApplicationType.class;
		info.namespace = "http://gsnfc";
	}
}
