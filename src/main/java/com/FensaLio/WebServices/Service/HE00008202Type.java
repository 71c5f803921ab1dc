/*
 * Maps a SOAP element with one binary child, Certificate, between the parsed ksoap2 tree and a
 * byte array. loadFromSoap routes each child to loadProperty. What it does not claim is wrapped by
 * the envelope's getAny and kept in any. Writing exposes Certificate at index 0 and the any
 * entries from index 1 on.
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

public class HE00008202Type extends AttributeContainer implements KvmSerializable, Serializable {

	public byte[] Certificate;
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
	public HE00008202Type() {
	}

	private transient Object __source;

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
		if (paramObj == null) {
			return;
		}
		AttributeContainer inObj = (AttributeContainer) paramObj;
		// Saved even when the input is not a SoapObject, in which case nothing else is loaded.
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

	protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) {
		Object obj = null;
		obj = info.getValue();

		// Only Certificate is claimed, so every other child name, including Complement, ends up in
		// any.
		if (info.name.equals("Certificate")) {
			if (obj!=null) {
				this.Certificate = Helper.getBinary(obj, false);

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
			// Null gives NullSkip, so no element is written; bytes go out as a Base64 string,
			// matching STRING_CLASS below.
			return this.Certificate!=null? Base64.encode(this.Certificate ): SoapPrimitive.NullSkip;
		}
		// The offset is one here: with two extras the count is 3 and index 2 returns
		// any.get(1).getValue().
		if (propertyIndex >= 1 && propertyIndex < any.size() + 1) {
			return any.get(propertyIndex - 1).getValue();
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 1 + any.size();
	}

	@Override
	public void getPropertyInfo(int propertyIndex, 
			@SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
		if (propertyIndex == 0) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Certificate";
			info.namespace= "http://gsnfc";
		}
		// Out-of-range indices leave info as passed in.
		if (propertyIndex >= 1 && propertyIndex < any.size() + 1) {
				PropertyInfo extInfo = any.get(propertyIndex - 1);
				info.type = extInfo.type;
				info.name = extInfo.name;
				info.namespace= extInfo.namespace;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}
}
