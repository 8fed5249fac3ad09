package com.torsarex.www.eventbus;

/**
 * What the app's events carry: a tag that says what happened and, for some tags, an object with the details.
 */
public class TagEvent {
    private int tag;
    private Object object;

    public TagEvent() {
    }

    public TagEvent(int tag) {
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
