/*
 * Maps a SOAP element with one named child, Header, plus any number of other children, to and from
 * ksoap2. loadFromSoap walks the incoming children, lets loadProperty claim Header, and puts every
 * unclaimed child into any in arrival order. The KvmSerializable methods expose the same data as a
 * flat index: slot 0 is Header and slots 1 onward are the any entries. __source keeps the parsed
 * input for getOriginalXmlSource.
 */
package com.FensaLio.WebServices.Service;

import org.ksoap2.serialization.SoapObject;

public class TariffList_REQType extends org.ksoap2.serialization.AttributeContainer implements org.ksoap2.serialization.KvmSerializable, java.io.Serializable
{

    /**
     * Transient, so Java serialization drops it and a deserialized copy reports null from
     * getOriginalXmlSource.
     */
    private transient Object __source;
public
    HeaderType Header;
    public java.util.ArrayList<org.ksoap2.serialization.PropertyInfo> any = new java.util.ArrayList<org.ksoap2.serialization.PropertyInfo>();

    public void loadFromSoap(Object paramObject, com.FensaLio.WebServices.Service.ExtendedSoapSerializationEnvelope xenv)
    {

        if(paramObject == null)
            return;

        // An argument that is not an AttributeContainer throws ClassCastException here.
        org.ksoap2.serialization.AttributeContainer inObj = (org.ksoap2.serialization.AttributeContainer)paramObject;
        __source = paramObject;
        if(inObj instanceof SoapObject)
        {
            SoapObject soapObject=(SoapObject)inObj;
            int size = soapObject.getPropertyCount();
            
            for (int i0=0; i0< size; i0++)
            {
                org.ksoap2.serialization.PropertyInfo info=soapObject.getPropertyInfo(i0);
                if(!loadProperty(info, soapObject, xenv))
                {
                	// Appends without clearing any, so a second load keeps the extras from the
                	// first one.
                	any.add(xenv.getAny(info));
                }
            }        
        }
    }
    

    protected boolean loadProperty(org.ksoap2.serialization.PropertyInfo info, org.ksoap2.serialization.SoapObject soapObject, ExtendedSoapSerializationEnvelope xenv)
    {
    	Object value = info.getValue();
    	if(info.name.equals("Header"))
    	{
    		if(value!=null){
    			Header =  (HeaderType)xenv.get(value,HeaderType.class,false);
    		}
    		// Claimed even when the value is null, so an empty Header never lands in any and the
    		// field keeps its prior value.
    		return true;
    	}
    	else
    	return false;

    }

    
    public Object getOriginalXmlSource()
    {
        return __source;
    }
public Object getProperty(int propertyIndex) 
{
	if(propertyIndex==0)
	 return Header;
	// With two extras the count is 3, so index 2 returns any.get(1), while index 3 or a negative
	// index returns null.
	if(propertyIndex>=1 && propertyIndex<any.size()+1 )
		return any.get(propertyIndex-1).getValue();
	return null;
}

public int getPropertyCount() {
	return any.size()+1;
}

public void getPropertyInfo(int propertyIndex, java.util.Hashtable properties, org.ksoap2.serialization.PropertyInfo info) 
{

	if(propertyIndex==0){
    info.type = HeaderType.class;
    info.name = "Header";
    info.namespace = "http://gsnfc";
	}
	if(propertyIndex>=1 && propertyIndex<any.size()+1 ){
		org.ksoap2.serialization.PropertyInfo cc=any.get(propertyIndex-1);
	    info.type = cc.type;
	    info.name = cc.name;
	    info.namespace = cc.namespace;
	}

}

public void setProperty(int propertyIndex, Object value) {
	// Setting properties is not supported.
}
}
