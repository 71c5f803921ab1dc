/*
 * Holds PhoneNumber, Email and Password, each an optional SOAP child, for ksoap2 reading and
 * writing. loadFromSoap passes each parsed child to loadProperty, which converts the three known
 * names through the envelope and leaves the rest for any. When writing, getProperty returns
 * SoapPrimitive.NullSkip for a null field, which ksoap2 omits from output, so unset values produce
 * no element. Indexes run PhoneNumber 0, Email 1, Password 2, then extra children from 3.
 */
package com.FensaLio.WebServices.Service;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ConnectionInfoType extends org.ksoap2.serialization.AttributeContainer implements KvmSerializable,java.io.Serializable
{
	public PhoneNumberType PhoneNumber;

	public EmailType Email;

	public PasswordType Password;

	/**
	 * Holds unknown children in arrival order. Repeated loads add to it without clearing.
	 */
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	/**
	 * The element passed to the last non-null load. It is transient, so Java serialization drops
	 * it.
	 */
	private transient Object __source;

	public ConnectionInfoType() {
	}

	public void loadFromSoap(Object paramObject, ExtendedSoapSerializationEnvelope paramExtendedSoapSerializationEnvelope) {
		if(paramObject == null)
			return;
		AttributeContainer inst = (AttributeContainer)paramObject;
		__source =inst;

		// Only SoapObject input has children to walk. Other containers just become the source.
		if (inst instanceof SoapObject)
		{
			SoapObject soapObject=(SoapObject)inst;
			int size = soapObject.getPropertyCount();
			for (int i0=0;i0< size;i0++)
			{
				PropertyInfo info=soapObject.getPropertyInfo(i0);
				if (!loadProperty(info, soapObject, paramExtendedSoapSerializationEnvelope)) {
					any.add(paramExtendedSoapSerializationEnvelope.getAny(info));
				}

			}
		}
	}

	protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) {


		Object obj = info.getValue();
		if (info.name.equals("PhoneNumber"))
		{
			// A null value is accepted as handled, so PhoneNumber stays as before and is not put
			// into any.
			if (obj!=null)
			{
				this.PhoneNumber = (PhoneNumberType)__envelope.get(obj,PhoneNumberType.class,false);
			}
			return true;
		}
		else
		if (info.name.equals("Email"))
		{
			if (obj!=null)
			{
				this.Email = (EmailType)__envelope.get(obj,EmailType.class,false);
			}
			return true;
		}
		else
		if (info.name.equals("Password"))
		{
			if (obj!=null)
			{
				this.Password = (PasswordType)__envelope.get(obj,PasswordType.class,false);
			}
			return true;
		}
		else
		{
			// A false result tells loadFromSoap to keep this child in any.
			return false;
		}
	}
	
	public Object getOriginalXmlSource()
	{
	    return __source;
	}

	@Override
	public java.lang.Object getProperty(int propertyIndex) {
		if (propertyIndex==0)
		 { 
		 	// NullSkip differs from null: the slot still counts toward getPropertyCount, but no
		 	// element is written for it.
		 	return this.PhoneNumber==null ? SoapPrimitive.NullSkip : this.PhoneNumber;
		 }
	    else
		if (propertyIndex==1)
		 { 
		 	return this.Email==null ? SoapPrimitive.NullSkip : this.Email;
		 }
	    else
		if (propertyIndex==2)
		 { 
		 	return this.Password==null ? SoapPrimitive.NullSkip : this.Password;
		 }
	    else
		if (propertyIndex>=3 && propertyIndex<any.size()+3)
		 {
			 return any.get(propertyIndex-3).getValue();
		 }
		return null;
	}

	@Override
	public int getPropertyCount() {
		return any.size()+3;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		if (index==0)
        {
        	info.type = PhoneNumberType.class;
        	info.name = "PhoneNumber";
            info.namespace= "http://gsnfc";
        }
		if (index==1)
        {
        	info.type = EmailType.class;
        	info.name = "Email";
            info.namespace= "http://gsnfc";
        }
		if (index==2)
        {
        	info.type = PasswordType.class;
        	info.name = "Password";
            info.namespace= "http://gsnfc";
        }
		// The ifs are independent, and out-of-range indexes leave info untouched.
		if (index>=3 && index<any.size()+3)
        {
			PropertyInfo i=any.get(index-3);
			info.type=i.type;
			info.name=i.name;
			info.namespace=i.namespace;
        }

	}

	/**
	 * Writes by index are ignored.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {		
	}

}
