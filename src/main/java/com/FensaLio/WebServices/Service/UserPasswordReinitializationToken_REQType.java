/*
 * Maps a SOAP element with Header and Content children onto typed fields and hands them back to
 * ksoap2 as an indexed property list. loadFromSoap walks the children and lets loadProperty claim
 * the two known names. Any other child is converted by the envelope and kept in any. The three
 * getters share one index layout: 0 is Header, 1 is Content, and 2 onward are the any entries in
 * load order.
 */
package com.FensaLio.WebServices.Service;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class UserPasswordReinitializationToken_REQType extends org.ksoap2.serialization.AttributeContainer  implements KvmSerializable,java.io.Serializable{
	public HeaderType Header;
	public ContentType Content;
	public ArrayList<org.ksoap2.serialization.PropertyInfo> any = new ArrayList<org.ksoap2.serialization.PropertyInfo>();
	 /**
	  * Transient, so Java serialization does not carry the loaded element along with the fields.
	  */
	 private transient Object __source;
	
	public void loadFromSoap(Object paramObj, com.FensaLio.WebServices.Service.ExtendedSoapSerializationEnvelope __envelope)
	{
		if (paramObj == null)
			return;
		AttributeContainer inst = (AttributeContainer)paramObj;
		// Stored before the type check, so a container that is not a SoapObject is still returned
		// by getOriginalXmlSource but fills no fields.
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
		if (info.name.equals("Header"))
		{
			// A null value still counts as claimed: nothing goes into any, and Header keeps
			// whatever it held before.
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
public UserPasswordReinitializationToken_REQType(){
}
@Override
public Object getProperty(int arg0) {
	int i1 = 0;
	if (arg0 == i1++) { return this.Header; }
	if (arg0 == i1++) { return this.Content; }
	// Each i1++ compares and then increments, so i1 is 2 here and arg0 - 2 is the offset into any;
	// with three extras, index 4 reads any.get(2).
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
	if (i1<=index && index< i1+this.any.size()) {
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
