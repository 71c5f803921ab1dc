/*
 * Maps a SOAP element with one named child, AdditionalData, plus any other children, to and from
 * ksoap2. loadFromSoap reads each child of the incoming SoapObject and hands it to loadProperty.
 * If loadProperty returns false, the child is stored in any. getProperty, getPropertyCount and
 * getPropertyInfo then present a flat list with AdditionalData at index 0 and the any entries
 * after it. The parsed input object is kept in __source.
 */
package com.FensaLio.WebServices.Service;

import org.ksoap2.serialization.SoapObject;

public class TariffList_RESPType extends org.ksoap2.serialization.AttributeContainer implements org.ksoap2.serialization.KvmSerializable, java.io.Serializable
{

    /**
     * Not written by Java serialization, so after deserialization getOriginalXmlSource returns
     * null.
     */
    private transient Object __source;
public
	AdditionalDataType AdditionalData;
    /**
     * Children that loadProperty did not claim, kept in the order the input listed them; entry k
     * is served at index k+1.
     */
    public java.util.ArrayList<org.ksoap2.serialization.PropertyInfo> any = new java.util.ArrayList<org.ksoap2.serialization.PropertyInfo>();

    public void loadFromSoap(Object paramObject, com.FensaLio.WebServices.Service.ExtendedSoapSerializationEnvelope xenv)
    {

        if(paramObject == null)
            return;

        org.ksoap2.serialization.AttributeContainer inObj = (org.ksoap2.serialization.AttributeContainer)paramObject;
        __source = paramObject;
        // A container that is not a SoapObject is still remembered in __source, but none of its
        // children are read.
        if(inObj instanceof SoapObject)
        {
            SoapObject soapObject=(SoapObject)inObj;
            int size = soapObject.getPropertyCount();
            
            for (int i0=0; i0< size; i0++)
            {
                org.ksoap2.serialization.PropertyInfo info=soapObject.getPropertyInfo(i0);
                if(!loadProperty(info, soapObject, xenv))
                {
                	any.add(xenv.getAny(info));
                }
            }        
        }
    }
    

    protected boolean loadProperty(org.ksoap2.serialization.PropertyInfo info, org.ksoap2.serialization.SoapObject soapObject, ExtendedSoapSerializationEnvelope xenv)
    {
    	Object value = info.getValue();
    	// Matched with equals, so the name must be exact and case-sensitive; every other name
    	// falls through to any.
    	if(info.name.equals("AdditionalData"))
    	{
    		if(value!=null){
    			    AdditionalData =  (AdditionalDataType)xenv.get(value,AdditionalDataType.class,false);
    		}
    		// Returning true for a null value keeps the child out of any and leaves AdditionalData
    		// unchanged.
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
	 return AdditionalData;
	if(propertyIndex>=1 && propertyIndex<any.size()+1 )
		return any.get(propertyIndex-1).getValue();
	return null;
}

public int getPropertyCount() {
	// The fixed slot always counts, so an element with no extras still reports 1.
	return any.size()+1;
}

public void getPropertyInfo(int propertyIndex, java.util.Hashtable properties, org.ksoap2.serialization.PropertyInfo info) 
{

	if(propertyIndex==0){
    info.type = AdditionalDataType.class;
    info.name = "AdditionalData";
    info.namespace = "http://gsnfc";
	}
	// An out-of-range index leaves info exactly as the caller passed it.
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
