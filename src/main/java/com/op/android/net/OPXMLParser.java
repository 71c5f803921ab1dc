/*
 * getDomElement turns the answer string into a Document, and getValue then reads single fields out
 * of its elements.
 */
package com.op.android.net;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/** Parses the gateway's XML answer (an ncresponse element) with the platform DOM parser. */
public class OPXMLParser {

    public Document getDomElement(String xml) throws ParserConfigurationException, SAXException, IOException {
        // Malformed XML throws SAXException to the caller. Nothing is caught here.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    /** The text of the first child element named tag, or "" when there is none. */
    public String getValue(Element item, String tag) {
        // getElementsByTagName searches all descendants in document order, so a deeper element
        // with that name can match.
        NodeList n = item.getElementsByTagName(tag);
        if (n.getLength() == 0) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (Node child = n.item(0).getFirstChild(); child != null; child = child.getNextSibling()) {
            // Only the element's own text and CDATA children are joined. For example, 12 followed
            // by a CDATA section holding 34 gives "1234", and text inside nested elements is left
            // out.
            if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                text.append(child.getNodeValue());
            }
        }
        return text.toString();
    }
}
