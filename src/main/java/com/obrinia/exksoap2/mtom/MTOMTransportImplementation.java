/*
 * Sends a SOAP request over a ksoap2 connection and reads the response, switching to an MTOM
 * multipart/related body when the envelope asks for it. sendData picks the transfer: a plain
 * fixed-length write, or chunked streaming with a generated boundary and root Content-Id that
 * createMimeMultiPart turns into the written MIME parts. On the way back, parseResponse scans the
 * HTTP headers for a multipart/related Content-Type. If one is found, parseMultipartContent
 * streams each part into the envelope's destination manager. It registers every part in
 * envelope.attachments and returns the stream of the part chosen as the SOAP root.
 */
package com.obrinia.exksoap2.mtom;

import com.obrinia.exksoap2.util.Helper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;

import org.apache.james.mime4j.MimeException;
import org.apache.james.mime4j.dom.Header;
import org.apache.james.mime4j.dom.Message;
import org.apache.james.mime4j.dom.Multipart;
import org.apache.james.mime4j.field.DefaultFieldParser;
import org.apache.james.mime4j.message.BasicBodyFactory;
import org.apache.james.mime4j.message.BodyPart;
import org.apache.james.mime4j.message.DefaultMessageBuilder;
import org.apache.james.mime4j.message.DefaultMessageWriter;
import org.apache.james.mime4j.message.HeaderImpl;
import org.apache.james.mime4j.message.MultipartImpl;
import org.apache.james.mime4j.stream.EntityState;
import org.apache.james.mime4j.stream.Field;
import org.apache.james.mime4j.stream.MimeTokenStream;
import org.apache.james.mime4j.stream.RawField;
import org.apache.james.mime4j.stream.RawFieldParser;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.transport.ServiceConnection;
import org.xmlpull.v1.XmlPullParserException;

public class MTOMTransportImplementation {

	private static final String CONTENT_TYPE_XML_CHARSET_UTF_8 = "text/xml;charset=utf-8";
	private static final String CONTENT_TYPE_SOAP_XML_CHARSET_UTF_8 = "application/soap+xml;charset=utf-8";

	public static void sendData(byte[] requestDataBytes,ServiceConnection connection, SoapEnvelope envelope) throws IOException 
	{
		// The plain path is taken for any envelope that is not an MTOMSoapSerializationEnvelope,
		// and for an MTOM envelope whose mtomMode is 0; the latter throws first if it carries
		// attachments.
		if (!(envelope instanceof MTOMSoapSerializationEnvelope && isNeedMTOMTransfer((MTOMSoapSerializationEnvelope)envelope)))
		{	
			connection.setRequestProperty("Content-Length", ""+requestDataBytes.length);
			// The length is known up front here, so the body is streamed with a fixed length that
			// matches the Content-Length header.
			connection.setFixedLengthStreamingMode(requestDataBytes.length);
			
			OutputStream outputStream=connection.openOutputStream();
			outputStream.write(requestDataBytes, 0, requestDataBytes.length);
			outputStream.flush();
			outputStream.close();
		}
		else
		{
			// The multipart body is written part by part, so its total length is not known in
			// advance and chunked streaming is used instead.
			connection.setChunkedStreamingMode();
			// For a SOAP 1.2 envelope the header holds only the soap+xml type; otherwise it lists
			// text/xml followed by the multipart/related and xop+xml types.
			connection.setRequestProperty("Accept",envelope.version == SoapEnvelope.VER12?CONTENT_TYPE_SOAP_XML_CHARSET_UTF_8:CONTENT_TYPE_XML_CHARSET_UTF_8+", multipart/related,application/xop+xml");
			connection.setRequestProperty("MIME-Version","1.0");
			
			// The random UUID serves as the MIME boundary, so it must not occur inside any part's
			// bytes.
			String bodyId = "uuid:"+UUID.randomUUID().toString();
			String contentID = "<rootpart*"+UUID.randomUUID().toString()+"@obrinia.com>";
			String contentType = "multipart/related; start=\""+contentID+"\"; type=\"application/xop+xml\"; start-info=\"text/xml\"; boundary=\""+bodyId+"\"";
			connection.setRequestProperty("Content-Type",contentType);
			
			OutputStream outputStream=connection.openOutputStream();
			createMimeMultiPart(requestDataBytes,(MTOMSoapSerializationEnvelope)envelope,contentID,contentType,outputStream);
			outputStream.flush();
			outputStream.close();
		}
	}

