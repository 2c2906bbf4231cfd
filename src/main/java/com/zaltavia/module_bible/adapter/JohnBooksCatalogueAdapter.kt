package com.zaltavia.module_bible.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zaltavia.module_bible.R

/**
 * Adapter over plain String items, one bible_item_john_books_catalogue row per list entry.
 */
class JohnBooksCatalogueAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.bible_item_john_books_catalogue, data) {
    override fun convert(holder: BaseViewHolder, item: String) = bindItem(holder, item)
    protected open fun bindItem(holder: BaseViewHolder, item: String) {

    }
}
