/*
 * Parses a three-character hex code into three enum fields, reading one 4-bit group for each in
 * turn: base, then numeric, then scale.
 */
package app.model;

import bits.BitReader;

import bytes.ByteOps;

import codes.CurrencyBase;
import codes.CurrencyNumeric;
import codes.CurrencyScale;

import enums.EnumValues;

import lang.PadUtils;

public class CurrencyCode extends ReflectiveStringBase {
	public CurrencyBase base;
	public CurrencyNumeric numeric;
	public CurrencyScale scale;

	public CurrencyCode(String code) {
		// A null code or any length other than three leaves all three fields null.
		if (code != null && code.length() == 3) {
			BitReader reader = new BitReader(ByteOps.hexToBytes(PadUtils.pad(4, code, "0")));
			base = (CurrencyBase) EnumValues.fromValue(reader.readBits(4), CurrencyBase.class);
			numeric = (CurrencyNumeric) EnumValues.fromValue(reader.readBits(4), CurrencyNumeric.class);
			scale = (CurrencyScale) EnumValues.fromValue(reader.readBits(4), CurrencyScale.class);
		}
	}
}
