package com.example.nzkjcdz.ui.scan.event;

/**
 * EventBus message: the back key was pressed in a charge or order screen.
 */
public class BackEvent {
    //是否返回
    private boolean isBack;

    /**
     * The flag is set only here; there is no setter, so an event never changes after posting.
     */
    public BackEvent(boolean isBack) {
        this.isBack = isBack;
    }

    public boolean isBack() {
        return isBack;
    }
}
