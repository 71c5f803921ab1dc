/*
 * Maps a response element with up to nine optional children onto typed fields for ksoap2:
 * ReturnedData, an untyped Acknowledge and seven typed result blocks. loadFromSoap hands each
 * child to loadProperty, which converts known names through the envelope, and keeps the rest in
 * any. getPropertyCount, getProperty and getPropertyInfo share a nine-slot layout in declaration
 * order followed by the extras. Acknowledge alone has no fixed class: its value comes from
 * envelope.getSpecificType, and its declared type is derived from that value.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class GlobalResponseType extends AttributeContainer implements KvmSerializable, Serializable {
	
	//Element 
	public ReturnedDataType ReturnedData ;
	
	//Element 
	public Object Acknowledge ;
	
	//Element 
	public CommandListType CommandList ;
	
	//Element 
	public TariffList_RESPType TariffList_RESP ;
	
	//Element 
	public LoadTariff_RESPType LoadTariff_RESP ;
	
	//Element 
	public TariffLoadRecapType TariffLoadRecap ;
	
	//Element 
	public ServicePerso_RESPType ServicePerso_RESP ;
	
	//Element 
	public LoadTariffWithCoupon_RESPType LoadTariffWithCoupon_RESP ;
	
	//Element 
	public CheckCoupon_RESPType CheckCoupon_RESP ;
	
	/**
	 * Children outside the nine known names, at property indexes 9 and up.
	 */
	public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();
	private transient Object __source;
	
    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope envelope)
    {
        if (paramObj == null)
            return;
		// Null returns early; any input that is not an AttributeContainer throws here before
		// __source is set.
		AttributeContainer inObj = (AttributeContainer)paramObj;
		__source = inObj;
		if(inObj instanceof SoapObject)
		{
			SoapObject soapObject=(SoapObject)inObj;
			int size = soapObject.getPropertyCount();
			for (int i0=0;i0< size;i0++)
			{
				PropertyInfo info=soapObject.getPropertyInfo(i0);
				// Each child is tried against the nine names in turn; a false result moves it into
				// any through envelope.getAny.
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
			return true;
		}
		if (info.name.equals("Acknowledge"))
		{
		  if (obj!= null)
		  {
			// Both branches pass the value to getSpecificType; a SoapPrimitive is only first
			// checked for non-null text.
			if (obj.getClass().equals(SoapPrimitive.class)){
			  SoapPrimitive j =(SoapPrimitive) obj;
			  if(j.toString()!=null){
			    Acknowledge=envelope.getSpecificType(j);
			  }
			} else {
			  Acknowledge =envelope.getSpecificType(obj);
			}
		  }
		  return true;
		}
		if (info.name.equals("CommandList"))
		{
			if (obj!= null)
			{
			    // Typed children are each converted by envelope.get with their target class; a
			    // null value leaves the field as it was.
			    CommandList = (CommandListType)envelope.get(obj,CommandListType.class,false);
			}
			return true;
		}
		if (info.name.equals("TariffList_RESP"))
		{
			if (obj!= null)
			{
			    TariffList_RESP = (TariffList_RESPType)envelope.get(obj,TariffList_RESPType.class,false);
			}
			return true;
		}
		if (info.name.equals("LoadTariff_RESP"))
		{
			if (obj!= null)
			{
			    LoadTariff_RESP = (LoadTariff_RESPType)envelope.get(obj,LoadTariff_RESPType.class,false);
			}
			return true;
		}
		if (info.name.equals("TariffLoadRecap"))
		{
			if (obj!= null)
			{
			    TariffLoadRecap = (TariffLoadRecapType)envelope.get(obj,TariffLoadRecapType.class,false);
			}
			return true;
		}
		if (info.name.equals("ServicePerso_RESP"))
		{
			if (obj!= null)
			{
			    ServicePerso_RESP = (ServicePerso_RESPType)envelope.get(obj,ServicePerso_RESPType.class,false);
			}
			return true;
		}
		if (info.name.equals("LoadTariffWithCoupon_RESP"))
		{
			if (obj!= null)
			{
			    LoadTariffWithCoupon_RESP = (LoadTariffWithCoupon_RESPType)envelope.get(obj,LoadTariffWithCoupon_RESPType.class,false);
			}
			return true;
		}
		if (info.name.equals("CheckCoupon_RESP"))
		{
			if (obj!= null)
			{
			    CheckCoupon_RESP = (CheckCoupon_RESPType)envelope.get(obj,CheckCoupon_RESPType.class,false);
			}
			return true;
		}
		// Only unmatched names return false; every known name is claimed even when its value is
		// null or not converted.
		return false;
	}

	public Object getOriginalXmlSource() {
		return __source;
	}

	@Override
	public Object getProperty(int arg0) {
		// ReturnedData is returned raw, so it can be null, while slots 1 to 8 give
		// SoapPrimitive.NullSkip when their field is null.
		if (arg0 == 0)
		return ReturnedData;
		if (arg0 == 1)
		return (Acknowledge!=null? Acknowledge:SoapPrimitive.NullSkip);
		if (arg0 == 2)
		return (CommandList!=null? CommandList:SoapPrimitive.NullSkip);
		if (arg0 == 3)
		return (TariffList_RESP!=null? TariffList_RESP:SoapPrimitive.NullSkip);
		if (arg0 == 4)
		return (LoadTariff_RESP!=null? LoadTariff_RESP:SoapPrimitive.NullSkip);
		if (arg0 == 5)
		return (TariffLoadRecap!=null? TariffLoadRecap:SoapPrimitive.NullSkip);
		if (arg0 == 6)
		return (ServicePerso_RESP!=null? ServicePerso_RESP:SoapPrimitive.NullSkip);
		if (arg0 == 7)
		return (LoadTariffWithCoupon_RESP!=null? LoadTariffWithCoupon_RESP:SoapPrimitive.NullSkip);
		if (arg0 == 8)
		return (CheckCoupon_RESP!=null? CheckCoupon_RESP:SoapPrimitive.NullSkip);
		// Example: with three extras the count is 12, index 11 returns the value of any.get(2) and
		// index 12 returns null.
		if (arg0 >=9 && arg0<9+any.size())
		{
		   return any.get(arg0-9).getValue();
		}
		 return null;
	}

	@Override
	public int getPropertyCount() {
		// Nine fixed slots are always counted, whether or not the response carried those elements.
		return 9+any.size() ;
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
    		// The type is read from the current Acknowledge value, so it follows whatever
    		// getSpecificType stored, or whatever getXSDType returns for null.
    		info.type = ExtendedSoapSerializationEnvelope.getXSDType(Acknowledge);
    		info.name = "Acknowledge";
			info.namespace= "http://gsnfc";
		}
		if (index == 2)
		{
    		info.type = CommandListType.class;
    		info.name = "CommandList";
			info.namespace= "http://gsnfc";
		}
		if (index == 3)
		{
    		info.type = TariffList_RESPType.class;
    		info.name = "TariffList_RESP";
			info.namespace= "http://gsnfc";
		}
		if (index == 4)
		{
    		info.type = LoadTariff_RESPType.class;
    		info.name = "LoadTariff_RESP";
			info.namespace= "http://gsnfc";
		}
		if (index == 5)
		{
    		info.type = TariffLoadRecapType.class;
    		info.name = "TariffLoadRecap";
			info.namespace= "http://gsnfc";
		}
		if (index == 6)
		{
    		info.type = ServicePerso_RESPType.class;
    		info.name = "ServicePerso_RESP";
			info.namespace= "http://gsnfc";
		}
		if (index == 7)
		{
    		info.type = LoadTariffWithCoupon_RESPType.class;
    		info.name = "LoadTariffWithCoupon_RESP";
			info.namespace= "http://gsnfc";
		}
		if (index == 8)
		{
    		info.type = CheckCoupon_RESPType.class;
    		info.name = "CheckCoupon_RESP";
			info.namespace= "http://gsnfc";
		}
		// Extras keep the type, name and namespace they had when read, offset past the nine fixed
		// slots.
		if (index >=9 && index<9+any.size())
		{
			PropertyInfo _any = any.get(index-9);
			info.type=_any.type;
			info.name=_any.name;
			info.namespace=_any.namespace;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}
	
}
