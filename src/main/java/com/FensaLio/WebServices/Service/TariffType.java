/*
 * Maps one SOAP element to typed Java fields and back through the ksoap2 serialization interfaces.
 * Reading starts at loadFromSoap, which hands each child element to loadProperty; elements it
 * recognises fill a typed field, the rest are kept in the any list, and the id attribute is read
 * last. Writing goes the other way: a serializer asks getPropertyCount, then getPropertyInfo and
 * getProperty for each index. The fixed fields take indexes 0 to 14 and any entries follow from
 * 15. getProperty and getPropertyInfo must keep the same index order, or values are written under
 * the wrong element names.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.AttributeInfo;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

@SuppressWarnings("rawtypes")
public class TariffType extends AttributeContainer implements KvmSerializable, Serializable
{
	/**
	 * Holds the object last passed to loadFromSoap so getOriginalXmlSource can return it; because
	 * it is transient, Java serialization drops it and it reads null after deserialization.
	 */
	private transient Object __source;

    /**
     * Filled only from the id attribute, not from a child element, so it stays null unless
     * loadFromSoap finds that attribute; getAttributeInfo reports it back.
     */
    public java.lang.Integer id;
    
    public String Name;
    public String Description;
    public String Alerts;
    /**
     * Numeric and boolean fields start at 0 or false, so a missing or nil element leaves that
     * default rather than null; the String fields start as null.
     */
    public Integer Priority = 0;
    public Integer DisplayPriority = 0;
    public Integer Duration = 0;
    public Integer Type = 0;
    public Boolean Certificate = false;
    public Integer Price = 0;
    public String Currency;
    public Integer NumberOfTickets = 0;
    public Boolean Available = false;
    public Integer VATAmount = 0;
    public Integer VATPourcentage = 0;
    /**
     * Starts as an empty instance so it is not null before loading; loadProperty replaces it with
     * whatever the envelope builds from the matching element.
     */
    public PaymentMethodListType PaymentMethodList = new PaymentMethodListType();
    /**
     * Collects child elements that loadProperty does not recognise, in arrival order; getProperty
     * and getPropertyInfo expose entry k at index 15 + k so unknown content is written back out.
     */
    public java.util.ArrayList<PropertyInfo> any = new  java.util.ArrayList<PropertyInfo>();

    
/**
 * Null input returns at once and leaves every field unchanged. Any other argument must be an
 * AttributeContainer, or the cast throws ClassCastException. Entries are appended to any without
 * clearing it first, so loading twice into the same object keeps the unknown elements of both
 * calls.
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
			// A true result means the name matched a known field, even when its value was null, so
			// the element is not also added to any.
			if (loadProperty(info, soapObject, __envelope)) continue;
			PropertyInfo prop =  __envelope.getAny(info);
			this.any.add(prop);
		}
			
    }
	
    // Attributes are read for any AttributeContainer, including one that is not a SoapObject and
    // so had no child properties to walk.
    org.ksoap2.serialization.AttributeContainer owner = (org.ksoap2.serialization.AttributeContainer) inObj;
	    
    if (owner.hasAttribute("id")) {
        Object _attribute = owner.getAttribute("id");
        if (_attribute != null) {
            // Integer.parseInt throws NumberFormatException for non-numeric text such as "12a",
            // which ends the load after the child elements were already applied.
            this.id = java.lang.Integer.parseInt(_attribute.toString());
        }
    } 
}


/**
 * Returns true when info.name matches a known element and false otherwise, which lets the caller
 * route unmatched elements to any. Names are compared case-sensitively. Each branch accepts either
 * a SoapPrimitive, whose text is converted, or a value already of the field's Java type; any other
 * value type is ignored and the field keeps its current value.
 */
protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) {
    Object obj = info.getValue();
    if (info.name.equals("Name")) {
    	if (obj!=null) {
	        // getClass().equals matches SoapPrimitive exactly, so a subclass of it falls through
	        // to the instanceof test below.
	        if (obj.getClass().equals(SoapPrimitive.class)){
		        SoapPrimitive j =(SoapPrimitive) obj;
	       	    if (j.toString() != null) {
	       	        this.Name = j.toString();
	       	    } 
	        }
	        else if (obj instanceof java.lang.String){
	            this.Name = (java.lang.String) obj;
	       	}
        } 
        return true;
    } 
    else if (info.name.equals("Description")) {
    	if (obj!=null) {
	        if (obj.getClass().equals(SoapPrimitive.class)){
		        SoapPrimitive j =(SoapPrimitive) obj;
	       	    if (j.toString() != null) {
	       	        this.Description = j.toString();
	       	    } 
	        }
	        else if (obj instanceof java.lang.String){
	            this.Description = (java.lang.String) obj;
	       	}
        } 
        return true;
    } 
    else if (info.name.equals("Alerts")) {
    	if (obj!=null) {
	        if (obj.getClass().equals(SoapPrimitive.class)){
		        SoapPrimitive j =(SoapPrimitive) obj;
	       	    if (j.toString() != null) {
	       	        this.Alerts = j.toString();
	       	    } 
	        }
	        else if (obj instanceof java.lang.String){
	            this.Alerts = (java.lang.String) obj;
	       	}
        } 
        return true;
    } 
    else if (info.name.equals("Priority")) {
    	if (obj!=null) {
	        if (obj.getClass().equals(SoapPrimitive.class)){
		        SoapPrimitive j =(SoapPrimitive) obj;
	       	    if (j.toString() != null) {
	       	        // The text is parsed with Integer.parseInt, so "7" gives 7, while empty or
	       	        // decimal text such as "7.0" throws NumberFormatException.
	       	        this.Priority = java.lang.Integer.parseInt(j.toString());
	       	    } 
	        }
	        else if (obj instanceof java.lang.Integer){
	            this.Priority = (java.lang.Integer) obj;
	       	}
        } 
        return true;
    } 
    else if (info.name.equals("DisplayPriority")) {
    	if (obj!=null) {
	        if (obj.getClass().equals(SoapPrimitive.class)){
		        SoapPrimitive j =(SoapPrimitive) obj;
	       	    if (j.toString() != null) {
	       	        this.DisplayPriority = java.lang.Integer.parseInt(j.toString());
	       	    } 
	        }
	        else if (obj instanceof java.lang.Integer){
	            this.DisplayPriority = (java.lang.Integer) obj;
	       	}
        } 
        return true;
    } 
    else if (info.name.equals("Duration")) {
    	if (obj!=null) {
	        if (obj.getClass().equals(SoapPrimitive.class)){
		        SoapPrimitive j =(SoapPrimitive) obj;
	       	    if (j.toString() != null) {
	       	        this.Duration = java.lang.Integer.parseInt(j.toString());
	       	    } 
	        }
	        else if (obj instanceof java.lang.Integer){
	            this.Duration = (java.lang.Integer) obj;
	       	}
        } 
        return true;
    } 
    else if (info.name.equals("Type")) {
    	if (obj!=null) {
	        if (obj.getClass().equals(SoapPrimitive.class)){
		        SoapPrimitive j =(SoapPrimitive) obj;
	       	    if (j.toString() != null) {
	       	        this.Type = java.lang.Integer.parseInt(j.toString());
	       	    } 
	        }
	        else if (obj instanceof java.lang.Integer){
	            this.Type = (java.lang.Integer) obj;
	       	}
        } 
        return true;
    } 
    else if (info.name.equals("Certificate")) {
    	if (obj!=null) {
	        if (obj.getClass().equals(SoapPrimitive.class)){
		        SoapPrimitive j =(SoapPrimitive) obj;
	       	    if (j.toString() != null) {
	       	        // new Boolean(String) yields true only for "true" in any letter case; every
	       	        // other text, such as "1" or "yes", gives false.
	       	        this.Certificate = new java.lang.Boolean(j.toString());
	       	    } 
	        }
	        else if (obj instanceof java.lang.Boolean){
	            this.Certificate = (java.lang.Boolean) obj;
	       	}
        } 
        return true;
    } 
    else if (info.name.equals("Price")) {
    	if (obj!=null) {
	        if (obj.getClass().equals(SoapPrimitive.class)){
		        SoapPrimitive j =(SoapPrimitive) obj;
	       	    if (j.toString() != null) {
	       	        this.Price = java.lang.Integer.parseInt(j.toString());
	       	    } 
	        }
	        else if (obj instanceof java.lang.Integer){
	            this.Price = (java.lang.Integer) obj;
	       	}
        } 
        return true;
    } 
    else if (info.name.equals("Currency")) {
    	if (obj!=null) {
	        if (obj.getClass().equals(SoapPrimitive.class)){
		        SoapPrimitive j =(SoapPrimitive) obj;
	       	    if (j.toString() != null) {
	       	        this.Currency = j.toString();
	       	    } 
	        }
	        else if (obj instanceof java.lang.String){
	            this.Currency = (java.lang.String) obj;
	       	}
        } 
        return true;
    } 
    else if (info.name.equals("NumberOfTickets")) {
    	if (obj!=null) {
	        if (obj.getClass().equals(SoapPrimitive.class)){
		        SoapPrimitive j =(SoapPrimitive) obj;
	       	    if (j.toString() != null) {
	       	        this.NumberOfTickets = java.lang.Integer.parseInt(j.toString());
	       	    } 
	        }
	        else if (obj instanceof java.lang.Integer){
	            this.NumberOfTickets = (java.lang.Integer) obj;
	       	}
        } 
        return true;
    } 
    else if (info.name.equals("Available")) {
    	if (obj!=null) {
	        if (obj.getClass().equals(SoapPrimitive.class)){
		        SoapPrimitive j =(SoapPrimitive) obj;
	       	    if (j.toString() != null) {
	       	        this.Available = new java.lang.Boolean(j.toString());
	       	    } 
	        }
	        else if (obj instanceof java.lang.Boolean){
	            this.Available = (java.lang.Boolean) obj;
	       	}
        } 
        return true;
    } 
    else if (info.name.equals("VATAmount")) {
    	if (obj!=null) {
	        if (obj.getClass().equals(SoapPrimitive.class)){
		        SoapPrimitive j =(SoapPrimitive) obj;
	       	    if (j.toString() != null) {
	       	        this.VATAmount = java.lang.Integer.parseInt(j.toString());
	       	    } 
	        }
	        else if (obj instanceof java.lang.Integer){
	            this.VATAmount = (java.lang.Integer) obj;
	       	}
        } 
        return true;
    } 
    else if (info.name.equals("VATPourcentage")) {
    	if (obj!=null) {
	        if (obj.getClass().equals(SoapPrimitive.class)){
		        SoapPrimitive j =(SoapPrimitive) obj;
	       	    if (j.toString() != null) {
	       	        this.VATPourcentage = java.lang.Integer.parseInt(j.toString());
	       	    } 
	        }
	        else if (obj instanceof java.lang.Integer){
	            this.VATPourcentage = (java.lang.Integer) obj;
	       	}
        } 
        return true;
    } 
    else if (info.name.equals("PaymentMethodList")) {
        if (obj != null) {
           // The child is converted through the envelope into a PaymentMethodListType rather than
           // parsed here; a null value keeps the empty default instance.
           this.PaymentMethodList = (PaymentMethodListType) __envelope.get(obj,PaymentMethodListType.class,false);
       	}
        return true;
    } 
    // Unknown names reach the any list through loadFromSoap.
    return false;
}

