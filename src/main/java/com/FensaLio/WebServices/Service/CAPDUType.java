/*
 * Represents one element whose text is held in value and whose id attribute is held in id.
 * loadFromSoap takes the text from a container that is not a SoapObject, and parses the id
 * attribute. For writing, getSimpleValue rebuilds a SoapPrimitive named value that carries this
 * text and has the id as an attribute.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.AttributeInfo;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class CAPDUType implements Serializable
{
	public String value;	
	/**
	 * Defaults to 0, so getSimpleValue adds an id attribute unless id has been set to null.
	 */
	public Integer id= 0;
		
	private transient Object __source;
	
	
	public CAPDUType()
	{
	}
	
	
	  public void loadFromSoap(Object paramObj, ExtendedSoapSerializationEnvelope __envelope)
	   {
	        if(paramObj == null)
	           return;
	        AttributeContainer inObj = (AttributeContainer)paramObj;
	        this.__source = inObj;
	        // A SoapObject argument has no text taken, so value keeps its previous content.
	        if(!(inObj instanceof SoapObject))
	          this.value = inObj.toString();
	        // Integer.parseInt throws NumberFormatException on a non-numeric id. A missing
	        // attribute keeps the previous id.
	        if(inObj.hasAttribute("id"))
	        {
	          Object obj = inObj.getAttribute("id");
	          if(obj != null)
	            this.id = Integer.parseInt(obj.toString());
	        }
	   }
	   
	   protected boolean loadProperty(PropertyInfo info, SoapObject soapObject, ExtendedSoapSerializationEnvelope __envelope)
	   {
	     boolean handled = false;
	     Object j = info.getValue();
	     if(info.name.equals("value") )
	     {
	       handled = true;
	       if(j != null)
	       {
	         if(j.getClass().equals(SoapPrimitive.class)) {
	           SoapPrimitive j0 = (SoapPrimitive)j;
	           if(j0.toString() != null)
	           this.value = j0.toString();
	         }
	         else if(j instanceof String)
	         {
	             this.value = (String)j;
	         }
	       }
	     }
	return handled;
	   }


	   public Object getOriginalXmlSource(){
	    return this.__source;
	   }
   
	   public Object getSimpleValue(){
	     // A null value is written as empty text. Example: value null and id 0 give an empty
	     // element carrying the attribute id 0.
	     SoapPrimitive sp = new SoapPrimitive("http://gsnfc", "value", this.value != null ? this.value.toString() : "");
	     if(this.id != null)
	     {
	       AttributeInfo a = new AttributeInfo();
	       a.setName("id");
	       a.setValue(this.id);
	       a.setNamespace("");
	       sp.addAttribute(a);
	      }
	      return sp;
	   }
}
