/*
 * Describes a phone number field: its text Value plus four Boolean flags (Required, Presence,
 * Editability, Error), mapped to and from SOAP through ksoap2. loadFromSoap passes each child of
 * an incoming SoapObject to loadProperty, which parses text values into the matching field and
 * keeps unknown children in the any list. When writing, the five fixed fields occupy indexes 0 to
 * 4 in declaration order and the any entries follow.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class PhoneNumberType extends AttributeContainer implements KvmSerializable  ,Serializable
{
    
    
    public java.lang.String Value;
    
    public java.lang.Boolean Required;
    
    public java.lang.Boolean Presence;
    
    public java.lang.Boolean Editability;
    
    public java.lang.Boolean Error;
    
    
    public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();
    
    public PhoneNumberType ()
    {
    }
    
private transient Object __source; 
    
public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
 {
if (paramObj== null)
            return;
AttributeContainer inObj = (AttributeContainer)paramObj;
__source = inObj;
			if(inObj instanceof SoapObject)
			{
				 SoapObject soapObject=(SoapObject)inObj;
				 int size = soapObject.getPropertyCount();
				 for (int i0=0;i0< size;i0++)
				 {
					PropertyInfo info = soapObject.getPropertyInfo(i0);
					// Children with unrecognised names are appended to any. Repeated loads keep
					// adding to the same list.
					if (!loadProperty(info, soapObject, __envelope))
                        {
                            PropertyInfo p = __envelope.getAny(info);
 							any.add(p);

                        }
				 }
			}
}
protected  boolean   loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
{
Object propObj = info.getValue();
        // Names are matched case-sensitively, and a matched child with a null value leaves the
        // field as it was.
        if (info.name.equals("Value"))
		{
			if(propObj!= null)
			{
				if(propObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) propObj;
					if(j.toString() != null)
					{
						Value = j.toString();
					}
				}
				else if (propObj instanceof String){
						// A value that is already a String is taken directly, and a value of any
						// other type is ignored.
						Value = (String)propObj;
						}
			}
			return true;
		}
		else if (info.name.equals("Required"))
		{
			if(propObj!= null)
			{
				if(propObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) propObj;
					if(j.toString() != null)
					{
						// Boolean.valueOf gives true only for "true" in any letter case. "1",
						// "yes" or "abc" give false rather than an error. The other three flags
						// are parsed the same way.
						Required = Boolean.valueOf(j.toString());
					}
				}
				else if (propObj instanceof Boolean){
						// A value that already arrived as a Boolean is used as is.
						Required = (Boolean)propObj;
						}
			}
			return true;
		}
		else if (info.name.equals("Presence"))
		{
			if(propObj!= null)
			{
				if(propObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) propObj;
					if(j.toString() != null)
					{
						Presence = Boolean.valueOf(j.toString());
					}
				}
				else if (propObj instanceof Boolean){
						Presence = (Boolean)propObj;
						}
			}
			return true;
		}
		else if (info.name.equals("Editability"))
		{
			if(propObj!= null)
			{
				if(propObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) propObj;
					if(j.toString() != null)
					{
						Editability = Boolean.valueOf(j.toString());
					}
				}
				else if (propObj instanceof Boolean){
						Editability = (Boolean)propObj;
						}
			}
			return true;
		}
		else if (info.name.equals("Error"))
		{
			if(propObj!= null)
			{
				if(propObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) propObj;
					if(j.toString() != null)
					{
						Error = Boolean.valueOf(j.toString());
					}
				}
				else if (propObj instanceof Boolean){
						Error = (Boolean)propObj;
						}
			}
			return true;
		}
return false;
}
public Object getOriginalXmlSource() 
{ 
        return __source; 
}
@Override
 public java.lang.Object getProperty(int propertyIndex) {
        if(propertyIndex==0)
        {
        // Value is returned as plain null when unset, while the four flags below return the
        // NullSkip marker so that unset flags are not written as values.
        return this.Value;
        }
        if(propertyIndex==1)
        {
        return (this.Required!=null?this.Required:SoapPrimitive.NullSkip);
        }
        if(propertyIndex==2)
        {
        return (this.Presence!=null?this.Presence:SoapPrimitive.NullSkip);
        }
        if(propertyIndex==3)
        {
        return (this.Editability!=null?this.Editability:SoapPrimitive.NullSkip);
        }
        if(propertyIndex==4)
        {
        return (this.Error!=null?this.Error:SoapPrimitive.NullSkip);
        }
        // For example, with two entries in any, index 5 returns any.get(0)'s value, index 6
        // returns any.get(1)'s value, and index 7 returns null.
        if (propertyIndex >= 5 && propertyIndex < any.size() + 5){
             return any.get(propertyIndex - 5).getValue();
        }
        return null;
}

public int getPropertyCount() {
	// For example, with an empty any list the count is 5.
	return (any.size() + 5);
}

/**
 * Slot 0 is typed as a string and slots 1 to 4 as Booleans, matching the values getProperty
 * returns at those indexes.
 */
@SuppressWarnings("rawtypes")
@Override
public void getPropertyInfo(int propertyIndex, java.util.Hashtable arg1, PropertyInfo info) {
        if(propertyIndex==0)
        {
	info.type = PropertyInfo.STRING_CLASS;
	info.name = "Value";
	info.namespace= "http://gsnfc";
        }
        if(propertyIndex==1)
        {
	info.type = PropertyInfo.BOOLEAN_CLASS;
	info.name = "Required";
	info.namespace= "http://gsnfc";
        }
        if(propertyIndex==2)
        {
	info.type = PropertyInfo.BOOLEAN_CLASS;
	info.name = "Presence";
	info.namespace= "http://gsnfc";
        }
        if(propertyIndex==3)
        {
	info.type = PropertyInfo.BOOLEAN_CLASS;
	info.name = "Editability";
	info.namespace= "http://gsnfc";
        }
        if(propertyIndex==4)
        {
	info.type = PropertyInfo.BOOLEAN_CLASS;
	info.name = "Error";
	info.namespace= "http://gsnfc";
        }
         if (propertyIndex >= 5 && propertyIndex < any.size() + 5){
         PropertyInfo propInfo = any.get(propertyIndex - 5);
            info.name = propInfo.name;
            info.namespace = propInfo.namespace;
            info.type = propInfo.type;
         }
}

@Override
public void setProperty(int arg0, Object arg1) {
}

}
