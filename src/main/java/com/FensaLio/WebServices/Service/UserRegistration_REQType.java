/*
 * Loads a registration request element into Header and Content fields and presents it to ksoap2 as
 * a list of indexed properties. loadFromSoap goes through the children one by one, loadProperty
 * takes the two known names, and the envelope converts the rest into entries of any. Index 0 maps
 * to Header, index 1 maps to Content, and any further index maps into any in load order.
 */
package com.FensaLio.WebServices.Service;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class UserRegistration_REQType extends org.ksoap2.serialization.AttributeContainer  implements KvmSerializable,java.io.Serializable{
	public HeaderType Header;
	public ContentType Content;
	/**
	 * Filled only by loadFromSoap and never cleared, so repeated loads append further entries.
	 */
	public ArrayList<org.ksoap2.serialization.PropertyInfo> any = new ArrayList<org.ksoap2.serialization.PropertyInfo>();
	 private transient Object __source;

	public void loadFromSoap(Object paramObj, com.FensaLio.WebServices.Service.ExtendedSoapSerializationEnvelope __envelope)
	{
	   if (paramObj == null)
		   return;
		 // Kept even when the input is not a SoapObject, so getOriginalXmlSource can return it
		 // while both fields stay null.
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
		// A null value is still claimed, so Header is left unchanged rather than reset.
		if (info.name.equals("Header"))
		{
			if (obj!= null) {
				this.Header = (HeaderType)__envelope.get(obj, HeaderType.class, false);
			}
			return true;
		}
		if (info.name.equals("Content"))
		{
			if (obj!= null) {
				this.Content = (ContentType)__envelope.get(obj, ContentType.class, false);
			}
			return true;
		}
		return false;
	}
public Object getOriginalXmlSource()
{
	return this.__source;
}
public UserRegistration_REQType(){
}
@Override
public Object getProperty(int arg0) {
	int i1 = 0;
	if (arg0 == i1++) { return this.Header; }
	if (arg0 == i1++) { return this.Content; }
	// After two i1++ steps i1 is 2, so the valid range is 2 to count-1; with two extras, index 3
	// reads any.get(1).
	if (arg0>= i1 && arg0< i1+this.any.size()) {
		return any.get(arg0 - 2).getValue();
	}
	return null;
}

@Override
public int getPropertyCount() {
	return 2+this.any.size();
}

@Override
@SuppressWarnings("rawtypes")
public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
	int i1 = 0;
	if (index == i1++) {
		info.type = HeaderType.class;
		info.name = "Header";
		info.namespace= "http://gsnfc";
	}
	if (index == i1++) {
		info.type = ContentType.class;
		info.name = "Content";
		info.namespace= "http://gsnfc";
	}
	// Matching no branch leaves info unchanged; the Hashtable argument is ignored.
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
