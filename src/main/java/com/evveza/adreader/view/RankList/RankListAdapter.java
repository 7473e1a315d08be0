/*
 * Backs an AdapterView with its own list of rank entries: setData replaces the list, appendData
 * extends it, and refreshData and appendData both return a fresh copy, so callers cannot change
 * the rows behind the adapter. getView reuses the row binding stored in each row's tag, picks the
 * place mark from the list position and fills in the book's fields.
 */
package com.evveza.adreader.view.RankList;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.ui.binding.RankListItemBinding;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.rankList.RankListBean;

import imageload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a section's rank list: place (the first three with their medal), cover, name,
 * category and whether the book is completed.
 */
public class RankListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Holds its own rows; the caller's lists are copied in and never kept, so later changes to
     * them do not show until the next set or append.
     */
    private final List<RankListBean> beans = new ArrayList<>();

    public RankListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /** Shows {@code list} in place of the rows shown. */
    public void setData(List<RankListBean> list) {
        // Clearing first means a null list empties the rows instead of keeping the old ones.
        beans.clear();
        if (list != null) {
            beans.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Shows {@code list} in place of the rows shown and answers the rows now shown. */
    public List<RankListBean> refreshData(List<RankListBean> list) {
        setData(list);
        // Returns a copy, so changes the caller makes to the result do not reach the shown rows.
        return new ArrayList<>(beans);
    }

    /** Adds {@code list} after the rows shown and answers the rows now shown. */
    public List<RankListBean> appendData(List<RankListBean> list) {
        if (list != null) {
            beans.addAll(list);
        }
        notifyDataSetChanged();
        return new ArrayList<>(beans);
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public RankListBean getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the book id of the row's bean.
        return beans.get(position).getBookId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankListItemBinding binding;
        // A new row stores its binding in the root view's tag, and a recycled row gets it back
        // from there, so the child views are bound only once per row view.
        if (convertView == null) {
            binding = RankListItemBinding.inflate(inflater, parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (RankListItemBinding) convertView.getTag();
        }
        RankListBean bean = beans.get(position);

        // The medals follow the list position and not a rank field of the bean: position 0 is
        // place 1, and every row from position 3 on gets the plain mark.
        if (position == 0) {
            binding.positionImage.setImageResource(R.mipmap.icon_rank_pos_one);
            binding.positionText.setTextColor(Color.parseColor("#6B3600"));
        } else if (position == 1) {
            binding.positionImage.setImageResource(R.mipmap.icon_rank_pos_two);
            binding.positionText.setTextColor(Color.parseColor("#172F6D"));
        } else if (position == 2) {
            binding.positionImage.setImageResource(R.mipmap.icon_rank_pos_three);
            binding.positionText.setTextColor(Color.parseColor("#872417"));
        } else {
            binding.positionImage.setImageResource(R.drawable.icon_rank_pos_n);
            binding.positionText.setTextColor(Color.parseColor("#666666"));
        }
        // The shown place is the position plus one, so position 4 shows 5.
        binding.positionText.setText(String.valueOf(position + 1));

        // A null or empty cover skips the image load.
        if (!TextUtils.isEmpty(bean.getBookCover())) {
            ImageLoader.loadCenterCropRounded(binding.coverImage, bean.getBookCover(), 6);
        }
        binding.bookNameText.setText(bean.getBookName());
        binding.classifyText.setText(bean.getClassifyName());
        // A full flag of 1 shows the completed label; any other value shows the serialize label.
        binding.stateText.setText(bean.getFullFlag() == 1 ? R.string.completed : R.string.serialize);
        // This list always hides the right-side recommend group.
        binding.rightRecommendGroup.setVisibility(View.GONE);
        return binding.getRoot();
    }
}
