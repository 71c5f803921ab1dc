/*
 * Maps a SOAP complex element with eleven string children onto public fields, and lays them out
 * again for the ksoap2 serializer. loadFromSoap walks the children of the incoming SoapObject and
 * offers each one to loadProperty, which matches it by exact, case-sensitive name. Children no
 * field claims go through the envelope's getAny and are appended to the any list. getProperty,
 * getPropertyCount and getPropertyInfo share one index order: the eleven fields at 0 to 10 in
 * declaration order, then the any entries. Any field added or reordered must be changed in all
 * four methods together.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class HE00002100Type extends AttributeContainer implements KvmSerializable,Serializable {
	
	/**
	 * The order of these declarations matches the indexes 0 to 10 used by getProperty and
	 * getPropertyInfo.
	 */
	public String Manufacturer;
	public String Model;
	public String Product;
	public String Board;
	public String Hardware;
	public String Id;
	public String Serial;
	public String IMEI;
	public String OS;
	public String OSVersion;
	public String OSID;
		
		/**
		 * Holds the children loadProperty did not claim, in the order they were read; they take
		 * indexes 11 and up.
		 */
		public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();
		
	    /**
	     * Marked transient, so Java serialization keeps the parsed strings but drops the input
	     * element.
	     */
	    private transient Object __source;
	    

		public HE00002100Type () {
			
		}
		
		
		public void loadFromSoap (Object paramObj, ExtendedSoapSerializationEnvelope __envelope) 
		{
			// A null input returns at once, leaving the fields and the any list as they were.
			if (paramObj == null) {return;}
			// Input that is not an AttributeContainer throws ClassCastException. An
			// AttributeContainer that is not a SoapObject is stored as the source but yields no
			// fields.
			AttributeContainer inObj = (AttributeContainer)paramObj;
			__source = inObj;	        
			if (inObj instanceof SoapObject)
			{
				SoapObject soapObject = (SoapObject)inObj;
	            int size = soapObject.getPropertyCount();
	            // The children are visited in document order. If a name repeats, the later value
	            // overwrites the field, because every branch assigns rather than checks.
	            for (int i0=0;i0< size;i0++)
	            {
	                PropertyInfo info = soapObject.getPropertyInfo(i0);
	                // The any list is never cleared, so loading into the same instance twice
	                // appends the unclaimed children a second time.
	                if (!loadProperty(info, soapObject, __envelope))
	                {
	                	PropertyInfo anyInfo = __envelope.getAny(info);
	                	any.add(anyInfo);
	                }
	            }
			}			
		}
		
		/**
		 * Each branch below returns true once the name matches, whatever the value. So a matched
		 * child with a null value, or a value that is neither a SoapPrimitive nor a String, never
		 * reaches the any list and leaves its field unchanged.
		 */
		protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope) 
		{
			Object obj = info.getValue();
		if (info.name.equals("Manufacturer"))
		{
		  if (obj!=null) 
		  {
			  // The exact class comparison means a SoapPrimitive subclass falls through to the
			  // String check and is usually ignored.
			  if (obj.getClass().equals(SoapPrimitive.class)){
          SoapPrimitive j =(SoapPrimitive) obj;
          if (j.toString()!=null){
          Manufacturer = j.toString();
          }
      }
      else if (obj instanceof String){
          Manufacturer = (String)obj;
      }
		  }        
		 return true; 
		}
		else if (info.name.equals("Model"))
		{
		  if (obj!=null) 
		  {
			  if (obj.getClass().equals(SoapPrimitive.class)){
          SoapPrimitive j =(SoapPrimitive) obj;
          if (j.toString()!=null){
          Model = j.toString();
          }
      }
      else if (obj instanceof String){
          Model = (String)obj;
      }
		  }        
		 return true; 
		}
		else if (info.name.equals("Product"))
		{
		  if (obj!=null) 
		  {
			  if (obj.getClass().equals(SoapPrimitive.class)){
          SoapPrimitive j =(SoapPrimitive) obj;
          if (j.toString()!=null){
          Product = j.toString();
          }
      }
      else if (obj instanceof String){
          Product = (String)obj;
      }
		  }        
		 return true; 
		}
		else if (info.name.equals("Board"))
		{
		  if (obj!=null) 
		  {
			  if (obj.getClass().equals(SoapPrimitive.class)){
          SoapPrimitive j =(SoapPrimitive) obj;
          if (j.toString()!=null){
          Board = j.toString();
          }
      }
      else if (obj instanceof String){
          Board = (String)obj;
      }
		  }        
		 return true; 
		}
		else if (info.name.equals("Hardware"))
		{
		  if (obj!=null) 
		  {
			  if (obj.getClass().equals(SoapPrimitive.class)){
          SoapPrimitive j =(SoapPrimitive) obj;
          if (j.toString()!=null){
          Hardware = j.toString();
          }
      }
      else if (obj instanceof String){
          Hardware = (String)obj;
      }
		  }        
		 return true; 
		}
		else if (info.name.equals("Id"))
		{
		  if (obj!=null) 
		  {
			  if (obj.getClass().equals(SoapPrimitive.class)){
          SoapPrimitive j =(SoapPrimitive) obj;
          if (j.toString()!=null){
          Id = j.toString();
          }
      }
      else if (obj instanceof String){
          Id = (String)obj;
      }
		  }        
		 return true; 
		}
		else if (info.name.equals("Serial"))
		{
		  if (obj!=null) 
		  {
			  if (obj.getClass().equals(SoapPrimitive.class)){
          SoapPrimitive j =(SoapPrimitive) obj;
          if (j.toString()!=null){
          Serial = j.toString();
          }
      }
      else if (obj instanceof String){
          Serial = (String)obj;
      }
		  }        
		 return true; 
		}
		else if (info.name.equals("IMEI"))
		{
		  if (obj!=null) 
		  {
			  if (obj.getClass().equals(SoapPrimitive.class)){
          SoapPrimitive j =(SoapPrimitive) obj;
          if (j.toString()!=null){
          IMEI = j.toString();
          }
      }
      else if (obj instanceof String){
          IMEI = (String)obj;
      }
		  }        
		 return true; 
		}
		else if (info.name.equals("OS"))
		{
		  if (obj!=null) 
		  {
			  if (obj.getClass().equals(SoapPrimitive.class)){
          SoapPrimitive j =(SoapPrimitive) obj;
          if (j.toString()!=null){
          OS = j.toString();
          }
      }
      else if (obj instanceof String){
          OS = (String)obj;
      }
		  }        
		 return true; 
		}
		else if (info.name.equals("OSVersion"))
		{
		  if (obj!=null) 
		  {
			  if (obj.getClass().equals(SoapPrimitive.class)){
          SoapPrimitive j =(SoapPrimitive) obj;
          if (j.toString()!=null){
          OSVersion = j.toString();
          }
      }
      else if (obj instanceof String){
          OSVersion = (String)obj;
      }
		  }        
		 return true; 
		}
		else if (info.name.equals("OSID"))
		{
		  if (obj!=null) 
		  {
			  if (obj.getClass().equals(SoapPrimitive.class)){
          SoapPrimitive j =(SoapPrimitive) obj;
          if (j.toString()!=null){
          OSID = j.toString();
          }
      }
      else if (obj instanceof String){
          OSID = (String)obj;
      }
		  }        
		 return true; 
		}
			// Only names outside the eleven fields reach this line, which sends the child to the
			// any list.
			return false;
		}
		
		/**
		 * Returns the element given to the last loadFromSoap call that got past the null check, or
		 * null on a new instance or after Java deserialization.
		 */
		public Object getOriginalXmlSource ()
		{
			return __source;
		}

		  /**
		   * A field that was never loaded is returned as a plain null here.
		   */
		  public Object getProperty(int propertyIndex) {
			  if(propertyIndex==0)
			  {
			  return this.Manufacturer;
			  }
			  if(propertyIndex==1)
			  {
			  return this.Model;
			  }
			  if(propertyIndex==2)
			  {
			  return this.Product;
			  }
			  if(propertyIndex==3)
			  {
			  return this.Board;
			  }
			  if(propertyIndex==4)
			  {
			  return this.Hardware;
			  }
			  if(propertyIndex==5)
			  {
			  return this.Id;
			  }
			  if(propertyIndex==6)
			  {
			  return this.Serial;
			  }
			  if(propertyIndex==7)
			  {
			  return this.IMEI;
			  }
			  if(propertyIndex==8)
			  {
			  return this.OS;
			  }
			  if(propertyIndex==9)
			  {
			  return this.OSVersion;
			  }
			  if(propertyIndex==10)
			  {
			  return this.OSID;
			  }
		    // Example: with one extra child, getPropertyCount is 12 and index 11 reads any[0].
		    // Index 12 or a negative index gives null.
		    if (propertyIndex >= 11 && propertyIndex < this.any.size()+11) {
		  	    return this.any.get(propertyIndex - 11).getValue();
		    }
		    return null;
		  }

		  @SuppressWarnings("rawtypes")
		  public int getPropertyCount() {
		    return (11+this.any.size());
		  }

		  /**
		   * Fills the caller's PropertyInfo in place. All eleven named slots use the same string
		   * type and namespace, and the Hashtable argument is not read.
		   */
		  @SuppressWarnings("rawtypes")
		  public void getPropertyInfo(int propertyIndex,  Hashtable arg1, PropertyInfo info) {
		        if (propertyIndex==0)
				{
					info.type = PropertyInfo.STRING_CLASS;
					info.name = "Manufacturer";
		            info.namespace= "http://gsnfc";
				}
		        if (propertyIndex==1)
				{
					info.type = PropertyInfo.STRING_CLASS;
					info.name = "Model";
		            info.namespace= "http://gsnfc";
				}
		        if (propertyIndex==2)
				{
					info.type = PropertyInfo.STRING_CLASS;
					info.name = "Product";
		            info.namespace= "http://gsnfc";
				}
		        if (propertyIndex==3)
				{
					info.type = PropertyInfo.STRING_CLASS;
					info.name = "Board";
		            info.namespace= "http://gsnfc";
				}
		        if (propertyIndex==4)
				{
					info.type = PropertyInfo.STRING_CLASS;
					info.name = "Hardware";
		            info.namespace= "http://gsnfc";
				}
		        if (propertyIndex==5)
				{
					info.type = PropertyInfo.STRING_CLASS;
					info.name = "Id";
		            info.namespace= "http://gsnfc";
				}
		        if (propertyIndex==6)
				{
					info.type = PropertyInfo.STRING_CLASS;
					info.name = "Serial";
		            info.namespace= "http://gsnfc";
				}
		        if (propertyIndex==7)
				{
					info.type = PropertyInfo.STRING_CLASS;
					info.name = "IMEI";
		            info.namespace= "http://gsnfc";
				}
		        if (propertyIndex==8)
				{
					info.type = PropertyInfo.STRING_CLASS;
					info.name = "OS";
		            info.namespace= "http://gsnfc";
				}
		        if (propertyIndex==9)
				{
					info.type = PropertyInfo.STRING_CLASS;
					info.name = "OSVersion";
		            info.namespace= "http://gsnfc";
				}
		        if (propertyIndex==10)
				{
					info.type = PropertyInfo.STRING_CLASS;
					info.name = "OSID";
		            info.namespace= "http://gsnfc";
				}
		  	// An index past the end leaves info exactly as the caller passed it.
		  	if ((propertyIndex >= 11) && (propertyIndex < this.any.size()+11))
		  	{
		  	PropertyInfo anyInfo = this.any.get(propertyIndex - 11);
		  	info.type = anyInfo.type;
			info.name = anyInfo.name;
			info.namespace = anyInfo.namespace;
		  	}
		  }

		  public void setProperty(int arg0, Object arg1) {
		  }

		
}
