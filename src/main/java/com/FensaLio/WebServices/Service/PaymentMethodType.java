/*
 * Holds one payment method record (an integer Id and five text fields) and moves it to and from
 * SOAP through ksoap2. loadFromSoap walks each child of an incoming SoapObject and hands it to
 * loadProperty, which fills the field with the matching name. Children that match no field are
 * converted by the envelope's getAny and kept in the any list. For outgoing messages,
 * getPropertyCount, getPropertyInfo and getProperty describe the object by index: slots 0 to 5 are
 * the fixed fields in declaration order, and later slots map onto the any list.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class PaymentMethodType extends AttributeContainer implements KvmSerializable  ,Serializable
{
    
    
    public java.lang.Integer Id;
    
    public java.lang.String Name;
    
    public java.lang.String Description;
    
    public java.lang.String Logo;
    
    public java.lang.String TransactionInfo;
    
    public java.lang.String RedirectionInfo;
    
    
    /**
     * Children that loadProperty did not recognise are appended here in arrival order. The list's
     * size extends the property count beyond the six fixed slots.
     */
    public java.util.ArrayList<PropertyInfo> any = new java.util.ArrayList<PropertyInfo>();
    
    public PaymentMethodType ()
    {
    }
    
/**
 * Transient, so the raw SOAP node is dropped when this object is Java-serialized.
 * getOriginalXmlSource hands it back.
 */
private transient Object __source; 
    
/**
 * A null input leaves every field untouched. Any other input is cast to AttributeContainer and
 * recorded as the source, but children are read only when it is a SoapObject.
 */
public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
 {
if (paramObj== null)
            return;
AttributeContainer inObj = (AttributeContainer)paramObj;
__source = inObj;
			if(inObj instanceof SoapObject)
			{
				 SoapObject soapObject=(SoapObject)inObj;
				 int size = soapObject.getPropertyCount();
				 for (int i0=0;i0< size;i0++)
				 {
					PropertyInfo info = soapObject.getPropertyInfo(i0);
					// The any list is never cleared, so loading a second node into the same object
					// appends that node's unknown children after the first node's.
					if (!loadProperty(info, soapObject, __envelope))
                        {
                            PropertyInfo p = __envelope.getAny(info);
 							any.add(p);

                        }
				 }
			}
}
/**
 * Returns true whenever the child's name matches a field, even if the value is null or of an
 * unexpected type. Such a child is then neither stored nor added to any. Names are compared
 * case-sensitively, so "id" goes to any.
 */
protected  boolean   loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
{
Object propObj = info.getValue();
        if (info.name.equals("Id"))
		{
			if(propObj!= null)
			{
				if(propObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) propObj;
					if(j.toString() != null)
					{
						// Integer.parseInt turns "42" into 42 but throws NumberFormatException on
						// text such as "4.2" or "abc".
						Id = Integer.parseInt(j.toString());
					}
				}
				else if (propObj instanceof Integer){
						Id = (Integer)propObj;
						}
			}
			return true;
		}
		else if (info.name.equals("Name"))
		{
			if(propObj!= null)
			{
				if(propObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) propObj;
					if(j.toString() != null)
					{
						Name = j.toString();
					}
				}
				else if (propObj instanceof String){
						Name = (String)propObj;
						}
			}
			return true;
		}
		else if (info.name.equals("Description"))
		{
			if(propObj!= null)
			{
				if(propObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) propObj;
					if(j.toString() != null)
					{
						Description = j.toString();
					}
				}
				else if (propObj instanceof String){
						Description = (String)propObj;
						}
			}
			return true;
		}
		else if (info.name.equals("Logo"))
		{
			if(propObj!= null)
			{
				if(propObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) propObj;
					if(j.toString() != null)
					{
						Logo = j.toString();
					}
				}
				else if (propObj instanceof String){
						Logo = (String)propObj;
						}
			}
			return true;
		}
		else if (info.name.equals("TransactionInfo"))
		{
			if(propObj!= null)
			{
				if(propObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) propObj;
					if(j.toString() != null)
					{
						TransactionInfo = j.toString();
					}
				}
				else if (propObj instanceof String){
						TransactionInfo = (String)propObj;
						}
			}
			return true;
		}
		else if (info.name.equals("RedirectionInfo"))
		{
			if(propObj!= null)
			{
				if(propObj.getClass().equals(SoapPrimitive.class))
				{
					SoapPrimitive j =(SoapPrimitive) propObj;
					if(j.toString() != null)
					{
						RedirectionInfo = j.toString();
					}
				}
				else if (propObj instanceof String){
						RedirectionInfo = (String)propObj;
						}
			}
			return true;
		}
