/*
 * Converts a SOAP element with two binary children, Certificate and Complement, between the parsed
 * ksoap2 tree and byte array fields. loadFromSoap passes each child to loadProperty, which fills a
 * field when the name matches. Unmatched children are wrapped by the envelope's getAny and
 * appended to any. For writing, the KvmSerializable methods share one index space: 0 and 1 are the
 * fixed fields, and 2 onward walks any in order.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.kobjects.base64.Base64;
import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class HE00008001Type extends AttributeContainer implements KvmSerializable, Serializable {

	public byte[] Certificate;
	public byte[] Complement;
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
	public HE00008001Type() {
	}

	private transient Object __source;

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
		if (paramObj == null) {
			return;
		}
		// An argument that is not an AttributeContainer throws ClassCastException here. A
		// container that is not a SoapObject is kept as the source but loads nothing.
		AttributeContainer inObj = (AttributeContainer) paramObj;
		__source = inObj;
		if (inObj instanceof SoapObject) {
			SoapObject soapObject = (SoapObject) inObj;
			int cnt;int i;
			cnt = soapObject.getPropertyCount();
			for (i = 0; i < cnt; i++) {
				PropertyInfo info = soapObject.getPropertyInfo(i);
				// elements without a matching field are kept in any
				if (!loadProperty(info, soapObject, __envelope)) {
					PropertyInfo extInfo = __envelope.getAny(info);
					any.add(extInfo);
				}
			}

		}
	}

	/**
	 * Returns true for a claimed name even when its value is null, so that child never lands in
	 * any and the field keeps its prior value.
	 */
	protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) {
		Object obj = null;
		obj = info.getValue();

		if (info.name.equals("Certificate")) {
			if (obj!=null) {
				this.Certificate = Helper.getBinary(obj, false);

			}
			return true;
		}

		if (info.name.equals("Complement")) {
			if (obj!=null) {
				this.Complement = Helper.getBinary(obj, false);

			}
			return true;
		}

		return false;
	}

	public Object getOriginalXmlSource() {
		return __source;
	}
	
	@Override
	public Object getProperty(int propertyIndex) {
		if (propertyIndex == 0) {
			// An unset array yields NullSkip, so the element is left out. A set one is sent as
			// Base64 text, which is why getPropertyInfo declares STRING_CLASS.
			return this.Certificate!=null? Base64.encode(this.Certificate ): SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 1) {
			return this.Complement!=null? Base64.encode(this.Complement ): SoapPrimitive.NullSkip;
		}
		if (propertyIndex >= 2 && propertyIndex < any.size() + 2) {
			return any.get(propertyIndex - 2).getValue();
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 2 + any.size();
	}

	@Override
	public void getPropertyInfo(int propertyIndex, 
			@SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
		if (propertyIndex == 0) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Certificate";
			info.namespace= "http://gsnfc";
		}
		if (propertyIndex == 1) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Complement";
			info.namespace= "http://gsnfc";
		}
		if (propertyIndex >= 2 && propertyIndex < any.size() + 2) {
				PropertyInfo extInfo = any.get(propertyIndex - 2);
				info.type = extInfo.type;
				info.name = extInfo.name;
				info.namespace= extInfo.namespace;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}
}
