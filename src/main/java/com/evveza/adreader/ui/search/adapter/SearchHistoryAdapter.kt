/*
 * Binds search history entries, showing each entry's text with an icon chosen by its type.
 */
package com.evveza.adreader.ui.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evveza.adreader.R
import r4.SearchHistoryBean

class SearchHistoryAdapter : BaseQuickAdapter<SearchHistoryBean, BaseViewHolder>(R.layout.item_search_history) {
    override fun convert(holder: BaseViewHolder, bean: SearchHistoryBean) {
        holder.setText(R.id.content_tv, bean.content)
        // Type 0 shows the search icon, and any other type shows the book icon.
        holder.setImageResource(R.id.type_iv, when (bean.type) {
            0 -> {
                R.drawable.vector_search
            }
            else -> {
                R.drawable.vector_book
            }
        })
    }
}
