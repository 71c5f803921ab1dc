/*
 * Maps a SOAP element with ReturnedData and AdditionalData children onto typed fields and back for
 * ksoap2. loadFromSoap walks the children in order and lets loadProperty claim the two known
 * names, storing unclaimed ones in any. The index-based accessors must share one layout: 0 is
 * ReturnedData, 1 is AdditionalData, and 2 onward are the extras.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ExistingUserCheck_RESPType extends AttributeContainer implements KvmSerializable, Serializable {
	
	//Element 
	public ReturnedDataType ReturnedData ;
	
	//Element 
	public AdditionalDataType AdditionalData ;
	
	/**
	 * Unrecognised children in arrival order; each call to loadFromSoap appends to this list.
	 */
	public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();
	private transient Object __source;
	
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope)
    {
        if (paramObj == null)
            return;
		// The raw input is kept for getOriginalXmlSource even when it is not a SoapObject and so
		// yields no fields.
		AttributeContainer inObj = (AttributeContainer)paramObj;
		__source = inObj;
		if(inObj instanceof SoapObject)
		{
			SoapObject soapObject=(SoapObject)inObj;
			int size = soapObject.getPropertyCount();
			for (int i0=0;i0< size;i0++)
			{
				PropertyInfo info=soapObject.getPropertyInfo(i0);
				// Name matching is exact and case-sensitive, so a child spelled differently lands
				// in any instead of a field.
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
		if (info.name.equals("ReturnedData"))
		{
			if (obj!= null)
			{
			    ReturnedData = (ReturnedDataType)envelope.get(obj,ReturnedDataType.class,false);
			}
			// Claimed even when null, so the field simply stays as it was.
			return true;
		}
		if (info.name.equals("AdditionalData"))
		{
			if (obj!= null)
			{
			    AdditionalData = (AdditionalDataType)envelope.get(obj,AdditionalDataType.class,false);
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
		if (arg0 == 0)
		return ReturnedData;
		if (arg0 == 1)
		return AdditionalData;
		// Extras start after the two fixed slots, so index i maps to any.get(i-2); out-of-range
		// indexes give null.
		if (arg0 >=2 && arg0<2+any.size())
		{
		   return any.get(arg0-2).getValue();
		}
		 return null;
	}

	@Override
	public int getPropertyCount() {
		return 2+any.size() ;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		if (index == 0)
		{
    		info.type = ReturnedDataType.class;
    		info.name = "ReturnedData";
			info.namespace= "http://gsnfc";
		}
		if (index == 1)
		{
    		info.type = AdditionalDataType.class;
    		info.name = "AdditionalData";
			info.namespace= "http://gsnfc";
		}
		// The caller's PropertyInfo is filled in place; for an index outside 0 to count-1 it is
		// left untouched.
		if (index >=2 && index<2+any.size())
		{
			PropertyInfo _any = any.get(index-2);
			info.type=_any.type;
			info.name=_any.name;
			info.namespace=_any.namespace;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}
	
}
