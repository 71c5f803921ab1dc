/*
 * Maps a SOAP complex element with two string children onto public fields, and lays them out again
 * for the ksoap2 serializer. loadFromSoap walks the incoming SoapObject and offers each child to
 * loadProperty by exact name; unmatched children go through the envelope's getAny into the any
 * list. The accessor methods share one index order: the two fields at 0 and 1, then the any
 * entries. Unlike a plain null, an unset field is returned as SoapPrimitive.NullSkip, so it is
 * left out of the output.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class HE00002202Type extends AttributeContainer implements KvmSerializable,Serializable {
	
	public String InstanceID;
	public String CustomerID;
		
		/**
		 * Holds the unclaimed children in arrival order; they take indexes 2 and up.
		 */
		public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();
		
	    /**
	     * Marked transient, so it is null again after Java deserialization.
	     */
	    private transient Object __source;
	    

		public HE00002202Type () {
			
		}
		
		
		public void loadFromSoap (Object paramObj, ExtendedSoapSerializationEnvelope __envelope) 
		{
			// A null input leaves the fields and the any list unchanged.
			if (paramObj == null) {return;}
			AttributeContainer inObj = (AttributeContainer)paramObj;
			__source = inObj;	        
			if (inObj instanceof SoapObject)
			{
				SoapObject soapObject = (SoapObject)inObj;
	            int size = soapObject.getPropertyCount();
	            for (int i0=0;i0< size;i0++)
	            {
	                PropertyInfo info = soapObject.getPropertyInfo(i0);
	                // The any list is never cleared, so a second load appends to it again.
	                if (!loadProperty(info, soapObject, __envelope))
	                {
	                	PropertyInfo anyInfo = __envelope.getAny(info);
	                	any.add(anyInfo);
	                }
	            }
			}			
		}
		
		protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) 
		{
			Object obj = info.getValue();
		// A matched name returns true even when its value is null or of another type, in which
		// case the field keeps its earlier value.
		if (info.name.equals("InstanceID"))
		{
		  if (obj!=null) 
		  {
			  // The class test is exact, so a SoapPrimitive subclass is not read through this
			  // branch.
			  if (obj.getClass().equals(SoapPrimitive.class)){
          SoapPrimitive j =(SoapPrimitive) obj;
          if (j.toString()!=null){
          InstanceID = j.toString();
          }
      }
      else if (obj instanceof String){
          InstanceID = (String)obj;
      }
		  }        
		 return true; 
		}
		else if (info.name.equals("CustomerID"))
		{
		  if (obj!=null) 
		  {
			  if (obj.getClass().equals(SoapPrimitive.class)){
          SoapPrimitive j =(SoapPrimitive) obj;
          if (j.toString()!=null){
          CustomerID = j.toString();
          }
      }
      else if (obj instanceof String){
          CustomerID = (String)obj;
      }
		  }        
		 return true; 
		}
			return false;
		}
		
		public Object getOriginalXmlSource ()
		{
			return __source;
		}

		  public Object getProperty(int propertyIndex) {
			  if(propertyIndex==0)
			  {
			  if (InstanceID!=null) 
				{
					  return InstanceID;
				}
				else
				{
					  // NullSkip is the ksoap2 marker for omitting the element, rather than
					  // writing an empty or nil one.
					  return SoapPrimitive.NullSkip;
				}
			  }
			  if(propertyIndex==1)
			  {
			  if (CustomerID!=null) 
				{
					  return CustomerID;
				}
				else
				{
					  return SoapPrimitive.NullSkip;
				}
			  }
		    // Example: with three extra children, getPropertyCount is 5 and indexes 2 to 4 read
		    // any[0] to any[2]; index 5 returns null.
		    if (propertyIndex >= 2 && propertyIndex < this.any.size()+2) {
		  	    return this.any.get(propertyIndex - 2).getValue();
		    }
		    return null;
		  }

		  @SuppressWarnings("rawtypes")
		  public int getPropertyCount() {
		    return (2+this.any.size());
		  }

		  @SuppressWarnings("rawtypes")
		  public void getPropertyInfo(int propertyIndex,  Hashtable arg1, PropertyInfo info) {
		        if (propertyIndex==0)
				{
					info.type = PropertyInfo.STRING_CLASS;
					info.name = "InstanceID";
		            info.namespace= "http://gsnfc";
				}
		        if (propertyIndex==1)
				{
					info.type = PropertyInfo.STRING_CLASS;
					info.name = "CustomerID";
		            info.namespace= "http://gsnfc";
				}
		  	// Indexes out of range leave info untouched, and the Hashtable argument is not read.
		  	if ((propertyIndex >= 2) && (propertyIndex < this.any.size()+2))
		  	{
		  	PropertyInfo anyInfo = this.any.get(propertyIndex - 2);
		  	info.type = anyInfo.type;
			info.name = anyInfo.name;
			info.namespace = anyInfo.namespace;
		  	}
		  }

		  public void setProperty(int arg0, Object arg1) {
		  }

		
}
