/*
 * Maps an element with a string Value and four optional Boolean flags onto fields, reading them
 * from a parsed SoapObject and exposing them by index to the ksoap2 serializer. loadFromSoap walks
 * the children, and loadProperty converts each known name. It accepts either a SoapPrimitive whose
 * text is parsed or a String or Boolean that is already typed; other children go to the any list.
 * On output the five fixed fields occupy indexes 0 to 4 and the extras follow, and an unset flag
 * is replaced by the ksoap2 skip marker so it is left out instead of written empty.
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

public class NameType extends AttributeContainer implements KvmSerializable, Serializable
{
    /**
     * Children not matched by loadProperty, kept as the envelope returned them; property index i
     * of 5 or more maps to any[i-5].
     */
    public ArrayList<PropertyInfo> any = new ArrayList<PropertyInfo>();

    public String Value;

    /**
     * Boxed rather than primitive so that an absent flag stays null, which getProperty turns into
     * the skip marker.
     */
    public Boolean Required;

    public Boolean Presence;

    public Boolean Editability;

    public Boolean Error;

    /**
     * Transient copy of the last input to loadFromSoap; it reads back as null after Java
     * serialization.
     */
    private transient Object __source;

    public void loadFromSoap(java.lang.Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
    {
        if (paramObj == null)
            return;
        // Throws ClassCastException for a non-AttributeContainer; a container that is not a
        // SoapObject is stored as the source and sets no fields.
        AttributeContainer inObj=(AttributeContainer)paramObj;

        this.__source = inObj;

        if(inObj instanceof SoapObject)
        {
            SoapObject soapObject=(SoapObject)inObj;
            int size = soapObject.getPropertyCount();

            // Appends to any without clearing it, so a second load into one instance duplicates
            // the extras.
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

        // A child named Value is claimed even when its content is null or of another type; in
        // those cases the field keeps its previous value.
        if (info.name.equals("Value"))
        {
            
                    if (obj!= null)
                    {
                        // Exact class check: a subclass of SoapPrimitive does not match here,
                        // falls to the instanceof String test and is ignored.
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
                                 // new Boolean(String) is true only for text equal to true
                                 // ignoring case, so TRUE gives true while 1 or yes gives false.
                                 this.Required =new Boolean(j.toString());
                             }
                        }
                        else if (obj instanceof Boolean){
                            // An already converted Boolean is taken as is; any other type leaves
                            // Required unchanged.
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
        // False routes the child to the any list.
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
                // Value is returned as is, so a null string goes to the serializer as null rather
                // than as the skip marker used for the flags.
                return this.Value;
            }
            if (propertyIndex==1)
            {
                // SoapPrimitive.NullSkip tells the ksoap2 writer to omit the element, so an unset
                // flag produces no XML.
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
            // With one extra child the count is 6 and index 5 returns the value of any[0]; index 6
            // or a negative index returns null.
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
     * Describes index 0 as a string and indexes 1 to 4 as booleans in the shared namespace; extras
     * copy their recorded type, name and namespace, and other indexes leave info untouched.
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
