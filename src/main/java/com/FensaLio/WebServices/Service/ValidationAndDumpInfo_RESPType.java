/*
 * Maps one SOAP response element onto two typed fields and keeps any unrecognised child elements
 * in a catch-all list. loadFromSoap walks the element's properties in order and offers each to
 * loadProperty, which claims only the names ReturnedData and AdditionalData; every other property
 * is converted by the envelope and appended to any. The KvmSerializable accessors then expose the
 * same data by index: 0 and 1 are the typed fields, and 2 onwards are the extras in arrival order.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ValidationAndDumpInfo_RESPType extends AttributeContainer implements KvmSerializable, Serializable 
{
	public ReturnedDataType ReturnedData;

	public AdditionalDataType AdditionalData;
	
	public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
	
	public ValidationAndDumpInfo_RESPType(){}
	
	public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope) {
  	// A null input returns early and leaves all fields untouched.
  	if (paramObj == null)
      return;
  	AttributeContainer inObj = (AttributeContainer)paramObj;
  	__source = inObj;
  	// Containers that are not a SoapObject are still kept as the source but are not parsed.
  	if (inObj instanceof SoapObject)
    {
  		SoapObject soapObject = (SoapObject)inObj;
      int size = soapObject.getPropertyCount();
      for (int i=0;i<size;i++){
        PropertyInfo info = soapObject.getPropertyInfo(i);
        // Properties this class does not claim keep their document order in any, which fixes their
        // later indices.
        if (!loadProperty(info,soapObject,__envelope)){
        	any.add(__envelope.getAny(info));
        }
      }
    }
  }
  
  /**
   * Being transient, this is left out of Java serialization, so a deserialized copy returns null
   * from getOriginalXmlSource.
   */
  private transient Object __source;
  
  protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope){
		Object obj = info.getValue();
		// Names must match exactly. A present but null value still counts as handled, so it is not
		// added to any and the field keeps its old value.
		if (info.name.equals("ReturnedData")){
		if (obj!=null) this.ReturnedData = (ReturnedDataType)__envelope.get(obj,ReturnedDataType.class,false);
		return true;}
		if (info.name.equals("AdditionalData")){
		if (obj!=null) this.AdditionalData = (AdditionalDataType)__envelope.get(obj,AdditionalDataType.class,false);
		return true;}
		return false;
	}
  
  public Object getOriginalXmlSource(){return __source;}

@Override
public Object getProperty(int arg0)
	{
    if(arg0==0)
		return ReturnedData;
	if(arg0==1)
		return AdditionalData;
	// For example, with 3 extras the count is 5 and indices 2 to 4 map to any entries 0 to 2; any
	// other index returns null.
	if(arg0>=2 && arg0<any.size()+2){
		return any.get(arg0-2).getValue();}
	return null;
}

@Override
public int getPropertyCount()
	{
	return 2+any.size();
}

@SuppressWarnings("rawtypes")
@Override
public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
	{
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
	// An index outside 0 to count-1 leaves info unchanged.
	if(propertyIndex>=2 && propertyIndex<any.size()+2)
	{
		PropertyInfo p = any.get(propertyIndex-2);
		info.type = p.type;
		info.name = p.name;
		info.namespace = p.namespace;
	}
}

@Override
public void setProperty(int index, Object arg1)
	{
}

}
