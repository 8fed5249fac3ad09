// Stand-in for the removed kotlin-android-extensions compiler plugin (kotlinx.android.synthetic): the views of
// layout activity_fuwupingjia_history that FuwuPingjiaHistoryActivity uses, looked up by id in the activity.
package kotlinx.android.synthetic.main.activity_fuwupingjia_history

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torsarex.www.R
import com.willy.ratingbar.ScaleRatingBar

/**
 * Each access repeats findViewById and throws on a missing id, unlike the synthetic plugin, which
 * cached views and gave null.
 */
val Activity.imgSelect: RecyclerView get() = findViewById<RecyclerView>(R.id.imgSelect)!!
val Activity.fuwuText: TextView get() = findViewById<TextView>(R.id.fuwuText)!!
val Activity.wuliuText: TextView get() = findViewById<TextView>(R.id.wuliuText)!!
val Activity.fuwuRatingBar: ScaleRatingBar get() = findViewById<ScaleRatingBar>(R.id.fuwuRatingBar)!!
val Activity.wuliuRatingBar: ScaleRatingBar get() = findViewById<ScaleRatingBar>(R.id.wuliuRatingBar)!!
val Activity.contentTv: TextView get() = findViewById<TextView>(R.id.contentTv)!!
val Activity.LineNiming: LinearLayout get() = findViewById<LinearLayout>(R.id.LineNiming)!!
val Activity.linePeople: LinearLayout get() = findViewById<LinearLayout>(R.id.linePeople)!!
val Activity.people: TextView get() = findViewById<TextView>(R.id.people)!!
