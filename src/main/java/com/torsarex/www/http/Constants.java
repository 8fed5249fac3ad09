package com.torsarex.www.http;

/** Shared timings. */
public class Constants {
    /** Tab changes within this many milliseconds load only the last tab's data. */
    public static final long TabDebounceTime = 300;
}
