/*
 * A bottom popup lists items of T, lets the user pick one and reports the pick through
 * OnItemListener. At construction it settles an initial selection: an item already flagged choose,
 * or else the first item, which is flagged and reported at once. onCreate binds the title and the
 * list. Tapping a row clears every flag, marks that row and resubmits the list so the highlight
 * repaints. Confirm reports the current type and desc and dismisses, while close only dismisses.
 * The choose flags live on the caller's item objects, so picks stay visible to the caller.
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
import com.lzx.library.ViewHolderCreator
import com.lzx.library.addItem
import com.lzx.library.setText
import com.lzx.library.setup
import com.lzx.library.submitList

class MyBottomPopupView<T : BasePullAndDwonType>(var titles: String,context: Context,var dataList: List<T>,var listener:OnItemListener):BottomPopupView(context) {

     /**
      * Code of the current selection, which stays 0 when the list is empty.
      */
     var type: Int =0
    /**
     * Message of the current selection, which stays null when the list is empty.
     */
    var desc: String? = null



    init {
        if (dataList != null) {
            val chosen = dataList.firstOrNull { it.choose }
            // Unless an item is already chosen, the first item is marked and reported
            // immediately; empty lists are skipped. A chosen item stays the selection.
            if(chosen==null&&dataList.size>0){
                // This local shadows the field, which is why the field is written as this.type.
                var type = dataList[0]
               type.choose=true
                this.type=type.code
                desc=type.msg
                // This fires during construction, before the popup shows. For [A, B] with nothing
                // chosen, the listener gets (A.code, A.msg) without any confirm.
                listener.onItemSignin(this.type,desc)
            } else if (chosen != null) {
                type = chosen.code
                desc = chosen.msg
            }

        }
    }

    /**
     * Callers receive the item's code and msg, whatever these parameter names say.
     */
    interface OnItemListener {
        fun onItemSignin(index: Int, type: String?)
    }

    override fun getImplLayoutId(): Int {
       return R.layout.dialog_payment_bom
    }

    override fun onCreate() {
        super.onCreate()
       findViewById<TextView>(R.id.title).text=titles
        findViewById<RecyclerView>(R.id.rvList).setup {
            dataSource = dataList
            adapter {

                addItem<T, ViewHolderCreator<T>>(R.layout.item_revenun_expenditure) {
                    // Here type is the row's item and shadows the field.
                    bindViewHolder { type, position, _ ->
                        if(type!=null){
                            setText<T, ViewHolderCreator<T>>(R.id.tv_text, type.msg)
                            val textView = findViewById<TextView>(R.id.tv_text)
                            textView.setOnClickListener {
                                this@MyBottomPopupView.type = type.code
                                desc=type.msg
                                // Clearing before marking leaves exactly one chosen item. In the
                                // reverse order, the tap would erase its own mark.
                                resetChoose()//重置选择
                                type.choose=true
                                (this@MyBottomPopupView.findViewById<RecyclerView>(R.id.rvList)).submitList(dataList)
                            }
                            // Rows rebound after submitList pick up the new flag, which moves the
                            // highlight.
                            if (type.choose){
                                textView.setBackgroundColor(context.resources.getColor(com.torsarex.www.R.color.color_F5F5F5))
                                textView.setTextColor(Color.parseColor("#ff333333"))
                            }else{
                                textView.setBackgroundColor(context.resources.getColor(com.torsarex.www.R.color.white))
                                textView.setTextColor(Color.parseColor("#ff999999"))
                            }
                        }
                    }
                }
            }

        }

        findViewById<LinearLayout>(R.id.lineClose).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tvSure).setOnClickListener {
        	// Without any tap, this reports the selection made at construction again.
        	listener.onItemSignin(type, desc)
            dismiss()
        }
    }


    fun resetChoose() {
        dataList.forEach {
            it.choose=false
        }
    }
}
