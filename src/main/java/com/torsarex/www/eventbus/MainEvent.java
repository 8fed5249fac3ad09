package com.torsarex.www.eventbus;

/**
 * Posted to MainActivity: tag 0 refreshes the cart badge, tag 1101 shows the login hint in object.
 */
public class MainEvent extends TagEvent {
    public MainEvent() {
    }

    public MainEvent(int tag) {
        super(tag);
    }
}
