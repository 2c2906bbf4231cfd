package com.zaltavia.frame.common.extensions

import com.zaltavia.utils.ToastUtil

/** Tells the user that the reward video did not load. */
fun showAdLoadError() = ToastUtil.showToast("视频加载失败，请稍后再试")
