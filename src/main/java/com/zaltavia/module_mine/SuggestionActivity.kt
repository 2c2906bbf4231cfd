package com.zaltavia.module_mine

import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.zaltavia.R
import com.zaltavia.frame.api.RetrofitManager
import com.zaltavia.frame.api.dto.RespDTO
import com.zaltavia.frame.api.http.RxAdapter
import com.zaltavia.frame.common.mvvm.BaseActivity
import com.zaltavia.frame.common.mvvm.BaseObserver
import com.zaltavia.module_mine.api.MineService
import com.zaltavia.utils.ToastUtil

/** Feedback: sends the typed text to the server. */
@Route(path = "/moduleMine/SuggestionActivity")
class SuggestionActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.mine_activity_suggestion

    override fun initListener() {
        findViewById<android.view.View>(R.id.btn_submit).setOnClickListener {
            val content = findViewById<EditText>(R.id.et_content).text.toString().trim()
            if (content.isEmpty()) {
                ToastUtil.showToast("请输入反馈内容")
                return@setOnClickListener
            }
            RetrofitManager.getInstance().getmRetrofit().create(MineService::class.java).feedback(mapOf("content" to content))
                .compose(RxAdapter.schedulersTransformer()).compose(RxAdapter.exceptionTransformer())
                .subscribe(object : BaseObserver<RespDTO<Any?>>() {
                    override fun onNext(t: RespDTO<Any?>) {
                        ToastUtil.showToast(t.msg)
                        if (t.code == 0) finish()
                    }
                })
        }
    }
}
