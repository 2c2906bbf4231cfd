package com.zaltavia.game_debris.bridgt

import android.app.Activity
import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.frame.common.report.AdReporter
import com.zaltavia.frame.common.extensions.DialogHelper
import com.zaltavia.frame.common.extensions.runOnMainThread
import com.zaltavia.module_ad.manager.DialogNativeExpressManager
import com.zaltavia.module_ad.manager.RewardAdManager
import com.zaltavia.utils.ActivityUtil
import com.zaltavia.utils.AppOpenUtils
import com.zaltavia.utils.DoubleClick
import com.zaltavia.utils.ToastUtil
import com.zaltavia.view.dialog.AccountNewDialog
import com.zaltavia.view.dialog.DoubleAccountNewDialog
import com.zaltavia.view.dialog.GameLotteryAccountDialog
import com.zaltavia.view.dialog.GameLotterySuccessDialog
import com.zaltavia.view.dialog.LoadingDialog
import com.zaltavia.view.webview.X5WebView

class DebrisWebContrl(private val context: Context?, val webView: X5WebView?) {

    var type: Int? = null
    var amount: String? = null
    var category: Int? = null
    var multiple: Int? = null
    var name: String? = null
    var img: String? = null
    var bonus: Int? = null
    var message: String? = null
    /**
     * Holds the last DoubleAccountNewDialog shown. The onCancel handlers of every reward flow
     * cancel whatever is stored here, so it stays null until a doubling dialog has been opened.
     */
    var dialog: AlertDialog? = null

    /**
     * Closes the hosting Activity; throws if the context is null or not an Activity.
     */
    @JavascriptInterface
    fun finish() {
        //关闭当前页面
        (context as Activity).finish()
    }


    @JavascriptInterface
    fun getAppId(): String {
        return TokenManager.getAppId()
    }

    @JavascriptInterface
    fun getToken(): String {
        return TokenManager.getToken()
    }

    @JavascriptInterface
    fun getUserId(): String {
        // Converted to String so the page receives the id as a string.
        return TokenManager.getUseID().toString()
    }

    @JavascriptInterface
    fun gotoWechat() {
        AppOpenUtils.openWechat(context)
    }

    /**
     * 直接开奖
     */
    @JavascriptInterface
    fun derectPlayVideo(title: String) {
        // The loading dialog goes up before the reward ad starts; the fail and no-ad handlers in
        // showWinToast cancel it.
        runOnMainThread {
            LoadingDialog.show(context!!)
            showWinToast(title)
        }
    }

