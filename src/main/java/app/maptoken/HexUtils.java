/*
 * Static helpers that convert between hex text, bytes and binary strings, and split byte arrays
 * into fixed-size chunks; hexToBytes reads each digit through charToNibble and reverses what
 * bytesToHex writes. Most methods catch their own exceptions, pass them to
 * ExceptionExtensionKt.toTreat and return a fallback such as an empty string, an empty array or
 * zero instead of throwing.
 */
package app.maptoken;

import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import text.PadUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HexUtils {
    /**
     * Returns 0 to 15 for one hex digit in either case; any other character makes Character.digit
     * return -1, which is thrown and caught, so bad input reads as the digit 0.
     */
    public static int charToNibble(char nibbleLow) {
        int retval = 0;

        try {
            retval = Character.digit(nibbleLow, 16);

            if(retval == -1)
                throw new IllegalArgumentException("Invalid Hexadecimal Character: "+ nibbleLow);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            retval = 0;
        }

        return retval;
    }

    /**
     * Pads to at least two lower-case hex digits: 10 gives "a" and becomes "0a", while 200 gives
     * "c8" unchanged.
     */
    public static String byteToHex(int valorInt) {
        String hex = "";

        try {
            hex = Integer.toHexString(valorInt);
            if(valorInt < 16) {
                hex = "0" + hex;
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }

        return hex;
    }


    /**
     * Replaces the character at index 7, the eighth one; a null string or one shorter than eight
     * characters ends in the catch and yields an empty string.
     */
    public static String setSeventhChar(String stripped, char newChar) {
        String result1 = "";

        try {
            char[] chars = stripped.toCharArray();
            chars[7] = newChar;
            result1 = new String(chars);
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }

        return result1;
    }

    public static String bytesToHex(byte[] bytes) {
        String toRet = "";

        try {
            StringBuffer twoHalfBytes = new StringBuffer();
            byte[]b = bytes;
            int length = bytes.length;

            for(int index = 0; index < length; ++index) {
                byte aByte = b[index];
                int buf = aByte >> 4 & 15;
                String str = "";

                try {
                    char[] buf1 = new char[]{Character.forDigit(buf, 16), Character.forDigit(aByte & 15, 16)};
                    str = (new String(buf1)).toUpperCase();
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }

                twoHalfBytes.append(str);
            }

            toRet = (twoHalfBytes.toString()).toUpperCase();
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }

        return toRet;
    }

    public static ArrayList splitHexPairs(String target) {
        ArrayList list = new ArrayList();

        try {
            int valor = target.length();

            // Odd-length input leaves a final one-character piece, so "ABC" gives ["AB", "C"]; a
            // null target ends in the catch with an empty list.
            for(int y = 0; y < valor; y += 2) {
                list.add(target.substring(y, Math.min(valor, y + 2)));
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }

        return list;
    }

    /**
     * Input shorter than three bytes comes back as one zero-padded copy, and exactly three as the
     * same array; otherwise a partial tail is zero-filled to three, so 7 bytes give three chunks,
     * the last holding one byte and two zeros.
     */
    public static List<byte[]> chunkBy3(byte[] src) {
        if(src.length < 3) {
            return Arrays.asList(new byte[][]{Arrays.copyOf(src, 3)});
        } else if(src.length == 3) {
            return Arrays.asList(new byte[][]{src});
        } else {
            List list = new ArrayList();
            int index = 0;

            try {
                while (index + 3 <= src.length) {
                    list.add(Arrays.copyOfRange(src, index, index + 3));
                    index += 3;
                }

                if (index != src.length) {
                    byte[] coded = new byte[3];
                    System.arraycopy(src, index, coded, 0, src.length - index);
                    list.add(coded);
                }
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }

            return list;
        }
    }

    public static byte[] hexToBytes(String hexString) {
        byte[] output = new byte[0];

        try {

            String coded = hexString.trim();
            // An odd length after trimming throws into the outer catch, so the empty array set
            // above is returned; a null string also lands there.
            if(coded.length()%2 == 1) {
                throw new IllegalArgumentException("Invalid hexadecimal String supplied.");
            } else {
                output = new byte[coded.length() / 2];

                for (int i = 0; i < coded.length(); i += 2) {
                    byte value = 0;
                    String substring = coded.substring(i, i + 2);

                    try {
                        // Two digits form one byte, high nibble first: "1A" gives (1 << 4) + 10 =
                        // 26.
                        value = (byte) ((charToNibble(substring.charAt(0)) << 4) + charToNibble(substring.charAt(1)));
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                    }

                    output[i / 2] = (byte) value;
                }
            }
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }

        return output;
    }

    public static String hexToBinary8(String hex) {
        String retVal = "";

        try {
            int values = Integer.parseInt(hex, 16);
            retVal = PadUtils.padLeft(8, Integer.toBinaryString(values), "0" );
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }

        return retVal;
    }


    /**
     * Unlike chunkBy3, only input shorter than eight bytes is zero-padded; a leftover tail after
     * full eight-byte chunks keeps its own length, so 10 bytes give one chunk of 8 and one of 2.
     */
    public static List chunkBy8(byte[] src) {
        if(src.length < 8) {
            return Arrays.asList(new byte[][]{Arrays.copyOf(src, 8)});
        } else if(src.length == 8) {
            return Arrays.asList(new byte[][]{src});
        } else {
            List list = new ArrayList();
            int index = 0;

            try {
                while (index + 8 <= src.length) {
                    list.add(Arrays.copyOfRange(src, index, index + 8));
                    index += 8;
                }

                if (index != src.length) {
                    byte[] coded = new byte[src.length - index];
                    System.arraycopy(src, index, coded, 0, src.length - index);
                    list.add(coded);
                }
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }

            return list;
        }
    }

}
