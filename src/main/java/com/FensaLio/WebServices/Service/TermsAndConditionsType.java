/*
 * Maps a SOAP element with two text children to the Type and Payload fields and back through the
 * ksoap2 KvmSerializable interface. loadFromSoap walks the child elements and loadProperty claims
 * the two known names, while the rest are kept in any. For writing, indexes 0 and 1 are the fixed
 * fields and unknown elements follow from index 2. No attributes are read.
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

@SuppressWarnings("rawtypes")
public class TermsAndConditionsType extends AttributeContainer implements KvmSerializable, Serializable
{
	private transient Object __source;

    public String Type;
    public String Payload;
    public java.util.ArrayList<PropertyInfo> any = new  java.util.ArrayList<PropertyInfo>();

    
    /**
     * Null input returns without change; an AttributeContainer that is not a SoapObject is only
     * recorded as the source. Entries are appended to any without clearing it, so a second load
     * adds to the first.
     */
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
        if (paramObj == null) {
            return;
        }
    	
    	AttributeContainer inObj = (AttributeContainer) paramObj;
		__source = inObj;
    	
	    if (inObj instanceof SoapObject) {
			SoapObject soapObject = (SoapObject) inObj;
			int size = soapObject.getPropertyCount();
			for (int i0 = 0; i0 < size; i0++) {
				PropertyInfo info = soapObject.getPropertyInfo(i0);
				if (loadProperty(info, soapObject, __envelope)) continue;

				PropertyInfo prop =  __envelope.getAny(info);
				this.any.add(prop);
			}
			
	    } 
    }


    /**
     * Compares names case-sensitively and returns true for Type or Payload even when the value is
     * null, in which case the field keeps its prior value. A SoapPrimitive contributes its text,
     * and a String is used as it is.
     */
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) {
        Object obj = info.getValue();
        if (info.name.equals("Type")) {
        	if (obj!=null) {
		        if (obj.getClass().equals(SoapPrimitive.class)){
			        SoapPrimitive j =(SoapPrimitive) obj;
		       	    if (j.toString() != null) {
		       	        this.Type = j.toString();
		       	    } 
		        }
		        else if (obj instanceof java.lang.String){
		            this.Type = (java.lang.String) obj;
		       	}
	        } 
	        return true;
        } 
        else if (info.name.equals("Payload")) {
        	if (obj!=null) {
		        if (obj.getClass().equals(SoapPrimitive.class)){
			        SoapPrimitive j =(SoapPrimitive) obj;
		       	    if (j.toString() != null) {
		       	        this.Payload = j.toString();
		       	    } 
		        }
		        else if (obj instanceof java.lang.String){
		            this.Payload = (java.lang.String) obj;
		       	}
	        } 
	        return true;
        } 
        return false;
    }

    public Object getOriginalXmlSource() {
    	return __source;
    }



@Override
public Object getProperty(int arg0) {
	
	if (arg0 == 0)return this.Type;
if (arg0 == 1)return this.Payload;
// With one unknown element the count is 3, and index 2 returns any.get(0).getValue().
if ((arg0 >= 2) && (arg0 < any.size()+2))return any.get(arg0 - 2).getValue();
	
	return null;
}

@Override
public int getPropertyCount() {
	return 2+any.size();
}

/**
 * Left empty, so values set through this interface are not stored.
 */
@Override
public void setProperty(int index, Object value) {
}

@Override
public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
    if (index == 0)
    {
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "Type";
        info.namespace= "http://gsnfc";
    }
    if (index == 1)
    {
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "Payload";
        info.namespace= "http://gsnfc";
    }

    // Unknown elements keep the type, name and namespace they were read with.
    if ((index >= 2) && (index < any.size()+2))
    {
        PropertyInfo prop = any.get(index-2);
        info.type = prop.type;
        info.name = prop.name;
        info.namespace = prop.namespace;
    }
}
}
