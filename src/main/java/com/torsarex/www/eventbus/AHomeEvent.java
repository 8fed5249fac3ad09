package com.torsarex.www.eventbus;

/**
 * Posted to the home screen when the cart changed elsewhere: tag 0 a quantity (object: cartId, goodsId,
 * goodsNum), tag 705 goods left the cart (object: their goodsIds).
 */
public class AHomeEvent {
    private int tag;
    private Object object;

    public AHomeEvent() {
    }

    public AHomeEvent(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