	private static void createMimeMultiPart(byte[] requestDataBytes,MTOMSoapSerializationEnvelope envelope,String contentID,String contentType, OutputStream outputStream) throws IOException 
	{
		try
		{
			// The message exists only to carry the Content-Type header with the boundary; only the
			// multipart itself is written out.
			Message message=new DefaultMessageBuilder().newMessage();
			message.createMessageId(contentID);
			Header headerx=new HeaderImpl();
			headerx.addField(DefaultFieldParser.parse("Content-Type: "+contentType));
			message.setHeader(headerx);
			CustomBodyFactory bodyFactory = new CustomBodyFactory();
			BasicBodyFactory basicBodyFactory = new BasicBodyFactory();
			Multipart multipart = new MultipartImpl("alternative");
			// Linking the message as parent lets the writer read the boundary from its
			// Content-Type header, so the written separators match the HTTP header.
			multipart.setParent(message);
			
			BodyPart bodyPart=new BodyPart();
            Header header=new HeaderImpl();
            header.addField(DefaultFieldParser.parse("Content-Type: application/xop+xml; charset=utf-8; type=\"text/xml\";"));
            // contentID already includes its angle brackets, so it is used as it stands, while
            // attachment keys below are wrapped here.
            header.addField(DefaultFieldParser.parse("Content-Id:"+contentID));
            bodyPart.setHeader(header);
            bodyPart.setBody(basicBodyFactory.binaryBody(requestDataBytes));
            bodyPart.setContentTransferEncoding("binary");
            multipart.addBodyPart(bodyPart);
            
            
            // Each key is paired with the element at the same position of the parallel
            // enumeration, so both must be taken from the same unchanged table.
            Enumeration enum_keys=envelope.attachments.keys();
            Enumeration enum_elements=envelope.attachments.elements();
            while (enum_keys.hasMoreElements()) 
            {
            	 String key =(String)enum_keys.nextElement();
            	 OutputSoapAttachment soapAttachment=(OutputSoapAttachment)enum_elements.nextElement();
            	 bodyPart=new BodyPart();
            	 header=new HeaderImpl();
            	 header.addField(DefaultFieldParser.parse("Content-Type: "+soapAttachment.getMimeType()));
            	 header.addField(DefaultFieldParser.parse("Content-Id: <"+key+">"));
                 bodyPart.setHeader(header);
                 bodyPart.setContentTransferEncoding("binary");
                 bodyPart.setBody(bodyFactory.binaryBody(soapAttachment.binaryContent),soapAttachment.getMimeType());
                 multipart.addBodyPart(bodyPart);
            }      
            DefaultMessageWriter writer=new DefaultMessageWriter();
            // Parts are written in the order added, so the SOAP root part always comes first,
            // ahead of the attachments.
            writer.writeMultipart(multipart, outputStream);
		}
		catch (MimeException e) 
		{
			e.printStackTrace();
			throw new IOException(e.getMessage(),e);
		}  
	}
	
	
	/**
	 * Throws IllegalArgumentException when mtomMode is 0 but attachments are present; otherwise
	 * any non-zero mode means MTOM transfer.
	 */
	private static boolean isNeedMTOMTransfer(MTOMSoapSerializationEnvelope envelope) 
	{
		// mtomMode 0 means MTOM transfer is switched off
		if (envelope.mtomMode == 0 && envelope.attachments.size() > 0)
		{
			throw new IllegalArgumentException("To use attachments, you must turn on MTOM transfer by setting mtomMode to Manual or Automatic mode");
		}
		return envelope.mtomMode != 0;
	}

	@SuppressWarnings("unchecked") 
	public static InputStream parseResponse(SoapEnvelope envelope,InputStream inputStream, List headerProperties) throws XmlPullParserException, IOException 
	{
		StringBuilder headerBuilder=new StringBuilder();
		String contentType=null;
		for (int i = 0; i < headerProperties.size(); i++) 
		{
			HeaderProperty headerProperty=(HeaderProperty)headerProperties.get(i);
			if (headerProperty.getKey()!=null&&headerProperty.getKey().equalsIgnoreCase("Content-Type")&&headerProperty.getValue().contains("multipart/related"))
			{
				contentType=headerProperty.getValue();
			}
			// Every header is copied as "key:value\r\n", matching or not.
			headerBuilder.append(headerProperty.getKey()+":"+headerProperty.getValue()+"\r\n");
		}
		if (contentType!=null)
		{
			// A non-multipart response is handed back untouched as the original stream.
			return parseMultipartContent(contentType, inputStream, headerBuilder.toString(), (MTOMSoapSerializationEnvelope)envelope);
		}
		
		return inputStream;
	}
	
