/*
 * Checks strings against the dotted-quad IPv4 form and the colon-separated IPv6 form. Each check
 * appends one separator so the last part ends like the others, then walks the parts and validates
 * each as a number. The IPv6 check reuses the IPv4 check for an embedded IPv4 address in the last
 * group.
 */
package util.codec;

public class IpAddressValidator {
    public static boolean isIpv4Address(String ipAddressStr) {
        if (ipAddressStr.length() == 0) {
            return false;
        }
        String padded = ipAddressStr.concat(".");
        int start = 0;
        int count = 0;
        while (start < padded.length()) {
            // 46 is '.'; an empty part such as the one in "1..2.3" gives end == start and stops
            // the loop, and the count check then rejects the string.
            int end = padded.indexOf(46, start);
            if (end <= start) {
                break;
            }
            // A fifth part is rejected, as in "1.2.3.4.5".
            if (count == 4) {
                return false;
            }
            try {
                int octet = Integer.parseInt(padded.substring(start, end));
                // Non-numeric parts and values outside 0-255, such as "256", fall through to
                // return false.
                if (octet >= 0 && octet <= 255) {
                    start = end + 1;
                    count++;
                    continue;
                }
            } catch (NumberFormatException e) {
            }
            return false;
        }
        return count == 4;
    }

    public static boolean isIpv6Address(String ipAddressStr) {
        if (ipAddressStr.length() == 0) {
            return false;
        }
        String padded = ipAddressStr.concat(":");
        int start = 0;
        int count = 0;
        int doubleColon = 0;
        while (start < padded.length()) {
            // 58 is ':', and because a ':' is appended, every group ends at a colon.
            int end = padded.indexOf(58, start);
            if (end < start) {
                break;
            }
            // More than eight groups fail, and an embedded IPv4 address uses up two of them.
            if (count == 8) {
                return false;
            }
            if (start != end) {
                String group = padded.substring(start, end);
                // The last group may be an embedded IPv4 address, which counts as two groups
                if (end != padded.length() - 1 || group.indexOf(46) <= 0) {
                    try {
                        // Groups are parsed as hex, so "12345" is 74565, which is above 65535 and
                        // rejected.
                        int ipAddrPart = Integer.parseInt(padded.substring(start, end), 16);
                        if (ipAddrPart < 0 || ipAddrPart > 65535) {
                            return false;
                        }
                    } catch (NumberFormatException e) {
                        return false;
                    }
                } else {
                    if (!isIpv4Address(group)) {
                        return false;
                    }
                    // This extra count and the shared increment below add two, the two 16-bit
                    // groups an IPv4 address fills.
                    count++;
                }
            } else {
                // Empty groups come from "::". A second empty group is allowed only at index 1,
                // the second colon of a leading "::", or at the appended last colon of a trailing
                // "::", so "1::2::3" fails.
                if (end != 1 && end != padded.length() - 1 && doubleColon != 0) {
                    return false;
                }
                doubleColon = 1;
            }
            start = end + 1;
            count++;
        }
        // With "::", fewer than eight groups pass; "::1" ends with count 3 and is accepted.
        return count == 8 || doubleColon != 0;
    }
}
