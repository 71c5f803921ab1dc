package eu.zensarel.sdkticketing.types;

import androidx.annotation.Keep;

@Keep
public class SelectInstanceResult {

    public int executionCode;
    public String[] applicationIdList;

    public SelectInstanceResult() {
    }

    /**
     * applicationIdList is stored as given, and may be null.
     */
    public SelectInstanceResult(int executionCode, String[] applicationIdList) {
        this.executionCode = executionCode;
        this.applicationIdList = applicationIdList;
    }
}