	static InputStream parseMultipartContent(String contentType,InputStream inputStream, String headers,MTOMSoapSerializationEnvelope envelope) throws XmlPullParserException, IOException 
	{
		// The "multipart/related;" prefix is stripped so that convert sees only the parameter
		// list.
		Hashtable<String, String> contentTypeParameters = convert(contentType.replace("multipart/related;", ""));
		
		String start = null;
		if (contentTypeParameters.containsKey("start"))
		{
			start = contentTypeParameters.get("start");
		}
			
		Hashtable<String, SoapAttachment> waitingOutputAttachments=new Hashtable<String, SoapAttachment>();
		
		try 
		{
			MimeTokenStream stream=new MimeTokenStream();
			stream.parseHeadless(inputStream, contentType);
		
			int partCounter=0;
			SoapAttachment startingSoapAttachment=null;
			EntityState state=stream.getState();		
			SoapAttachment tmpSoapAttachment=null;
			
			while (state!= EntityState.T_END_OF_STREAM)
			{
				switch (state)
	            {
	            case T_START_BODYPART:
	            	{
	            		// A fresh attachment is started for every body part; fields seen outside a
	            		// part find tmpSoapAttachment null and are skipped.
	            		tmpSoapAttachment=new SoapAttachment(envelope.destinationManager);
	            		break;
	            	}
	            case T_FIELD:
	            	{	            			 
	            		Field field = stream.getField();
		                if (tmpSoapAttachment != null && field.getName().equalsIgnoreCase("Content-Id"))
		                {
		                	RawField rawField = (RawField)field;
		                	RawFieldParser parser = new RawFieldParser();
	        			  
		                	// The parsed value keeps its angle brackets, e.g. "<root@x>", which is
		                	// how the start parameter is stored too, so the comparison below
		                	// matches.
		                	String contentId = parser.parseRawBody(rawField).getValue();
	                		
		                	// A part becomes the root if it has no Content-Id while no root is
		                	// chosen yet, if its id equals start, or if start is absent and it is
		                	// the first part.
		                	if (     (contentId == null && startingSoapAttachment == null) 
      	                			|| (contentId != null && contentId.equals(start)) 
      	                			|| ( start == null && partCounter == 0))
      	                	{
		                		startingSoapAttachment=tmpSoapAttachment;		                		
		                	}
		                	else if (tmpSoapAttachment.id!=null)
		                	{
		                		waitingOutputAttachments.put(tmpSoapAttachment.id, tmpSoapAttachment);
		                	}
		                	
		                	// The stored id drops the brackets, so "<root@x>" becomes "root@x",
		                	// the form used as the key in envelope.attachments and the destination
		                	// manager.
		                	tmpSoapAttachment.id=contentId.replace("<", "").replace(">", "");
		                }		                	
	            		break;
	            	}
	            case T_BODY:
	            	{	            			
	            		tmpSoapAttachment.mimeType=stream.getBodyDescriptor().getMimeType();
	            		// Every body part, the root included, is registered as an attachment under
	            		// its id before its bytes are copied.
	            		envelope.attachments.put(tmpSoapAttachment.id,tmpSoapAttachment);
	            		OutputStream outputStream = envelope.destinationManager.ResolveDestination(tmpSoapAttachment.id,tmpSoapAttachment.mimeType);		                		
		            	Helper.copy(stream.getInputStream(),outputStream);
		            	// Without a start parameter the first body part is the root even when it
		            	// had no Content-Id field.
		            	if (start == null && partCounter == 0)
		            	{
		            		startingSoapAttachment=tmpSoapAttachment;
		            	}
		                partCounter++;
	            		// Clearing the current attachment stops later header fields from being
	            		// applied to a part that is already finished.
	            		tmpSoapAttachment=null;
	            		break;
	            	}
	            default:
	            	break;
	            }   
	            state=stream.next();
			}
			if (startingSoapAttachment!=null)
			{
				// The caller receives the root part's content as stored by the destination
				// manager, not the raw multipart stream.
				return envelope.destinationManager.GetAttachment(startingSoapAttachment.id);			
			}
			
		} 
		catch (MimeException e) 
		{
			e.printStackTrace();
			throw new IOException(e.getMessage());
		}		
		
		return inputStream;
	}
	
	private static Hashtable<String, String> convert(String content)
    {
        // Splits on both ";" and "=", so names and values alternate. For example, " type=\"a/b\";
        // start=\"<r>\"" yields " type", "\"a/b\"", " start", "\"<r>\"".
        String[] contentTypeValues = content.split(";|=");
        Hashtable<String, String> dictionary = new Hashtable<String, String>();
        
        // Stepping by two pairs each name with the next token; an odd trailing token is dropped by
        // the length-1 bound.
        for (int i = 0; i < contentTypeValues.length - 1; i+=2)
        {
            // Names are trimmed and values lose their quotes but keep any angle brackets, giving
            // type→a/b and start→<r> in the example above.
            dictionary.put(contentTypeValues[i].trim(), contentTypeValues[i + 1].replace("\"", ""));
        }

        return dictionary;
    }

	
}
