/*
 * Holds a list of coupons read from a SOAP response and exposes it to ksoap2 as a KvmSerializable
 * whose properties are all Coupon elements. loadFromSoap fills the list from a SoapObject's
 * children, and the property methods read the list back by position when it is serialized.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class CouponListType  extends Vector<CouponType> implements KvmSerializable, Serializable{

    /**
     * Kept for getSourceObject. It is transient, so Java serialization drops it and it reads null
     * afterwards.
     */
    private transient Object __source;

    public CouponListType ()
    {
    }

    public void loadFromSoap(Object inObj, ExtendedSoapSerializationEnvelope __envelope)
    {
        if (inObj == null)
            return;

        __source = inObj;
        SoapObject soap = (SoapObject)inObj;
        int size = soap.getPropertyCount();
        
        for (int i0=0; i0< size; i0++)
        {
        	Object obj = soap.getProperty(i0);
            
            // Only structured children are converted. Primitive child values are skipped, so the
            // list can hold fewer entries than the source has properties.
            if (obj!=null && obj instanceof AttributeContainer ) {
                 	this.add((CouponType)__envelope.get((AttributeContainer)soap.getProperty(i0), CouponType.class, false));
                 }
            
        }

    }

public Object getSourceObject()
{ return __source; }

@Override
public Object getProperty(int arg0) {
	return this.get(arg0) != null ? this.get(arg0) : SoapPrimitive.NullNilElement;
}

@Override
public int getPropertyCount() {
	return this.size();	
}

@Override
public void setProperty(int arg0, Object arg1) {
	; //ignore write
}

@SuppressWarnings({ "unchecked","rawtypes" })
@Override
public void getPropertyInfo(int index, Hashtable properties,
		PropertyInfo info) {
    // Every index gets the same name, type and namespace, because all entries are coupons.
    info.name = "Coupon";
    info.type = CouponType.class;
    info.namespace = "http://gsnfc";

}

}
