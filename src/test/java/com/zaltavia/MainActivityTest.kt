package com.zaltavia

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsThroughTheManifestAndRoutesToMainActivity() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val main = Screens.launch()
        assertTrue(main is MainActivity)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.main_bar).visibility)

        ARouter.getInstance().build("/zaltavia/MainActivity").navigation(main)
        assertEquals(MainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
