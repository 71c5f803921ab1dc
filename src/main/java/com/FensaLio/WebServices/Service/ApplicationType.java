/*
 * Holds one application entry made of six nested typed elements, each read from and written to a
 * SOAP message through the envelope. loadFromSoap passes every child to loadProperty. That method
 * matches the element name to a field and asks the envelope for an object of that field's class.
 * Unknown children go into any. When writing, getProperty and getPropertyInfo use one index
 * layout: fixed fields 0 to 5, then extras from 6. Absent fields are reported as a skip marker so
 * they are left out of the output.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class ApplicationType extends AttributeContainer implements KvmSerializable,Serializable
{
    public HE00002201Type HE00002201;
    public HE00003001Type HE00003001;
    public HE00003002Type HE00003002;
    public HE00003003Type HE00003003;
    public HE00005000Type HE00005000;
    public HE00004002Type HE00004002;

    private transient Object __source;
    /**
     * Unmatched children as returned by the envelope's getAny, kept in read order and written
     * after the six fixed fields.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    
    public ApplicationType()
    {

    }

    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
	  if(paramObj == null)
	      return;
	 // The cast runs before the SoapObject test. A value that is not an AttributeContainer throws
	 // ClassCastException, and a container that is not a SoapObject only sets the source.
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
         // The child value is fetched once. The name chain sets handled on the first match, so a
         // matching child with a null value is dropped rather than kept in any.
         Object j=info.getValue();
         if (info.name.equals("HE00002201")){
             handled = true;
            if(j!=null){
             // The envelope's get does the conversion. Its result is cast to the field's class, so
             // a return of any other type throws ClassCastException.
             this.HE00002201 = (HE00002201Type)__envelope.get(
                          j,
                          HE00002201Type.class,
                          false);
            }
         }
         else 
         if (info.name.equals("HE00003001")){
             handled = true;
            if(j!=null){
             this.HE00003001 = (HE00003001Type)__envelope.get(
                          j,
                          HE00003001Type.class,
                          false);
            }
         }
         else 
         if (info.name.equals("HE00003002")){
             handled = true;
            if(j!=null){
             this.HE00003002 = (HE00003002Type)__envelope.get(
                          j,
                          HE00003002Type.class,
                          false);
            }
         }
         else 
         if (info.name.equals("HE00003003")){
             handled = true;
            if(j!=null){
             this.HE00003003 = (HE00003003Type)__envelope.get(
                          j,
                          HE00003003Type.class,
                          false);
            }
         }
         else 
         if (info.name.equals("HE00005000")){
             handled = true;
            if(j!=null){
             this.HE00005000 = (HE00005000Type)__envelope.get(
                          j,
                          HE00005000Type.class,
                          false);
            }
         }
         else 
         if (info.name.equals("HE00004002")){
             handled = true;
            if(j!=null){
             this.HE00004002 = (HE00004002Type)__envelope.get(
                          j,
                          HE00004002Type.class,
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
            // A null field yields SoapPrimitive.NullSkip, the ksoap2 marker that makes the
            // serialization envelope omit the element instead of writing it.
            return this.HE00002201!=null?this.HE00002201:SoapPrimitive.NullSkip;
        }
        if(propertyIndex==1){
            return this.HE00003001!=null?this.HE00003001:SoapPrimitive.NullSkip;
        }
        if(propertyIndex==2){
            return this.HE00003002!=null?this.HE00003002:SoapPrimitive.NullSkip;
        }
        if(propertyIndex==3){
            return this.HE00003003!=null?this.HE00003003:SoapPrimitive.NullSkip;
        }
        if(propertyIndex==4){
            return this.HE00005000!=null?this.HE00005000:SoapPrimitive.NullSkip;
        }
        if(propertyIndex==5){
            return this.HE00004002!=null?this.HE00004002:SoapPrimitive.NullSkip;
        }
    // Example: with two extras the count is 8. Index 6 returns any.get(0) and index 7 returns
    // any.get(1); any other index returns null.
    if (propertyIndex >= 6 && propertyIndex < this.any.size() + 6) {
      return this.any.get(propertyIndex - 6).getValue();
    }
        return null;
    }

    public int getPropertyCount() {
       // The count is always six plus the extras, so extras are still written when all six fixed
       // fields are null and skipped.
       return 6 + this.any.size();
    }

    public void setProperty(int index, Object value){
       
    }

    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
    	if(propertyIndex==0){
            info.type = HE00002201Type.class;
            info.name = "HE00002201";
            info.namespace= "http://gsnfc";
        }
    	if(propertyIndex==1){
            info.type = HE00003001Type.class;
            info.name = "HE00003001";
            info.namespace= "http://gsnfc";
        }
    	if(propertyIndex==2){
            info.type = HE00003002Type.class;
            info.name = "HE00003002";
            info.namespace= "http://gsnfc";
        }
    	if(propertyIndex==3){
            info.type = HE00003003Type.class;
            info.name = "HE00003003";
            info.namespace= "http://gsnfc";
        }
    	if(propertyIndex==4){
            info.type = HE00005000Type.class;
            info.name = "HE00005000";
            info.namespace= "http://gsnfc";
        }
    	if(propertyIndex==5){
            info.type = HE00004002Type.class;
            info.name = "HE00004002";
            info.namespace= "http://gsnfc";
        }
      // Indexes past the extras, or negative ones, leave info as the caller passed it.
      if (propertyIndex >= 6 && propertyIndex < this.any.size() + 6)
      {
          PropertyInfo augmented = this.any.get(propertyIndex - 6);
          info.type = augmented.type;
          info.name= augmented.name;
          info.namespace = augmented.namespace;
      }
    }

}
