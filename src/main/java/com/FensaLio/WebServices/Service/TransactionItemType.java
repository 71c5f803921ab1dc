/*
 * Maps a SOAP element holding a transaction number and its state to Java fields and back through
 * ksoap2. loadFromSoap passes each child element to loadProperty and keeps unmatched ones in any.
 * getProperty and getPropertyInfo report TransactionNumber at index 0, TransactionNumberState at
 * index 1, and unknown elements from index 2. A null state is reported in a form the serializer
 * leaves out.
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
public class TransactionItemType extends AttributeContainer implements KvmSerializable, Serializable
{
	private transient Object __source;

    /**
     * Defaults to 0, so a missing element reads as 0, whereas TransactionNumberState stays null
     * until it is loaded.
     */
    public Long TransactionNumber = 0l;
    public Integer TransactionNumberState;
    public java.util.ArrayList<PropertyInfo> any = new  java.util.ArrayList<PropertyInfo>();

    
    /**
     * Null input returns at once. Entries build up in any across calls because the list is not
     * cleared.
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


    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) {
        Object obj = info.getValue();
        if (info.name.equals("TransactionNumber")) {
        	if (obj!=null) {
		        if (obj.getClass().equals(SoapPrimitive.class)){
			        SoapPrimitive j =(SoapPrimitive) obj;
		       	    if (j.toString() != null) {
		       	        // new Long(String) accepts only decimal integer text, so "42" gives 42 and
		       	        // "4.2" throws NumberFormatException.
		       	        this.TransactionNumber = new java.lang.Long(j.toString());
		       	    } 
		        }
		        else if (obj instanceof java.lang.Long){
		            this.TransactionNumber = (java.lang.Long) obj;
		       	}
	        } 
	        return true;
        } 
        else if (info.name.equals("TransactionNumberState")) {
        	if (obj!=null) {
		        if (obj.getClass().equals(SoapPrimitive.class)){
			        SoapPrimitive j =(SoapPrimitive) obj;
		       	    if (j.toString() != null) {
		       	        this.TransactionNumberState = java.lang.Integer.parseInt(j.toString());
		       	    } 
		        }
		        else if (obj instanceof java.lang.Integer){
		            this.TransactionNumberState = (java.lang.Integer) obj;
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
	
	if (arg0 == 0)return this.TransactionNumber;
// A null state returns the ksoap2 NullSkip sentinel instead of null, so the serializer omits the
// element rather than writing an empty or nil one.
if (arg0 == 1)return (this.TransactionNumberState==null)?SoapPrimitive.NullSkip:this.TransactionNumberState;

if ((arg0 >= 2) && (arg0 < any.size()+2))return any.get(arg0 - 2).getValue();
	
	return null;
}

@Override
public int getPropertyCount() {
	return 2+any.size();
}

@Override
public void setProperty(int index, Object value) {
}

@Override
public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
    if (index == 0)
    {
        info.type = PropertyInfo.LONG_CLASS;
        info.name = "TransactionNumber";
        info.namespace= "http://gsnfc";
    }
    if (index == 1)
    {
        info.type = PropertyInfo.INTEGER_CLASS;
        info.name = "TransactionNumberState";
        info.namespace= "http://gsnfc";
    }

    // Unknown elements are reported with the type, name and namespace they arrived with.
    if ((index >= 2) && (index < any.size()+2))
    {
        PropertyInfo prop = any.get(index-2);
        info.type = prop.type;
        info.name = prop.name;
        info.namespace = prop.namespace;
    }
}
}