    @JavascriptInterface
    fun showAccountDialog(
        type: Int,
        inspire_multiple: Int,
        name: String,
        img: String,
        amount: String
    ) {
        Log.e("XXXXXXXXXXX", type.toString())
        Log.e("XXXXXXXXXXX", inspire_multiple.toString())
        Log.e("XXXXXXXXXXX", name)
        Log.e("XXXXXXXXXXX", img)
        Log.e("XXXXXXXXXXX", amount)
        // Stored on the instance because the dialog and ad callbacks below run later and read
        // these fields rather than the parameters.
        this.type = type
        this.multiple = inspire_multiple
        this.name = name
        this.img = img
        this.amount = amount
        // Type 1 is a prize draw, type 2 pays with category 0 and type 3 with category 1; any
        // other type does nothing.
        when (this.type) {
            1 -> {
                //抽中奖品的弹窗
                runOnMainThread {
                    val dialog = GameLotterySuccessDialog()
                    dialog.show(
                        context!!,
                        this@DebrisWebContrl.img!!,
                        this@DebrisWebContrl.name!!,
                        this@DebrisWebContrl.multiple!!,
                        object : GameLotterySuccessDialog.Onclick {

                            // Watching the video runs a rewarded ad, and the lottery account
                            // dialog then opens from its step or no-ad callbacks.
                            override fun playVideo() {
                                LoadingDialog.show(context!!)
                                showLotteryAccountDialog(
                                    this@DebrisWebContrl.img!!,
                                    this@DebrisWebContrl.name!!,
                                    this@DebrisWebContrl.multiple!!
                                )
                            }

                        })
                }
            }
            2 -> {
                runOnMainThread {
                    // The dialog opens only when isFastClick() returns true; otherwise the call is
                    // dropped with no reply to the page.
                    if (DoubleClick.isFastClick()) {
                        // Any multiplier other than exactly 1 offers the doubling dialog; a
                        // multiplier of 1 goes straight to the plain account dialog, since
                        // doubling would not change the amount.
                        if (this@DebrisWebContrl.multiple == null || this@DebrisWebContrl.multiple != 1) {
                            // Category 0 for type 2; bonus is always 0 from this bridge.
                            showDoubleAccountDialog(0, this@DebrisWebContrl.amount!!, this@DebrisWebContrl.multiple!!,0)
                        } else {
                            AccountNewDialog.show(context as Activity,
                                0,
                                this@DebrisWebContrl.amount!!,
                                object : AccountNewDialog.AccountNewDialogListener {
                                    override fun showNativeExpress(
                                        fl_layout: FrameLayout,
                                        fl_container: FrameLayout
                                    ) {
                                        showNativeExpressAd(fl_layout, fl_container)
                                    }

                                    override fun complete() {
                                        // The page's getPhone is told true once an account dialog
                                        // completes, and false when the reward is taken without
                                        // doubling.
                                        webView?.loadUrl("javascript:getPhone(true)");
                                    }

                                })
                        }

                    }
                }
            }
            3 -> {
                runOnMainThread {
                    if (DoubleClick.isFastClick()) {
                        if (this@DebrisWebContrl.multiple == null || this@DebrisWebContrl.multiple != 1) {
                            showDoubleAccountDialog(1, this@DebrisWebContrl.amount!!, this@DebrisWebContrl.multiple!!,0)
                        } else {
                            AccountNewDialog.show(context as Activity,
                                1,
                                this@DebrisWebContrl.amount!!,
                                object : AccountNewDialog.AccountNewDialogListener {
                                    override fun showNativeExpress(
                                        fl_layout: FrameLayout,
                                        fl_container: FrameLayout
                                    ) {
                                        showNativeExpressAd(fl_layout, fl_container)
                                    }

                                    override fun complete() {
                                        webView?.loadUrl("javascript:getPhone(true)");
                                    }

                                })
                        }

                    }
                }
            }
            else -> {

            }
        }

    }


    /**
     * Copies its arguments into the shared fields so the listener below, which may fire later,
     * uses the same values the dialog was opened with.
     */
    private fun showDoubleAccountDialog(
        category: Int,
        amount: String,
        multiple: Int,
        bonus: Int
    ) {
        this@DebrisWebContrl.category = category
        this@DebrisWebContrl.amount = amount

        this@DebrisWebContrl.multiple = multiple
        this@DebrisWebContrl.bonus = bonus
        dialog = DoubleAccountNewDialog.show(context!!, this.category!!, this.amount!!,
            this@DebrisWebContrl.multiple!!, this@DebrisWebContrl.bonus!!,
            object : DoubleAccountNewDialog.DoubleAccountNewDialogListener {
                override fun clickAcquire() {
                    webView?.loadUrl("javascript:getPhone(false)");
                }

                // Doubling shows the loading dialog, then plays a rewarded ad through
                // showRewardAccount.
                override fun clickDouble() {
                    LoadingDialog.show(context)
                    showRewardAccount(
                        this@DebrisWebContrl.category!!,
                        this@DebrisWebContrl.amount!!,
                        this@DebrisWebContrl.multiple!!
                    )
                }

                override fun showNativeExpress(
                    fl_layout: FrameLayout,
                    fl_container: FrameLayout
                ) {
                    showNativeExpressAd(fl_layout, fl_container)
                }
            })
    }


