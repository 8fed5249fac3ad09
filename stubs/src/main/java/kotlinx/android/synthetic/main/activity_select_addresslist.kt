// Stand-in for the removed kotlin-android-extensions compiler plugin (kotlinx.android.synthetic): the views of
// layout activity_select_addresslist that SelectAddressListActivity uses, looked up by id in the activity.
package kotlinx.android.synthetic.main.activity_select_addresslist

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torsarex.www.R

val Activity.tv_add_address: TextView get() = findViewById<TextView>(R.id.tv_add_address)!!
val Activity.smartrefreshlayout: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!
val Activity.selectAddressRV: RecyclerView get() = findViewById<RecyclerView>(R.id.selectAddressRV)!!
val Activity.layoutEmpty1: LinearLayout get() = findViewById<LinearLayout>(R.id.layoutEmpty1)!!
