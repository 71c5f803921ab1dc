/*
 * Maps a SOAP complex element with three string children onto public fields, and lays the same
 * data out again for the ksoap2 serializer. loadFromSoap walks the children of the incoming
 * SoapObject and passes each one to loadProperty. A child whose name matches a field fills that
 * field; any other child goes through the envelope's getAny and is kept in the any list.
 * getProperty, getPropertyCount and getPropertyInfo expose one flat index: the three fields at 0
 * to 2, then the any entries in the order they arrived.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class HE00002000Type extends AttributeContainer implements KvmSerializable,Serializable {
	
	public String Provider;
	public String ProviderVersion;
	public String CalypsoHCEVersion;
		
		/**
		 * Holds the children loadProperty did not claim, in the order they were read; they take
		 * indexes 3 and up in the accessor methods.
		 */
		public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();
		
	    /**
	     * Marked transient, so Java serialization drops the raw input element and keeps the parsed
	     * fields.
	     */
	    private transient Object __source;
	    

		public HE00002000Type () {
			
		}
		
		
		public void loadFromSoap (Object paramObj, ExtendedSoapSerializationEnvelope __envelope) 
		{
			// A null input leaves every field and the any list as they were.
			if (paramObj == null) {return;}
			// Input that is not an AttributeContainer throws ClassCastException here. An
			// AttributeContainer that is not a SoapObject is still stored as the source, but no
			// fields are read from it.
			AttributeContainer inObj = (AttributeContainer)paramObj;
			__source = inObj;	        
			if (inObj instanceof SoapObject)
			{
				SoapObject soapObject = (SoapObject)inObj;
	            int size = soapObject.getPropertyCount();
	            for (int i0=0;i0< size;i0++)
	            {
	                PropertyInfo info = soapObject.getPropertyInfo(i0);
	                // The any list is not cleared first, so a second load appends its unclaimed
	                // children after the ones already held.
	                if (!loadProperty(info, soapObject, __envelope))
	                {
	                	PropertyInfo anyInfo = __envelope.getAny(info);
	                	any.add(anyInfo);
	                }
	            }
			}			
		}
		
		/**
		 * Returns true whenever the child's name matches a field, even when the value is null or
		 * of another type and the field is left unchanged; a false result sends the child to the
		 * any list.
		 */
		protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) 
		{
			Object obj = info.getValue();
		if (info.name.equals("Provider"))
		{
		  if (obj!=null) 
		  {
			  // The class test is exact, so a SoapPrimitive subclass skips this branch and is kept
			  // only if it is also a String.
			  if (obj.getClass().equals(SoapPrimitive.class)){
          SoapPrimitive j =(SoapPrimitive) obj;
          if (j.toString()!=null){
          Provider = j.toString();
          }
      }
      else if (obj instanceof String){
          Provider = (String)obj;
      }
		  }        
		 return true; 
		}
		else if (info.name.equals("ProviderVersion"))
		{
		  if (obj!=null) 
		  {
			  if (obj.getClass().equals(SoapPrimitive.class)){
          SoapPrimitive j =(SoapPrimitive) obj;
          if (j.toString()!=null){
          ProviderVersion = j.toString();
          }
      }
      else if (obj instanceof String){
          ProviderVersion = (String)obj;
      }
		  }        
		 return true; 
		}
		else if (info.name.equals("CalypsoHCEVersion"))
		{
		  if (obj!=null) 
		  {
			  if (obj.getClass().equals(SoapPrimitive.class)){
          SoapPrimitive j =(SoapPrimitive) obj;
          if (j.toString()!=null){
          CalypsoHCEVersion = j.toString();
          }
      }
      else if (obj instanceof String){
          CalypsoHCEVersion = (String)obj;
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
			  return this.Provider;
			  }
			  if(propertyIndex==1)
			  {
			  return this.ProviderVersion;
			  }
			  if(propertyIndex==2)
			  {
			  return this.CalypsoHCEVersion;
			  }
		    // Example: with two extra children, indexes 3 and 4 read any[0] and any[1], while
		    // index 5 or a negative index returns null.
		    if (propertyIndex >= 3 && propertyIndex < this.any.size()+3) {
		  	    return this.any.get(propertyIndex - 3).getValue();
		    }
		    return null;
		  }

		  @SuppressWarnings("rawtypes")
		  public int getPropertyCount() {
		    return (3+this.any.size());
		  }

		  @SuppressWarnings("rawtypes")
		  public void getPropertyInfo(int propertyIndex,  Hashtable arg1, PropertyInfo info) {
		        if (propertyIndex==0)
				{
					info.type = PropertyInfo.STRING_CLASS;
					info.name = "Provider";
		            info.namespace= "http://gsnfc";
				}
		        if (propertyIndex==1)
				{
					info.type = PropertyInfo.STRING_CLASS;
					info.name = "ProviderVersion";
		            info.namespace= "http://gsnfc";
				}
		        if (propertyIndex==2)
				{
					info.type = PropertyInfo.STRING_CLASS;
					info.name = "CalypsoHCEVersion";
		            info.namespace= "http://gsnfc";
				}
		  	// Indexes outside 0 to any.size()+2 leave info untouched. The Hashtable argument is
		  	// never read.
		  	if ((propertyIndex >= 3) && (propertyIndex < this.any.size()+3))
		  	{
		  	PropertyInfo anyInfo = this.any.get(propertyIndex - 3);
		  	info.type = anyInfo.type;
			info.name = anyInfo.name;
			info.namespace = anyInfo.namespace;
		  	}
		  }

		  public void setProperty(int arg0, Object arg1) {
		  }

		
}
