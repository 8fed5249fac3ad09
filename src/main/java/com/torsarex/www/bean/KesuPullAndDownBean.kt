/*
 * Carries an integer code and a message string, alongside separate lists of complaint statuses,
 * detailed types, grades, sources and types.
 */
package com.torsarex.www.bean

data class KesuPullAndDownBean(
    val code: Int,
    val complStatus: List<ComplStatu>,
    val complaintDetailedTypeList: List<ComplaintDetailedType>,
    val complaintGradeList: List<ComplaintGrade>,
    val complaintSourceList: List<ComplaintSource>,
    val complaintTypeList: List<ComplaintType>,
    val msg: String
)
