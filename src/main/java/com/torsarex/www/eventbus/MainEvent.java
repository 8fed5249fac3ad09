package com.torsarex.www.eventbus;

/**
 * Posted to MainActivity: tag 0 refreshes the cart badge, tag 1101 shows the login hint in object.
 */
public class MainEvent {
    private int tag;
    private Object object;

    public MainEvent() {
    }

    public MainEvent(int tag) {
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
