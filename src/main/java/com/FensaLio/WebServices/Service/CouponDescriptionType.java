/*
 * Converts a SOAP element with six named simple children to and from public fields through the
 * ksoap2 KvmSerializable contract. loadFromSoap passes each child to loadProperty, which claims it
 * by name, and stores unclaimed children in any. getPropertyCount, getProperty and getPropertyInfo
 * use fixed indexes 0 to 5 followed by the any entries, so the two index-based methods must list
 * the fields in the same order.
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

public class CouponDescriptionType extends AttributeContainer implements KvmSerializable,Serializable {
public java.lang.String TextColor;
public java.lang.String BackgroundColor;
public java.lang.String Description;
public java.lang.String LogoURL;
/**
 * Starts at 0, so a price that is missing from the response reads as 0 rather than null.
 */
public java.lang.Integer DiscountedPrice = 0;
public java.lang.String Currency;
/**
 * Unrecognized children, kept with their name, namespace and type so that they can be written back
 * after slot 5.
 */
public java.util.ArrayList<PropertyInfo> any=new java.util.ArrayList<PropertyInfo>();
/**
 * Transient, so Java serialization drops the raw object and it comes back as null.
 */
private transient Object source; 

/**
 * Returns at once for null input. Only a SoapObject has its children read, and a second call
 * appends to any instead of clearing it.
 */
public void loadFromSoap(Object paramObj,ExtendedSoapSerializationEnvelope __envelope) {
      if(paramObj==null)
         return;
      AttributeContainer inObj=(AttributeContainer)paramObj;
      source=inObj;
      if(inObj instanceof SoapObject)
      {
         SoapObject soapObject=(SoapObject)inObj;
         int size = soapObject.getPropertyCount();
         for (int i0=0;i0< size;i0++){
            PropertyInfo info=soapObject.getPropertyInfo(i0);
            if (!loadProperty(info, soapObject, __envelope))
            {
               PropertyInfo anyPropertyInfo = __envelope.getAny(info);
               this.any.add(anyPropertyInfo);
            }
         }
      }
   }

   /**
    * Returns true for each of the six known names, even when the value is null or of some other
    * class, and then leaves the field as it was. Text comes either from the string form of a
    * SoapPrimitive or from a String that is already decoded.
    */
   protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
   {
      Object obj = info.getValue();
      if (info.name.equals("TextColor"))
      {
       if (obj != null) {
       
       if (obj.getClass().equals(SoapPrimitive.class))       {
				SoapPrimitive primitive =(SoapPrimitive) obj;
				if(primitive.toString()!=null){
					this.TextColor = primitive.toString();
				}
			}			else if (obj instanceof String)       {
				this.TextColor = (String) obj;
			}
		}
       return true;
      }
      if (info.name.equals("BackgroundColor"))
      {
       if (obj != null) {
       
       if (obj.getClass().equals(SoapPrimitive.class))       {
				SoapPrimitive primitive =(SoapPrimitive) obj;
				if(primitive.toString()!=null){
					this.BackgroundColor = primitive.toString();
				}
			}			else if (obj instanceof String)       {
				this.BackgroundColor = (String) obj;
			}
		}
       return true;
      }
      if (info.name.equals("Description"))
      {
       if (obj != null) {
       
       if (obj.getClass().equals(SoapPrimitive.class))       {
				SoapPrimitive primitive =(SoapPrimitive) obj;
				if(primitive.toString()!=null){
					this.Description = primitive.toString();
				}
			}			else if (obj instanceof String)       {
				this.Description = (String) obj;
			}
		}
       return true;
      }
      if (info.name.equals("LogoURL"))
      {
       if (obj != null) {
       
       if (obj.getClass().equals(SoapPrimitive.class))       {
				SoapPrimitive primitive =(SoapPrimitive) obj;
				if(primitive.toString()!=null){
					this.LogoURL = primitive.toString();
				}
			}			else if (obj instanceof String)       {
				this.LogoURL = (String) obj;
			}
		}
       return true;
      }
      if (info.name.equals("DiscountedPrice"))
      {
       if (obj!= null)      {
			if (obj.getClass().equals(SoapPrimitive.class))      {
				SoapPrimitive primitive =(SoapPrimitive) obj;
				if(primitive.toString()!=null){
					// Integer.parseInt accepts only whole decimal numbers, so text such as 12.5,
					// or a value above 2147483647, throws NumberFormatException out of
					// loadFromSoap.
					this.DiscountedPrice = Integer.parseInt(primitive.toString());
				}
			}			else if (obj instanceof Integer)      {
				this.DiscountedPrice = (Integer) obj;
			}		}
       return true;
      }
      if (info.name.equals("Currency"))
      {
       if (obj != null) {
       
       if (obj.getClass().equals(SoapPrimitive.class))       {
				SoapPrimitive primitive =(SoapPrimitive) obj;
				if(primitive.toString()!=null){
					this.Currency = primitive.toString();
				}
			}			else if (obj instanceof String)       {
				this.Currency = (String) obj;
			}
		}
       return true;
      }
      return false;
   }
   public Object getOriginalXmlSource()
   {
      return source;
   }
/**
 * Example: with two unknown children the count is 8, and indexes 6 and 7 map to any.get(0) and
 * any.get(1).
 */
@Override
public int getPropertyCount() {
    return any.size()+6;
}

/**
 * Unlike ContentType, null fields are returned as plain null instead of SoapPrimitive.NullSkip, so
 * the way an unset field is written depends on how the serializer handles null. Indexes past the
 * last slot also return null.
 */
@Override
public Object getProperty(int propertyIndex) {
    if (propertyIndex==0)
    {
		return this.TextColor;
    }
    if (propertyIndex==1)
    {
		return this.BackgroundColor;
    }
    if (propertyIndex==2)
    {
		return this.Description;
    }
    if (propertyIndex==3)
    {
		return this.LogoURL;
    }
    if (propertyIndex==4)
    {
		return this.DiscountedPrice;
    }
    if (propertyIndex==5)
    {
		return this.Currency;
    }
    if (propertyIndex>=6 && propertyIndex<any.size()+6)
    {
		return any.get(propertyIndex-6).getValue();
    }
    return null;
}

@Override
public void setProperty(int index, Object arg1) {
    
}

/**
 * Fills info for the fixed slots 0 to 5 and for the any entries, mirroring getProperty; any other
 * index leaves info untouched, and the Hashtable argument is not read.
 */
@Override
public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
    if (index==0)
    {
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "TextColor";
		info.namespace= "http://gsnfc";
    }
   if (index==1)
    {
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "BackgroundColor";
		info.namespace= "http://gsnfc";
    }
   if (index==2)
    {
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "Description";
		info.namespace= "http://gsnfc";
    }
   if (index==3)
    {
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "LogoURL";
		info.namespace= "http://gsnfc";
    }
   if (index==4)
    {
		info.type = PropertyInfo.INTEGER_CLASS;
		info.name = "DiscountedPrice";
		info.namespace= "http://gsnfc";
    }
   if (index==5)
    {
		info.type = PropertyInfo.STRING_CLASS;
		info.name = "Currency";
		info.namespace= "http://gsnfc";
    }
   if (index>=6 && index<any.size()+6)
    {
		PropertyInfo propertyInfo = any.get(index-6);
		info.type = propertyInfo.type;
		info.name = propertyInfo.name;
		info.namespace= propertyInfo.namespace;
    }
   
}

}
