// Stand-in for the view accessors that the removed Kotlin Android Extensions plugin generated for layout micro_mall_fragment_enter.
@file:JvmName("MicroMallFragmentEnter")
package kotlinx.android.synthetic.main.micro_mall_fragment_enter

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zaltavia.R

val Fragment.mRecylerview: RecyclerView get() = requireView().findViewById(R.id.mRecylerview)
val Fragment.img_head: ImageView get() = requireView().findViewById(R.id.img_head)
val Fragment.btnupdata_head: View get() = requireView().findViewById(R.id.btnupdata_head)
val Fragment.btn_select_category: View get() = requireView().findViewById(R.id.btn_select_category)
val Fragment.btn_xieyi: View get() = requireView().findViewById(R.id.btn_xieyi)
val Fragment.btn_apply: View get() = requireView().findViewById(R.id.btn_apply)
val Fragment.tv_leimu: TextView get() = requireView().findViewById(R.id.tv_leimu)
val Fragment.et_shop_name: EditText get() = requireView().findViewById(R.id.et_shop_name)
val Fragment.et_youshi: EditText get() = requireView().findViewById(R.id.et_youshi)
val Fragment.et_phone: EditText get() = requireView().findViewById(R.id.et_phone)
val Fragment.et_wechat: EditText get() = requireView().findViewById(R.id.et_wechat)
val Fragment.cb_argree: CheckBox get() = requireView().findViewById(R.id.cb_argree)
