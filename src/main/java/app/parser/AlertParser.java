/*
 * Each method feeds an XML string to a namespace-aware pull parser and walks its events until
 * END_DOCUMENT. Whenever it meets a known parent start tag, it copies the text of that tag's
 * children into public fields of a new result object. Children are read by position: nextTag moves
 * to the next tag and nextText returns the text of the current element, so fields fill correctly
 * only when the children come in the order each method expects. Any exception, such as an
 * unexpected layout or malformed XML, goes to toTreat, and the caller then gets a new empty result
 * object instead of the partly filled one.
 */
package app.parser;

import elsania.AlertBundle;
import elsania.AlertTexts;
import elsania.ElsaNia;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Reads alert and article texts from XML strings into ElsaNia, AlertBundle or AlertTexts.
 */
public class AlertParser {

    //------------------------------------------------------------------
// Returns a class wrapping the results of the XML parsing
//------------------------------------------------------------------

    public static ElsaNia parsePurchaseAlert(String alertText)
    {
        try
        {
            ElsaNia elsaNia = new ElsaNia();

            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();

            // With namespace awareness on, getName returns the local name, so a prefixed tag such
            // as a:Title still matches "Title".
            xmlPullParserFactory.setNamespaceAware(true);

            XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();

            String name;
            int eventType; // Event that has occurred

            // A null alertText throws here when the StringReader is built, so the method ends in
            // the catch and returns an empty ElsaNia.
            xmlPullParser.setInput(new StringReader(alertText));

            eventType = xmlPullParser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT){

                // getName is null for text and document events, which is why name is only compared
                // inside the START_TAG branch.
                name = xmlPullParser.getName();
                // This test is mandatory, otherwise it is impossible to
                // make the difference between start and end tags of the same name
                if (eventType == XmlPullParser.START_TAG)
                {
                    if (name.equals("PurchaseAlert"))
                    {
                        // nextTag skips whitespace to the first child tag and throws if it meets
                        // other text, as in mixed content.
                        xmlPullParser.nextTag();
                        // Title, EndDate, ProfilLabel and Text are each optional, but they must
                        // appear in this order. Each check reads one element only when the name
                        // matches, then moves to the next tag, so a missing element is skipped
                        // without using up its neighbour.
                        if(xmlPullParser.getName().equals("Title"))
                        {
                            elsaNia.purchaseAlert.title = xmlPullParser.nextText();
                            xmlPullParser.nextTag();
                        }
                        if(xmlPullParser.getName().equals("EndDate"))
                        {
                            elsaNia.purchaseAlert.endDate = xmlPullParser.nextText();
                            xmlPullParser.nextTag();
                        }
                        if(xmlPullParser.getName().equals("ProfilLabel"))
                        {
                            elsaNia.purchaseAlert.profileLabel = xmlPullParser.nextText();
                            xmlPullParser.nextTag();
                        }
                        if(xmlPullParser.getName().equals("Text"))
                        {
                            elsaNia.purchaseAlert.text = xmlPullParser.nextText();
                            xmlPullParser.nextTag();
                        }

                        // The element after the optional ones is taken as the button text whatever
                        // its name. For example, with Title A, Text B and then an element holding
                        // OK, title is A, text is B and textButton is OK. If PurchaseAlert ends
                        // right after Text, the parser sits on an end tag, nextText throws and the
                        // whole result is discarded.
                        elsaNia.purchaseAlert.textButton = xmlPullParser.nextText();
                    }

                    // ProfilAlert must hold exactly two leading children: the first child's text
                    // becomes title and the second child's text becomes endDate, whatever their
                    // names are.
                    if (name.equals("ProfilAlert"))
                    {
                        xmlPullParser.nextTag();
                        elsaNia.profileAlert.title = xmlPullParser.nextText();
                        xmlPullParser.nextTag();
                        elsaNia.profileAlert.endDate = xmlPullParser.nextText();
                    }
                }

                // next continues from wherever the nested reads left the parser, so children
                // already consumed are not met again as start tags.
                eventType = xmlPullParser.next(); // The parser goes to the next event

            }
            return elsaNia;
        }
        catch (Exception e) { ExceptionExtensionKt.toTreat(e); return new ElsaNia(); }
    }



    //------------------------------------------------------------------
