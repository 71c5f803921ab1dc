/*
 * Fills ReturnedData and AdditionalData from a SOAP response element and lets ksoap2 read them
 * back by position. loadFromSoap iterates the children, tries loadProperty on each, and keeps the
 * ones it rejects in any via the envelope. Position 0 is ReturnedData, 1 is AdditionalData, and
 * the rest are the extras in the order they arrived. The same layout drives getPropertyCount,
 * getProperty and getPropertyInfo.
 */
package com.FensaLio.WebServices.Service;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class UserPasswordReinitialization_RESPType extends org.ksoap2.serialization.AttributeContainer  implements KvmSerializable,java.io.Serializable{
	public ReturnedDataType ReturnedData;
	public AdditionalDataType AdditionalData;
	public ArrayList<org.ksoap2.serialization.PropertyInfo> any = new ArrayList<org.ksoap2.serialization.PropertyInfo>();
	 /**
	  * Set on each non-null load and marked transient, so it is lost when the object goes through
	  * Java serialization.
	  */
	 private transient Object __source;

	public void loadFromSoap(Object paramObj, com.FensaLio.WebServices.Service.ExtendedSoapSerializationEnvelope __envelope)
    {
      if (paramObj == null)
         return;
	   AttributeContainer inst = (AttributeContainer)paramObj;
       // Only a SoapObject has children to iterate; any other container is kept as source but
       // leaves the fields as they were.
       this.__source = inst;
       if (inst instanceof SoapObject)
	   {
		SoapObject soapObject = (SoapObject)inst;
		int size = soapObject.getPropertyCount();
		for (int i0=0; i0< size; i0++)
		{

			PropertyInfo info = (PropertyInfo)soapObject.getPropertyInfo(i0);
			if (!loadProperty(info, soapObject, __envelope))
			{
				PropertyInfo any = __envelope.getAny(info);
				this.any.add(any);
			}
		}
	}
}
	protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, com.FensaLio.WebServices.Service.ExtendedSoapSerializationEnvelope __envelope)
	{
		Object obj = info.getValue();
		// A matched name returns true even with a null value, so an empty element is not added to
		// any.
		if (info.name.equals("ReturnedData"))
		{
			if (obj!= null) {
				this.ReturnedData = (ReturnedDataType)__envelope.get(obj, ReturnedDataType.class, false);
			}
			return true;
		}
		if (info.name.equals("AdditionalData"))
		{
			if (obj!= null) {
				this.AdditionalData = (AdditionalDataType)__envelope.get(obj, AdditionalDataType.class, false);
			}
			return true;
		}
		return false;
	}
public Object getOriginalXmlSource()
{
	return this.__source;
}
public UserPasswordReinitialization_RESPType(){
}
@Override
public Object getProperty(int arg0) {
	int i1 = 0;
	if (arg0 == i1++) { return this.ReturnedData; }
	if (arg0 == i1++) { return this.AdditionalData; }
	// Here i1 is 2, the number of fixed slots, which is why the offset subtracts 2; index 5 with
	// four extras reads any.get(3).
	if (arg0>= i1 && arg0<i1+this.any.size()) {
		return any.get(arg0 - 2).getValue();
	}
	return null;
}

@Override
public int getPropertyCount() {
	// Count grows by one per unmatched child, e.g. three extras give 5.
	return 2+this.any.size();
}

@Override
@SuppressWarnings("rawtypes")
public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
	int i1 = 0;
	if (index == i1++) {
		info.type = ReturnedDataType.class;
		info.name = "ReturnedData";
		info.namespace= "http://gsnfc";
	}
	if (index == i1++) {
		info.type = AdditionalDataType.class;
		info.name = "AdditionalData";
		info.namespace= "http://gsnfc";
	}
	// Copies type, name and namespace from the stored extra; out-of-range indexes leave info
	// untouched.
	if (i1<= index && index<i1+this.any.size()) {
		PropertyInfo any = this.any.get(index - 2);
		info.type = any.type;
		info.name = any.name;
		info.namespace = any.namespace;
	}
}

@Override
public void setProperty(int arg0, Object arg1) {
}
}
