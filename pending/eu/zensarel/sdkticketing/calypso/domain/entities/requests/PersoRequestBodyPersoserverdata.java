/*
 * Wraps one he00005002 value, which may be null, so Gson writes it under the key "he00005002".
 * PersoRequestBody and ReloadingRequestBody both read it as their server-data part and rebuild it.
 */
package eu.zensarel.sdkticketing.calypso.domain.entities.requests;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import eu.zensarel.sdkticketing.calypso.domain.entities.elements.HE00005002;

@Keep
public class PersoRequestBodyPersoserverdata {

    @SerializedName("he00005002")
    private HE00005002 he00005002;

    public PersoRequestBodyPersoserverdata(HE00005002 he00005002) {
        this.he00005002 = he00005002;
    }

    /**
     * Get he00005002
     * @return he00005002
     **/
    public HE00005002 getHe00005002() {
        return he00005002;
    }

    public void setHe00005002(HE00005002 he00005002) {
        this.he00005002 = he00005002;
    }
}
