// Stand-in for the removed kotlin-android-extensions compiler plugin (kotlinx.android.synthetic): the views of
// layout fragment_shouhou_kesu that KesuFragment uses, looked up by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_shouhou_kesu

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.torsarex.www.R

val Fragment.keseOrderRV: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.keseOrderRV)!!
val Fragment.smartrefreshlayout: SmartRefreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!
val Fragment.layoutEmpty: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.layoutEmpty)!!
