package eu.zensarel.rceandroidlibrary.shared.entities.error;

import eu.zensarel.rceandroidlibrary.library.extensions.ExceptionExtensionKt;
import eu.zensarel.rceandroidlibrary.shared.entities.GlobalReturnEnum;

/**
 * Maps raw server error codes to the SDK's GlobalReturnEnum codes by rewriting the message in
 * place.
 */
public final class ExceptionMessageKt {
    /**
     * Any code other than 1040 or 1053 becomes API_UNKNOWN_ERROR. A failure while mapping also
     * falls back to API_UNKNOWN_ERROR.
     */
    public static final void checkForErrorCodeToReturnForServerErrorReturn(ExceptionMessage message) {
        try {
            int responseCode = message.getResponseCode();
            GlobalReturnEnum returnEnum;
            switch (responseCode) {
                case 1040:
                    returnEnum = GlobalReturnEnum.NFC_CARD_IS_INVALIDATED;
                    break;
                case 1053:
                    returnEnum = GlobalReturnEnum.NFC_CARD_IS_FULL;
                    break;
                default:
                    returnEnum = GlobalReturnEnum.API_UNKNOWN_ERROR;
            }

            message.setResponseCode(returnEnum.getCode());
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
            GlobalReturnEnum unknownError = GlobalReturnEnum.API_UNKNOWN_ERROR;
            message.setResponseCode(unknownError.getCode());
        }

    }

    /**
     * Unlike the method above, unknown codes are kept as the server sent them. On an exception the
     * code is also left untouched.
     */
    public static final void checkForErrorCodeToReturnForServerErrorReturnForUpdateStatusOrderFunction(ExceptionMessage message) {

        try {
            int responseCode = message.getResponseCode();
            GlobalReturnEnum returnEnum;
            switch (responseCode) {
                case 1040:
                    returnEnum = GlobalReturnEnum.NFC_CARD_IS_INVALIDATED;
                    break;
                case 1053:
                    returnEnum = GlobalReturnEnum.NFC_CARD_IS_FULL;
                    break;
                default:
                    // Other codes are left unchanged
                    return;
            }

            message.setResponseCode(returnEnum.getCode());
        } catch (Exception e) {
            ExceptionExtensionKt.toTreat(e);
        }

    }
}
