/*
 * Carries a finish flag and the WeChat pay result code. Both are set once in the constructor and
 * read only through getters.
 */
package com.example.nzkjcdz.ui.money.event;

/**
 * 微信支付结果：0 成功，-1 失败，-2 取消
 */
public class FinishActivityEvent {
    private boolean isFinish;
    private int code;

    public FinishActivityEvent(boolean isFinish, int code) {
        this.isFinish = isFinish;
        this.code = code;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public int getCode() {
        return code;
    }
}