    /**
     * Builds a new DialogNativeExpressManager for every dialog that asks for a native ad; nothing
     * reuses it after loadAd.
     */
    private fun showNativeExpressAd(
        fl_layout: FrameLayout,
        fl_container: FrameLayout
    ) {
        val manager = DialogNativeExpressManager(context as Activity)
        manager.setAdLoadListener(NativeExpressListener())
        manager.setExpressAdListener(ExpressCallback())
        manager.loadAd(fl_layout, fl_container)
    }



    /**
     * Plays a rewarded ad and, on any reached step or when no ad is available, shows the account
     * dialog with the amount multiplied. Listener and callback are set before show() so no event
     * is missed.
     */
    private fun showRewardAccount(
        category: Int,
        amount: String,
        multiple: Int
    ) {
        this.category = category
        this.amount = amount
        this.multiple = multiple
        val manager = RewardAdManager(context as Activity)
        manager.setListener(RewardListener())
        manager.setCallback(object : RewardAdManager.Callback {
                override fun onCancel() {
                    dialog?.cancel()
                }

                override fun onStep1() {
                    // Each step reports its own step number ("1" to "4") with a count of 1, then
                    // opens the multiplied account dialog.
                    AdReporter.report("1", 1)
                    // Category 1 amounts are whole numbers: "20" times 2 gives "40". Any other
                    // category is decimal: "0.5" times 3 gives "1.5". A category 1 amount such as
                    // "1.5" makes toInt() throw NumberFormatException.
                    AccountNewDialog.show(context,
                        this@DebrisWebContrl.category!!,
                        if (this@DebrisWebContrl.category == null || this@DebrisWebContrl.category != 1) {
                            (this@DebrisWebContrl.amount!!.toDouble() * this@DebrisWebContrl.multiple!!).toString()
                        } else {
                            (this@DebrisWebContrl.amount!!.toInt() * this@DebrisWebContrl.multiple!!).toString()
                        },
                        object : AccountNewDialog.AccountNewDialogListener {
                            override fun showNativeExpress(
                                fl_layout: FrameLayout,
                                fl_container: FrameLayout
                            ) {
                                showNativeExpressAd(fl_layout, fl_container)
                            }

                            override fun complete() {
                                webView?.loadUrl("javascript:getPhone(true)");
                            }

                        })
                }

                override fun onStep2() {
                    AdReporter.report("2", 1)
                    AccountNewDialog.show(context,
                        this@DebrisWebContrl.category!!,
                        if (this@DebrisWebContrl.category == null || this@DebrisWebContrl.category != 1) {
                            (this@DebrisWebContrl.amount!!.toDouble() * this@DebrisWebContrl.multiple!!).toString()
                        } else {
                            (this@DebrisWebContrl.amount!!.toInt() * this@DebrisWebContrl.multiple!!).toString()
                        },
                        object : AccountNewDialog.AccountNewDialogListener {
                            override fun showNativeExpress(
                                fl_layout: FrameLayout,
                                fl_container: FrameLayout
                            ) {
                                showNativeExpressAd(fl_layout, fl_container)
                            }

                            override fun complete() {
                                webView?.loadUrl("javascript:getPhone(true)");
                            }

                        })
                }

                override fun onStep3() {
                    AdReporter.report("3", 1)
                    AccountNewDialog.show(context,
                        this@DebrisWebContrl.category!!,
                        if (this@DebrisWebContrl.category == null || this@DebrisWebContrl.category != 1) {
                            (this@DebrisWebContrl.amount!!.toDouble() * this@DebrisWebContrl.multiple!!).toString()
                        } else {
                            (this@DebrisWebContrl.amount!!.toInt() * this@DebrisWebContrl.multiple!!).toString()
                        },
                        object : AccountNewDialog.AccountNewDialogListener {
                            override fun showNativeExpress(
                                fl_layout: FrameLayout,
                                fl_container: FrameLayout
                            ) {
                                showNativeExpressAd(fl_layout, fl_container)
                            }

                            override fun complete() {
                                webView?.loadUrl("javascript:getPhone(true)");
                            }

                        })
                }

                override fun onStep4() {
                    AdReporter.report("4", 1)
                    AccountNewDialog.show(context,
                        this@DebrisWebContrl.category!!,
                        if (this@DebrisWebContrl.category == null || this@DebrisWebContrl.category != 1) {
                            (this@DebrisWebContrl.amount!!.toDouble() * this@DebrisWebContrl.multiple!!).toString()
                        } else {
                            (this@DebrisWebContrl.amount!!.toInt() * this@DebrisWebContrl.multiple!!).toString()
                        },
                        object : AccountNewDialog.AccountNewDialogListener {
                            override fun showNativeExpress(
                                fl_layout: FrameLayout,
                                fl_container: FrameLayout
                            ) {
                                showNativeExpressAd(fl_layout, fl_container)
                            }

                            override fun complete() {
                                webView?.loadUrl("javascript:getPhone(true)");
                            }

                        })
                }

                // A failure at any step only hides the loading and helper dialogs; the page gets
                // no getPhone call.
                override fun onFail1() {
                    LoadingDialog.cancel()
                    DialogHelper.dismiss()
                }

                override fun onFail2() {
                    LoadingDialog.cancel()
                    DialogHelper.dismiss()
                }

                override fun onFail3() {
                    LoadingDialog.cancel()
                    DialogHelper.dismiss()
                }

                override fun onFail4() {
                    LoadingDialog.cancel()
                    DialogHelper.dismiss()
                }

                // With no ad to play the reward is still granted: the loading dialog closes and
                // the multiplied amount is shown.
                override fun onNoAd() {
                    LoadingDialog.cancel()
                    AccountNewDialog.show(context,
                        this@DebrisWebContrl.category!!,
                        if (this@DebrisWebContrl.category == null || this@DebrisWebContrl.category != 1) {
                            (this@DebrisWebContrl.amount!!.toDouble() * this@DebrisWebContrl.multiple!!).toString()
                        } else {
                            (this@DebrisWebContrl.amount!!.toInt() * this@DebrisWebContrl.multiple!!).toString()
                        },
                        object : AccountNewDialog.AccountNewDialogListener {
                            override fun showNativeExpress(
                                fl_layout: FrameLayout,
                                fl_container: FrameLayout
                            ) {
                                showNativeExpressAd(fl_layout, fl_container)
                            }

                            override fun complete() {
                                webView?.loadUrl("javascript:getPhone(true)");
                            }

                        })
                }
            })
        manager.show()

    }

