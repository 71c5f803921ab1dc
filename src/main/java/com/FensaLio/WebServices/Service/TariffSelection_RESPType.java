/*
 * Maps a SOAP element carrying ReturnedData and AdditionalData plus any other children, to and
 * from ksoap2. loadFromSoap visits each child of the incoming SoapObject in order. loadProperty
 * fills the two named fields, and everything it declines is appended to any. The KvmSerializable
 * methods flatten this into ReturnedData at 0, AdditionalData at 1 and the extras from index 2.
 * __source keeps the parsed input object.
 */
package com.FensaLio.WebServices.Service;

import org.ksoap2.serialization.SoapObject;

public class TariffSelection_RESPType extends org.ksoap2.serialization.AttributeContainer implements org.ksoap2.serialization.KvmSerializable, java.io.Serializable
{

    /**
     * Transient, so Java serialization drops it and getOriginalXmlSource returns null on the copy.
     */
    private transient Object __source;
public
	ReturnedDataType ReturnedData;
public
	AdditionalDataType AdditionalData;
    /**
     * Extras in the order the input listed them, served at index position plus two.
     */
    public java.util.ArrayList<org.ksoap2.serialization.PropertyInfo> any = new java.util.ArrayList<org.ksoap2.serialization.PropertyInfo>();

    public void loadFromSoap(Object paramObject, com.FensaLio.WebServices.Service.ExtendedSoapSerializationEnvelope xenv)
    {        
        if(paramObject == null)
            return;

        org.ksoap2.serialization.AttributeContainer inObj = (org.ksoap2.serialization.AttributeContainer)paramObject;
        // Stored before the SoapObject check, so even a container whose children are not read is
        // still returned by getOriginalXmlSource.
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
                	// any is not cleared first, so loading the same instance twice repeats every
                	// extra.
                	any.add(xenv.getAny(info));
                }
            }        
        }

	
    }
    

    protected boolean loadProperty(org.ksoap2.serialization.PropertyInfo info, org.ksoap2.serialization.SoapObject soapObject, ExtendedSoapSerializationEnvelope xenv)
    {
    	Object value = info.getValue();
		// Names must match exactly, case included; any other name makes this method return false.
		if(info.name.equals("ReturnedData"))
    	{
    		if(value!=null){
    			ReturnedData =  (ReturnedDataType)xenv.get(value,ReturnedDataType.class,false);

    		}
    		// A null ReturnedData is still claimed here, so it never goes into any and the field
    		// is not overwritten.
    		return true;
    	}
    	else
    	if(info.name.equals("AdditionalData"))
    	{
    		if(value!=null){
    			AdditionalData =  (AdditionalDataType)xenv.get(value,AdditionalDataType.class,false);

    		}
    		// AdditionalData follows the same rule when its value is null.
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
	 return ReturnedData;
	if(propertyIndex==1)
		 return AdditionalData;
	// Example: with three extras the count is 5, index 4 returns any.get(2), and index 5 returns
	// null.
	if(propertyIndex>=2 && propertyIndex<any.size()+2 )
		return any.get(propertyIndex-2).getValue();
	return null;
}

public int getPropertyCount() {
	return any.size()+2;
}

public void getPropertyInfo(int propertyIndex, java.util.Hashtable properties, org.ksoap2.serialization.PropertyInfo info) 
{

	if(propertyIndex==0){
    info.type = ReturnedDataType.class;
    info.name = "ReturnedData";
    info.namespace = "http://gsnfc";
	}
	if(propertyIndex==1){
	    info.type = AdditionalDataType.class;
	    info.name = "AdditionalData";
	    info.namespace = "http://gsnfc";
		}
	// For an index below 0 or above any.size()+1, info keeps whatever the caller set.
	if(propertyIndex>=2 && propertyIndex<any.size()+2 ){
		org.ksoap2.serialization.PropertyInfo cc=any.get(propertyIndex-2);
	    info.type = cc.type;
	    info.name = cc.name;
	    info.namespace = cc.namespace;
	}


}

public void setProperty(int propertyIndex, Object value) {
	// Setting properties is not supported.
}
}
