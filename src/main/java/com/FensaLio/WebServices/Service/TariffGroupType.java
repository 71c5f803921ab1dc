/*
 * Describes one tariff group as six text elements plus an id carried as an XML attribute, and maps
 * it to and from SOAP. loadFromSoap first walks the child elements through loadProperty, storing
 * the recognised names and collecting the rest in any, then reads the id attribute from the same
 * container. For output, the six elements sit at property indexes 0 to 5 with extras after them.
 * id is not a property: it is exposed only through getAttributeInfo and getAttributeCount.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.AttributeInfo;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class TariffGroupType extends AttributeContainer implements KvmSerializable, Serializable
{




    public String Name;

    public String Description;

    public String Alerts;

    public String Priority;

    public String DisplayPriority;

    public String Type;

    /**
     * Filled from the id attribute rather than from a child element, so loadProperty never sets it
     * and getProperty never returns it.
     */
    public String id;

    /**
     * Holds child elements that loadProperty does not recognise, in arrival order; they sit at
     * property indexes 6 and up.
     */
    public ArrayList<PropertyInfo> any  = new ArrayList<PropertyInfo>();
    /**
     * Holds the object last passed to loadFromSoap for getOriginalXmlSource; it is transient and
     * skipped by Java serialization.
     */
    private transient Object __source;


    public void loadFromSoap(Object paramObject,ExtendedSoapSerializationEnvelope __envelope){


	     if (paramObject == null)
	     return;
	     // Throws ClassCastException for a non-null argument that is not an AttributeContainer.
	     // The element loop below runs only for a SoapObject, but the attribute read after it runs
	     // for any container.
	     AttributeContainer inObj=(AttributeContainer)paramObject;
	     __source=inObj;

	     if(inObj instanceof SoapObject)
	     {
	     SoapObject soapObject=(SoapObject)inObj;
	     int size = soapObject.getPropertyCount();
	     for (int i0=0; i0< size; i0++)
	     {
	         PropertyInfo info=soapObject.getPropertyInfo(i0);
	         // A child that no branch claims is handed to the envelope's getAny, and the result is
	         // kept so it can be written back.
	         if(!loadProperty(info, soapObject, __envelope)) {
	              PropertyInfo any=__envelope.getAny(info);
	              this.any.add(any)   ;
	         }
	     }
	     }
            // Sits after the element loop and outside its if block, so a container that is not a
            // SoapObject still has its id read.
            if(inObj.hasAttribute("id"))
            {
                Object j = inObj.getAttribute("id");
                // A present attribute whose value is null leaves id unchanged; otherwise id takes
                // the value's toString text.
                if(j!=null)
                 this.id = j.toString();
            }


	     }



    protected boolean loadProperty( PropertyInfo info, SoapObject soapObject,ExtendedSoapSerializationEnvelope __envelope){


    Object j=info.getValue();

    // Every field here is text. A SoapPrimitive is copied through toString and a String directly,
    // matched on exact class. Other value types leave the field unchanged, but the element still
    // counts as handled and is kept out of any.
    if (info.name.equals("Name"))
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
    else if (info.name.equals("Alerts"))
    {
     if(j!=null)
     {
             if(j.getClass().equals(SoapPrimitive.class))
             {
                 SoapPrimitive j2=(SoapPrimitive) j;
                 if(j2.toString()!=null)
                 this.Alerts =  j2.toString();
             }
             else if (j instanceof String)
             {
                 this.Alerts = (String)j;
             }
    }
    return true;
    }
    else if (info.name.equals("Priority"))
    {
     if(j!=null)
     {
             if(j.getClass().equals(SoapPrimitive.class))
             {
                 SoapPrimitive j2=(SoapPrimitive) j;
                 if(j2.toString()!=null)
                 this.Priority =  j2.toString();
             }
             else if (j instanceof String)
             {
                 this.Priority = (String)j;
             }
    }
    return true;
    }
    else if (info.name.equals("DisplayPriority"))
    {
     if(j!=null)
     {
             if(j.getClass().equals(SoapPrimitive.class))
             {
                 SoapPrimitive j2=(SoapPrimitive) j;
                 if(j2.toString()!=null)
                 this.DisplayPriority =  j2.toString();
             }
             else if (j instanceof String)
             {
                 this.DisplayPriority = (String)j;
             }
    }
    return true;
    }
    else if (info.name.equals("Type"))
    {
     if(j!=null)
     {
             if(j.getClass().equals(SoapPrimitive.class))
             {
                 SoapPrimitive j2=(SoapPrimitive) j;
                 if(j2.toString()!=null)
                 this.Type =  j2.toString();
             }
             else if (j instanceof String)
             {
                 this.Type = (String)j;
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
            return this.Name;
        }
        else if(propertyIndex==1)
        {
            return this.Description;
        }
        else if(propertyIndex==2)
        {
            return this.Alerts;
        }
        else if(propertyIndex==3)
        {
            return this.Priority;
        }
        else if(propertyIndex==4)
        {
            return this.DisplayPriority;
        }
        else if(propertyIndex==5)
        {
            return this.Type;
        }
        else if (propertyIndex >= 6 && propertyIndex < any.size() + 6 )
        {
            // With two extras the count is 8, index 7 returns any.get(1).getValue(), and index 8
            // or a negative index returns null.
            return (Object)any.get(propertyIndex-6).getValue();
        }
        return null;
    }

    public int getPropertyCount() {
        return 6+any.size();
    }

    public void getPropertyInfo(int propertyIndex, Hashtable arg1, PropertyInfo info) {
        // Each branch fills the caller's info in place. An index that matches no branch leaves
        // info untouched, and all six named slots are declared as strings.
        if(propertyIndex==0)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Name";
            info.namespace= "http://gsnfc";

        }
        if(propertyIndex==1)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Description";
            info.namespace= "http://gsnfc";

        }
        if(propertyIndex==2)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Alerts";
            info.namespace= "http://gsnfc";

        }
        if(propertyIndex==3)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Priority";
            info.namespace= "http://gsnfc";

        }
        if(propertyIndex==4)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "DisplayPriority";
            info.namespace= "http://gsnfc";

        }
        if(propertyIndex==5)
        {
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Type";
            info.namespace= "http://gsnfc";

        }
        // Copies an extra's stored type, name and namespace into info, so it is written back under
        // the name it arrived with.
        if (propertyIndex >= 6 && propertyIndex < any.size() + 6)
        {
            PropertyInfo pi=any.get(propertyIndex-6);
            info.type = pi.type;
            info.name = pi.name;
            info.namespace= pi.namespace;
        }
    }
        /**
         * Only index 0 is described, as the id attribute with an empty namespace. When id is null,
         * the name is still filled but no value is set on info.
         */
        public void getAttributeInfo(int index, AttributeInfo info) {
                if (index == 0) {
                        info.name = "id";
                        info.namespace = "";
                        if (this.id != null) {
                                info.setValue(this.id);
                        }
                }
            }

            /**
             * Reports one attribute whether or not id is set, so index 0 is described even for an
             * object loaded without an id.
             */
            public int getAttributeCount() {
                    return 1;
            }

            public void getAttribute(int index, AttributeInfo attributeInfo) {

            }

            public void setAttribute(AttributeInfo attributeInfo) {

            }
    public void setProperty(int arg0, Object arg1) {
    }
}
