/*
 * A small file browser rooted at external storage. open fills entries for one folder and refreshes
 * the list, and the adapter turns each entry into a CheckedTextView row whose tap either opens a
 * folder or toggles a file. toggle records the choice in selected, which is keyed by absolute path
 * and outlives folder changes, so files from several folders can be picked together. current
 * tracks the shown folder, which back and go-back use to climb until root, where they close the
 * screen.
 */
package com.evveza.adreader.ui.localTxt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.service.db.EventTracker;
import com.evveza.adreader.view.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.binding.SmartTxtBinding;

/**
 * Picks .txt files from the device's storage for the shelf's import (request 31). Folders open on
 * a tap, the path line shows where one is, go-back climbs to the parent; a tap on a .txt file
 * selects or unselects it. Add returns RESULT_OK with the picked files as "list"
 * (LocalFileEntity) and "page" "1".
 */
public class LocalTxtActivity extends BaseActivity {

    private SmartTxtBinding binding;
    private File root;
    private File current;
    private final List<File> entries = new ArrayList<>();
    /**
     * Insertion-ordered, so the result list keeps the order in which files were picked; the path
     * key makes a second tap on the same file remove it.
     */
    private final Map<String, LocalFileEntity> selected = new LinkedHashMap<>();
    private final FileAdapter adapter = new FileAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SmartTxtBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        root = Environment.getExternalStorageDirectory();
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleView.setAdapter(adapter);
        binding.llAddBook.setOnClickListener(v -> onAddClick());
        binding.textAddBook.setOnClickListener(v -> onAddClick());
        binding.imageAddBook.setOnClickListener(v -> onAddClick());
        binding.imageGoBack.setOnClickListener(v -> goUp());
        binding.textGoBack.setOnClickListener(v -> goUp());
        EventTracker.getInstance().reportEvent("60-2-1", "show", new HashMap<>());
        open(root);
    }

    @Override
    public void onBackPressed() {
        // Back climbs one folder like go-back, but at root it falls through to the default
        // behaviour instead of calling finish.
        if (current != null && root != null && !current.equals(root) && current.getParentFile() != null) {
            goUp();
            return;
        }
        super.onBackPressed();
    }

    private void goUp() {
        if (current == null || root == null || current.equals(root) || current.getParentFile() == null) {
            finish();
            return;
        }
        open(current.getParentFile());
    }

    /**
     * Lists the folder: its sub-folders first, then its .txt files, each group by name. Hidden
     * entries are left out.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void open(File dir) {
        current = dir;
        entries.clear();
        // listFiles gives null for an unreadable folder or a non-folder; the list then stays empty
        // and the empty-state views show.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            List<File> dirs = new ArrayList<>();
            List<File> txts = new ArrayList<>();
            for (File f : files) {
                if (f.getName().startsWith(".")) {
                    continue;
                }
                if (f.isDirectory()) {
                    dirs.add(f);
                } else if (f.getName().toLowerCase().endsWith(".txt")) {
                    txts.add(f);
                }
            }
            // Name order ignores case, so "apple" sorts before "Banana".
            dirs.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            txts.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            entries.addAll(dirs);
            entries.addAll(txts);
        }
        binding.textPath.setText(dir == null ? "" : dir.getAbsolutePath());
        boolean empty = entries.isEmpty();
        binding.imageNoContent.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.textNoContent.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.recycleView.setVisibility(empty ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
        updateAddButton();
    }

    private void toggle(File file, int position) {
        String path = file.getAbsolutePath();
        // remove returns null only when the path was not selected, so one call both unselects and
        // detects a new pick; size and modified time are read at pick time.
        if (selected.remove(path) == null) {
            selected.put(path, new LocalFileEntity(path, file.lastModified(), file.getName(), file.length()));
        }
        adapter.notifyItemChanged(position);
        updateAddButton();
    }

    private void updateAddButton() {
        // With nothing picked the bar is disabled and dimmed to half opacity; onAddClick still
        // checks for an empty selection because the add views have their own listeners.
        binding.bottomAddContainer.setEnabled(!selected.isEmpty());
        binding.llAddBook.setAlpha(selected.isEmpty() ? 0.5f : 1f);
    }

    private void onAddClick() {
        if (selected.isEmpty()) {
            ToastUtil.show(this, R.string.please_select_a_book, 0);
            return;
        }
        Intent data = new Intent();
        // The map's values are copied into an ArrayList because the extra needs one; they arrive
        // in pick order.
        data.putParcelableArrayListExtra("list", new ArrayList<>(selected.values()));
        data.putExtra("page", "1");
        setResult(RESULT_OK, data);
        finish();
    }

    private class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CheckedTextView row = new CheckedTextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // 12 dp converted to pixels, e.g. 24 px at density 2.0.
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setTextColor(Color.BLACK);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            File file = entries.get(position);
            CheckedTextView row = (CheckedTextView) holder.itemView;
            if (file.isDirectory()) {
                // Directories are marked by the trailing slash and never show a check state;
                // setting false also clears a state left by a recycled file row.
                row.setText(file.getName() + "/");
                row.setChecked(false);
                row.setOnClickListener(v -> open(file));
            } else {
                row.setText(file.getName() + "  " + Formatter.formatShortFileSize(row.getContext(), file.length()));
                row.setChecked(selected.containsKey(file.getAbsolutePath()));
                // The file is captured at bind time, but the position used for the redraw is read
                // at tap time, in case the row moved since.
                row.setOnClickListener(v -> toggle(file, holder.getAdapterPosition()));
            }
            // Files start with the empty checkbox and switch to the filled one when checked;
            // folders get no check mark.
            row.setCheckMarkDrawable(file.isDirectory() ? null
                    : row.getContext().getDrawable(android.R.drawable.checkbox_off_background));
            if (row.isChecked()) {
                row.setCheckMarkDrawable(android.R.drawable.checkbox_on_background);
            }
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}
