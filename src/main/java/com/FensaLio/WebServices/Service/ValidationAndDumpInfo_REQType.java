/*
 * Reads a request element with Header and Content children into typed fields and exposes them to
 * ksoap2 as indexed properties. loadFromSoap iterates the children, loadProperty fills the two
 * named fields, and any child it rejects is converted by the envelope and appended to any. Index 0
 * is Header, index 1 is Content, and indexes from 2 reach any in arrival order. getPropertyCount,
 * getProperty and getPropertyInfo all use this layout.
 */
package com.FensaLio.WebServices.Service;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ValidationAndDumpInfo_REQType extends org.ksoap2.serialization.AttributeContainer implements KvmSerializable,java.io.Serializable{
	public HeaderType Header;
	public ContentType Content;
	public ArrayList<org.ksoap2.serialization.PropertyInfo> any = new ArrayList<org.ksoap2.serialization.PropertyInfo>();
	 /**
	  * Returned by getOriginalXmlSource; transient, so Java serialization drops it.
	  */
	 private transient Object __source;

	public void loadFromSoap(Object paramObj, com.FensaLio.WebServices.Service.ExtendedSoapSerializationEnvelope __envelope)
	{
		if (paramObj == null)
			return;
	   	// The input must be an AttributeContainer or this cast throws; it is stored as source even
	   	// if it is not a SoapObject.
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
		// Returns true when the value is null too, so no null Header entry is added to any.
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
	public ValidationAndDumpInfo_REQType(){
	}
	@Override
	public Object getProperty(int arg0) {
		int i1 = 0;
		if (arg0 == i1++) { return this.Header; }
		if (arg0 == i1++) { return this.Content; }
		// Both i1++ checks have run, so i1 is 2; index 3 with two extras maps to any.get(1).
		if (arg0>= i1 && arg0< i1+this.any.size()) {
			return any.get(arg0 - 2).getValue();
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// With no extras the count is 2.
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
		// An index beyond the extras leaves info as passed in; arg1 is not used.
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
