/*
 * Stand-in for HBanner (com.lake.hbanner), which no registry here serves: a small stand-in written from the app's
 * calls.
 */
package com.lake.hbanner;

/**
 * Where a video sits in its page.
 */
public enum VideoViewType {
    CENTER
}
