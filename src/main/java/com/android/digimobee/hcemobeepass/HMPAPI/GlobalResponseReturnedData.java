/*
 * Holds the results of one API call: the shared ReturnedData status plus whichever response
 * payload that call produces. Each payload field is public and defaults to null, so a caller reads
 * only the field that matches the request it made.
 */
package com.android.minevel.hcemobeepass.HMPAPI;

import com.FensaLio.WebServices.Service.CheckCoupon_RESPType;
import com.FensaLio.WebServices.Service.CommandListType;
import com.FensaLio.WebServices.Service.LoadTariffWithCoupon_RESPType;
import com.FensaLio.WebServices.Service.LoadTariff_RESPType;
import com.FensaLio.WebServices.Service.ServicePerso_RESPType;
import com.FensaLio.WebServices.Service.TariffList_RESPType;
import com.FensaLio.WebServices.Service.TariffLoadRecapType;
import com.android.minevel.hcemobeepass.HMPTypes.ReturnedData;

import fr.ask.hcelib.cHceElements;

class GlobalResponseReturnedData {

	public ReturnedData returnedData;
    public CommandListType commandList;
    public ServicePerso_RESPType servicePerso_resp;
    public cHceElements.ExecutePerso executePerso;
    public TariffLoadRecapType tariffLoadRecap;
    public TariffList_RESPType tariffList_resp;
    public LoadTariffWithCoupon_RESPType loadTariffWithCoupon_resp;
    public LoadTariff_RESPType loadTariff_resp;
    
    public CheckCoupon_RESPType checkCoupon_respType;

    public GlobalResponseReturnedData() {
    }

    /**
     * Used when only a status is available, for example on an error path; every payload field
     * stays null.
     */
    public GlobalResponseReturnedData(ReturnedData returnedData) {
        this.returnedData = returnedData;
    }
}
