/*
 * Attaches the same click handler to every non-null view passed, skipping null entries.
 */
package com.torsarex.www.util

import android.view.View

object ViewClickUtile {
     fun setOnclick(vararg views: View?, onClick: (View) -> Unit) {
        for (view in views) {
            if (view == null) continue
            view.setOnClickListener {
                onClick.invoke(it)
            }
        }
    }
}
