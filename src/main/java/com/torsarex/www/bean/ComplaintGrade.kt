/*
 * Declares a complaint grade option that inherits everything from BasePullAndDwonType.
 */
package com.torsarex.www.bean

class ComplaintGrade : BasePullAndDwonType()
