/*
 * Holds the titled text blocks that XMLParser fills from a tariff's description XML. The four
 * fixed blocks exist from construction, so the parser writes into them directly, while the profile
 * label block is created only when a ProfilLabel element or one of its children carries text.
 */
package eu.zensarel.nfcniceticket.utils.XML;

/**
 * A tariff's description XML as the older screens show it: its short and long texts, its after-sales
 * policy, its alert, and its type and profile label when the description names them.
 */
public class XMLTariffDescription {
    /** A titled text block of the description (ShortDesc, LongDesc, ASPolicy, ...). */
    public static class Block {
        public String title;
        public String text;
    }

    /** The Type element's text, or null. */
    public String type;
    /** The ProfilLabel element, or null when the description has none. */
    public Block profilLabel;
    public Block shortDesc = new Block();
    public Block longDesc = new Block();
    public Block asPolicy = new Block();
    public Block descriptionAlert = new Block();
}
