/*
 * Wraps a SOAP element whose only known child is APDUList, for reading and writing through ksoap2.
 * loadFromSoap passes each child to loadProperty; APDUList is converted by the envelope, and
 * anything else goes into any. The KvmSerializable methods put APDUList at index 0 and each extra
 * child at its list position plus one.
 */
package com.FensaLio.WebServices.Service;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class CommandListType extends org.ksoap2.serialization.AttributeContainer implements KvmSerializable,java.io.Serializable
{
	/**
	 * Starts as an empty APDUListType, so a missing or null APDUList child leaves an empty list
	 * rather than null.
	 */
	public APDUListType APDUList = new APDUListType();

	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	private transient Object __source;

	public CommandListType() {
	}

	public void loadFromSoap(Object paramObject, ExtendedSoapSerializationEnvelope paramExtendedSoapSerializationEnvelope) {
		if(paramObject == null)
			return;
		AttributeContainer inst = (AttributeContainer)paramObject;
		__source =inst;

		if (inst instanceof SoapObject)
		{
			SoapObject soapObject=(SoapObject)inst;
			int size = soapObject.getPropertyCount();
			for (int i0=0;i0< size;i0++)
			{
				PropertyInfo info=soapObject.getPropertyInfo(i0);
				// A false return marks a child whose name is not APDUList.
				if (!loadProperty(info, soapObject, paramExtendedSoapSerializationEnvelope)) {
					any.add(paramExtendedSoapSerializationEnvelope.getAny(info));
				}

			}
		}
	}

	protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) {


		Object obj = info.getValue();
		if (info.name.equals("APDUList"))
		{
			if (obj!=null)
			{
				this.APDUList = (APDUListType)__envelope.get(obj,APDUListType.class,false);
			}
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public Object getOriginalXmlSource()
	{
	    return __source;
	}

	@Override
	public java.lang.Object getProperty(int propertyIndex) {
		if (propertyIndex==0)
		 { 
		 	return this.APDUList;
		 }
	    else
		if (propertyIndex>=1 && propertyIndex<any.size()+1)
		 {
			 return any.get(propertyIndex-1).getValue();
		 }
		return null;
	}

	@Override
	public int getPropertyCount() {
		return any.size()+1;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		if (index==0)
        {
        	// Index 0 is described to the serializer with PropertyInfo.VECTOR_CLASS, not the
        	// field's own class.
        	info.type = PropertyInfo.VECTOR_CLASS;
        	info.name = "APDUList";
            info.namespace= "http://gsnfc";
        }
		if (index>=1 && index<any.size()+1)
        {
			PropertyInfo i=any.get(index-1);
			info.type=i.type;
			info.name=i.name;
			info.namespace=i.namespace;
        }

	}

	/**
	 * Writes by index have no effect.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {		
	}

}