/**
 * Returns the object from the last loadFromSoap call, or null if no load was made or the object
 * was deserialized.
 */
public Object getOriginalXmlSource() {
	return __source;
}



@Override
public Object getProperty(int arg0) {
	
	// The index order here must match getPropertyInfo: index 3 returns Priority, and
	// getPropertyInfo names index 3 "Priority".
	if (arg0 == 0)return this.Name;
if (arg0 == 1)return this.Description;
if (arg0 == 2)return this.Alerts;
if (arg0 == 3)return this.Priority;
if (arg0 == 4)return this.DisplayPriority;
if (arg0 == 5)return this.Duration;
if (arg0 == 6)return this.Type;
if (arg0 == 7)return this.Certificate;
if (arg0 == 8)return this.Price;
if (arg0 == 9)return this.Currency;
if (arg0 == 10)return this.NumberOfTickets;
if (arg0 == 11)return this.Available;
if (arg0 == 12)return this.VATAmount;
if (arg0 == 13)return this.VATPourcentage;
if (arg0 == 14)return this.PaymentMethodList;
// With two any entries the count is 17, and index 16 returns the value of any.get(1); indexes past
// that fall through to null.
if ((arg0 >= 15) && (arg0 < any.size()+15))return any.get(arg0 - 15).getValue();
	
	return null;
}

