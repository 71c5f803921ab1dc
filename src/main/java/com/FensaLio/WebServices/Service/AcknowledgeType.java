/*
 * Maps an acknowledgement element from a SOAP response onto one typed field, ReturnedData, and
 * keeps every unrecognised child in the any list. loadFromSoap hands each child's PropertyInfo to
 * loadProperty; when that returns false, it stores the envelope's getAny result instead. For
 * writing, getProperty and getPropertyInfo share one index layout. Index 0 is ReturnedData, and
 * indexes 1 to any.size() are the extra children in load order.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class AcknowledgeType extends AttributeContainer implements KvmSerializable,Serializable
{
    public ReturnedDataType ReturnedData;

    private transient Object __source;
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    
    public AcknowledgeType()
    {

    }

    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
	  if(paramObj == null)
	      return;
	 // The cast comes before the SoapObject check, so an argument that is not an
	 // AttributeContainer throws ClassCastException. A container that is not a SoapObject only
	 // sets the source.
	 AttributeContainer inObj= (AttributeContainer)paramObj;
	 this.__source = inObj;
	  if(inObj instanceof SoapObject) {
	   SoapObject soapObject=(SoapObject)inObj;
	   int size = soapObject.getPropertyCount();
	   for(int i0=0;i0< size;i0++)
	   {
	      PropertyInfo info=soapObject.getPropertyInfo(i0);
	      if(!loadProperty(info, soapObject, __envelope))
	      {
	          PropertyInfo any = __envelope.getAny(info);
	          this.any.add(any);	          
	       }
	   }
	} 
   }		
	
    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
    {
         boolean handled = false;
         Object j=info.getValue();
         // A ReturnedData child counts as handled even when its value is null, so a null child
         // leaves the field unchanged and is not added to any.
         if (info.name.equals("ReturnedData")){
             handled = true;
            if(j!=null){
             this.ReturnedData = (ReturnedDataType)__envelope.get(
                          j,
                          ReturnedDataType.class,
                          false);
            }
         }
         return handled;
    }

	public Object getOriginalXmlSource(){
			return this.__source;
	}
	
    public Object getProperty(int propertyIndex) {
        if(propertyIndex==0){
            return this.ReturnedData;
        }
    // Example: with two extra children the count is 3, and index 2 returns any.get(1). Indexes
    // outside 0 to 2 return null.
    if (propertyIndex >= 1 && propertyIndex < this.any.size() + 1) {
      return this.any.get(propertyIndex - 1).getValue();
    }
        return null;
    }

    public int getPropertyCount() {
       return 1 + this.any.size();
    }

    public void setProperty(int index, Object value){
       
    }

    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
    	if(propertyIndex==0){
            info.type = ReturnedDataType.class;
            info.name = "ReturnedData";
            info.namespace= "http://gsnfc";
        }
      // An index outside both ranges leaves info as the caller passed it.
      if (propertyIndex >= 1 && propertyIndex < this.any.size() + 1)
      {
          PropertyInfo augmented = this.any.get(propertyIndex - 1);
          info.type = augmented.type;
          info.name= augmented.name;
          info.namespace = augmented.namespace;
      }
    }

}
