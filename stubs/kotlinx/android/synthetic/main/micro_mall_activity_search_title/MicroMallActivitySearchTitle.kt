// Stand-in for the view accessors that the removed Kotlin Android Extensions plugin generated for layout micro_mall_activity_search_title.
@file:JvmName("MicroMallActivitySearchTitle")
package kotlinx.android.synthetic.main.micro_mall_activity_search_title

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.zaltavia.R

val Activity.etSearch: EditText get() = findViewById(R.id.etSearch)
val Activity.btnBack: View get() = findViewById(R.id.btnBack)
val Activity.btnSearch: View get() = findViewById(R.id.btnSearch)
