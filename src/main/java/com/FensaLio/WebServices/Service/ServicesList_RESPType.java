/*
 * Response to a service list request: a returned-data block, an additional-data block, and any
 * children it does not recognise. loadFromSoap reads each child of a SoapObject through
 * loadProperty, which builds the two typed parts through the envelope and leaves the rest to be
 * stored in any. getPropertyCount, getProperty and getPropertyInfo then present ReturnedData at 0,
 * AdditionalData at 1 and the extras after them.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ServicesList_RESPType extends AttributeContainer implements KvmSerializable, Serializable
{



    public ReturnedDataType ReturnedData;

    public AdditionalDataType AdditionalData;
    public ArrayList<PropertyInfo> any  = new ArrayList<PropertyInfo>();
    /**
     * Holds the object last given to loadFromSoap for getOriginalXmlSource; being transient, it
     * does not survive Java serialization.
     */
    private transient Object __source;


    public void loadFromSoap(Object paramObject,ExtendedSoapSerializationEnvelope __envelope){


	     if (paramObject == null)
	     return;
	     // A non-null argument that is not an AttributeContainer throws ClassCastException; only a
	     // SoapObject has its children walked.
	     AttributeContainer inObj=(AttributeContainer)paramObject;
	     __source=inObj;

	     if(inObj instanceof SoapObject)
	     {
	     SoapObject soapObject=(SoapObject)inObj;
	     int size = soapObject.getPropertyCount();
	     for (int i0=0; i0< size; i0++)
	     {
	         PropertyInfo info=soapObject.getPropertyInfo(i0);
	         // Children left unclaimed by loadProperty are kept in any in document order.
	         if(!loadProperty(info, soapObject, __envelope)) {
	              PropertyInfo any=__envelope.getAny(info);
	              this.any.add(any)   ;
	         }
	     }
	     }




	     }



    protected boolean loadProperty( PropertyInfo info, SoapObject soapObject,ExtendedSoapSerializationEnvelope __envelope){


    Object j=info.getValue();

    if (info.name.equals("ReturnedData"))
    {
     if(j!=null)
     {

    	// Passes the raw child value and the target class to the envelope's get. A matched name
    	// returns true even with a null value, so the child never reaches any.
    	this.ReturnedData = ((ReturnedDataType)__envelope.get(j, ReturnedDataType.class,false));;
    }
    return true;
    }
    else if (info.name.equals("AdditionalData"))
    {
    // A null value leaves AdditionalData as it was, whether null or an earlier value.
    if(j!=null)
    {
            this.AdditionalData = ((AdditionalDataType)__envelope.get(j, AdditionalDataType.class,false));;
    }
    return true;
    	}
    else
        return false;
    }



    public Object getOriginalXmlSource(){
    	return this.__source;
    }

    public Object getProperty(int propertyIndex) {
        if(propertyIndex==0)
        {
            return this.ReturnedData;
        }
        else if(propertyIndex==1)
        {
            return this.AdditionalData;
        }
        else if (propertyIndex >= 2 && propertyIndex < any.size() + 2 )
        {
            // With two extras, getPropertyCount is 4 and index 3 reads any.get(1).getValue();
            // index 4 returns null.
            return (Object)any.get(propertyIndex-2).getValue();
        }
        return null;
    }

    public int getPropertyCount() {
        return 2+any.size();
    }

    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        if(propertyIndex==0)
        {
            info.type = ReturnedDataType.class;
            info.name = "ReturnedData";
            info.namespace= "http://gsnfc";



        }
        if(propertyIndex==1)
        {
            info.type = AdditionalDataType.class;
            info.name = "AdditionalData";
            info.namespace= "http://gsnfc";



        }
        // Copies an extra's stored type, name and namespace into info, so it is serialized under
        // the name it arrived with.
        if (propertyIndex >= 2 && propertyIndex < any.size() + 2)
        {
            PropertyInfo pi=any.get(propertyIndex-2);
            info.type = pi.type;
            info.name = pi.name;
            info.namespace= pi.namespace;
        }
    }

    public void setProperty(int arg0, Object arg1) {
    }
}
