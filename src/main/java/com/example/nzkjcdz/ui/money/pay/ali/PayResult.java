/*
 * Parses an Alipay result string made of semicolon-separated key={value} parts and keeps only
 * resultStatus and result. Memo and other keys are ignored, and a null or empty input leaves both
 * fields null.
 */
package com.example.nzkjcdz.ui.money.pay.ali;

import android.text.TextUtils;

/**
 * 支付宝支付结果：resultStatus={..};result={..};memo={..}
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus=")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result=")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    /**
     * Returns the text between "key={" and the last closing brace, so resultStatus={9000} gives
     * 9000. It returns "" when the prefix is missing or no brace comes after it.
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        int end = content.lastIndexOf("}");
        if (!content.startsWith(prefix) || end < prefix.length()) {
            return "";
        }
        return content.substring(prefix.length(), end);
    }

    /**
     * 9000 成功，8000 处理中
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
