/*
 * Holds a list of CAPDUType items read from a SOAP response, and hands them back to ksoap2 as an
 * indexed property list. loadFromSoap walks the children of the incoming SoapObject. It converts
 * each attribute-bearing child into a CAPDUType through the envelope and appends it. The
 * KvmSerializable methods then report the list size and return its items in that same order.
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

public class APDUListType extends Vector<CAPDUType> implements KvmSerializable,Serializable
{
	/**
	 * Keeps the object passed to loadFromSoap; being transient, Java serialization drops it.
	 */
	private transient Object __source;
	
	
	public APDUListType()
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
	     // Children that are not AttributeContainers are skipped, and converted items are appended
	     // after any items already in the list.
	     if(obj != null && obj instanceof AttributeContainer){
	       
	       this.add(
	              (CAPDUType)__envelope.get(
	          		((AttributeContainer)inSoap.getProperty(cnt)),
	          		CAPDUType.class,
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
		// A null entry is returned as the nil marker, so the envelope writes a nil element for it.
		return this.get(propertyIndex) != null? this.get(propertyIndex): SoapPrimitive.NullNilElement;
	}

	public int getPropertyCount() {
		return this.size();
	}

	public void setProperty(int index, Object value){
	 
	}

	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info)
	{
		info.name = "CAPDU";
		info.type = SoapPrimitive.class;
		info.namespace = "http://gsnfc";
	}
}
