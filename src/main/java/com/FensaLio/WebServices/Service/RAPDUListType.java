/*
 * Ordered list of RAPDUType items, built on Vector, that reads a SOAP node's children into the
 * list and writes each item back as an element named "RAPDU". loadFromSoap converts every complex
 * child through the envelope and appends it. getPropertyCount, getProperty and getPropertyInfo
 * then expose the list items by position for serialization.
 */
package com.FensaLio.WebServices.Service;

import java.io.Serializable;
import java.util.Vector;

import org.ksoap2.serialization.AttributeContainer;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class RAPDUListType extends Vector<RAPDUType> implements KvmSerializable  ,Serializable
{
    //Name of RAPDU type: RAPDU, Datatype: RAPDUType

private transient Object __source; 
    
public void loadFromSoap(Object inObj, ExtendedSoapSerializationEnvelope __envelope)
{
if (inObj== null)
            return;
// The source is recorded before the cast, so a non-SoapObject input is stored and then makes the
// cast throw ClassCastException.
__source = inObj;
SoapObject  soapObject=(SoapObject)inObj;
        int size = soapObject.getPropertyCount();
        for (int i0=0; i0< size; i0++)
        {
            Object obj = soapObject.getProperty(i0);
            // Children that are not complex nodes, such as plain primitives, are skipped, so the
            // list can hold fewer items than the node has children.
            if (obj!= null && obj instanceof AttributeContainer)
            {
                 RAPDUType j= (RAPDUType)__envelope.get(((AttributeContainer)soapObject.getProperty(i0)),RAPDUType.class,false);
                 
                 // Items are appended to the existing contents, so loading twice doubles the list.
                 this.add(j);
            }
        }
 }
 public Object getSourceObject() {
        return __source;
    }

   
@Override
 public java.lang.Object getProperty(int indx) {
        // Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0 to size-1. A
        // null item in range is sent as a nil element.
        if (this.get(indx) != null)
                return this.get(indx);
            else
                return SoapPrimitive.NullNilElement;
}

@Override
 public int getPropertyCount() {
           return this.size();
 }

@SuppressWarnings("rawtypes")
@Override
public void getPropertyInfo(int indx, java.util.Hashtable arg1, PropertyInfo info) {
         // Every index gets the same element name, so each item is written as a repeated "RAPDU"
         // element.
         info.name="RAPDU";
 	  info.type=SoapPrimitive.class;
	  info.namespace="http://gsnfc";
}

@Override
public void setProperty(int arg0, Object arg1) {
}

    }
