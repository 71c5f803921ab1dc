/*
 * Carries one binary child, ELF, between a SOAP element and a byte array. On input, loadFromSoap
 * passes each child to loadProperty, which turns the ELF value into bytes through
 * Helper.getBinary. Every other child is kept in the any list by way of the envelope's getAny. On
 * output, the bytes are sent as Base64 text at index 0, followed by the any entries.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.Hashtable;

import org.kobjects.base64.Base64;
import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class HE00002201Type extends AttributeContainer implements KvmSerializable,Serializable {
	
	public byte[] ELF;
		
		/**
		 * Holds the unclaimed children in arrival order; they take indexes 1 and up.
		 */
		public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();
		
	    private transient Object __source;
	    

		public HE00002201Type () {
			
		}
		
		
		public void loadFromSoap (Object paramObj, ExtendedSoapSerializationEnvelope __envelope) 
		{
			// A null input changes nothing; input that is not an AttributeContainer throws
			// ClassCastException on the next line.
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
	                // The any list is not cleared first, so repeated loads accumulate entries.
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
		if (info.name.equals("ELF"))
		{
			// A null value still counts as handled, so ELF keeps its earlier content and nothing
			// is added to any.
			if (obj!=null) 
			{
			   ELF = Helper.getBinary (obj, false);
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
				  if (ELF!=null) 
				{
				  // Base64 turns every 3 bytes into 4 characters; a 6-byte array, for example, is
				  // sent as 8 characters.
				  return Base64.encode(ELF);
				}
				else
				{
				  // SoapPrimitive.NullSkip is the ksoap2 marker for leaving the element out, so a
				  // null array produces no element.
				  return SoapPrimitive.NullSkip;
				}
			  }
		    if (propertyIndex >= 1 && propertyIndex < this.any.size()+1) {
		  	    return this.any.get(propertyIndex - 1).getValue();
		    }
		    return null;
		  }

		  @SuppressWarnings("rawtypes")
		  public int getPropertyCount() {
		    return (1+this.any.size());
		  }

		  @SuppressWarnings("rawtypes")
		  public void getPropertyInfo(int propertyIndex,  Hashtable arg1, PropertyInfo info) {
		        if (propertyIndex==0)
				{
					// Declared as a string type because getProperty hands over Base64 text, not
					// raw bytes.
					info.type = PropertyInfo.STRING_CLASS;
					info.name = "ELF";
		            info.namespace= "http://gsnfc";
				}
		  	if ((propertyIndex >= 1) && (propertyIndex < this.any.size()+1))
		  	{
		  	PropertyInfo anyInfo = this.any.get(propertyIndex - 1);
		  	info.type = anyInfo.type;
			info.name = anyInfo.name;
			info.namespace = anyInfo.namespace;
		  	}
		  }

		  public void setProperty(int arg0, Object arg1) {
		  }

		
}
