/*
 * Removes spaces only and rejects null, empty or any non-digit text such as dashes. It then sums
 * the digits from the right and accepts a total that is a multiple of 10.
 */
package validators;

import app.lists.ChainedPredicate;

/** Rule of a card number field: its digits (spaces aside) must pass the Luhn checksum. */
public class LuhnValidator implements ChainedPredicate {

    @Override
    public ChainedPredicate next() {
        return null;
    }

    @Override
    public boolean accepts(String str) {
        if (str == null) return false;
        String digits = str.replace(" ", "");
        if (digits.isEmpty() || !digits.matches("\\d+")) return false;
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            // Odd i is every second digit counting from the right. A doubled value above 9 loses
            // 9, so 7 gives 14 and then 5.
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
