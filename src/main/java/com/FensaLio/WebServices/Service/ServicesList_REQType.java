/*
 * Request message for listing services, made of a header part and a request part plus any children
 * it does not recognise. loadFromSoap walks a SoapObject's children through loadProperty, which
 * turns the two known elements into typed objects through the envelope and leaves the rest for
 * any. The indexed KvmSerializable methods expose Header at 0, Request at 1 and the extras after
 * them, which is the order in which the request is serialized.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ServicesList_REQType extends AttributeContainer implements KvmSerializable, Serializable
{



    public HeaderType Header;

    public RequestType Request;

    public ArrayList<PropertyInfo> any  = new ArrayList<PropertyInfo>();
    /**
     * Records the object last passed to loadFromSoap for getOriginalXmlSource; it is transient, so
     * it is dropped by Java serialization.
     */
    private transient Object __source;


    public void loadFromSoap(Object paramObject,ExtendedSoapSerializationEnvelope __envelope){


	     if (paramObject == null)
	     return;
	     // Throws ClassCastException for a non-null argument that is not an AttributeContainer;
	     // only a SoapObject has its children read.
	     AttributeContainer inObj=(AttributeContainer)paramObject;
	     __source=inObj;

	     if(inObj instanceof SoapObject)
	     {
	     SoapObject soapObject=(SoapObject)inObj;
	     int size = soapObject.getPropertyCount();
	     for (int i0=0; i0< size; i0++)
	     {
	         PropertyInfo info=soapObject.getPropertyInfo(i0);
	         if(!loadProperty(info, soapObject, __envelope)) {
	              PropertyInfo any=__envelope.getAny(info);
	              // Unknown children are appended in arrival order and are exposed again at index
	              // 2 onward.
	              this.any.add(any)   ;
	         }
	     }
	     }




	     }



    protected boolean loadProperty( PropertyInfo info, SoapObject soapObject,ExtendedSoapSerializationEnvelope __envelope){


    Object j=info.getValue();

    if (info.name.equals("Header"))
    {
     if(j!=null)
     {

    	// The raw child value goes to the envelope's get with the target class. A null child value
    	// skips this and leaves Header as it was, yet still counts as handled.
    	this.Header = ((HeaderType)__envelope.get(j, HeaderType.class,false));;
    }
    return true;
    }
    else if (info.name.equals("Request"))
    {
    if(j!=null)
    {
            this.Request = ((RequestType)__envelope.get(j, RequestType.class,false));;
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
            return this.Header;
        }
        else if(propertyIndex==1)
        {
            return this.Request;
        }
        else if (propertyIndex >= 2 && propertyIndex < any.size() + 2 )
        {
            // With one extra, getPropertyCount is 3 and index 2 reads any.get(0); index 3 returns
            // null.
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
            info.type = HeaderType.class;
            info.name = "Header";
            info.namespace= "http://gsnfc";



        }
        if(propertyIndex==1)
        {
            info.type = RequestType.class;
            info.name = "Request";
            info.namespace= "http://gsnfc";



        }
        // For an extra, its stored type, name and namespace are copied into info, so it is written
        // back under the name it arrived with.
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
