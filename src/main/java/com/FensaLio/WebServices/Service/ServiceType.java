/*
 * Describes one service entry, with five text fields and a boolean option flag, mapped to and from
 * SOAP. loadFromSoap walks the children of an incoming SoapObject and passes each to loadProperty,
 * which matches the child by name, converts its value and stores it. Children that match no name
 * are collected in any. The KvmSerializable methods then present the six named fields at indexes 0
 * to 5 and the extras after them, and ksoap2 writes the object out in that index order.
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

public class ServiceType extends AttributeContainer implements KvmSerializable, Serializable
{




    public String ServiceID;

    public String InstanceID;

    public String AID;

    public String Name;

    public String Description;

    /**
     * Starts as false, so a reply that omits this element, or sends it with a null value, reads as
     * false rather than null.
     */
    public Boolean PersoOption=false;

    /**
     * Holds child elements whose names loadProperty does not recognise, in the order they arrived;
     * they occupy property indexes 6 and up.
     */
    public ArrayList<PropertyInfo> any  = new ArrayList<PropertyInfo>();
    /**
     * Holds the object last passed to loadFromSoap, for getOriginalXmlSource; it is transient, so
     * it is not kept through Java serialization.
     */
    private transient Object __source;


    public void loadFromSoap(Object paramObject,ExtendedSoapSerializationEnvelope __envelope){


	     if (paramObject == null)
	     return;
	     // Throws ClassCastException for a non-null argument that is not an AttributeContainer.
	     // Children are read only when the container is a SoapObject.
	     AttributeContainer inObj=(AttributeContainer)paramObject;
	     __source=inObj;

	     if(inObj instanceof SoapObject)
	     {
	     SoapObject soapObject=(SoapObject)inObj;
	     int size = soapObject.getPropertyCount();
	     for (int i0=0; i0< size; i0++)
	     {
	         PropertyInfo info=soapObject.getPropertyInfo(i0);
	         // A false result means no named branch matched; the envelope's getAny result for that
	         // child is stored so it can be written back later.
	         if(!loadProperty(info, soapObject, __envelope)) {
	              PropertyInfo any=__envelope.getAny(info);
	              this.any.add(any)   ;
	         }
	     }
	     }




	     }



    protected boolean loadProperty( PropertyInfo info, SoapObject soapObject,ExtendedSoapSerializationEnvelope __envelope){


    Object j=info.getValue();

    // Each named branch returns true once the name matches, whether or not a value was stored, so
    // a recognised element never ends up in any.
    if (info.name.equals("ServiceID"))
    {
     if(j!=null)
     {
             // The test is on the exact class: a SoapPrimitive gives its text through toString,
             // and a plain String is stored as it is. Any other value type leaves the field
             // unchanged.
             if(j.getClass().equals(SoapPrimitive.class))
             {
                 SoapPrimitive j2=(SoapPrimitive) j;
                 if(j2.toString()!=null)
                 this.ServiceID =  j2.toString();
             }
             else if (j instanceof String)
             {
                 this.ServiceID = (String)j;
             }
    }
    return true;
    }
    else if (info.name.equals("InstanceID"))
    {
     if(j!=null)
     {
             if(j.getClass().equals(SoapPrimitive.class))
             {
                 SoapPrimitive j2=(SoapPrimitive) j;
                 if(j2.toString()!=null)
                 this.InstanceID =  j2.toString();
             }
             else if (j instanceof String)
             {
                 this.InstanceID = (String)j;
             }
    }
    return true;
    }
    else if (info.name.equals("AID"))
    {
     if(j!=null)
     {
             if(j.getClass().equals(SoapPrimitive.class))
             {
                 SoapPrimitive j2=(SoapPrimitive) j;
                 if(j2.toString()!=null)
                 this.AID =  j2.toString();
             }
             else if (j instanceof String)
             {
                 this.AID = (String)j;
             }
    }
    return true;
    }
    else if (info.name.equals("Name"))
    {
     if(j!=null)
     {
             if(j.getClass().equals(SoapPrimitive.class))
             {
                 SoapPrimitive j2=(SoapPrimitive) j;
                 if(j2.toString()!=null)
                 this.Name =  j2.toString();
             }
             else if (j instanceof String)
             {
                 this.Name = (String)j;
             }
    }
    return true;
    }
    else if (info.name.equals("Description"))
    {
     if(j!=null)
     {
             if(j.getClass().equals(SoapPrimitive.class))
             {
                 SoapPrimitive j2=(SoapPrimitive) j;
                 if(j2.toString()!=null)
                 this.Description =  j2.toString();
             }
             else if (j instanceof String)
             {
                 this.Description = (String)j;
             }
    }
    return true;
    }
    else if (info.name.equals("PersoOption"))
    {
     if(j!=null)
     {
             if(j.getClass().equals(SoapPrimitive.class))
             {
                 SoapPrimitive j2=(SoapPrimitive) j;
                 if(j2.toString()!=null)
                 this.PersoOption =  new Boolean(j2.toString());
             }
             else if (j instanceof Boolean)
             {
                 // A value that is already a Boolean is stored directly. Unlike the text fields, a
                 // plain String in this slot is ignored, so PersoOption keeps its previous value.
                 this.PersoOption = (Boolean)j;
             }
    }
    return true;
    }
    else
        return false;
    }



    public Object getOriginalXmlSource(){
    	return this.__source;
    }

    public Object getProperty(int propertyIndex) {
        if(propertyIndex==0)
        {
            return this.ServiceID;
        }
        else if(propertyIndex==1)
        {
            return this.InstanceID;
        }
        else if(propertyIndex==2)
        {
            return this.AID;
        }
        else if(propertyIndex==3)
        {
            return this.Name;
        }
        else if(propertyIndex==4)
        {
            return this.Description;
        }
        else if(propertyIndex==5)
        {
            return this.PersoOption;
        }
        else if (propertyIndex >= 6 && propertyIndex < any.size() + 6 )
        {
            return (Object)any.get(propertyIndex-6).getValue();
        }
        return null;
    }

    public int getPropertyCount() {
        return 6+any.size();
    }

    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        // Each branch fills the caller's info in place. An index past 5 plus the number of extras,
        // or a negative index, leaves info as the caller passed it.
        if(propertyIndex==0)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "ServiceID";
            info.namespace= "http://gsnfc";



        }
        if(propertyIndex==1)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "InstanceID";
            info.namespace= "http://gsnfc";



        }
        if(propertyIndex==2)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "AID";
            info.namespace= "http://gsnfc";



        }
        if(propertyIndex==3)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Name";
            info.namespace= "http://gsnfc";



        }
        if(propertyIndex==4)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Description";
            info.namespace= "http://gsnfc";



        }
        if(propertyIndex==5)
        {
            // This is the only slot that is not a string; its declared type matches the Boolean
            // that getProperty returns at index 5.
            info.type = PropertyInfo.BOOLEAN_CLASS;
            info.name = "PersoOption";
            info.namespace= "http://gsnfc";



        }
        if (propertyIndex >= 6 && propertyIndex < any.size() + 6)
        {
            PropertyInfo pi=any.get(propertyIndex-6);
            info.type = pi.type;
            info.name = pi.name;
            info.namespace= pi.namespace;
        }
    }

    public void setProperty(int arg0, Object arg1) {
    }
}
