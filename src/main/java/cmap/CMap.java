package cmap;

/**
 * A font's table as the font resource resolver hands it out by tag (the character map among
 * them); its readers cast it to the table they asked for.
 */
public interface CMap {
}
