/*
 * Maps a SOAP element holding a Header and a Content child onto a ksoap2 KvmSerializable object.
 * loadFromSoap records the source element and feeds its children one by one to loadProperty. That
 * method keeps the two named children and reports every other name as unhandled, so it lands in
 * any. Serialization reads the same order back: Header at 0, Content at 1, then extra children
 * from 2.
 */
package com.FensaLio.WebServices.Service;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class CommandResultType extends org.ksoap2.serialization.AttributeContainer implements KvmSerializable,java.io.Serializable
{
	public HeaderType Header;

	public ContentType Content;

	/**
	 * Receives unrecognised children on every load without being reset, so its size sets the upper
	 * end of the index range.
	 */
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

	private transient Object __source;

	public CommandResultType() {
	}

	public void loadFromSoap(Object paramObject, ExtendedSoapSerializationEnvelope paramExtendedSoapSerializationEnvelope) {
		if(paramObject == null)
			return;
		AttributeContainer inst = (AttributeContainer)paramObject;
		// The source is recorded before the type check, so getOriginalXmlSource returns it even
		// when no children were read.
		__source =inst;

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
		// Names are compared exactly, so a differently cased element ends up in any.
		if (info.name.equals("Header"))
		{
			if (obj!=null)
			{
				this.Header = (HeaderType)__envelope.get(obj,HeaderType.class,false);
			}
			return true;
		}
		else
		if (info.name.equals("Content"))
		{
			// A Content element with no value is still consumed and leaves the field as it was.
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
		// An index past the end matches no branch, and info is left unchanged.
		if (index>=2 && index<any.size()+2)
        {
			PropertyInfo i=any.get(index-2);
			info.type=i.type;
			info.name=i.name;
			info.namespace=i.namespace;
        }

	}

	/**
	 * Index-based assignment does nothing; fields are set by loadFromSoap or directly.
	 */
	@Override
	public void setProperty(int arg0, Object arg1) {		
	}

}
