package com.torsarex.www.activity.order.orderdiff;

/**
 * The earlier difference order detail: the same screen without the list of payments.
 */
public class DiffOrderDetailActivity1 extends DiffOrderDetailActivity {
}
