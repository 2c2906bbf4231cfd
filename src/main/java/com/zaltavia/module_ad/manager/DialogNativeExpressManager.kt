package com.zaltavia.module_ad.manager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zaltavia.frame.api.OtherRetrofitManager

/** Loads the native express ad of a reward dialog (settings: native_ad_source) into its slot; the slot's container hides when there is none. */
class DialogNativeExpressManager(private val context: Context) {

    private var adLoadListener: OnAdLoadedListener? = null
    private var expressAdListener: OnExpressAdListener? = null

    interface OnAdLoadedListener {
        fun onLoad(ad_id: String?)
    }

    interface OnExpressAdListener {
        fun onAdEmpty()
        fun onAdLoaded(expressAd: TTNativeExpressAd?)
        fun onAdFailed()
    }

    fun setAdLoadListener(listener: OnAdLoadedListener) {
        adLoadListener = listener
    }

    fun setExpressAdListener(listener: OnExpressAdListener) {
        expressAdListener = listener
    }

    fun loadAd(adLayout: ViewGroup, container: ViewGroup) {
        val codeId = OtherRetrofitManager.setting("native_ad_source").substringAfter(':', "")
        if (codeId.isEmpty()) {
            container.visibility = View.GONE
            return expressAdListener?.onAdEmpty() ?: Unit
        }
        TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(AdSlot.Builder().setCodeId(codeId).build(),
            object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String?) {
                    container.visibility = View.GONE
                    expressAdListener?.onAdFailed()
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    val ad = ads!![0]
                    adLoadListener?.onLoad(codeId)
                    expressAdListener?.onAdLoaded(ad)
                    ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                        override fun onAdClicked(view: View?, type: Int) {}
                        override fun onAdShow(view: View?, type: Int) {}
                        override fun onRenderFail(view: View?, msg: String?, code: Int) {
                            container.visibility = View.GONE
                        }
                        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                            adLayout.removeAllViews()
                            adLayout.addView(view)
                            container.visibility = View.VISIBLE
                        }
                    })
                    ad.render()
                }
            })
    }
}
