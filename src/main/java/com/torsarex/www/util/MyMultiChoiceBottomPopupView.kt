/*
 * Shows dataList in a bottom popup where tapping a row toggles that item's chosen flag, and
 * reports the chosen items to the listener when the confirm button is pressed. The chosen state
 * lives on the items themselves, so it persists between openings of the popup. The type and desc
 * fields are refilled on each confirm. The init block may pre-select the first item and call the
 * listener during construction, before onCreate runs.
 */
package com.torsarex.www.util

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torsarex.www.R
import com.torsarex.www.bean.BasePullAndDwonType
import com.lxj.xpopup.core.BottomPopupView
import com.lzx.library.addItem
import com.lzx.library.setText
import com.lzx.library.setup
import com.lzx.library.submitList

class MyMultiChoiceBottomPopupView<T : BasePullAndDwonType>(
    var titles: String,
    context: Context,
    var dataList: MutableList<T>,
    var listener: OnItemListener
) : BottomPopupView(context) {

    var type: MutableList<Int> = ArrayList() // codes of the selected items
    var desc: MutableList<String> = ArrayList() // messages of the selected items

    init {
        //初始化数据
        if (dataList != null) {
            // True once some item is already chosen.
            var isCheck = false
            for (check in dataList) {
                if (check.getChoose()) {
                    isCheck = true
                    break
                }
            }
            // Only when no item is chosen and the list is non-empty, the first item is chosen and
            // reported to the listener at construction time. An empty list, or one where some item
            // is already chosen, reports nothing.
            if (!isCheck && dataList.size > 0) {
                val type = dataList[0]
                type.setChoose(true)
                this.type.add(type.getCode())
                desc.add(type.getMsg())
                listener.onItemSignin(this.type, desc)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_payment_bom
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.title).text = titles
        val rvList = findViewById<RecyclerView>(R.id.rvList) //弹出可选节点
        rvList.setup<T> {
            dataSource(dataList)
            adapter {
                addItem(R.layout.item_revenun_expenditure) {
                    bindViewHolder { type, position, _ ->
                        if (type != null) {
                            setText(R.id.tv_text, type.getMsg())

                            val text = findViewById<TextView>(R.id.tv_text)
                            // Tapping flips the flag and resubmits the same dataList. The colors
                            // below are set only in bindViewHolder, so a row changes color only
                            // when it is bound again. Nothing is reported to the listener until
                            // confirm.
                            text.setOnClickListener {
                                type.setChoose(!type.getChoose())
                                val rv = this@MyMultiChoiceBottomPopupView.findViewById<RecyclerView>(R.id.rvList)
                                rv.submitList(dataList)
                            }
                            // Chosen rows get a grey background with dark text, and unchosen rows
                            // get white with light text.
                            if (type.getChoose()) {
                                text.setBackgroundColor(this@setup.context.resources.getColor(R.color.color_F5F5F5))
                                text.setTextColor(Color.parseColor("#ff333333"))
                            } else {
                                text.setBackgroundColor(this@setup.context.resources.getColor(R.color.white))
                                text.setTextColor(Color.parseColor("#ff999999"))
                            }
                        }
                    }
                }
            }
        }
        // Closing does not call the listener, but any flags toggled before closing stay changed on
        // the items.
        findViewById<LinearLayout>(R.id.lineClose).setOnClickListener { dismiss() }
        // Rebuilds both lists from the chosen items in list order. If A, B and C are chosen, type
        // holds their three codes and desc becomes ["A,", "B,", "C"]. If none are chosen, two
        // empty lists are still reported.
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
            type.clear()
            desc.clear()
            val chosenList: MutableList<T> = ArrayList()
            for (type in dataList) {
                if (type.getChoose()) chosenList.add(type)
            }
            // i is 1-based, so i < size is false only for the last chosen item.
            var i = 0
            for (type in chosenList) {
                i++
                this.type.add(type.getCode())
                if (i < chosenList.size) {
                    desc.add(type.getMsg() + ",")
                } else {
                    desc.add(type.getMsg())
                }
            }
            // The listener receives the field lists themselves, which the next confirm clears and
            // refills.
            listener.onItemSignin(this.type, desc)
            dismiss()
        }
    }

    interface OnItemListener {
        fun onItemSignin(index: MutableList<Int>, type: MutableList<String>)
    }
}
