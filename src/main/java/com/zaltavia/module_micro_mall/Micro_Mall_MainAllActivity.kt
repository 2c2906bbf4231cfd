package com.zaltavia.module_micro_mall

import android.annotation.SuppressLint
import android.view.View

import com.zaltavia.frame.common.router.RouteHelper
import com.zaltavia.frame.common.mvvm.BaseActivity

import kotlinx.android.synthetic.main.micro_mall_activity_main_all.*

class Micro_Mall_MainAllActivity : BaseActivity() {
    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.micro_mall_activity_main_all
    }

    override fun initView() {
    }

    override fun initData() {
    }


    @SuppressLint("CheckResult")
    override fun onViewClick(v: View) {
        // Each button opens one route. The strings must match the @Route paths exactly: btn0
        // reaches MainActivity, btn1 the business card page, btn2 the business district page, and
        // btn3 the enter page.
        when (v) {
            btn0 -> {
                RouteHelper.navigate("/Modulecore_Micro_Mall/Micro_Mall_HomeActivity")
            }
            btn1 -> {
                RouteHelper.navigate("/Modulecore_Micro_Mall/BusinessCardActivity")
            }
            btn2 -> {
                RouteHelper.navigate("/Modulecore_Micro_Mall/Micro_Mall_BusinessDistrictActivity")
            }
            btn3 -> {
                RouteHelper.navigate("/Modulecore_Micro_Mall/Micro_Mall_EnterActivity")
            }
            btn4 -> {
                RouteHelper.navigate("/Modulecore_Micro_Mall/Micro_Mall_MineActivity")
            }
        }

    }


}
