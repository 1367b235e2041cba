/*
 * Carries a rates reply as an error code plus rows of strings. RatesActivity reads each row's
 * positions 0, 1 and 3.
 */
package com.free.base.bean.response;

import java.util.List;

public class RatesResponse {

    private int errcode;
    private List<List<String>> rates;

    public int getErrcode() {
        return errcode;
    }

    public List<List<String>> getRates() {
        return rates;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setRates(List<List<String>> rates) {
        this.rates = rates;
    }
}
