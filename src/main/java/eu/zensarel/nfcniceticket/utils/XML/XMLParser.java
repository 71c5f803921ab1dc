/*
 * Turns tariff XML strings into the description and alert holders by walking each one once with a
 * pull parser. parse keeps a stack of open element names and passes every trimmed, non-blank text,
 * with that stack and the innermost name, to a handler that each public method supplies to fill
 * its own holder. When parsing fails partway, the holder keeps whatever was filled before the
 * error, and the exception goes to toTreat with this class's name and ExceptionType.UNKNOWN.
 */
package eu.zensarel.nfcniceticket.utils.XML;

import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionExtensionKt;
import com.android.minevel.hcemobeepass.usagemodule.extensions.ExceptionType;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * Reads the tariff description and alert XML texts of the HCE pass library's tariffs. A missing or
 * unreadable text gives an empty result (its blocks present, their fields null).
 */
public class XMLParser {

    public static XMLTariffDescription getXMLTariffDescription(String xml) {
        XMLTariffDescription description = new XMLTariffDescription();
        parse(xml, (path, name, text) -> {
            // The parent is the element enclosing the text's element: for the path Description,
            // ShortDesc, Title it is ShortDesc. A text directly under the root gets an empty
            // parent, which maps to no block.
            String parent = path.size() > 1 ? path.get(path.size() - 2) : "";
            XMLTariffDescription.Block block = block(description, parent);
            if (name.equals("Type")) description.type = text;
            else if (name.equals("ProfilLabel")) {
                if (description.profilLabel == null) description.profilLabel = new XMLTariffDescription.Block();
                // A direct ProfilLabel text fills the title only when a nested Title has not set
                // it already; a nested Title met later still overwrites it.
                if (description.profilLabel.title == null) description.profilLabel.title = text;
            } else if (parent.equals("ProfilLabel")) {
                if (description.profilLabel == null) description.profilLabel = new XMLTariffDescription.Block();
                if (name.equals("Title")) description.profilLabel.title = text;
                else if (name.equals("Text")) description.profilLabel.text = text;
            } else if (block != null && name.equals("Title")) block.title = text;
            else if (block != null && name.equals("Text")) block.text = text;
        });
        return description;
    }

    public static XMLTariffAlerts getXMLTariffAlerts(String xml) {
        XMLTariffAlerts alerts = new XMLTariffAlerts();
        parse(xml, (path, name, text) -> {
            // Texts outside any PurchaseAlert element are ignored; inside it, depth does not
            // matter, and a later element with the same name overwrites the earlier value.
            if (!path.contains("PurchaseAlert")) return;
            switch (name) {
                case "Title": alerts.purchaseAlert.title = text; break;
                case "Text": alerts.purchaseAlert.text = text; break;
                case "EndDate": alerts.purchaseAlert.endDate = text; break;
                // Here ProfilLabel's own text is the label title, while in the description it may
                // instead hold a nested Title and Text.
                case "ProfilLabel": alerts.purchaseAlert.profilLabelTitle = text; break;
                case "TextButton": alerts.purchaseAlert.textButton = text; break;
            }
        });
        return alerts;
    }

    /**
     * Maps a parent element name to the pre-built block it fills; ProfilLabel is not listed
     * because its block starts out null and is handled by the caller.
     */
    private static XMLTariffDescription.Block block(XMLTariffDescription d, String name) {
        switch (name) {
            case "ShortDesc": return d.shortDesc;
            case "LongDesc": return d.longDesc;
            case "ASPolicy": return d.asPolicy;
            case "DescriptionAlert": return d.descriptionAlert;
            default: return null;
        }
    }

    private interface TextHandler {
        void text(ArrayList<String> path, String name, String text);
    }

    /** Hands each element's non-blank text to the handler with the path of element names down to it. */
    private static void parse(String xml, TextHandler handler) {
        // Null or blank input returns before parsing, so the caller gets its holder untouched.
        if (xml == null || xml.trim().isEmpty()) return;
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(xml));
            ArrayList<String> path = new ArrayList<>();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Pushes on each opening tag and pops on each closing tag, so for well-formed
                // input the last entry is always the innermost open element.
                if (event == XmlPullParser.START_TAG) path.add(parser.getName());
                else if (event == XmlPullParser.END_TAG) path.remove(path.size() - 1);
                else if (event == XmlPullParser.TEXT && !path.isEmpty() && !parser.getText().trim().isEmpty()) {
                    handler.text(path, path.get(path.size() - 1), parser.getText().trim());
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e, XMLParser.class.getSimpleName(), ExceptionType.UNKNOWN);
        }
    }
}
