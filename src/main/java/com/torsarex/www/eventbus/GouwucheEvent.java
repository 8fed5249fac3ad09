package com.torsarex.www.eventbus;

/**
 * Posted to the cart: tag 0 reloads its list.
 */
public class GouwucheEvent extends TagEvent {
    public GouwucheEvent(int tag) {
        super(tag);
    }
}
