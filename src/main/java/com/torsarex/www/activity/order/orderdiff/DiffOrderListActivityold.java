package com.torsarex.www.activity.order.orderdiff;

/**
 * The earlier after-sales list: the same screen.
 */
public class DiffOrderListActivityold extends DiffOrderListActivity {
}
