package com.torsarex.www.util;

/**
 * A double that lambdas can change: the quantity a cart row's buttons build on. Its text is the plain number
 * ("30.0"), as the requests send it.
 */
public class AtomicDouble {
    private double value;

    public AtomicDouble(double value) {
        this.value = value;
    }

    public double get() {
        return value;
    }

    public void set(double value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
