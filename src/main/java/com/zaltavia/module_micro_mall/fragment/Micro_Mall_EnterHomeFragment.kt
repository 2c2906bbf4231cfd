package com.zaltavia.module_micro_mall.fragment

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.PictureSelector
import com.zaltavia.frame.common.mvvm.BaseMvvmFragment
import com.zaltavia.module_micro_mall.R
import com.zaltavia.module_micro_mall.adapter.Micro_Mall_DetailsImgAdapter
import com.zaltavia.module_micro_mall.mvvm.factory.HomeModelFactory
import com.zaltavia.module_micro_mall.mvvm.viewmodel.HomeViewModel
import com.zaltavia.module_micro_mall.widget.CategoryPickerDialog
import com.zaltavia.utils.DensityUtils
import com.zaltavia.utils.ToastUtil
import com.zaltavia.utils.decoration.GridItemDecoration
import com.zaltavia.utils.picture.GlideEngine
import com.zaltavia.utils.picture.MultiMediaUtil
import com.zaltavia.view.PhotoSelectDialog
import kotlinx.android.synthetic.main.micro_mall_fragment_enter.*

/**
 * 商家入驻
 */
class Micro_Mall_EnterHomeFragment : BaseMvvmFragment<ViewDataBinding, HomeViewModel>() {

    override fun initView() {


        // The decoration's span count must stay equal to the grid's 3 columns.
        mRecylerview.layoutManager = GridLayoutManager(activity, 3)
        mRecylerview.addItemDecoration(GridItemDecoration(3, DensityUtils.dp2px(10f)))
        mRecylerview.adapter = imgAdapter
        // Makes the add button the next grid cell after the images instead of a full-width row.
        imgAdapter.footerViewAsFlow = true
        imgAdapter.addFooterView(footAddView)

    }

    override fun onBindViewModelFactory(): ViewModelProvider.Factory {
        return createFactory()
    }

    override fun initListener() {
        footAddView.setOnClickListener {
            // The picker limit is 8 minus the images already added, so it never allows more than 8
            // in total. For example, with 5 added, at most 3 more can be picked. Request code 1001
            // must match the one in onActivityResult.
            MultiMediaUtil.pohotoSelect(this, 8 - imgAdapter.data.size, 1001)
        }
        photoDialog.setOnClickLisener(object : PhotoSelectDialog.OnPhotoClickLisener {
            override fun onTakePhototClick(path: String) {
                // An empty headImagePath means no shop avatar was chosen, and submit rejects it.
                headImagePath = path
                GlideEngine.createGlideEngine().loadImage(activity!!, path, img_head)
            }
        })
        btnupdata_head.setOnClickListener {
            photoDialog.show(childFragmentManager)
        }
        btn_select_category.setOnClickListener {
            CategoryPickerDialog.show(activity!!, object : CategoryPickerDialog.CategorySelectListener {
                override fun onCategorySelected(name: String) {
                    tv_leimu.text = name
                }
            })
        }
        btn_xieyi.setOnClickListener(AgreementClickListener.instance)

        btn_apply.setOnClickListener {
            // Checks run in field order, and the first failure shows its toast and stops. The
            // success toast appears only when every check passes; nothing else is done with the
            // form here.
            if (TextUtils.isEmpty(headImagePath)) {
                ToastUtil.showToast("请上传店铺头像!")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(et_shop_name.text.toString())) {
                ToastUtil.showToast("请输入店铺名称!")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(tv_leimu.text.toString())) {
                ToastUtil.showToast("请选择主营类目!")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(et_youshi.text.toString())) {
                ToastUtil.showToast("简单描述下自己的货源优势!")
                return@setOnClickListener
            }
            // At least 4 images are required here. The upper limit of 8 comes only from the picker
            // limit.
            if (imgAdapter.data.size < 4) {
                ToastUtil.showToast("请上传4-8张白色或者灰色商品图!")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(et_phone.text.toString())) {
                ToastUtil.showToast("请填写联系人手机号码!")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(et_wechat.text.toString())) {
                ToastUtil.showToast("请填写联系人微信!")
                return@setOnClickListener
            }
            if (!cb_argree.isChecked){
                ToastUtil.showToast("请同意入驻协议!")
                return@setOnClickListener
            }
            ToastUtil.showToast("提交成功，审核中！")
        }
    }


    override fun onBindViewModel(): Class<HomeViewModel> = HomeViewModel::class.java

    override fun onBindLayout(): Int = R.layout.micro_mall_fragment_enter

    fun createFactory(): HomeModelFactory {
        return HomeModelFactory.getOrCreate(requireActivity().application)!!
    }

    override fun onBindVariableId(): Int {
        return 0
    }

    override fun initViewObservable() {}

    private val photoDialog = PhotoSelectDialog.newInstance()
    var headImagePath: String = ""
    val imgAdapter = Micro_Mall_DetailsImgAdapter(mutableListOf())
    // Lazy, so inflation waits until mRecylerview exists. The RecyclerView is passed for layout
    // params but not attached, because the adapter adds the view as its footer.
    val footAddView by lazy {
        layoutInflater
                .inflate(
                        R.layout.micro_mall_foot_add_img,
                        mRecylerview,
                        false
                )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only picker results for 1001 are handled. Each picked path is appended, so the count
        // grows by the number picked.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                var list = PictureSelector.obtainMultipleResult(data)
                list.forEach {
                    imgAdapter.addData(it.path)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        @JvmStatic
        fun newInstance(): Micro_Mall_EnterHomeFragment {
            return Micro_Mall_EnterHomeFragment()
        }
    }
}
