/*
 * Binds ranked books on the search page and reports when a book is exposed. convert loads the
 * cover and fills the text fields. It picks the rank badge and number from the holder's adapter
 * position and records the ids of type-3 books in cache "8002" on every bind. reportExposure
 * records each shown book in the current-pass map. It sends a "40-5-2" show event only for books
 * absent from the previous pass's map.
 */
package com.evveza.adreader.ui.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evveza.adreader.R
import com.evveza.adreader.service.db.EventTracker
import com.evveza.adreader.util.cache.CacheUtil
import com.evveza.common.util.Util
import r4.SearchPageBean
import imageload.ImageLoader
import java.util.HashMap

class HotSearchRankAdapter : BaseQuickAdapter<SearchPageBean.Data.HotRank.RankBook, BaseViewHolder>(R.layout.item_hot_search_rank)  {

    override fun convert(holder: BaseViewHolder, bean: SearchPageBean.Data.HotRank.RankBook) {
        if(bean.type == 3) {
            // Runs on every bind, so a book that is scrolled back into view is added again.
            CacheUtil.getCache("8002").add("${bean.bookId}")
        }
        ImageLoader.loadCover(context, bean.bookCover, holder.getView(R.id.book_pic_iv))
        // Positions 1, 2 and 3 get their own badges; any other position, including 0, uses the
        // generic badge, and the number shown is the raw adapter position.
        when (holder.adapterPosition) {
            1 -> {
                holder.setImageResource(R.id.rank_num_iv, R.drawable.vector_rank_item_position_one)
            }
            2 -> {
                holder.setImageResource(R.id.rank_num_iv, R.drawable.vector_rank_item_position_two)
            }
            3 -> {
                holder.setImageResource(R.id.rank_num_iv, R.drawable.vector_rank_item_position_three)
            }
            else -> {
                holder.setImageResource(R.id.rank_num_iv, R.drawable.vector_rank_item_position_other)
            }
        }
        holder.setText(R.id.rank_num_tv, holder.adapterPosition.toString())
            .setText(R.id.book_name_tv, bean.bookName)
            .setText(R.id.book_des_tv, bean.intro)
            .setText(R.id.classify_or_tag_tv, bean.tag)
            .setText(R.id.state_tv, if(bean.fullFlag == 0) context.getString(R.string.serialize) else context.getString(R.string.completed))
            .setText(R.id.words_num_tv, Util.Format.formatToK(bean.words))
    }

    /**
     * The key joins id and bookId with no separator, for example id 5 and bookId 12 give "512". It
     * is always written to nowHasMap, so the caller's next pass can use that map as preHasMap and
     * skip repeats.
     */
    fun reportExposure(preHasMap: Map<String, String>, nowHasMap: MutableMap<String, String>, pos: Int, searchRankCfgId: String, trace: String, bean: SearchPageBean.Data.HotRank.RankBook){
        val key = "${bean.id}${bean.bookId}"
        nowHasMap[key] = key
        if(!preHasMap.containsKey(key)) {
            val map = HashMap<String, String>()
            map["pos"] = pos.toString()
            map["rankId"] = bean.rankId.toString()
            map["cfgId"] = searchRankCfgId
            map["bookId"] = bean.bookId.toString()
            // With trace "abc", the event's trace string becomes "abc_40-1-1_40-5-1".
            EventTracker.getInstance().reportEvent("40-5-2", "show", EventTracker.getInstance().buildEventParams(0, "${trace}_40-1-1_40-5-1", map))
        }
    }
}
