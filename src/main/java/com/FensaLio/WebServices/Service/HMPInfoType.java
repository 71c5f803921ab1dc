/*
 * Binds a SOAP element with four text children and one integer child to Java fields: CustomerID,
 * SN, ServiceID, Version and Mobeepasstoken. loadFromSoap sends each parsed child to loadProperty,
 * which converts the value by name. Children it does not claim are wrapped by the envelope's
 * getAny and appended to any. When written, getPropertyCount, getPropertyInfo and getProperty
 * present the five fields at indices 0 to 4 in that order and the any entries from 5 on, so the
 * three methods must stay in step.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class HMPInfoType extends AttributeContainer implements KvmSerializable, Serializable {

	public String CustomerID;
	public String SN;
	public Integer ServiceID;
	public String Version;
	public String Mobeepasstoken;
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
	public HMPInfoType() {

	}

	private transient Object __source;

	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
		if (paramObj == null) {
			return;
		}
		AttributeContainer inObj = (AttributeContainer) paramObj;
		// Stored before the type check and transient, so it is dropped by Java serialization.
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
	 * Each known name returns true even when its value is null or of an unexpected type, so the
	 * child is consumed and the field keeps its previous value.
	 */
	protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) {
		Object obj = null;
		obj = info.getValue();

		if (info.name.equals("CustomerID")) {
			if (obj!=null) {
				// The test is on the exact class, so a subclass of SoapPrimitive falls through to
				// the String check and, not being a String, is ignored.
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.CustomerID = j.toString();
					}
				} else if (obj instanceof String){
					this.CustomerID = (String) obj;
				}
			}
			return true;
		}

		if (info.name.equals("SN")) {
			if (obj!=null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.SN = j.toString();
					}
				} else if (obj instanceof String){
					this.SN = (String) obj;
				}
			}
			return true;
		}

		if (info.name.equals("ServiceID")) {
			if (obj!=null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						// Parses the element text; text that is not a decimal int, such as "12a",
						// throws NumberFormatException out of loadFromSoap.
						this.ServiceID = Integer.parseInt(j.toString());
					}
				} else if (obj instanceof Integer){
					this.ServiceID = (Integer) obj;
				}
			}
			return true;
		}

		if (info.name.equals("Version")) {
			if (obj!=null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.Version = j.toString();
					}
				} else if (obj instanceof String){
					this.Version = (String) obj;
				}
			}
			return true;
		}

		if (info.name.equals("Mobeepasstoken")) {
			if (obj!=null) {
				if (obj.getClass().equals(SoapPrimitive.class)) {
					SoapPrimitive j = (SoapPrimitive) obj;
					if (j.toString() != null) {
						this.Mobeepasstoken = j.toString();
					}
				} else {this.Mobeepasstoken = obj.toString();}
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
			return this.CustomerID != null ? this.CustomerID : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 1) {
			return this.SN != null ? this.SN : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 2) {
			// ServiceID goes out as an Integer, matching INTEGER_CLASS at index 2 in
			// getPropertyInfo; the other four are plain strings.
			return this.ServiceID != null ? this.ServiceID : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 3) {
			return this.Version != null ? this.Version : SoapPrimitive.NullSkip;
		}
		if (propertyIndex == 4) {
			return this.Mobeepasstoken != null ? this.Mobeepasstoken : SoapPrimitive.NullSkip;
		}
		// Example: with one extra child the count is 6 and index 5 returns any.get(0).getValue();
		// index 6 or a negative index gets null.
		if (propertyIndex >= 5 && propertyIndex < any.size() + 5) {
			return any.get(propertyIndex - 5).getValue();
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 5 + any.size();
	}

	@Override
	public void getPropertyInfo(int propertyIndex, 
			@SuppressWarnings("rawtypes") Hashtable arg1, PropertyInfo info) {
		if (propertyIndex == 0) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "CustomerID";
			info.namespace= "http://gsnfc";
		}
		if (propertyIndex == 1) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "SN";
			info.namespace= "http://gsnfc";
		}
		if (propertyIndex == 2) {
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "ServiceID";
			info.namespace= "http://gsnfc";
		}
		if (propertyIndex == 3) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Version";
			info.namespace= "http://gsnfc";
		}
		if (propertyIndex == 4) {
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Mobeepasstoken";
			info.namespace= "http://gsnfc";
		}
		// Indices outside 0 to count minus one leave info unchanged.
		if (propertyIndex >= 5 && propertyIndex < any.size() + 5) {
			PropertyInfo extInfo = any.get(propertyIndex - 5);
			info.type = extInfo.type;
			info.name = extInfo.name;
			info.namespace= extInfo.namespace;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}
}
