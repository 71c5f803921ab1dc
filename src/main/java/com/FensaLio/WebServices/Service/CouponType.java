/*
 * Models one coupon with a tariff and a description, filled from a SOAP object and written back
 * through ksoap2's indexed property interface. loadFromSoap walks the incoming children and hands
 * each to loadProperty, which matches it by element name. The envelope wraps any child that is not
 * matched, and that child is kept in the any list. getProperty, getPropertyInfo and
 * getPropertyCount share one index layout: 0 is Tariff, 1 is CouponDescription, and 2 upward map
 * to the any list.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class CouponType extends AttributeContainer implements KvmSerializable, Serializable {

    public CouponDescriptionType CouponDescription;

    public TariffType Tariff;

    public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();

    /**
     * Returned by getOriginalXmlSource. It is transient, so it is null after Java deserialization.
     */
    private transient Object __source;

    public CouponType ()
    {
    }

    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
        if (paramObj == null)
            return;
        AttributeContainer inObj = (AttributeContainer)paramObj;
        __source = inObj;
        // A container that is not a SoapObject is only recorded as the source, and no field is
        // set.
        if (inObj instanceof SoapObject)
        {
            SoapObject soapObject = (SoapObject)inObj;
            int cnt = soapObject.getPropertyCount(); 
            for (int i0=0; i0< cnt; i0++)
            {
                PropertyInfo propertyInfo= soapObject.getPropertyInfo(i0); 
                // Children are matched by name, so their order in the input does not matter. A
                // false return means the name is not one of the two known ones.
                if (!loadProperty(propertyInfo,soapObject, __envelope))
                {
                    PropertyInfo pi = __envelope.getAny(propertyInfo);
                    any.add(pi);
                }
            }
        }

    }
    protected boolean loadProperty(PropertyInfo propertyInfo, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
    {
        Object j=propertyInfo.getValue();
        if (propertyInfo.name.equals("Tariff"))
        {
            // A null value leaves the field unchanged but still counts as handled, so it is not
            // added to any.
            if (j != null)
            {
                Tariff = (TariffType) __envelope.get(j,com.FensaLio.WebServices.Service.TariffType.class,false);
            }
            return true;

        }
        if (propertyInfo.name.equals("CouponDescription"))
        {
            if (j != null)
            {
                CouponDescription = (CouponDescriptionType) __envelope.get(j,com.FensaLio.WebServices.Service.CouponDescriptionType.class,false);
            }
            return true;

        }
        return false;
    }

    public Object getOriginalXmlSource()
    { return __source; }
    
	@Override
	public Object getProperty(int index) {
        if (index==0) { return Tariff; }
        if (index==1) { return CouponDescription; }
        // With two extra elements, indices 2 and 3 map to any.get(0) and any.get(1), and index 4
        // or above falls through to null.
        if (index>=2 && index<any.size() +2)
        {
            return any.get(index-2).getValue();
        }

        return null;
	}


	@Override
	public int getPropertyCount() {
		return (2+ any.size());	
	}

	@SuppressWarnings({ "unchecked","rawtypes" })
	@Override
	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo info) {
        if (index==0) {
            info.type = TariffType.class;
            info.name = "Tariff";
            info.namespace= "http://gsnfc";
        }
        if (index==1) {
            info.type = CouponDescriptionType.class;
            info.name = "CouponDescription";
            info.namespace= "http://gsnfc";
        }
        if (index>=2 && index<any.size() +2)
      	  {
      		  PropertyInfo pi= any.get(index-2);
      		info.type=pi.type;
      		info.name=pi.name;
      		info.namespace=pi.namespace;
      	  }

	}


	@Override
	public void setProperty(int arg0, Object arg1) {
		; //ignore
	}
	}
