package com.yj.mcsdk.recycler;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yj.mcsdk.R;
import com.yj.mcsdk.image.loader.ImageLoader;
import com.yj.mcsdk.module.aso.list.AsoTaskInfo;
import com.yj.mcsdk.module.aso.list.detail.AsoTaskBoostTestActivity;
import com.yj.mcsdk.module.cpa.CpaTaskInfo;
import com.yj.mcsdk.module.cpa.list.detail.CpaTaskDetailActivity;
import com.yj.mcsdk.module.sign.SignTaskInfo;
import com.yj.mcsdk.module.sign.detail.SignTaskDetailActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 任务列表：点击一个任务打开它的详情页（extra "data"）
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.Holder> {
    private List<TaskItem> data;

    public List<TaskItem> getData() {
        return data;
    }

    public void setData(List<TaskItem> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mc_item_task, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final TaskItem item = data.get(position);
        ImageLoader.getInstance().load(item.icon, holder.icon);
        holder.name.setText(item.name);
        holder.desc.setText(item.desc);
        holder.state.setText(item.state);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(v.getContext(), item.getData());
            }
        });
    }

    private static void open(Context context, Object task) {
        Class<?> detail = task instanceof AsoTaskInfo ? AsoTaskBoostTestActivity.class
                : task instanceof CpaTaskInfo ? CpaTaskDetailActivity.class
                : task instanceof SignTaskInfo ? SignTaskDetailActivity.class : null;
        if (detail != null) {
            context.startActivity(new Intent(context, detail).putExtra("data", (Serializable) task));
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView desc;
        final TextView state;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_task_icon);
            name = view.findViewById(R.id.tv_task_name);
            desc = view.findViewById(R.id.tv_task_desc);
            state = view.findViewById(R.id.tv_task_state);
        }
    }
}
