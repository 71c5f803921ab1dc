/*
 * Carries a date value together with four Boolean flags, Required, Presence, Editability and
 * Error, read from and written to a SOAP element. loadFromSoap feeds each child to loadProperty.
 * That method turns SoapPrimitive text into a Date through Helper, or into a Boolean, and stores
 * unmatched children in any. On output the date is sent as text formatted by Helper.getDateFormat,
 * so reading and writing rely on Helper's two conversions matching. Index 0 is the date, 1 to 4
 * are the flags, and index 5 onwards are the extras.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class BirthdateType extends AttributeContainer implements KvmSerializable,Serializable
{
	/**
	 * Null until a Value child with usable content is read. It also stays null when the child
	 * holds neither a SoapPrimitive nor a Date.
	 */
	public Date Value;
    /**
     * Each flag stays null when its element is absent, and is then omitted on output through
     * NullSkip.
     */
    public Boolean Required;
    public Boolean Presence;
    public Boolean Editability;
    public Boolean Error;

    private transient Object __source;
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    
    public BirthdateType()
    {

    }

    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
	  if(paramObj == null)
	      return;
	 // The cast comes before the SoapObject test. An argument that is not an AttributeContainer
	 // throws ClassCastException, and a plain container only records the source.
	 AttributeContainer inObj= (AttributeContainer)paramObj;
	 this.__source = inObj;
	  if(inObj instanceof SoapObject) {
	   SoapObject soapObject=(SoapObject)inObj;
	   int size = soapObject.getPropertyCount();
	   for(int i0=0;i0< size;i0++)
	   {
	      PropertyInfo info=soapObject.getPropertyInfo(i0);
	      // Children rejected by loadProperty are kept in any, so they are written again after the
	      // five known fields.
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
         if (info.name.equals("Value")){
             handled = true;
        
            if(j!=null){
             // Only an exact SoapPrimitive is treated as text; a Date already built by the
             // envelope is taken as it is.
             if(j.getClass().equals(SoapPrimitive.class))
             {
	            SoapPrimitive j0=(SoapPrimitive) j;
	            if(j0.toString() != null){
	                this.Value = Helper.ConvertFromWebService(j0.toString());
	            }
            }
            else if(j instanceof Date){
             this.Value = (Date)j;
            }
            }
         }
         else 
         if (info.name.equals("Required")){
             handled = true;
        
            if(j!=null){
             if(j.getClass().equals(SoapPrimitive.class))
             {
	            SoapPrimitive j0=(SoapPrimitive) j;
	            if(j0.toString() != null){
	                // new Boolean(String) is true only for the text true in any letter case.
	                // Values such as 1, yes or an empty string become false rather than failing.
	                this.Required =  new Boolean(j0.toString());
	            }
            }
            else if(j instanceof Boolean){
             this.Required = (Boolean)j;
            }
            }
         }
         else 
         if (info.name.equals("Presence")){
             handled = true;
        
            if(j!=null){
             if(j.getClass().equals(SoapPrimitive.class))
             {
	            SoapPrimitive j0=(SoapPrimitive) j;
	            if(j0.toString() != null){
	                // Same conversion as Required: TRUE gives true, while 1 gives false.
	                this.Presence =  new Boolean(j0.toString());
	            }
            }
            else if(j instanceof Boolean){
             this.Presence = (Boolean)j;
            }
            }
         }
         else 
         if (info.name.equals("Editability")){
             handled = true;
        
            if(j!=null){
             if(j.getClass().equals(SoapPrimitive.class))
             {
	            SoapPrimitive j0=(SoapPrimitive) j;
	            if(j0.toString() != null){
	                this.Editability =  new Boolean(j0.toString());
	            }
            }
            else if(j instanceof Boolean){
             this.Editability = (Boolean)j;
            }
            }
         }
         else 
         if (info.name.equals("Error")){
             handled = true;
        
            if(j!=null){
             if(j.getClass().equals(SoapPrimitive.class))
             {
	            SoapPrimitive j0=(SoapPrimitive) j;
	            if(j0.toString() != null){
	                this.Error =  new Boolean(j0.toString());
	            }
            }
            else if(j instanceof Boolean){
             this.Error = (Boolean)j;
            }
            }
         }
         return handled;
    }

	public Object getOriginalXmlSource(){
			return this.__source;
	}
	
    public Object getProperty(int propertyIndex) {
        if(propertyIndex==0){
            // The date is written as a formatted string, which is why getPropertyInfo declares
            // index 0 as a string. A null date is skipped.
            return this.Value!=null?Helper.getDateFormat().format(this.Value): SoapPrimitive.NullSkip;
        }
        if(propertyIndex==1){
            return this.Required!=null?this.Required:SoapPrimitive.NullSkip;
        }
        if(propertyIndex==2){
            return this.Presence!=null?this.Presence:SoapPrimitive.NullSkip;
        }
        if(propertyIndex==3){
            return this.Editability!=null?this.Editability:SoapPrimitive.NullSkip;
        }
        if(propertyIndex==4){
            return this.Error!=null?this.Error:SoapPrimitive.NullSkip;
        }
    // Example: with one extra child the count is 6 and index 5 returns any.get(0); index 6 returns
    // null.
    if (propertyIndex >= 5 && propertyIndex < this.any.size() + 5) {
      return this.any.get(propertyIndex - 5).getValue();
    }
        return null;
    }

    public int getPropertyCount() {
       return 5 + this.any.size();
    }

    public void setProperty(int index, Object value){
       
    }

    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
    	if(propertyIndex==0){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Value";
            info.namespace= "http://gsnfc";
        }
    	if(propertyIndex==1){
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "Required";
            info.namespace= "http://gsnfc";
        }
    	if(propertyIndex==2){
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "Presence";
            info.namespace= "http://gsnfc";
        }
    	if(propertyIndex==3){
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "Editability";
            info.namespace= "http://gsnfc";
        }
    	if(propertyIndex==4){
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "Error";
            info.namespace= "http://gsnfc";
        }
      // Indexes outside both ranges leave info untouched.
      if (propertyIndex >= 5 && propertyIndex < this.any.size() + 5)
      {
          PropertyInfo augmented = this.any.get(propertyIndex - 5);
          info.type = augmented.type;
          info.name= augmented.name;
          info.namespace = augmented.namespace;
      }
    }

}
