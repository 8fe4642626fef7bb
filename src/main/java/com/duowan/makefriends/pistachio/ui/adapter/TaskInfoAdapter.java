/*
 * Shows task rows from the IPTask provider, driven by observable streams bound to the given
 * fragment's lifecycle. An init signal reloads and sorts the list and subscribes to each task's
 * own stream, and a sort signal re-sorts it. Per-task updates copy fields into the matching row.
 * Refreshes after sorts and updates are coalesced through the handler's message 1, sent 500 ms
 * late and replaced by each newer request. Row buttons forward clicks, throttled to one per 800 ms
 * across all rows, to the OnItemActionListener.
 */
package com.duowan.makefriends.pistachio.ui.adapter;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.provider.pistachio.api.IPTask;
import com.duowan.makefriends.common.provider.pistachio.data.KxdPTask;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.pistachio.R;

import java.util.Collections;
import java.util.List;

public class TaskInfoAdapter extends RecyclerView.Adapter<TaskInfoAdapter.ViewHolder> {

    /**
     * Null until the first init signal runs loadTasks; getItemCount reports 0 until then.
     */
    private List<KxdPTask> tasks;
    private Context context;
    private String completeCommText, completePkText;
    private String normalColor, pkColor;
    private String completeStartChar, completeEndChar;

    /**
     * Created without a Looper argument, so it runs on the constructing thread's looper; message 1
     * means a full refresh.
     */
    private Handler handler;
    private LifecycleOwner lifecycleOwner;

    public interface OnItemActionListener {
        void onAction(View v, String taskId, int taskStatus, int taskType);
    }

    private OnItemActionListener actionListener;

