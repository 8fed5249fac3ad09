package com.torsarex.www.bean

/**
 * A complaint status choice of the pick lists' answer (KesuPullAndDownBean.complStatus).
 */
class ComplStatu : BasePullAndDwonType()
