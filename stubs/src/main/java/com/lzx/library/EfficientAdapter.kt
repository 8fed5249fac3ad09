// Stand-in for EfficientAdapter (com.lzx.library), which no registry here serves: a small stand-in written from the
// app's calls. The adapter behind setup { }: each item goes to the first row type that takes it, and its row binds it.
package com.lzx.library

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class EfficientAdapter<T> : RecyclerView.Adapter<EfficientAdapter.Holder<T>>() {
    internal var items: List<T> = ArrayList()
    internal val creators = ArrayList<ViewHolderCreator<T>>()

    class Holder<T>(view: View, val row: ViewHolderCreator<T>) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return creators.indexOfFirst { it.forViewType?.invoke(item, position) ?: true }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<T> {
        val creator = creators[viewType]
        val view = LayoutInflater.from(parent.context).inflate(creator.layout, parent, false)
        val row = ViewHolderCreator<T>(creator.layout)
        row.itemView = view
        return Holder(view, row)
    }

    override fun onBindViewHolder(holder: Holder<T>, position: Int) {
        val bind = creators[holder.itemViewType].binder ?: return
        bind(holder.row, items[position], position, holder.row)
    }
}

/** Adds a row type with the layout [layout]; [block] says which items it takes and how it binds them. */
fun <T> EfficientAdapter<T>.addItem(layout: Int, block: ViewHolderDsl<T>.() -> Unit) {
    val creator = ViewHolderDsl<T>(layout)
    creator.block()
    creators.add(creator)
}

/** The same, the block's receiver named by the caller as [VH]. */
@JvmName("addItemAs")
fun <T, VH : ViewHolderCreator<T>> EfficientAdapter<T>.addItem(layout: Int, block: VH.() -> Unit) {
    val creator = ViewHolderDsl<T>(layout)
    @Suppress("UNCHECKED_CAST")
    (creator as VH).block()
    creators.add(creator)
}

@Suppress("UNCHECKED_CAST")
private fun <T> RecyclerView.efficient(): EfficientAdapter<T> = adapter as EfficientAdapter<T>

/** Shows [list] (kept as the adapter's list) and binds every row again. */
fun <T> RecyclerView.submitList(list: List<T>) {
    efficient<T>().items = list
    efficient<T>().notifyDataSetChanged()
}

/** The same, called with the list view as first argument. */
@JvmName("submitListTo")
fun <T> submitList(recyclerView: RecyclerView, list: List<T>) {
    recyclerView.submitList(list)
}

/** Drops the item at [position] from the adapter's list; the rows after it are bound again with their new positions. */
fun RecyclerView.removedData(position: Int) {
    val adapter = efficient<Any?>()
    (adapter.items as MutableList<Any?>).removeAt(position)
    adapter.notifyItemRemoved(position)
    adapter.notifyItemRangeChanged(position, adapter.items.size - position)
}

/** Puts [item] at [position] of the adapter's list and binds that row again. */
fun <T> RecyclerView.updateData(position: Int, item: T) {
    val adapter = efficient<T>()
    (adapter.items as MutableList<T>).set(position, item)
    adapter.notifyItemChanged(position)
}
