/*
 * Process-wide holder that shares the chosen goods between this screen and its callers.
 */
package com.torsarex.www.activity.kese

import androidx.lifecycle.MutableLiveData

import com.torsarex.www.bean.DeclareOrderOuterBean

object KesuSelectLiveData : MutableLiveData<List<DeclareOrderOuterBean.OrderGoodsBean>?>()