    public TaskInfoAdapter(BaseSupportFragment anyFragment) {
        super();
        context = anyFragment.getContext();
        lifecycleOwner = anyFragment;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    notifyDataSetChanged();
                }
            }
        };
        observeData();

        completeCommText = context.getString(R.string.complete_comm_task);
        completeStartChar = context.getString(R.string.complete_start_char);
        completeEndChar = context.getString(R.string.complete_end_char);
        completePkText = context.getString(R.string.complete_pk_task);

        // Both task kinds use this highlight; the blue in bindSchedule is only for unhandled task
        // types.
        normalColor = "#FFB400";
        pkColor = normalColor;
    }

    private void observeData() {
        Transfer.getImpl(IPTask.class).getInitListener().observe(lifecycleOwner, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer object) {
                loadTasks();
            }
        });
        Transfer.getImpl(IPTask.class).getSortListener().observe(lifecycleOwner, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Sorts with KxdPTask's own ordering, then replaces any pending refresh with one
                // 500 ms later, so a burst of signals yields one notifyDataSetChanged after the
                // last.
                Collections.sort(tasks);
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 500);
            }
        });
    }


    private void loadTasks() {

        List<KxdPTask> originTasks = Transfer.getImpl(IPTask.class).getTaskList();
        tasks = originTasks;
        Collections.sort(tasks);
        // The immediate refresh below makes a pending delayed one redundant, so it is dropped.
        handler.removeMessages(1);
        notifyDataSetChanged();
        observeTasks();
    }

    private void observeTasks() {
        for (KxdPTask task : tasks) {
            String taskId = task.taskId;
            // A stream that already has any observer is skipped, so repeated reloads don't stack
            // observers; tasks with a null id get none.
            if (taskId != null && !Transfer.getImpl(IPTask.class).getTaskByTaskId(taskId).hasObservers()) {
                Transfer.getImpl(IPTask.class).getTaskByTaskId(taskId).observe(lifecycleOwner, new Observer<KxdPTask>() {
                    @Override
                    public void onChanged(@Nullable KxdPTask task) {
                        updateTask(task);
                    }
                });
            }
        }
    }

    private void updateTask(@Nullable KxdPTask task) {
        // Updates only the first row with the same id, in place, so order holds until the next
        // sort signal; the refresh is scheduled even when nothing matches.
        for (KxdPTask temp : tasks) {
            if (temp.taskId != null && temp.taskId.equals(task.taskId)) {
                temp.updateFromTask(task);
                SLog.debug("TaskInfoAdapter", "updateTaskState:notifyDataSetChanged:" + task.toString());
                break;
            }
        }
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 500);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.pistachio_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        KxdPTask task = tasks.get(position);
        if (task == null) return;


        bindButtonText(holder, task);
        // The tag hands the task to the shared clickListener, which reads id, status and type at
        // click time.
        holder.actionButton.setTag(task);


        // status 3: the reward has already been received
        if (task.taskStatus != 3) {
            holder.actionButton.setEnabled(true);
            holder.actionButton.setOnClickListener(clickListener);
            // Statuses 1 and 2 choose the blue or yellow background; any other status except 3
            // leaves the background a recycled view already had.
            if (task.taskStatus == 1) {
                holder.actionButton.setBackgroundResource(R.drawable.pistachio_btn_blue_cycle);
            } else if (task.taskStatus == 2) {
                holder.actionButton.setBackgroundResource(R.drawable.pistachio_btn_yellow_cycle);
            }

        } else {
            // Status 3 rows have a disabled button with no listener, so taps never reach
            // actionListener.
            holder.actionButton.setOnClickListener(null);
            holder.actionButton.setEnabled(false);
        }
        bindSchedule(holder, task);
        holder.titleText.setText(task.title);
        // Only positive amounts get a plus sign: 5 shows +5, 0 shows 0, -3 shows -3.
        if (task.listAmount > 0) {
            holder.leftText.setText("+" + task.listAmount);
        } else {
            holder.leftText.setText("" + task.listAmount);
        }
    }

    /**
     * For types 1, 3 and 4 the span runs from after completeStartChar up to completeEndChar: for a
     * text like Done (2/5) with ( and ) as marks, start is 5+1=6 and end 9, coloring 2/5. Type 2
     * colors from after the start mark to the end; other types show 0/1 with its first character
     * blue.
     */
    private void bindSchedule(@NonNull ViewHolder holder, KxdPTask task) {
        int start = 0;
        int end = 1;
        String color = "#42a4ff";
        String schedule = "0/1";
        switch (task.taskType) {
            case 1:
            case 3:
            case 4:
                schedule = String.format(completeCommText, task.hasFinishedTimes, task.totalTimes);
                // A missing start mark gives indexOf -1, so start falls to 0.
                start = schedule.indexOf(completeStartChar) + 1;
                end = schedule.indexOf(completeEndChar);
                color = normalColor;
                break;
            case 2:
                schedule = String.format(completePkText, task.hasFinishedTimes);
                start = schedule.indexOf(completeStartChar) + 1;
                end = schedule.length();
                color = pkColor;
                break;
        }
        setColoredText(schedule, start, end, color, holder.scheduleText);
    }

    private void setColoredText(String text, int start, int end, String color, TextView textView) {
        SpannableStringBuilder string = new SpannableStringBuilder(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
        // setSpan needs 0 <= start <= end <= length and throws otherwise, so the completion
        // strings must hold the end mark after the start mark; parseColor throws on a malformed
        // color.
        string.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(string);
    }

    private void bindButtonText(@NonNull ViewHolder holder, KxdPTask task) {
        // Statuses outside 1 to 3 keep the text a recycled button already had.
        switch (task.taskStatus) {
            case 1:
                holder.actionButton.setText("去完成");
                break;
            case 2:
                holder.actionButton.setText("领取");
                break;
            case 3:
                holder.actionButton.setText("已领取");
                break;
        }
    }


    /**
     * One listener serves every row, so lastClickTime is shared: after a click accepted at 1000
     * ms, one on any row at 1700 ms (delta 700) is dropped and one at 1900 ms passes. Dropped
     * clicks do not move lastClickTime.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long now = System.currentTimeMillis();
            long delta = now - lastClickTime;
            if (delta < 800) {
                SLog.debug("TaskInfoAdapter", "click too fast:" + delta);
                return;
            }
            lastClickTime = now;
            Object tag = v.getTag();
            // Untagged views are ignored, as are clicks while no listener is set.
            if (tag != null) {
                KxdPTask task = (KxdPTask) tag;
                if (actionListener != null) {
                    actionListener.onAction(v, task.taskId, task.taskStatus, task.taskType);
                }
            }
        }
    };

    @Override
    public int getItemCount() {
        return tasks != null ? tasks.size() : 0;
    }


    // 为每个列表项（RecyclerView中的itemView） 控件实例化

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView leftText;
        TextView titleText;
        TextView scheduleText;
        Button actionButton;

        public ViewHolder(View View) {
            super(View);
            leftText = (TextView) View.findViewById(R.id.tv_left);
            titleText = (TextView) View.findViewById(R.id.tv_title);
            scheduleText = (TextView) View.findViewById(R.id.complete_schedule);
            actionButton = (Button) View.findViewById(R.id.btn_action);
        }
    }

    /**
     * Replaces any earlier listener; null stops forwarding.
     */
    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        this.actionListener = onItemActionListener;
    }
}
