// Stand-in for EfficientAdapter (com.lzx.library), which no registry here serves: a small stand-in written from the
// app's calls. A ViewHolderCreator describes one row type (its layout, which items it takes, how it binds them); while
// a row is bound, the one handed to bindViewHolder stands for that row and finds its views.
package com.lzx.library

import android.view.View
import android.widget.TextView

open class ViewHolderCreator<T>(val layout: Int) {
    internal var forViewType: ((T?, Int) -> Boolean)? = null
    internal var binder: (ViewHolderCreator<T>.(T?, Int, ViewHolderCreator<T>) -> Unit)? = null
    internal var itemView: View? = null

    /** Which items this row type shows; a row type without it takes every item. */
    fun isForViewType(check: (item: T?, position: Int) -> Boolean) {
        forViewType = check
    }

    fun bindViewHolder(bind: ViewHolderCreator<T>.(item: T?, position: Int, holder: ViewHolderCreator<T>) -> Unit) {
        binder = bind
    }

    /** A view of the row being bound. */
    fun <V : View> findViewById(id: Int): V = itemView!!.findViewById<V>(id)!!
}

/** The row type that addItem builds. */
class ViewHolderDsl<T>(layout: Int) : ViewHolderCreator<T>(layout)

fun <T, VH : ViewHolderCreator<T>> VH.setText(id: Int, text: CharSequence?) {
    findViewById<TextView>(id).text = text
}
