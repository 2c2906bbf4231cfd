package com.zaltavia.utils

import android.widget.Toast

object ToastUtil {

    @JvmStatic
    fun showToast(message: String?) {
        Toast.makeText(Utils.getAppContext(), message, Toast.LENGTH_SHORT).show()
    }
}
