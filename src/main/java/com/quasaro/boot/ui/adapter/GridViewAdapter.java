/*
 * Fills a grid of task-type cells, each showing a platform icon, a title with the total task
 * count, the number of tasks available today, and an underline on the selected cell. The type
 * strings "taobao", "jd" and "ali" choose the icon and title. Any other type leaves those two
 * views as inflated. setSelectd only stores the index and does not redraw the grid.
 */
package com.quasaro.boot.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.TaskTypeItem;

import java.util.List;

public class GridViewAdapter extends android.widget.BaseAdapter {
    Context context;
    List<TaskTypeItem> list;
    /**
     * Defaults to 0, so the first cell is underlined until another index is set.
     */
    private int selectd;

    public void setSelectd(int selectd) {
        this.selectd = selectd;
    }

    public GridViewAdapter(Context context , List<TaskTypeItem> list){
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a new view on every call and ignores convertView, so no views are recycled.
        View itemView = LayoutInflater.from(context).inflate(R.layout.itemtasktype,null);
        ImageView imageView;
        imageView =itemView.findViewById(R.id.imageView);
        TextView tv_task_total;
        tv_task_total=itemView.findViewById(R.id.tv_task_total);
        TextView tv_tasks;
        tv_tasks=itemView.findViewById(R.id.tv_tasks);
        View line =itemView.findViewById(R.id.v_line);
        TaskTypeItem taskTypeItem = list.get(position);

        // getTaskType must not be null, since equals is called on it.
        if(list.get(position).getTaskType().equals("taobao")){
            imageView.setImageResource(R.mipmap.tao);
            tv_task_total.setText("淘宝任务"+"("+taskTypeItem.getTaskTotalnum()+")");
        }
        else if(list.get(position).getTaskType().equals("jd")){
            imageView.setImageResource(R.mipmap.jd);
            tv_task_total.setText("京东任务"+"("+taskTypeItem.getTaskTotalnum()+")");
        }
        else if(list.get(position).getTaskType().equals("ali")){
            imageView.setImageResource(R.mipmap.ali);
            tv_task_total.setText("阿里任务"+"("+taskTypeItem.getTaskTotalnum()+")");
        }

        tv_tasks.setText("今日可接"+taskTypeItem.getTasknum()+"单");
        // Only the cell whose position matches selectd shows its line; the rest stay invisible but
        // keep their space.
        if(position == selectd){
            line.setVisibility(View.VISIBLE);
        }else{
            line.setVisibility(View.INVISIBLE);
        }
        return itemView;
    }
}
