package com.example.nzkjcdz.ui.scan.event;

/**
 * EventBus message: leave the scan flow, closing the scan, charge and order screens.
 */
public class BackScanEvent {
    //是否关闭
    private boolean isBack;

    /**
     * The flag is set only here; there is no setter, so an event never changes after posting.
     */
    public BackScanEvent(boolean isBack) {
        this.isBack = isBack;
    }

    public boolean isBack() {
        return isBack;
    }
}
