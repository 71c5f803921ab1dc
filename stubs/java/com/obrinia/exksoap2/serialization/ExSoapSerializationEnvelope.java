// Stand-in for the exksoap2 toolkit (not served here): the envelope base of the generated client. Adds
// simple-content values (classes with getSimpleValue) to what ksoap2 writes; multi-references are not used.
// Its MTOM base lets the transports send attachments.
package com.obrinia.exksoap2.serialization;

import java.io.IOException;
import java.lang.reflect.Method;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlSerializer;

import com.obrinia.exksoap2.mtom.MTOMSoapSerializationEnvelope;

public class ExSoapSerializationEnvelope extends MTOMSoapSerializationEnvelope {

    public ExSoapSerializationEnvelope(int version) {
        super(version);
    }

    /** Writes a reference instead of obj when obj was written before; this envelope writes every value in place. */
    protected boolean writeReferenceObject(XmlSerializer writer, Object obj) throws IOException {
        return false;
    }

    /** The object already built for a multi-referenced value; none are kept. */
    protected Object getReference(Object param) {
        return null;
    }

    @Override
    protected void writeElement(XmlSerializer writer, Object element, PropertyInfo type, Object marshal)
            throws IOException {
        Method simpleValue = null;
        try {
            simpleValue = element.getClass().getMethod("getSimpleValue");
        } catch (NoSuchMethodException e) {
            // not a simple-content class
        }
        if (simpleValue != null) {
            try {
                element = simpleValue.invoke(element);
            } catch (Exception e) {
                throw new IOException(e);
            }
            marshal = getInfo(null, (SoapPrimitive) element)[QNAME_MARSHAL];
        }
        super.writeElement(writer, element, type, marshal);
    }
}
