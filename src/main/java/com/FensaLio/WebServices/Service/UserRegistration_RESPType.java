/*
 * Maps a registration response element onto ReturnedData and AdditionalData fields and serves them
 * back to ksoap2 by index. loadFromSoap passes each child to loadProperty. A child whose name is
 * not one of the two fixed ones is turned into a PropertyInfo by the envelope and added to any.
 * getPropertyCount, getProperty and getPropertyInfo share the layout 0 = ReturnedData, 1 =
 * AdditionalData, 2 onward = extras in load order.
 */
package com.FensaLio.WebServices.Service;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class UserRegistration_RESPType extends org.ksoap2.serialization.AttributeContainer  implements KvmSerializable,java.io.Serializable{
	public ReturnedDataType ReturnedData;
	public AdditionalDataType AdditionalData;
	public ArrayList<org.ksoap2.serialization.PropertyInfo> any = new ArrayList<org.ksoap2.serialization.PropertyInfo>();
	 /**
	  * Transient: the loaded element is kept for getOriginalXmlSource but not written by Java
	  * serialization.
	  */
	 private transient Object __source;

	public void loadFromSoap(Object paramObj, com.FensaLio.WebServices.Service.ExtendedSoapSerializationEnvelope __envelope)
		{

		   // A null input returns before __source or any field is touched.
		   if (paramObj == null) {
				return;
		   }
		   AttributeContainer inst = (AttributeContainer)paramObj;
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
		// Exact, case-sensitive match; a child with any other name falls through to false and ends
		// up in any.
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
public UserRegistration_RESPType(){
}
@Override
public Object getProperty(int arg0) {
	int i1 = 0;
	if (arg0 == i1++) { return this.ReturnedData; }
	if (arg0 == i1++) { return this.AdditionalData; }
	// i1 is 2 after both increments, so subtracting 2 gives the position in any; with three
	// extras, index 2 reads any.get(0).
	if (arg0>= i1 && arg0< i1+this.any.size()) {
		return any.get(arg0 - 2).getValue();
	}
	return null;
}

@Override
public int getPropertyCount() {
	// Two fixed slots plus one per extra; an empty any gives 2.
	return 2+this.any.size();
}

@SuppressWarnings("rawtypes")
@Override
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
	// Indexes outside the range set nothing on info.
	if (i1<= index && index< i1+this.any.size()) {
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
