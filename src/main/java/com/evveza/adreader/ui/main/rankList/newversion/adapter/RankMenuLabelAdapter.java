/*
 * Shows RankItem labels as selectable tags in either single-select or multi-select mode. Single
 * mode uses the base adapter's selected position, which a second tap clears when deselectable is
 * set. Multi mode keeps a flag per position in selectedStates and redraws each toggled row.
 * handleSelection sends a tap to the active mode, and bindItem reads the same state to mark the
 * tag view as selected.
 */
package com.evveza.adreader.ui.main.rankList.newversion.adapter;

import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;

import h4.RankItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 排行榜标签适配器
 */
public class RankMenuLabelAdapter extends RankBaseAdapter<RankItem> {
    private boolean deselectable;
    private boolean multiSelectMode;

    /**
     * Multi-select flags keyed by adapter position; a missing key reads as false.
     */
    private SparseBooleanArray selectedStates = new SparseBooleanArray();

    /**
     * Returns an empty string rather than null when nothing is selected.
     */
    public String getSelectedLabel() {
        RankItem data = getSelectedItem();
        if (data == null) {
            return "";
        }
        return data.label;
    }


    public void toggleAll(int... positions) {
        if(!multiSelectMode){
            return;
        }
        for (int pos : positions) {
            toggleSelection(pos);
        }
    }

    /**
     * Flips the flag: an unset position becomes true, and a second call makes it false. append
     * acts as a plain put when the key is not the largest one. Outside multi mode, it returns
     * false and changes nothing.
     */
    public boolean toggleSelection(int position) {
        if (!multiSelectMode) return false;
        selectedStates.append(position, !selectedStates.get(position));
        notifyItemChanged(position);
        return true;
    }

    public boolean handleSelection(int position) {
        return multiSelectMode ? toggleSelection(position) : selectItem(position);
    }

    public RankMenuLabelAdapter setDeselectable(boolean deselectable) {
        this.deselectable = deselectable;
        return this;
    }

    public RankMenuLabelAdapter setMultiSelectMode(boolean multiSelectMode) {
        this.multiSelectMode = multiSelectMode;
        return this;
    }

    public boolean selectItem(int position) {
        return selectOrClear(position, deselectable);
    }


    /**
     * Tapping the current position clears the selection to -1 only when deselectable is true;
     * otherwise it returns false with no change. Any other position becomes the selection.
     * Example: with 2 selected and deselectable true, position 2 gives -1 and returns true.
     */
    public boolean selectOrClear(int position, boolean deselectable) {
        int currentSelected = getSelectedPosition();
        if (position == currentSelected) {
            if (deselectable) {
                setSelectedPosition(-1);
                return true;
            }
            return false;
        }
        setSelectedPosition(position);
        return true;
    }

    @Override
    protected void bindItem(@NonNull BaseViewHolder2 holder, int position, RankItem item) {
        holder.setText(R.id.tv_tag, item.label);
        if (multiSelectMode) {
            boolean selected = selectedStates.get(position);
            holder.setSelected(R.id.tv_tag, selected);
        } else {
            int currentSelected = getSelectedPosition();
            holder.setSelected(R.id.tv_tag, currentSelected == position);
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_rank_menu_label;
    }


    /**
     * Only multi-select flags are read, so in single mode the list stays empty unless flags were
     * set while multi mode was on.
     */
    public List<String> getSelectedLabels() {
        List<String> list = new ArrayList<>();
        for (int i = 0, len = getItemCount(); i < len; i++) {
            if (selectedStates.get(i)) {
                list.add(((RankItem) getItem(i)).label);
            }
        }
        return list;
    }
}
