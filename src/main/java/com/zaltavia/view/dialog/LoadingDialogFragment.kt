package com.zaltavia.view.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zaltavia.view.R

/** The "loading" dialog of a screen's request, as a fragment of that screen. */
class LoadingDialogFragment : DialogFragment() {

    val isShowing: Boolean get() = dialog?.isShowing == true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setView(R.layout.dialog_loading).create()

    fun show(fm: FragmentManager) {
        if (!isAdded) show(fm, "loading")
    }

    fun dismissDialog() = dismissAllowingStateLoss()

    companion object {
        @JvmStatic
        fun newInstance() = LoadingDialogFragment()
    }
}
