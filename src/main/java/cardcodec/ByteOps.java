package cardcodec;

import com.minevel.calypsomodule.card.CardContract;

import dates.DateParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Validity dates of a parsed card contract. */
public final class ByteOps {
    private ByteOps() {
    }

    /** The end moment that the contract parser stored in milliseconds. */
    public static Date parseEndDate(CardContract contract) {
        return new Date(Long.parseLong(contract.getContractValidityEndDateAndTimeInMs()));
    }

    /** The start date (dd/MM/yy) with the start time (H:mm) when the card gives one. */
    public static Date parseStartDate(CardContract contract) throws ParseException {
        String time = contract.getContractValidityStartTime();
        if (time == null || time.isEmpty()) {
            return new SimpleDateFormat("dd/MM/yy", Locale.FRANCE).parse(contract.getContractValidityStartDate());
        }
        return new SimpleDateFormat("dd/MM/yy H:mm", Locale.FRANCE).parse(contract.getContractValidityStartDate() + " " + time);
    }

    /** True when the end date is missing or the card's zero date (01/01/97). */
    public static boolean hasEmptyEndDate(CardContract contract) throws ParseException {
        String end = contract.getContractValidityEndDate();
        return end == null || end.isEmpty()
                || new SimpleDateFormat("dd/MM/yy", Locale.FRANCE).format(DateParser.parse(end)).equals("01/01/97");
    }
}