    /**
     * Same ad flow as showRewardAccount, but the result is the lottery prize dialog, and
     * getPhone(false) is sent when it closes.
     */
    private fun showLotteryAccountDialog(
        img: String,
        name: String,
        multiple: Int
    ) {
        this.img = img
        this.name = name
        this.multiple = multiple
        val manager = RewardAdManager(context as Activity)
        manager.setListener(LotteryListener())
        manager.setCallback(object : RewardAdManager.Callback {
                override fun onCancel() {
                    dialog?.cancel()
                }

                override fun onStep1() {
                    AdReporter.report("1", 1)
                    // The prize dialog is shown only while the Activity can still host it; "==
                    // true" also treats a null result as unavailable.
                    if (ActivityUtil.isAvailable(context) == true) {
                        GameLotteryAccountDialog().show(context,
                        this@DebrisWebContrl.img!!,
                        this@DebrisWebContrl.name!!,
                        this@DebrisWebContrl.multiple!!,
                        object : GameLotteryAccountDialog.Onclick {
                            override fun close() {
                                webView?.loadUrl("javascript:getPhone(false)");
                            }

                        })
                    }

                }

                override fun onStep2() {
                    AdReporter.report("2", 1)
                    if (ActivityUtil.isAvailable(context) == true) {
                        GameLotteryAccountDialog().show(context,
                        this@DebrisWebContrl.img!!,
                        this@DebrisWebContrl.name!!,
                        this@DebrisWebContrl.multiple!!,
                        object : GameLotteryAccountDialog.Onclick {
                            override fun close() {
                                webView?.loadUrl("javascript:getPhone(false)");
                            }

                        })
                    }

                }

                override fun onStep3() {
                    AdReporter.report("3", 1)
                    if (ActivityUtil.isAvailable(context) == true) {
                        GameLotteryAccountDialog().show(context,
                        this@DebrisWebContrl.img!!,
                        this@DebrisWebContrl.name!!,
                        this@DebrisWebContrl.multiple!!,
                        object : GameLotteryAccountDialog.Onclick {
                            override fun close() {
                                webView?.loadUrl("javascript:getPhone(false)");
                            }

                        })
                    }

                }

                override fun onStep4() {
                    AdReporter.report("4", 1)
                    if (ActivityUtil.isAvailable(context) == true) {
                        GameLotteryAccountDialog().show(context,
                            this@DebrisWebContrl.img!!,
                            this@DebrisWebContrl.name!!,
                            this@DebrisWebContrl.multiple!!,
                            object : GameLotteryAccountDialog.Onclick {
                                override fun close() {
                                    webView?.loadUrl("javascript:getPhone(false)");
                                }

                            })
                    }

                }

                override fun onFail1() {
                    LoadingDialog.cancel()
                    DialogHelper.dismiss()
                }

                override fun onFail2() {
                    LoadingDialog.cancel()
                    DialogHelper.dismiss()
                }

                override fun onFail3() {
                    LoadingDialog.cancel()
                    DialogHelper.dismiss()
                }

                override fun onFail4() {
                    LoadingDialog.cancel()
                    DialogHelper.dismiss()
                }

                // With no ad the prize dialog still opens, after the loading dialog is closed.
                override fun onNoAd() {
                    LoadingDialog.cancel()
                    if (ActivityUtil.isAvailable(context) == true) {
                        GameLotteryAccountDialog().show(context,
                            this@DebrisWebContrl.img!!,
                            this@DebrisWebContrl.name!!,
                            this@DebrisWebContrl.multiple!!,
                            object : GameLotteryAccountDialog.Onclick {
                                override fun close() {
                                    webView?.loadUrl("javascript:getPhone(false)");
                                }

                            })
                    }

                }
            })
        manager.show()
    }


