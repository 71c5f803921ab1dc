/*
 * Holds a string Value with four optional Boolean flags, filled from a parsed SoapObject and read
 * back by index by the ksoap2 serializer. loadFromSoap passes each child to loadProperty. Known
 * names are converted from a SoapPrimitive's text or taken directly when already a String or
 * Boolean, and the envelope wraps every unknown child into the any list. getProperty,
 * getPropertyInfo and getPropertyCount agree on a fixed layout: Value at 0, the flags at 1 to 4,
 * then the extras. A null flag is written as the ksoap2 skip marker so the element is omitted.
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

public class PasswordType extends AttributeContainer implements KvmSerializable, Serializable
{
    /**
     * Unknown children in arrival order; property index i at 5 or above reads any[i-5].
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

    public String Value;

    /**
     * Null until a Required child is loaded; getProperty maps that null to the skip marker.
     */
    public Boolean Required;

    public Boolean Presence;

    public Boolean Editability;

    public Boolean Error;

    /**
     * Not kept through Java serialization because it is transient; getOriginalXmlSource returns
     * it.
     */
    private transient Object __source;

    public void loadFromSoap(java.lang.Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
        if (paramObj == null)
            return;
        // A non-AttributeContainer argument throws ClassCastException; a container other than a
        // SoapObject is only remembered as the source.
        AttributeContainer inObj=(AttributeContainer)paramObj;

        this.__source = inObj;

        if(inObj instanceof SoapObject)
        {
            SoapObject soapObject=(SoapObject)inObj;
            int size = soapObject.getPropertyCount();

            // Each call adds to any without clearing it, so reloading the same instance repeats
            // the unknown children.
            for (int i0=0;i0< size;i0++)
            {
                PropertyInfo info = soapObject.getPropertyInfo(i0);
                if (!loadProperty(info,soapObject,__envelope))
                {
                    PropertyInfo anyProperty=__envelope.getAny(info);
                    this.any.add(anyProperty);
                }
            }
        }
    }

    protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
    {
        Object obj = info.getValue();

        // Matching is exact and case-sensitive on the local name; a matched child with a null or
        // unexpected value still returns true and changes nothing.
        if (info.name.equals("Value"))
        {
            
                    if (obj!= null)
                    {
                        // Requires the exact SoapPrimitive class; a subclass goes to the String
                        // test instead and is not stored.
                        if (obj.getClass().equals(SoapPrimitive.class))
                        {
                            SoapPrimitive j =(SoapPrimitive) obj;
                             if(j.toString() !=null)
                             {
                                 this.Value =j.toString();
                             }
                        }
                        else if (obj instanceof String){
                            this.Value = (String)obj;
                        }
                     }
                    
            return true;
        }
        if (info.name.equals("Required"))
        {
            
                    if (obj!= null)
                    {
                        if (obj.getClass().equals(SoapPrimitive.class))
                        {
                            SoapPrimitive j =(SoapPrimitive) obj;
                             if(j.toString() !=null)
                             {
                                 // Parsed with new Boolean(String): True or TRUE yields true,
                                 // while any other text such as 0 or 1 yields false.
                                 this.Required =new Boolean(j.toString());
                             }
                        }
                        else if (obj instanceof Boolean){
                            // A value already converted to Boolean is used directly; other types
                            // leave the field as it was.
                            this.Required = (Boolean)obj;
                        }
                     }
                    
            return true;
        }
        if (info.name.equals("Presence"))
        {
            
                    if (obj!= null)
                    {
                        if (obj.getClass().equals(SoapPrimitive.class))
                        {
                            SoapPrimitive j =(SoapPrimitive) obj;
                             if(j.toString() !=null)
                             {
                                 this.Presence =new Boolean(j.toString());
                             }
                        }
                        else if (obj instanceof Boolean){
                            this.Presence = (Boolean)obj;
                        }
                     }
                    
            return true;
        }
        if (info.name.equals("Editability"))
        {
            
                    if (obj!= null)
                    {
                        if (obj.getClass().equals(SoapPrimitive.class))
                        {
                            SoapPrimitive j =(SoapPrimitive) obj;
                             if(j.toString() !=null)
                             {
                                 this.Editability =new Boolean(j.toString());
                             }
                        }
                        else if (obj instanceof Boolean){
                            this.Editability = (Boolean)obj;
                        }
                     }
                    
            return true;
        }
        if (info.name.equals("Error"))
        {
            
                    if (obj!= null)
                    {
                        if (obj.getClass().equals(SoapPrimitive.class))
                        {
                            SoapPrimitive j =(SoapPrimitive) obj;
                             if(j.toString() !=null)
                             {
                                 this.Error =new Boolean(j.toString());
                             }
                        }
                        else if (obj instanceof Boolean){
                            this.Error = (Boolean)obj;
                        }
                     }
                    
            return true;
        }
        // Returning false makes loadFromSoap ask the envelope for a PropertyInfo and keep it in
        // any.
        return false;

    }

    public Object getOriginalXmlSource()
    {
        return __source;
    }

    public Object getProperty(int propertyIndex)
    {
      
            if (propertyIndex==0)
            {
                // Unlike the flags below, a null Value is passed on as null rather than as the
                // skip marker.
                return this.Value;
            }
            if (propertyIndex==1)
            {
                // A null flag becomes SoapPrimitive.NullSkip, which the ksoap2 writer omits from
                // the output.
                return this.Required ==null ? SoapPrimitive.NullSkip : this.Required;
            }
            if (propertyIndex==2)
            {
                return this.Presence ==null ? SoapPrimitive.NullSkip : this.Presence;
            }
            if (propertyIndex==3)
            {
                return this.Editability ==null ? SoapPrimitive.NullSkip : this.Editability;
            }
            if (propertyIndex==4)
            {
                return this.Error ==null ? SoapPrimitive.NullSkip : this.Error;
            }
            // Two extras give a count of 7: indexes 5 and 6 return the values of any[0] and
            // any[1], and index 7 returns null.
            if (propertyIndex >=5&& propertyIndex< (this.any.size()+5))
            {
                 return this.any.get(propertyIndex-5).getValue();
            }
            return null;
    }

    public int getPropertyCount()
    {
        return (5+ this.any.size());
    }

    /**
     * Sets type, name and namespace on the caller's info for the fixed slots or copies them from
     * the stored extra; an unmatched index leaves info unchanged.
     */
    @SuppressWarnings("rawtypes")
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info)
    {
        
             if (propertyIndex==0)
             {
                 info.type = PropertyInfo.STRING_CLASS;
                 info.name = "Value";
                 info.namespace="http://gsnfc";
                 
                          }
             if (propertyIndex==1)
             {
                 info.type = PropertyInfo.BOOLEAN_CLASS;
                 info.name = "Required";
                 info.namespace="http://gsnfc";
                 
                          }
             if (propertyIndex==2)
             {
                 info.type = PropertyInfo.BOOLEAN_CLASS;
                 info.name = "Presence";
                 info.namespace="http://gsnfc";
                 
                          }
             if (propertyIndex==3)
             {
                 info.type = PropertyInfo.BOOLEAN_CLASS;
                 info.name = "Editability";
                 info.namespace="http://gsnfc";
                 
                          }
             if (propertyIndex==4)
             {
                 info.type = PropertyInfo.BOOLEAN_CLASS;
                 info.name = "Error";
                 info.namespace="http://gsnfc";
                 
                          }
                 if (propertyIndex >= 5 && propertyIndex < (this.any.size()+5))
                {
                    PropertyInfo curInfo = this.any.get(propertyIndex-5);
                    info.type = curInfo.type;
                    info.name = curInfo.name;
                    info.namespace = curInfo.namespace;
                }
             
    }

    public void setProperty(int arg0, Object arg1)
    {
    }

}
