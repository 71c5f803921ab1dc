/*
 * Holds a list of payment method objects as a Vector that ksoap2 can read and write item by item.
 * loadFromSoap converts each container child of a SoapObject through the envelope and appends it,
 * and the serializer reads the list back by index, every item under one element name.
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

public class PaymentMethodListType extends Vector<PaymentMethodType> implements KvmSerializable, Serializable
{
    private transient Object __source;

    public void loadFromSoap(java.lang.Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
        if (paramObj == null)
            return;
        __source=paramObj;
        // Cast directly, so a non-SoapObject argument throws ClassCastException after __source is
        // already set.
        SoapObject soapObject=(SoapObject)paramObj;
        for (int i = 0; i < soapObject.getPropertyCount(); i++)
        {

            // Null or non-container children are skipped, so size() can be smaller than the child
            // count.
            if (soapObject.getProperty(i)!=null&&soapObject.getProperty(i)instanceof AttributeContainer){
                this.add((com.FensaLio.WebServices.Service.PaymentMethodType)__envelope.get( (AttributeContainer)soapObject.getProperty(i), com.FensaLio.WebServices.Service.PaymentMethodType.class, false));
            }

        }
    }

    public Object getSourceObject()
    {
        return __source;
    }

    public Object getProperty(int arg0)
    {
        // Vector.get throws for an out-of-range index; a null item is written as a nil element.
        return (Object)(this.get(arg0)!=null?this.get(arg0):SoapPrimitive.NullNilElement);
    }

    public int getPropertyCount()
    {
        return this.size();
    }

    @SuppressWarnings("rawtypes")
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info)
    {
        // The same name, type and namespace are given for every index.
        info.name="PaymentMethod";
            info.type=PaymentMethodType.class;
             info.namespace="http://gsnfc";
    }

    public void setProperty(int arg0, Object arg1)
    {
    }

}
