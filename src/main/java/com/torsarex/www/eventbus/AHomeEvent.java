package com.torsarex.www.eventbus;

/**
 * Posted to the home screen when the cart changed elsewhere: tag 0 a quantity (object: cartId, goodsId,
 * goodsNum), tag 705 goods left the cart (object: their goodsIds).
 */
public class AHomeEvent extends TagEvent {
    public AHomeEvent() {
    }

    public AHomeEvent(int tag) {
        super(tag);
    }
}
