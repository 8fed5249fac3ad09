/*
 * Declares a complaint source option that inherits everything from BasePullAndDwonType.
 */
package com.torsarex.www.bean

class ComplaintSource : BasePullAndDwonType()