// Returns a class wrapping the results of the XML parsing
//------------------------------------------------------------------

    public static AlertBundle parseAlertDescriptions(String alertText)
    {
        try
        {
            AlertBundle bundle = new AlertBundle();

            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();

            xmlPullParserFactory.setNamespaceAware(true);

            XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();

            String name;
            int eventType; // Event that has occurred

            xmlPullParser.setInput(new StringReader(alertText));

            eventType = xmlPullParser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT){

                name = xmlPullParser.getName();
                // This test is mandatory, otherwise it is impossible to
                // make the difference between start and end tags of the same name
                if (eventType == XmlPullParser.START_TAG)
                {
                    if (name.equals("PurchaseAlert"))
                    {
                        xmlPullParser.nextTag();
                        // This uses the same optional-child scheme as parsePurchaseAlert, but here
                        // Text is expected before ProfilLabel. The two methods therefore accept
                        // different child orders under the same PurchaseAlert tag.
                        if(xmlPullParser.getName().equals("Title"))
                        {
                            bundle.purchaseAlertData.title = xmlPullParser.nextText();
                            xmlPullParser.nextTag();
                        }
                        if(xmlPullParser.getName().equals("EndDate"))
                        {
                            bundle.purchaseAlertData.endDate = xmlPullParser.nextText();
                            xmlPullParser.nextTag();
                        }
                        if(xmlPullParser.getName().equals("Text"))
                        {
                            bundle.purchaseAlertData.text = xmlPullParser.nextText();
                            xmlPullParser.nextTag();
                        }
                        // ProfilLabel must be followed directly by one more element, whose text is
                        // stored as profileValue whatever its name. The element after that then
                        // becomes the button text.
                        if(xmlPullParser.getName().equals("ProfilLabel"))
                        {
                            bundle.purchaseAlertData.profileLabel = xmlPullParser.nextText();
                            xmlPullParser.nextTag();
                            bundle.purchaseAlertData.profileValue = xmlPullParser.nextText();
                            xmlPullParser.nextTag();
                        }

                        bundle.purchaseAlertData.textButton = xmlPullParser.nextText();
                    }

                    // The first child's text becomes textAlert and the second child's text becomes
                    // policyLink, taken by position.
                    if (name.equals("DescriptionAlert"))
                    {
                        xmlPullParser.nextTag();
                        bundle.emptyAlert.textAlert = xmlPullParser.nextText();
                        xmlPullParser.nextTag();
                        bundle.emptyAlert.policyLink = xmlPullParser.nextText();
                    }
                }

                eventType = xmlPullParser.next(); // The parser goes to the next event

            }
            return bundle;
        }
        catch (Exception e) { ExceptionExtensionKt.toTreat(e); return new AlertBundle(); }
    }

    //------------------------------------------------------------------
    // Returns a class wrapping the results of the XML parsing
    //------------------------------------------------------------------

    public static AlertTexts parseArticleDescriptions(String alertText)
    {
        try
        {
            AlertTexts texts = new AlertTexts();

            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();

            xmlPullParserFactory.setNamespaceAware(true);

            XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();

            String name;
            int eventType; // Event that has occurred

            xmlPullParser.setInput(new StringReader(alertText));

            eventType = xmlPullParser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT){

                name = xmlPullParser.getName();
                // This test is mandatory, otherwise it is impossible to
                // make the difference between start and end tags of the same name
                if (eventType == XmlPullParser.START_TAG)
                {
                    // ShortDesc, LongDesc and ASPolicy each hold two children read by position:
                    // the first child's text becomes the label and the second child's text becomes
                    // the value.
                    if (name.equals("ShortDesc"))
                    {
                        xmlPullParser.nextTag();
                        texts.titleText.titleLabel = xmlPullParser.nextText();
                        xmlPullParser.nextTag();
                        texts.titleText.value = xmlPullParser.nextText();
                    }
                    if (name.equals("LongDesc"))
                    {
                        xmlPullParser.nextTag();
                        texts.endDateText.endDateLabel = xmlPullParser.nextText();
                        xmlPullParser.nextTag();
                        texts.endDateText.value = xmlPullParser.nextText();
                    }
                    // Unlike the other checks, this one reads the parser's current name, not the
                    // name captured at the top of the loop. After a ShortDesc or LongDesc branch,
                    // that current name is the tag where those nested reads stopped.
                    if (xmlPullParser.getName().equals("ProfilLabel"))
                    {
                        // There is no nextTag call first here, because ProfilLabel holds its value
                        // as its own text.
                        texts.profileLabelText.value = xmlPullParser.nextText();
                    }

                    if (name.equals("ASPolicy"))
                    {
                        xmlPullParser.nextTag();
                        texts.textButtonText.textButtonLabel = xmlPullParser.nextText();
                        xmlPullParser.nextTag();
                        texts.textButtonText.value = xmlPullParser.nextText();
                    }
                }

                eventType = xmlPullParser.next(); // The parser goes to the next event

            }
            return texts;
        }
        catch (Exception e) { ExceptionExtensionKt.toTreat(e); return new AlertTexts(); }
    }
}
