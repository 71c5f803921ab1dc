/*
 * Holds the reply to a service token update: a returned-data block, an execute block, and any
 * child elements it does not recognise. loadFromSoap walks the children of an incoming SoapObject
 * and passes each one to loadProperty. loadProperty fills a typed field through the envelope, or
 * reports the child as unknown so it goes into any. getPropertyCount, getProperty and
 * getPropertyInfo expose the same content by index, with the named fields first and the extras
 * after them.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ServiceTokenUpdate_RESPType extends AttributeContainer implements KvmSerializable, Serializable
{



    public ReturnedDataType ReturnedData;

    public ExecuteType Execute;
    public ArrayList<PropertyInfo> any  = new ArrayList<PropertyInfo>();
    /**
     * Holds the object last passed to loadFromSoap and is returned by getOriginalXmlSource; being
     * transient, Java serialization skips it.
     */
    private transient Object __source;


    public void loadFromSoap(Object paramObject,ExtendedSoapSerializationEnvelope __envelope){


	     if (paramObject == null)
	     return;
	     // A non-null argument that is not an AttributeContainer throws ClassCastException here.
	     // Only a SoapObject has its children walked; any other container is just recorded as the
	     // source.
	     AttributeContainer inObj=(AttributeContainer)paramObject;
	     __source=inObj;

	     if(inObj instanceof SoapObject)
	     {
	     SoapObject soapObject=(SoapObject)inObj;
	     int size = soapObject.getPropertyCount();
	     for (int i0=0; i0< size; i0++)
	     {
	         PropertyInfo info=soapObject.getPropertyInfo(i0);
	         // Children that loadProperty does not claim are kept in any in document order, so
	         // they reappear at property index 2 onward.
	         if(!loadProperty(info, soapObject, __envelope)) {
	              PropertyInfo any=__envelope.getAny(info);
	              this.any.add(any)   ;
	         }
	     }
	     }




	     }



    protected boolean loadProperty( PropertyInfo info, SoapObject soapObject,ExtendedSoapSerializationEnvelope __envelope){


    Object j=info.getValue();

    // A matching name returns true even when the value is null, so an empty element leaves the
    // field unchanged and is not added to any.
    if (info.name.equals("ReturnedData"))
    {
     if(j!=null)
     {

    	this.ReturnedData = ((ReturnedDataType)__envelope.get(j, ReturnedDataType.class,false));;
    }
    return true;
    }
    else if (info.name.equals("Execute"))
    {
    if(j!=null)
    {
            this.Execute = ((ExecuteType)__envelope.get(j, ExecuteType.class,false));;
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
            return this.Execute;
        }
        else if (propertyIndex >= 2 && propertyIndex < any.size() + 2 )
        {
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
            info.type = ExecuteType.class;
            info.name = "Execute";
            info.namespace= "http://gsnfc";



        }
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
