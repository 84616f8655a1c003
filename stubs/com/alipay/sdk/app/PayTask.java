// Stand-in for Alipay's PayTask (billing, not rebuilt): every payment comes back unpaid unless a test has set the next result.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus (e.g. "9000" for paid) the next pay call returns. */
    public static synchronized void setNextResultForTest(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    /**
     * Ignores orderInfo; Alipay's PayTask performs the payment itself.
     */
    public String pay(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus;
            nextResultStatus = null;
        }
        if (status == null) {
            return "resultStatus={6001};memo={未支付};result={}";
        }
        return "resultStatus={" + status + "};memo={};result={}";
    }
}
