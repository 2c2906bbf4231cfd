package com.zaltavia.module_bible.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_bible.R
import com.zaltavia.module_db.entity.BibleID

/**
 * Each row binds only the book's fullName from its BibleID into item_name in bible_item.
 */
class ItemAdapter(data: MutableList<BibleID>) : BaseQuickAdapter<BibleID, BaseViewHolder>(R.layout.bible_item, data) {
    override fun convert(holder: BaseViewHolder, item: BibleID) = bindItem(holder, item)
    protected open fun bindItem(holder: BaseViewHolder, item: BibleID) {
        holder.setText(R.id.item_name, item.fullName)
    }
}
