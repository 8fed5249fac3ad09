package com.torsarex.www.eventbus;

/**
 * Posted to the cart: tag 0 reloads its list.
 */
public class GouwucheEvent {
    private final int tag;

    public GouwucheEvent(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
