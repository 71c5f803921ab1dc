/*
 * Reads an application-info element with four text fields, Login, Password, Passphrase and
 * Version, from a SOAP message, and writes them back in the same order. loadFromSoap visits each
 * child and lets loadProperty match it by name and fill the field. Unmatched children are kept as
 * PropertyInfo entries in any. getPropertyCount, getProperty and getPropertyInfo share one index
 * layout: 0 to 3 are the fixed fields, followed by the extra children. The three methods must
 * therefore change together.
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

public class ApplicationInfoType extends AttributeContainer implements KvmSerializable,Serializable
{
    /**
     * Each of the four text fields stays null when its element is missing, or when its value is
     * neither a SoapPrimitive nor a String.
     */
    public String Login;
    public String Password;
    public String Passphrase;
    public String Version;

    private transient Object __source;
    /**
     * Children that loadProperty did not recognise, as returned by the envelope's getAny, kept in
     * the order they were read.
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();
    
    public ApplicationInfoType()
    {

    }

    public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
	  if(paramObj == null)
	      return;
	 // The cast precedes the SoapObject test, so an argument that is not an AttributeContainer
	 // throws ClassCastException. A container that is not a SoapObject only records the source.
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
         // The value is read once and tested against each known name. The first matching branch
         // marks the child handled even if its value is null, so such a child is neither stored
         // nor added to any.
         Object j=info.getValue();
         if (info.name.equals("Login")){
             handled = true;
        
            if(j!=null){
             // The exact-class test means a subclass of SoapPrimitive falls through to the String
             // check and is then ignored, leaving the field as it was.
             if(j.getClass().equals(SoapPrimitive.class))
             {
	            SoapPrimitive j0=(SoapPrimitive) j;
	            if(j0.toString() != null){
	                this.Login = j0.toString();
	            }
            }
            else if(j instanceof String){
             this.Login = (String)j;
            }
            }
         }
         else 
         if (info.name.equals("Password")){
             handled = true;
        
            if(j!=null){
             if(j.getClass().equals(SoapPrimitive.class))
             {
	            SoapPrimitive j0=(SoapPrimitive) j;
	            if(j0.toString() != null){
	                this.Password = j0.toString();
	            }
            }
            else if(j instanceof String){
             this.Password = (String)j;
            }
            }
         }
         else 
         if (info.name.equals("Passphrase")){
             handled = true;
        
            if(j!=null){
             if(j.getClass().equals(SoapPrimitive.class))
             {
	            SoapPrimitive j0=(SoapPrimitive) j;
	            if(j0.toString() != null){
	                this.Passphrase = j0.toString();
	            }
            }
            else if(j instanceof String){
             this.Passphrase = (String)j;
            }
            }
         }
         else 
         if (info.name.equals("Version")){
             handled = true;
        
            if(j!=null){
             if(j.getClass().equals(SoapPrimitive.class))
             {
	            SoapPrimitive j0=(SoapPrimitive) j;
	            if(j0.toString() != null){
	                this.Version = j0.toString();
	            }
            }
            else if(j instanceof String){
             this.Version = (String)j;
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
            return this.Login;
        }
        if(propertyIndex==1){
            return this.Password;
        }
        if(propertyIndex==2){
            return this.Passphrase;
        }
        if(propertyIndex==3){
            return this.Version;
        }
    // Example: with three extra children the count is 7. Index 4 returns any.get(0) and index 6
    // returns any.get(2); index 7 or a negative index returns null.
    if (propertyIndex >= 4 && propertyIndex < this.any.size() + 4) {
      return this.any.get(propertyIndex - 4).getValue();
    }
        return null;
    }

    public int getPropertyCount() {
       // The count is always four plus the extras, so the four fixed fields are reported even when
       // they are null.
       return 4 + this.any.size();
    }

    public void setProperty(int index, Object value){
       
    }

    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
    	if(propertyIndex==0){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Login";
            info.namespace= "http://gsnfc";
        }
    	if(propertyIndex==1){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Password";
            info.namespace= "http://gsnfc";
        }
    	if(propertyIndex==2){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Passphrase";
            info.namespace= "http://gsnfc";
        }
    	if(propertyIndex==3){
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Version";
            info.namespace= "http://gsnfc";
        }
      // An index outside both the fixed range and the extras range leaves info unchanged.
      if (propertyIndex >= 4 && propertyIndex < this.any.size() + 4)
      {
          PropertyInfo augmented = this.any.get(propertyIndex - 4);
          info.type = augmented.type;
          info.name= augmented.name;
          info.namespace = augmented.namespace;
      }
    }

}
