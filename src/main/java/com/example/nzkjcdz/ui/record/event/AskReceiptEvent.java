package com.example.nzkjcdz.ui.record.event;

/**
 * Holds no data. The event type alone is the signal.
 */
public class AskReceiptEvent {
}
