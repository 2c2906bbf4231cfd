package com.zaltavia.module_task.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.HandlerCompat
import androidx.databinding.ViewDataBinding
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.yj.zbsdk.DataManager
import com.yj.zbsdk.TaskManager
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.RetrofitManagerZb
import com.zaltavia.frame.api.bean.TaskCenter3ReceiveTimeCoinsData
import com.zaltavia.frame.api.bean.ZbTaskInfoData
import com.zaltavia.frame.api.dto.ReceiveTimeCoinNewDataReq
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.dto.ZbTaskListReq
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.frame.common.mvvm.MvvmObserver
import com.zaltavia.module_task.R
import com.zaltavia.module_task.api.TaskApiService
import com.zaltavia.module_task.mvvm.viewmodel.TaskCenterViewModel
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.coder.MD5Coder
import com.zaltavia.view.dialog.LoadingDialogFragment
import kotlinx.android.synthetic.main.activity_task_center4.*
import kotlin.jvm.JvmStatic
import okhttp3.MediaType
import okhttp3.RequestBody

class TaskCenterFragment4 : BaseMvvmFragment<ViewDataBinding, TaskCenterViewModel>() {
    private var coinTimer1: CoinCountDownTimer? = null
    private var coinTimer2: CoinCountDownTimer? = null
    private var coinTimer3: CoinCountDownTimer? = null
    private var coinTimer4: CoinCountDownTimer? = null

    private var dialog: LoadingDialogFragment? = null
    private var rewardVideoAd: RewardVideoAD? = null


    var moveAnimation: TranslateAnimation? = null

    private var svgaParser: SVGAParser? = null


    private val commonService = RetrofitManager.getInstance().getmRetrofit().a(CommonService::class.java)

    override fun onBindLayout() = R.layout.activity_task_center4

    override fun initView() {
        initSvga()
    }

    override fun initListener() {
        tv_withdraw?.setOnClickListener {


        }
        tv_exchange?.setOnClickListener {


        }
    }


    interface DialogCallback {
        fun onCoinResult(isCoin: Int, amount: String)
    }

    override fun onVisibleChange(visible: Boolean?) {
        super.onVisibleChange(visible)
        mViewModel?.refresh()
        HandlerCompat.postDelayed(Handler(Looper.getMainLooper()), {

             if (fl_coin1 != null) {
                 startFloatAnimation(fl_coin1)

             }
             if (fl_coin2 != null) {
                 startFloatAnimation(fl_coin2)
             }
             if (fl_coin3 != null) {
                 startFloatAnimation(fl_coin3)
             }
             if (fl_coin4 != null) {
                 startFloatAnimation(fl_coin4)
             }

        }, null, 500)
    }


    override fun onInvisible() {
        super.onInvisible()
        moveAnimation?.cancel()
    }


