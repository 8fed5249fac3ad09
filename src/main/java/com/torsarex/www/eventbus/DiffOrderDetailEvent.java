package com.torsarex.www.eventbus;

/**
 * Tells the lists what a detail screen did to a row: the tag says what, the object (a HashMap) which row
 * ("groupItemIndex" or "position") and, under "doTag", the deed.
 */
public class DiffOrderDetailEvent extends TagEvent {
}
