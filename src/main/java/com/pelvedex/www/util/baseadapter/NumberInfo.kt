/*
 * Plain holder for one mutable integer, exposed as a Java field.
 */
package com.pelvedex.www.util.baseadapter

class NumberInfo {
    @JvmField
    var number = 0
}
