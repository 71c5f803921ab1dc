/*
 * Converts a SOAP element with Header and Content children to and from a ksoap2 KvmSerializable
 * object. loadFromSoap walks the parsed element's children and passes each one to loadProperty,
 * which fills Header or Content by element name. Every other child goes, through the envelope's
 * getAny, into any. For writing, getPropertyCount, getProperty and getPropertyInfo share one flat
 * index space: 0 is Header, 1 is Content, and 2 upward are the entries of any in arrival order.
 */
package com.FensaLio.WebServices.Service;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class CheckCoupon_REQType extends org.ksoap2.serialization.AttributeContainer implements KvmSerializable,java.io.Serializable
{
	public HeaderType Header;

	public ContentType Content;

	/**
	 * Holds the unrecognised children in document order. It is never cleared, so loading twice
	 * into one instance appends them again.
	 */
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	/**
	 * Holds the element this object was last loaded from. It is transient, so it is null after
	 * Java deserialization as well as before the first load.
	 */
	private transient Object __source;

	public CheckCoupon_REQType() {
	}

	public void loadFromSoap(Object paramObject, ExtendedSoapSerializationEnvelope paramExtendedSoapSerializationEnvelope) {
		if(paramObject == null)
			return;
		AttributeContainer inst = (AttributeContainer)paramObject;
		__source =inst;

		// A container that is not a SoapObject only sets the source and leaves every field
		// untouched.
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
		if (info.name.equals("Header"))
		{
			// A null value still counts as handled, so Header keeps its earlier value and nothing
			// is added to any.
			if (obj!=null)
			{
				this.Header = (HeaderType)__envelope.get(obj,HeaderType.class,false);
			}
			return true;
		}
		else
		if (info.name.equals("Content"))
		{
			if (obj!=null)
			{
				this.Content = (ContentType)__envelope.get(obj,ContentType.class,false);
			}
			return true;
		}
		else
		{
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
		 	return this.Header;
		 }
	    else
		if (propertyIndex==1)
		 { 
		 	return this.Content;
		 }
	    else
		if (propertyIndex>=2 && propertyIndex<any.size()+2)
		 {
			 return any.get(propertyIndex-2).getValue();
		 }
		return null;
	}

	@Override
	public int getPropertyCount() {
		return any.size()+2;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		if (index==0)
        {
        	info.type = HeaderType.class;
        	info.name = "Header";
            info.namespace= "http://gsnfc";
        }
		if (index==1)
        {
        	info.type = ContentType.class;
        	info.name = "Content";
            info.namespace= "http://gsnfc";
        }
		// These are separate ifs, so an index outside 0 to any.size()+1 leaves info exactly as the
		// caller passed it.
		if (index>=2 && index<any.size()+2)
        {
			PropertyInfo i=any.get(index-2);
			info.type=i.type;
			info.name=i.name;
			info.namespace=i.namespace;
        }

	}

	@Override
	public void setProperty(int arg0, Object arg1) {		
	}

}
