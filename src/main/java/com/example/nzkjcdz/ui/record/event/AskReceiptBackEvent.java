package com.example.nzkjcdz.ui.record.event;

/**
 * EventBus message: the invoice request is finished, so the request screen closes and the orders
 * reload.
 */
public class AskReceiptBackEvent {
    //是否返回
    private boolean isBack;

    /**
     * The flag is set only here; there is no setter, so an event never changes after posting.
     */
    public AskReceiptBackEvent(boolean isBack) {
        this.isBack = isBack;
    }

    public boolean isBack() {
        return isBack;
    }
}
