package com.zaltavia.module_task.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.frame.api.CommonService
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.bean.TaskCenterInfoNewData
import com.zaltavia.frame.api.dto.CompleteRecommendTaskDataReq
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.mvvm.BaseObserver
import com.zaltavia.module_task.R
import com.zaltavia.module_task.mvvm.viewmodel.TaskCenterViewModel
import com.zaltavia.utils.coder.MD5Coder
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Binds recommended tasks. Claiming a reward posts a signed request and then reloads the whole
 * task center through viewModel, rather than updating the row.
 */
class RecommendTaskAdapter(data: java.util.ArrayList<TaskCenterInfoNewData.Recommend>,
                           mViewModel: TaskCenterViewModel) :
    BaseQuickAdapter<TaskCenterInfoNewData.Recommend, BaseViewHolder>(R.layout.item_recommend_task, data) {

    private val commonService = RetrofitManager.getInstance().getmRetrofit().create(CommonService::class.java)
    private var viewModel: TaskCenterViewModel? = mViewModel

    override fun convert(helper: BaseViewHolder, item: TaskCenterInfoNewData.Recommend) {
        bindRecommend(helper, item)
    }

    @SuppressLint("SetTextI18n")
    protected fun bindRecommend(holder: BaseViewHolder, item: TaskCenterInfoNewData.Recommend) {
        val ivIcon = holder.getView<ImageView>(R.id.iv_recommend_task_icon)
        val ivRecommendTaskUnit = holder.getView<ImageView>(R.id.iv_recommend_task_unit)
        val tvTitle = holder.getView<TextView>(R.id.tv_recommend_task_title)
        val tvRecommendTaskBalance = holder.getView<TextView>(R.id.tv_recommend_task_balance)
        val llRecommendTask = holder.getView<LinearLayout>(R.id.ll_recommend_task)
        val tvRecommendTaskComplete = holder.getView<TextView>(R.id.tv_recommend_task_complete)

        // item.img is a path relative to the fixed CDN host.
        Glide.with(ivIcon!!).load("http://cdn.example/" + item.img).into(ivIcon)
        tvTitle.text = item.name

        // Only is_coin() == 1 shows the coin icon. Every other value shows the balance icon.
        if (item.is_coin() == 1) {
            Glide.with(ivRecommendTaskUnit!!).load(R.drawable.dialog_acquire_coins_coin).into(ivRecommendTaskUnit)
        } else {
            Glide.with(ivRecommendTaskUnit!!).load(R.drawable.dialog_acquire_coins_balance).into(ivRecommendTaskUnit)
        }
        tvRecommendTaskBalance.text = "+" + item.recommend_txt

        // Both branches set a click listener. Holders are recycled, so this replaces the listener
        // left by the task bound before.
        if (item.has_complete) {
            // 完成
            llRecommendTask.setBackgroundResource(R.drawable.shape_newer_task)
            tvRecommendTaskComplete.text = "领奖励"
            llRecommendTask.setOnClickListener {
                submitCompletion(CompleteRecommendTaskDataReq(item.index))
            }
        } else {
            // 未完成
            llRecommendTask.setBackgroundResource(R.drawable.shape_base_task)
            tvRecommendTaskComplete.text = "去完成"
            llRecommendTask.setOnClickListener(CompleteTaskClickListener(item));
        }

    }

    /**
     * 任务完成推荐流
     */
    private fun submitCompletion(complete: CompleteRecommendTaskDataReq) {
        val params =
            RetrofitManager.getInstance().getParams(complete)
        val requestBody: RequestBody = RequestBody.create(
            MediaType.get(RetrofitManager.JsonMediaType),
            params)
        // The signature is the MD5 of the JSON body with its decimal length appended. For example,
        // a 7-character body "{\"a\":1}" is signed as "{\"a\":1}7". It must be computed from the
        // same params string that is sent as the body.
        val sign: String = MD5Coder.encode(params + params.length)
        commonService.completeRecommendTask(sign, requestBody)
            .compose(RxAdapter.schedulersTransformer<RespDTO<TaskCenterInfoNewData?>?>())
            .compose(RxAdapter.exceptionTransformer())
            .subscribe(object : BaseObserver<Any?>() {
                override fun onNext(o: Any?) {
                    // The response content is not used. Any successful emission triggers a reload.
                    handle(o as RespDTO<TaskCenterInfoNewData>)
                }

                fun handle(result: RespDTO<TaskCenterInfoNewData>) {
                    // viewModel is nullable, so the reload is skipped when it is null.
                    viewModel?.loadTaskCenterInfo()
                }
            })
    }
}
