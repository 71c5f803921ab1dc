/*
 * Holds one form field as a text Value plus four Boolean flags, Required, Presence, Editability
 * and Error, and maps it to and from a ksoap2 SOAP tree. loadFromSoap walks each child and
 * loadProperty parses it into the matching field; unrecognised children go through the envelope
 * into any. getPropertyCount, getProperty and getPropertyInfo expose a fixed layout of five slots,
 * Value then the four flags, followed by the extras, so any new field has to be added to all three
 * at the same index.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class FirstNameType extends AttributeContainer implements KvmSerializable, Serializable {
	
	public String Value ;
	
	/**
	 * Each flag stays null until its element is read, which lets getProperty tell an absent flag
	 * from false.
	 */
	public Boolean Required ;
	
	public Boolean Presence ;
	
	public Boolean Editability ;
	
	public Boolean Error ;
	
	public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();
	private transient Object __source;
	
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope)
    {
        if (paramObj == null)
            return;
		// Null input leaves every field untouched; a non-AttributeContainer input throws
		// ClassCastException here.
		AttributeContainer inObj = (AttributeContainer)paramObj;
		__source = inObj;
		if(inObj instanceof SoapObject)
		{
			SoapObject soapObject=(SoapObject)inObj;
			int size = soapObject.getPropertyCount();
			for (int i0=0;i0< size;i0++)
			{
				PropertyInfo info=soapObject.getPropertyInfo(i0);
				// Children not matching the five names are converted and appended to any in order.
				if (!loadProperty(info,soapObject,envelope)){
					PropertyInfo any = envelope.getAny(info);
					this.any.add(any);
				}
			}
		}
    }
	protected boolean loadProperty(PropertyInfo info,SoapObject soapObject, ExtendedSoapSerializationEnvelope envelope)
	{
		Object obj = info.getValue();
		if (info.name.equals("Value"))
		{
			if (obj!= null)
			{
				if (obj.getClass().equals(SoapPrimitive.class)){
				    SoapPrimitive j =(SoapPrimitive) obj;
				    if(j.toString()!=null){
				        Value=j.toString();
				    }
				} else if (obj instanceof String){
					Value=(String)obj;
				}
			}
			return true;
		}
		if (info.name.equals("Required"))
		{
			if (obj!= null)
			{
				if (obj.getClass().equals(SoapPrimitive.class)){
				    SoapPrimitive j =(SoapPrimitive) obj;
				    if(j.toString()!=null){
				        // The Boolean(String) constructor yields true only for the text true,
				        // ignoring case, so "TRUE" gives true while "1" or "yes" gives false.
				        Required=new Boolean(j.toString());
				    }
				} else if (obj instanceof Boolean){
					Required=(Boolean)obj;
				}
			}
			return true;
		}

		if (info.name.equals("Presence"))
		{
		  if (obj!= null)
		  {
		      if (obj.getClass().equals(SoapPrimitive.class)){
			      SoapPrimitive j =(SoapPrimitive) obj;
			      if(j.toString()!=null){
			          Presence=new Boolean(j.toString());
			      }
			  } else if (obj instanceof Boolean){
				Presence=(Boolean)obj;
			  }
		  }
		  return true;
		}

		if (info.name.equals("Editability"))
		{
			if (obj!= null)
			{
			   if (obj.getClass().equals(SoapPrimitive.class)){
				    SoapPrimitive j =(SoapPrimitive) obj;
				    if(j.toString()!=null){
				        Editability=new Boolean(j.toString());
				    }
				} else if (obj instanceof Boolean){
					Editability=(Boolean)obj;
				}
			}
			return true;
		}
		if (info.name.equals("Error"))
		{
			if (obj!= null)
			{
			   if (obj.getClass().equals(SoapPrimitive.class)){
				    SoapPrimitive j =(SoapPrimitive) obj;
				    if(j.toString()!=null){
				        Error=new Boolean(j.toString());
				    }
				} else if (obj instanceof Boolean){
					Error=(Boolean)obj;
				}
			}
			return true;
		}
		// Reached only by names outside the five fields; loadFromSoap then stores the child in
		// any.
		return false;
	}

	public Object getOriginalXmlSource() {
		return __source;
	}

	@Override
	public Object getProperty(int arg0) {
		// Value is returned as stored, even when null, while the flags below substitute
		// SoapPrimitive.NullSkip for null.
		if (arg0 == 0)
		return Value;
		if (arg0 == 1)
		return (Required!=null? Required:SoapPrimitive.NullSkip);
		if (arg0 == 2)
		return (Presence!=null? Presence:SoapPrimitive.NullSkip);
		if (arg0 == 3)
		return (Editability!=null? Editability:SoapPrimitive.NullSkip);
		if (arg0 == 4)
		return (Error!=null? Error:SoapPrimitive.NullSkip);
		// Extras follow the five fixed slots: with two extras the count is 7 and index 6 returns
		// the value of any.get(1).
		if (arg0 >=5 && arg0<5+any.size())
		{
		   return any.get(arg0-5).getValue();
		}
		 return null;
	}

	@Override
	public int getPropertyCount() {
		// Always at least 5, because the fixed slots are counted even when their fields are null.
		return 5+any.size() ;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		if (index == 0)
		{
    		info.type = PropertyInfo.STRING_CLASS;
    		info.name = "Value";
			info.namespace= "http://gsnfc";
		}
		if (index == 1)
		{
    		info.type = PropertyInfo.BOOLEAN_CLASS;
    		info.name = "Required";
			info.namespace= "http://gsnfc";
		}
		if (index == 2)
		{
    		info.type = PropertyInfo.BOOLEAN_CLASS;
    		info.name = "Presence";
			info.namespace= "http://gsnfc";
		}
		if (index == 3)
		{
    		info.type = PropertyInfo.BOOLEAN_CLASS;
    		info.name = "Editability";
			info.namespace= "http://gsnfc";
		}
		if (index == 4)
		{
    		info.type = PropertyInfo.BOOLEAN_CLASS;
    		info.name = "Error";
			info.namespace= "http://gsnfc";
		}
		// Index 5 and up copies the stored extra's type, name and namespace; any index outside the
		// range leaves info unchanged.
		if (index >=5 && index<5+any.size())
		{
			PropertyInfo _any = any.get(index-5);
			info.type=_any.type;
			info.name=_any.name;
			info.namespace=_any.namespace;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}
	
}