return false;
}
public Object getOriginalXmlSource() 
{ 
        return __source; 
}
@Override
 public java.lang.Object getProperty(int propertyIndex) {
        if(propertyIndex==0)
        {
        // An unset field yields the NullSkip marker instead of plain null, so it is not written
        // out as a value.
        return (this.Id!=null?this.Id:SoapPrimitive.NullSkip);
        }
        if(propertyIndex==1)
        {
        return (this.Name!=null?this.Name:SoapPrimitive.NullSkip);
        }
        if(propertyIndex==2)
        {
        return (this.Description!=null?this.Description:SoapPrimitive.NullSkip);
        }
        if(propertyIndex==3)
        {
        return (this.Logo!=null?this.Logo:SoapPrimitive.NullSkip);
        }
        if(propertyIndex==4)
        {
        return (this.TransactionInfo!=null?this.TransactionInfo:SoapPrimitive.NullSkip);
        }
        if(propertyIndex==5)
        {
        return (this.RedirectionInfo!=null?this.RedirectionInfo:SoapPrimitive.NullSkip);
        }
        // With two entries in any, index 6 returns any.get(0)'s value and index 7 returns
        // any.get(1)'s value. Index 8, or a negative index, falls through to null.
        if (propertyIndex >= 6 && propertyIndex < any.size() + 6){
             return any.get(propertyIndex - 6).getValue();
        }
        return null;
}

public int getPropertyCount() {
	// For example, with an empty any list the count is 6.
	return (any.size() + 6);
}

/**
 * Each slot's name and type must line up with what getProperty returns at the same index. arg1 is
 * ignored, and an index out of range leaves info unchanged.
 */
@SuppressWarnings("rawtypes")
@Override
public void getPropertyInfo(int propertyIndex, java.util.Hashtable arg1, PropertyInfo info) {
        if(propertyIndex==0)
        {
	info.type = PropertyInfo.INTEGER_CLASS;
	info.name = "Id";
	info.namespace= "http://gsnfc";
        }
        if(propertyIndex==1)
        {
	info.type = PropertyInfo.STRING_CLASS;
	info.name = "Name";
	info.namespace= "http://gsnfc";
        }
        if(propertyIndex==2)
        {
	info.type = PropertyInfo.STRING_CLASS;
	info.name = "Description";
	info.namespace= "http://gsnfc";
        }
        if(propertyIndex==3)
        {
	info.type = PropertyInfo.STRING_CLASS;
	info.name = "Logo";
	info.namespace= "http://gsnfc";
        }
        if(propertyIndex==4)
        {
	info.type = PropertyInfo.STRING_CLASS;
	info.name = "TransactionInfo";
	info.namespace= "http://gsnfc";
        }
        if(propertyIndex==5)
        {
	info.type = PropertyInfo.STRING_CLASS;
	info.name = "RedirectionInfo";
	info.namespace= "http://gsnfc";
        }
         if (propertyIndex >= 6 && propertyIndex < any.size() + 6){
         PropertyInfo propInfo = any.get(propertyIndex - 6);
            info.name = propInfo.name;
            info.namespace = propInfo.namespace;
            info.type = propInfo.type;
         }
}

@Override
public void setProperty(int arg0, Object arg1) {
}

}
