package com.dalvodor.ireadbook.utils;

import java.util.Map;

/**
 * The answer of an Alipay payV2 call: a map whose key resultStatus holds the status ("9000" means
 * paid) and whose key result holds the signed order answer. A missing key, or no map, reads as null.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * Both keys are read once, here; later changes to the map are not seen.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
