// Stand-in for EfficientAdapter (com.lzx.library), which no registry here serves: a small stand-in written from the
// app's calls. setup { } gives a RecyclerView its data, its row types and its dividers in one block.
package com.lzx.library

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecycleSetup<T>(private val recyclerView: RecyclerView) {
    val context: Context = recyclerView.context

    /** The list the rows show; the adapter keeps this very list, so changes to it show after a submitList. */
    var dataSource: List<T> = ArrayList()

    internal val efficientAdapter = EfficientAdapter<T>()

    fun dataSource(list: List<T>) {
        dataSource = list
    }

    fun adapter(block: EfficientAdapter<T>.() -> Unit) {
        efficientAdapter.block()
    }

    /** A divider of [height] dp in the colour [colorRes] under every row but the last, inset [left] and [right] dp. */
    fun addItemDecorations(colorRes: Int, left: Float, height: Float, right: Float) {
        val density = context.resources.displayMetrics.density
        val color = ContextCompat.getColor(context, colorRes)
        recyclerView.addItemDecoration(Divider(color, left * density, height * density, right * density))
    }

    private class Divider(color: Int, val left: Float, val height: Float, val right: Float) : RecyclerView.ItemDecoration() {
        val paint = android.graphics.Paint().apply { this.color = color }

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
                outRect.bottom = height.toInt()
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
                val top = child.bottom.toFloat()
                c.drawRect(child.left + left, top, child.right - right, top + height, paint)
            }
        }
    }
}

/** Builds the list: data, row types and dividers from [block]; a list without a layout manager gets a vertical one. */
fun <T> RecyclerView.setup(block: RecycleSetup<T>.() -> Unit) {
    val setup = RecycleSetup<T>(this)
    setup.block()
    if (layoutManager == null) {
        layoutManager = LinearLayoutManager(context)
    }
    setup.efficientAdapter.items = setup.dataSource
    adapter = setup.efficientAdapter
}
