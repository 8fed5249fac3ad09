/*
 * Declares a complaint detailed-type option that inherits everything from BasePullAndDwonType.
 */
package com.torsarex.www.bean

class ComplaintDetailedType : BasePullAndDwonType()
