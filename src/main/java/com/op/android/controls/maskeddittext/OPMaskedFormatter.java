/*
 * Walks the mask once, filling each slot from the value in order and checking each character
 * against its slot.
 */
package com.op.android.controls.maskeddittext;

import java.text.ParseException;

/**
 * Fills a mask with the typed characters: '#' a digit, 'U' a letter (upper-cased), 'L' a letter
 * (lower-cased), '?' a letter, 'A' a letter or digit, 'H' a hex digit, '*' anything, '\'' quotes
 * the next character; every other mask character is a literal. Unfilled slots get the
 * placeholder character.
 */
public class OPMaskedFormatter {

	private final String mask;
	/**
	 * When true, the value must carry the literals at their places, and they are checked; when
	 * false, literals are inserted without taking any value character.
	 */
	private boolean valueContainsLiteralCharacters = true;
	private char placeholderCharacter = ' ';

	public OPMaskedFormatter(String mask) {
		this.mask = mask;
	}

	public void setValueContainsLiteralCharacters(boolean value) {
		valueContainsLiteralCharacters = value;
	}

	public void setPlaceholderCharacter(char value) {
		placeholderCharacter = value;
	}

	/** Throws with the offset of the first value character that does not fit its slot. */
	public String valueToString(Object value) throws ParseException {
		String s = value == null ? "" : value.toString();
		StringBuilder out = new StringBuilder();
		int vi = 0;
		for (int mi = 0; mi < mask.length(); mi++) {
			char m = mask.charAt(mi);
			// A quote marks the character after it as a literal, even a slot letter such as '#'. A
			// quote at the very end is itself output as a literal.
			boolean literal = m == '\'' || "#UL?AH*".indexOf(m) < 0;
			if (m == '\'' && mi + 1 < mask.length()) {
				m = mask.charAt(++mi);
			}
			if (literal) {
				// Mask "##-##": with the flag true, "12-34" passes and "12/34" throws at offset 2.
				// With the flag false, "1234" gives "12-34".
				if (valueContainsLiteralCharacters && vi < s.length()) {
					if (s.charAt(vi) != m) throw new ParseException("literal expected", vi);
					vi++;
				}
				out.append(m);
			} else if (vi < s.length()) {
				char c = s.charAt(vi);
				if (!fits(m, c)) throw new ParseException("invalid character", vi);
				out.append(m == 'U' ? Character.toUpperCase(c) : m == 'L' ? Character.toLowerCase(c) : c);
				vi++;
			} else {
				// A short value is padded: with the flag false, "12" in "##-##" gives "12-"
				// followed by two placeholders.
				out.append(placeholderCharacter);
			}
		}
		// Leftover value characters after the mask ends are an error, not dropped.
		if (vi < s.length()) throw new ParseException("value longer than mask", vi);
		return out.toString();
	}

	private static boolean fits(char m, char c) {
		switch (m) {
			case '#': return Character.isDigit(c);
			case 'U': case 'L': case '?': return Character.isLetter(c);
			case 'A': return Character.isLetterOrDigit(c);
			case 'H': return Character.digit(c, 16) >= 0;
			default: return true;
		}
	}
}