    /**
     * 播放视频广告，完成后提示获得的奖励
     */
    private fun showWinToast(msg: String) {
        this.message = msg
        val manager = RewardAdManager(context as Activity)
        manager.setListener(WinListener())
        manager.setCallback(object : RewardAdManager.Callback {
                override fun onCancel() {
                    dialog?.cancel()
                }

                override fun onStep1() {
                    AdReporter.report("1", 1)
                    ToastUtil.showToast("恭喜获得$msg")
                }

                override fun onStep2() {
                    AdReporter.report("2", 1)
                }

                override fun onStep3() {
                    AdReporter.report("3", 1)
                }

                override fun onStep4() {
                    AdReporter.report("4", 1)
                }

                override fun onFail1() {
                    LoadingDialog.cancel()
                    DialogHelper.dismiss()
                }

                override fun onFail2() {
                    LoadingDialog.cancel()
                    DialogHelper.dismiss()
                }

                override fun onFail3() {
                    LoadingDialog.cancel()
                    DialogHelper.dismiss()
                }

                override fun onFail4() {
                    LoadingDialog.cancel()
                    DialogHelper.dismiss()
                }

                // With no ad no prize toast is shown, unlike the account flows, which still grant
                // the reward.
                override fun onNoAd() {
                    LoadingDialog.cancel()
                }
            })
        manager.show()
    }

    companion object {
        const val secret = "jrcpsecret"
    }



}
