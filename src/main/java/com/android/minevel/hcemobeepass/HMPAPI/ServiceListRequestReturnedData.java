/*
 * Bundles a ReturnedData result with a service list result and an array of ServiceIdentifier
 * entries. The one-argument constructor sets only the result, so in that case the array is null
 * rather than empty.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import com.android.minevel.hcemobeepass.HMPTypes.ReturnedData;
import com.android.minevel.hcemobeepass.HMPTypes.ServiceListReturnedData;

class ServiceListRequestReturnedData {
    public ReturnedData returnedData;
    public ServiceListReturnedData hmpServiceListReturnedData;
    public ServiceIdentifier[] serviceIdentifierList;

    public ServiceListRequestReturnedData() {
    };

    public ServiceListRequestReturnedData(ReturnedData returnedData) {
        this.returnedData = returnedData;
    }

    public ServiceListRequestReturnedData(ReturnedData returnedData, ServiceListReturnedData hmpServiceListReturnedData, ServiceIdentifier[] serviceIdentifierList) {
        this.returnedData = returnedData;
        this.hmpServiceListReturnedData = hmpServiceListReturnedData;
        this.serviceIdentifierList = serviceIdentifierList;
    }
}
