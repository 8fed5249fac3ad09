package com.torsarex.www.eventbus;

/**
 * Posted to the goods detail: tag 0 when the cart changed, so its cart badge follows.
 */
public class GoodsDetailEvent {
    private final int tag;

    public GoodsDetailEvent(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
