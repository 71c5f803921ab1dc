/*
 * Binds a SOAP element with ReturnedData and AdditionalData children to a ksoap2 KvmSerializable
 * object. Loading goes from loadFromSoap to loadProperty once per child. The two known names fill
 * their fields, and a false return sends the child to the any list instead. The three
 * KvmSerializable methods read back the same layout by index: ReturnedData first, AdditionalData
 * second, then each extra child offset by two.
 */
package com.FensaLio.WebServices.Service;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class CheckCoupon_RESPType extends org.ksoap2.serialization.AttributeContainer implements KvmSerializable,java.io.Serializable
{
	public ReturnedDataType ReturnedData;

	public AdditionalDataType AdditionalData;

	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	/**
	 * Set on every non-null load, even when the input is not a SoapObject, and returned by
	 * getOriginalXmlSource.
	 */
	private transient Object __source;

	public CheckCoupon_RESPType() {
	}

	public void loadFromSoap(Object paramObject, ExtendedSoapSerializationEnvelope paramExtendedSoapSerializationEnvelope) {
		if(paramObject == null)
			return;
		AttributeContainer inst = (AttributeContainer)paramObject;
		__source =inst;

		// Only a SoapObject has children to walk. Any other AttributeContainer is recorded as the
		// source and nothing more.
		if (inst instanceof SoapObject)
		{
			SoapObject soapObject=(SoapObject)inst;
			int size = soapObject.getPropertyCount();
			for (int i0=0;i0< size;i0++)
			{
				PropertyInfo info=soapObject.getPropertyInfo(i0);
				if (!loadProperty(info, soapObject, paramExtendedSoapSerializationEnvelope)) {
					any.add(paramExtendedSoapSerializationEnvelope.getAny(info));
				}

			}
		}
	}

	protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) {


		Object obj = info.getValue();
		if (info.name.equals("ReturnedData"))
		{
			// An element present with a null value is consumed without changing ReturnedData,
			// which stays null unless set earlier.
			if (obj!=null)
			{
				this.ReturnedData = (ReturnedDataType)__envelope.get(obj,ReturnedDataType.class,false);
			}
			return true;
		}
		else
		if (info.name.equals("AdditionalData"))
		{
			if (obj!=null)
			{
				this.AdditionalData = (AdditionalDataType)__envelope.get(obj,AdditionalDataType.class,false);
			}
			return true;
		}
		else
		{
			// The false result makes loadFromSoap store the envelope's getAny result for this
			// child in any.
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
		 	return this.ReturnedData;
		 }
	    else
		if (propertyIndex==1)
		 { 
		 	return this.AdditionalData;
		 }
	    else
		if (propertyIndex>=2 && propertyIndex<any.size()+2)
		 {
			 return any.get(propertyIndex-2).getValue();
		 }
		return null;
	}

	@Override
	public int getPropertyCount() {
		return any.size()+2;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		if (index==0)
        {
        	info.type = ReturnedDataType.class;
        	info.name = "ReturnedData";
            info.namespace= "http://gsnfc";
        }
		if (index==1)
        {
        	info.type = AdditionalDataType.class;
        	info.name = "AdditionalData";
            info.namespace= "http://gsnfc";
        }
		// Copies type, name and namespace from the stored PropertyInfo, so an extra child is
		// described as it was read.
		if (index>=2 && index<any.size()+2)
        {
			PropertyInfo i=any.get(index-2);
			info.type=i.type;
			info.name=i.name;
			info.namespace=i.namespace;
        }

	}

	/**
	 * Index-based writes are ignored, so fields are filled only by loadFromSoap or direct
	 * assignment.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {		
	}

}
