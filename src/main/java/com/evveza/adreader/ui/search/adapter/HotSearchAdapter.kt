/*
 * Binds hot search words into pill-shaped items, with style 1 marking a highlighted word. Style 1
 * gets the highlight text color, a visible hot label icon and a tinted background. Every other
 * style gets plain text, a hidden icon and a grey background.
 */
package com.evveza.adreader.ui.search.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evveza.adreader.R
import r4.SearchPageBean

class HotSearchAdapter : BaseQuickAdapter<SearchPageBean.Data.HotSearch.HotWord, BaseViewHolder>(R.layout.item_hot_search) {

    override fun convert(holder: BaseViewHolder, bean: SearchPageBean.Data.HotSearch.HotWord) {
        holder.setText(R.id.display_name_tv, bean.displayName)

        holder.setTextColor(R.id.display_name_tv, ContextCompat.getColor(context,
            when (bean.style) {
                1 -> R.color.color_E36035
                else -> R.color.color_444444
            }
        ))
        // Both branches set the icon's visibility and the background, because recycled holders
        // keep their old state; without the else branch, a reused style-1 row would keep its
        // label.
        when (bean.style) {
            1 -> {
                holder.setImageResource(R.id.style_iv, R.drawable.vector_hot_label)
                holder.setGone(R.id.style_iv, false)
                holder.itemView.setBackgroundResource(R.drawable.drawable_f7ece8_14dp)
            }
            else -> {
                holder.setGone(R.id.style_iv, true)
                holder.itemView.setBackgroundResource(R.drawable.drawable_f2f2f2_14dp)
            }
        }
    }
}