    private fun startFloatAnimation(view: ViewGroup) {
        if (moveAnimation == null) {
            moveAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.2f
            )
            moveAnimation?.duration = 1500
            moveAnimation?.isFillAfter = true
            moveAnimation?.repeatCount = Animation.INFINITE //循环动画
            moveAnimation?.repeatMode = Animation.REVERSE
        }
        view.startAnimation(moveAnimation)
    }


    private fun initSvga() {
        svgaParser = SVGAParser(requireContext())

        svg.clearsAfterStop = false //停在最后一帧
        svgaParser?.a("bang.svga", object : SVGAParser.ParseCompletion {

            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (svg != null) {
                    svg.videoItem = videoItem
                    svg.stepToFrame(0, true)
                }
            }

            override fun onError() {
            }
        })
        svg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                loadZbTaskList()
            }
        })
        svg.callback = object : SVGACallback {
            override fun onPause() {
            }
            override fun onFinished() {
            }
            override fun onRepeat() {
            }
            override fun onStep(frame: Int, percentage: Double) {
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadZbTaskList() {
        if(dialog == null){
            dialog = LoadingDialogFragment.newInstance()
        }
        dialog?.show(childFragmentManager)

        val paramsZb: String = RetrofitManagerZb.getInstance().getParamsZb(ZbTaskListReq(1, DataManager.getInstance().getUserId()))


        val body: RequestBody = RequestBody.create(MediaType.get(RetrofitManagerZb.JsonMediaType), paramsZb)

        val sign = MD5Coder.encode(
                paramsZb + paramsZb.length
        )

        val apiService =
            RetrofitManagerZb.getInstance().getmRetrofit().a(TaskApiService::class.java)


        apiService.getZbTaskList(sign,body)
                .a(RxAdapter.schedulersTransformer())
                .a(RxAdapter.exceptionTransformer())
                .f(
                    object : MvvmObserver<RespDTO<ZbTaskInfoData>>() {
                        override fun onNext(response: RespDTO<ZbTaskInfoData>) {
                            if (dialog != null && dialog!!.isShowing) {
                                dialog!!.dismissDialog()
                            }
                            if (response.data.getData() == null || response.data.getData().isEmpty()) {
                                ToastUtil.showToast("拉取失败")
                            }else{
                                TaskManager.getInstance().startTask(response.data.getData().get(0).getId(),0)

                            }
                        }
                    })
    }

    private fun startScalePulse(view: TextView) {
        val scaleAnim = ScaleAnimation(
            0.7f,
            1.0f,
            0.7f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        scaleAnim.duration = 1500
        scaleAnim.repeatMode = Animation.REVERSE
        scaleAnim.repeatCount = Animation.INFINITE
        view.startAnimation(scaleAnim)
    }



    private fun receiveTimeCoins(body_data: ReceiveTimeCoinNewDataReq, view: View,index:Int,callback:DialogCallback) {
        val paramsGold: String = RetrofitManager.getInstance().getParams(body_data)
        val body: RequestBody = RequestBody.create(MediaType.get(RetrofitManager.JsonMediaType), paramsGold)
        val sign = MD5Coder.encode(paramsGold + paramsGold.length)
        commonService.receiveTaskCenter4TimeCoins(sign, body)
            .a(RxAdapter.schedulersTransformer())
            .a(RxAdapter.exceptionTransformer())
            .f(object : MvvmObserver<RespDTO<TaskCenter3ReceiveTimeCoinsData>>() {
                @SuppressLint("SetTextI18n")
                override fun onNext(response: RespDTO<TaskCenter3ReceiveTimeCoinsData>) {
                    val msg1 = response.data.getBusData().let {
                        callback.onCoinResult(it.is_coin,it.amount)
                        it
                    }
                    view.findViewById<TextView>(R.id.tv_coins).setText(msg1.getCoin_balance().toString())
                    view.findViewById<TextView>(R.id.tv_amount).setText("￥" + msg1.getBalance())
                    if (msg1.getCount_down() > 0) {
                        if (index==1){
                            view.findViewById<ImageView>(R.id.iv_coin_yes1).setVisibility(View.GONE)
                            view.findViewById<ImageView>(R.id.iv_coin_no1).setVisibility(View.VISIBLE)
                            view.findViewById<TextView>(R.id.tv_coin_num1).setTextColor(Color.parseColor("#ffffff"))
                            coinTimer1 = CoinCountDownTimer(msg1.getCount_down() * 1000 + 0L, 1000,view,index,msg1.getNext_amount())
                            coinTimer1?.start()
                        }
                        if (index==2){
                            view.findViewById<ImageView>(R.id.iv_coin_yes2).setVisibility(View.GONE)
                            view.findViewById<ImageView>(R.id.iv_coin_no2).setVisibility(View.VISIBLE)
                            view.findViewById<TextView>(R.id.tv_coin_num2).setTextColor(Color.parseColor("#ffffff"))
                            coinTimer2 = CoinCountDownTimer(msg1.getCount_down() * 1000 + 0L, 1000,view,index,msg1.getNext_amount())
                            coinTimer2?.start()
                        }
                        if (index==3){
                            view.findViewById<ImageView>(R.id.iv_coin_yes3).setVisibility(View.GONE)
                            view.findViewById<ImageView>(R.id.iv_coin_no3).setVisibility(View.VISIBLE)
                            view.findViewById<TextView>(R.id.tv_coin_num3).setTextColor(Color.parseColor("#ffffff"))
                            coinTimer3 = CoinCountDownTimer(msg1.getCount_down() * 1000 + 0L, 1000,view,index,msg1.getNext_amount())
                            coinTimer3?.start()
                        }
                        if (index==4){
                            view.findViewById<ImageView>(R.id.iv_coin_yes4).setVisibility(View.GONE)
                            view.findViewById<ImageView>(R.id.iv_coin_no4).setVisibility(View.VISIBLE)
                            view.findViewById<TextView>(R.id.tv_coin_num4).setTextColor(Color.parseColor("#ffffff"))
                            coinTimer4 = CoinCountDownTimer(msg1.getCount_down() * 1000 + 0L, 1000,view,index,msg1.getNext_amount())
                            coinTimer4?.start()
                        }
                    }
                }
            })
    }

    class CoinCountDownTimer( millisInFuture: Long, countDownInterval: Long,private val v: View,private val index: Int,private val amount:String) :
        CountDownTimer(millisInFuture, countDownInterval) {

        @SuppressLint("SetTextI18n")
        override fun onFinish() {
            if (index == 1) {
                v.findViewById<ImageView>(R.id.iv_coin_yes1).visibility = View.VISIBLE
                v.findViewById<ImageView>(R.id.iv_coin_no1).visibility = View.GONE
                v.findViewById<TextView>(R.id.tv_coin_num1).text = "余" + " :"+amount+"分"
                v.findViewById<TextView>(R.id.tv_coin_num1).setTextColor(Color.parseColor("#1168FF"))
                v.findViewById<LinearLayout>(R.id.ll_time_coin).visibility = View.GONE
            }
            if (index == 2) {
                v.findViewById<ImageView>(R.id.iv_coin_yes2).visibility = View.VISIBLE
                v.findViewById<ImageView>(R.id.iv_coin_no2).visibility = View.GONE
                v.findViewById<TextView>(R.id.tv_coin_num2).text = "余" + " :"+amount+"分"
                v.findViewById<TextView>(R.id.tv_coin_num2).setTextColor(Color.parseColor("#1168FF"))
            }
            if (index == 3) {
                v.findViewById<ImageView>(R.id.iv_coin_yes3).visibility = View.VISIBLE
                v.findViewById<ImageView>(R.id.iv_coin_no3).visibility = View.GONE
                v.findViewById<TextView>(R.id.tv_coin_num3).text = "余" + " :"+amount+"分"
                v.findViewById<TextView>(R.id.tv_coin_num3).setTextColor(Color.parseColor("#1168FF"))
            }
            if (index == 4) {
                v.findViewById<ImageView>(R.id.iv_coin_yes4).visibility = View.VISIBLE
                v.findViewById<ImageView>(R.id.iv_coin_no4).visibility = View.GONE
                v.findViewById<TextView>(R.id.tv_coin_num4).text = "余" + " :"+amount+"分"
                v.findViewById<TextView>(R.id.tv_coin_num4).setTextColor(Color.parseColor("#1168FF"))
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            if (index == 1) {
                v.findViewById<TextView>(R.id.tv_coin_num1).text = (millisUntilFinished / 1000).toString() + "s"
            }
            if (index == 2) {
                v.findViewById<TextView>(R.id.tv_coin_num2).text = (millisUntilFinished / 1000).toString() + "s"
            }
            if (index == 3) {
                v.findViewById<TextView>(R.id.tv_coin_num3).text = (millisUntilFinished/ 1000).toString() + "s"
            }
            if (index == 4) {
                v.findViewById<TextView>(R.id.tv_coin_num4).text = ( millisUntilFinished/ 1000).toString() + "s"
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): TaskCenterFragment4 {
            return TaskCenterFragment4()
        }

        var cycle = 1

    }
}
