/*
 * Shows a horizontal row of reading-time reward levels in a bottom sheet, fetched from the user's
 * read-task config, and lets the user claim a level once today's reading time reaches its
 * duration. loadTasks runs from onCreateView, and its answer is posted to the UI thread. showTasks
 * then fills the shared tasks list and dailyReadAge, which the adapter binds from. A successful
 * claim marks its row as status 2 and rebinds only that row. onDestroyView clears the binding,
 * which turns late answers into no-ops.
 */
package com.evveza.adreader.ui.main.bookstore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.YYHandler;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ReadTimeTaskBinding;
import app.ui.binding.ReadTimeTaskBinding2;

/**
 * The reading-time task sheet (read_time_task): today's read minutes and each level of the task
 * (item_read_time_task) with its coins and state. A reached, unclaimed level is claimed with a tap;
 * the "look" button leads to the shelf to read on.
 */
public class ReadTimeTaskSheetFragment extends YYBottomSheetDialogFragment {

    /**
     * Argument key for the caller's from value, which is passed on when the shelf is opened.
     */
    private static final String KEY_FROM = "from";

    private ReadTimeTaskBinding binding;
    /**
     * Backing list of the adapter. showTasks replaces it in full and claim changes it in place,
     * both on the UI thread.
     */
    private final List<ReadTaskBean.ReadAgeBean.ListBean> tasks = new ArrayList<>();
    private final TaskAdapter adapter = new TaskAdapter();
    /**
     * Today's read time from the config. Every row compares its duration against it to decide
     * whether it is reached.
     */
    private int dailyReadAge;

    public static ReadTimeTaskSheetFragment newInstance(String from) {
        ReadTimeTaskSheetFragment fragment = new ReadTimeTaskSheetFragment();
        Bundle args = new Bundle();
        args.putString(KEY_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ReadTimeTaskBinding.inflate(inflater, container, false);
        binding.readTimeTaskLookRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.readTimeTaskLookRecycler.setAdapter(adapter);
        // The look image and the look text share this handler. It opens the shelf tab link with
        // the from argument (empty when there are no arguments) and then closes the sheet.
        View.OnClickListener look = v -> {
            String from = getArguments() == null ? "" : getArguments().getString(KEY_FROM, "");
            JsonUtil.openUrl(getActivity(), "evveza://tab/bookShelf", "", from);
            dismissDialog();
        };
        binding.readTimeTaskLookImg.setOnClickListener(look);
        binding.readTimeTaskLookTv.setOnClickListener(look);
        // The request starts before the view is returned. showTasks guards against a binding that
        // is gone by the time the answer comes.
        loadTasks();
        return binding.getRoot();
    }

    private void loadTasks() {
        ReadApi.instance().getUserReadTaskConfig(new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // A non-zero code, or a failure, leaves the title unset and the row empty. Nothing
                // is retried.
                if (response.getCode() != 0) {
                    return;
                }
                UserReadCfg cfg = JsonUtil.fromJson(response.getData(), new TypeToken<UserReadCfg>() {}.getType());
                if (cfg == null || cfg.getReadAge() == null || cfg.getReadAge().getList() == null) {
                    return;
                }
                // Views are touched only on the UI thread, so the parsed config is posted there.
                YYHandler.getInstance().runOnUi(() -> showTasks(cfg.getReadAge()));
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private void showTasks(ReadTaskBean.ReadAgeBean readAge) {
        // Guards against a late answer: after onDestroyView the binding is null, and a detached
        // fragment has no views to fill.
        if (binding == null || !isAdded()) {
            return;
        }
        dailyReadAge = readAge.getDailyReadAge();
        // Clearing and refilling keeps the same list object the adapter reads, so a full notify is
        // enough.
        tasks.clear();
        tasks.addAll(readAge.getList());
        binding.readTimeTaskTitle.setText(String.valueOf(dailyReadAge));
        adapter.notifyDataSetChanged();
    }

    /** Claims level index (1-based levelId = index + 1); on success the level shows as claimed. */
    private void claim(int index) {
        ReadApi.instance().requestDailyReadTimeTask(getContext(), String.valueOf(index + 1), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    return;
                }
                YYHandler.getInstance().runOnUi(() -> {
                    // The list may have been replaced with fewer rows while the claim was in
                    // flight, so the index is checked before use.
                    if (index < tasks.size()) {
                        // Status 2 is what onBindViewHolder treats as claimed. The row then dims
                        // to half alpha and no longer claims on tap.
                        tasks.get(index).setStatus(2);
                        adapter.notifyItemChanged(index);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private class TaskAdapter extends RecyclerView.Adapter<TaskHolder> {
        @NonNull
        @Override
        public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TaskHolder(ReadTimeTaskBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
            ReadTaskBean.ReadAgeBean.ListBean task = tasks.get(position);
            // Example: dailyReadAge 30 and a duration of 20 give reached, so the lamp is selected
            // and a tap claims the level, unless its status is already 2.
            boolean claimed = task.getStatus() == 2;
            boolean reached = dailyReadAge >= task.getDuration();
            holder.item.itemReadTimeTaskGoldTv.setText(String.valueOf(task.getAmount()));
            holder.item.itemReadTimeTaskStateTv.setText(String.valueOf(task.getDuration()));
            holder.item.itemReadTimeTaskLedImg.setSelected(reached);
            holder.item.itemReadTimeTaskBg.setSelected(claimed);
            holder.item.itemReadTimeTaskBg.setAlpha(claimed ? 0.5f : 1f);
            holder.item.itemReadTimeTaskBg.setOnClickListener(v -> {
                // The claimed and reached flags are the ones captured at bind time. The position
                // is read at tap time, so it matches the row after any shift.
                int index = holder.getAdapterPosition();
                if (!claimed && reached && index != RecyclerView.NO_POSITION) {
                    claim(index);
                }
            });
        }

        @Override
        public int getItemCount() {
            return tasks.size();
        }
    }

    private static class TaskHolder extends RecyclerView.ViewHolder {
        final ReadTimeTaskBinding2 item;

        TaskHolder(ReadTimeTaskBinding2 item) {
            super(item.getRoot());
            this.item = item;
        }
    }
}
