/*
 * Converts a SOAP response element holding ReturnedData and AdditionalData into typed fields and
 * serves them to ksoap2 by index. loadFromSoap reads each child in order and passes it to
 * loadProperty. Children it does not recognise go through the envelope's getAny and are appended
 * to any. getPropertyCount, getProperty and getPropertyInfo agree on one layout: 0 is
 * ReturnedData, 1 is AdditionalData, and higher indexes reach any.
 */
package com.FensaLio.WebServices.Service;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class UserPasswordReinitializationToken_RESPType extends org.ksoap2.serialization.AttributeContainer  implements KvmSerializable,java.io.Serializable{
public ReturnedDataType ReturnedData;
public AdditionalDataType AdditionalData;
/**
 * Holds unmatched children in arrival order; nothing clears it, so loading twice into one instance
 * appends the extras a second time.
 */
public ArrayList<org.ksoap2.serialization.PropertyInfo> any = new ArrayList<org.ksoap2.serialization.PropertyInfo>();
 private transient Object __source;

public void loadFromSoap(Object paramObj, com.FensaLio.WebServices.Service.ExtendedSoapSerializationEnvelope __envelope)
{
   if (paramObj == null)
     return;
	AttributeContainer inst = (AttributeContainer)paramObj;
    this.__source = inst;
   if (inst instanceof SoapObject)
	{
		SoapObject soapObject = (SoapObject)inst;
		int size = soapObject.getPropertyCount();
		for (int i0=0; i0< size; i0++)
		{
			PropertyInfo info = (PropertyInfo)soapObject.getPropertyInfo(i0);
			// A false result means the child's name was neither ReturnedData nor AdditionalData.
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
	if (info.name.equals("ReturnedData"))
	{
		if (obj!= null) {
			// The result is cast, so a value the envelope does not turn into a ReturnedDataType
			// makes this line throw ClassCastException.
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
public UserPasswordReinitializationToken_RESPType(){
}
@Override
public Object getProperty(int arg0) {
	int i1 = 0;
	if (arg0 == i1++) { return this.ReturnedData; }
	if (arg0 == i1++) { return this.AdditionalData; }
	if (arg0>= i1 && arg0< i1+this.any.size()) {
		return any.get(arg0 - 2).getValue();
	}
   return null;
}

@Override
public int getPropertyCount() {
	// Two fixed slots plus the extras; an empty any gives 2.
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
	// An index outside 0 to count-1 matches no branch and leaves info as the caller passed it;
	// arg1 is never read.
	if (i1<=index && index<i1+this.any.size()) {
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
