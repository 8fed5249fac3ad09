package com.torsarex.www.eventbus;

/**
 * Tells the lists what a detail screen did to a row: the tag says what, the object (a HashMap) which row
 * ("groupItemIndex" or "position") and, under "doTag", the deed.
 */
public class DiffOrderDetailEvent {
    private int tag;
    private Object object;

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