@Override
public int getPropertyCount() {
	// The 15 fixed fields plus one for each kept unknown element.
	return 15+any.size();
}

/**
 * Left empty, so a value set through the KvmSerializable interface is not stored.
 */
@Override
public void setProperty(int index, Object value) {
}

/**
 * Fills name, type and namespace for the given index; the Hashtable argument is not used. An index
 * outside 0 to getPropertyCount()-1 leaves info as it was passed in.
 */
@Override
public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
    if (index == 0)
    {
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "Name";
        info.namespace= "http://gsnfc";
    }
    if (index == 1)
    {
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "Description";
        info.namespace= "http://gsnfc";
    }
    if (index == 2)
    {
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "Alerts";
        info.namespace= "http://gsnfc";
    }
    if (index == 3)
    {
        info.type = PropertyInfo.INTEGER_CLASS;
        info.name = "Priority";
        info.namespace= "http://gsnfc";
    }
    if (index == 4)
    {
        info.type = PropertyInfo.INTEGER_CLASS;
        info.name = "DisplayPriority";
        info.namespace= "http://gsnfc";
    }
    if (index == 5)
    {
        info.type = PropertyInfo.INTEGER_CLASS;
        info.name = "Duration";
        info.namespace= "http://gsnfc";
    }
    if (index == 6)
    {
        info.type = PropertyInfo.INTEGER_CLASS;
        info.name = "Type";
        info.namespace= "http://gsnfc";
    }
    if (index == 7)
    {
        info.type = PropertyInfo.BOOLEAN_CLASS;
        info.name = "Certificate";
        info.namespace= "http://gsnfc";
    }
    if (index == 8)
    {
        info.type = PropertyInfo.INTEGER_CLASS;
        info.name = "Price";
        info.namespace= "http://gsnfc";
    }
    if (index == 9)
    {
        info.type = PropertyInfo.STRING_CLASS;
        info.name = "Currency";
        info.namespace= "http://gsnfc";
    }
    if (index == 10)
    {
        info.type = PropertyInfo.INTEGER_CLASS;
        info.name = "NumberOfTickets";
        info.namespace= "http://gsnfc";
    }
    if (index == 11)
    {
        info.type = PropertyInfo.BOOLEAN_CLASS;
        info.name = "Available";
        info.namespace= "http://gsnfc";
    }
    if (index == 12)
    {
        info.type = PropertyInfo.INTEGER_CLASS;
        info.name = "VATAmount";
        info.namespace= "http://gsnfc";
    }
    if (index == 13)
    {
        info.type = PropertyInfo.INTEGER_CLASS;
        info.name = "VATPourcentage";
        info.namespace= "http://gsnfc";
    }
    if (index == 14)
    {
        // Declared as a vector type, unlike the scalar types above.
        info.type = PropertyInfo.VECTOR_CLASS;
        info.name = "PaymentMethodList";
        info.namespace= "http://gsnfc";
    }

    // Unknown elements are reported with the type, name and namespace they arrived with, not with
    // this class's namespace.
    if ((index >= 15) && (index < any.size()+15))
    {
        PropertyInfo prop = any.get(index-15);
        info.type = prop.type;
        info.name = prop.name;
        info.namespace = prop.namespace;
    }
}

@Override
public int getAttributeCount() {
 // A fixed count of one covers the id attribute even when id is null.
 return 1;
}

@Override
public void getAttribute(int arg0, AttributeInfo info) {
}

/**
 * Index 0 describes the id attribute with an empty namespace; the value is set only when id is
 * non-null. Other indexes leave attributeInfo untouched.
 */
@Override
public void getAttributeInfo(int index, AttributeInfo attributeInfo) {
    if (index == 0)
    {
        attributeInfo.name = "id";
        attributeInfo.namespace = "";
        if(this.id != null){
        	attributeInfo.setValue(this.id);
        }
    }
}

/**
 * Left empty, so incoming attribute values are not stored.
 */
@Override
public void setAttribute(AttributeInfo attributeInfo) {
}
}
