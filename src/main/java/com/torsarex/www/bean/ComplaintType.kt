/*
 * Declares a complaint type option that inherits everything from BasePullAndDwonType.
 */
package com.torsarex.www.bean

class ComplaintType : BasePullAndDwonType()
