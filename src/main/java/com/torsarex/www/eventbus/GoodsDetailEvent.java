package com.torsarex.www.eventbus;

/**
 * Posted to the goods detail: tag 0 when the cart changed, so its cart badge follows.
 */
public class GoodsDetailEvent extends TagEvent {
    public GoodsDetailEvent(int tag) {
        super(tag);
    }
}
