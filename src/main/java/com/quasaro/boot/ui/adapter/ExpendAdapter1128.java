/*
 * Shows orders in an expandable list under two refund-status groups, and lets the user confirm or
 * dispute the refund for each order. Every row shows the item image, name, commission, advance
 * payment, order number and accept time, plus a button that opens a dialog chosen by group and
 * trade type. Confirming calls sureCrash, which posts to order/complete. Disputing goes through
 * buildEditDialog to sureRejected, which posts to order/reject_refund. Both requests read the
 * order from the shared static DatasManager.taskStatus, which the row click sets just before the
 * dialog opens. On result code "0001" they post a TaskRefreshEvent.
 */
package com.quasaro.boot.ui.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.BaseBean;
import com.quasaro.boot.bean.task.TaskStatus;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.TaskRefreshEvent;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SimpleCallback;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.widget.CustomDialog;
import com.quasaro.boot.ui.widget.EditTextDialog;
import com.quasaro.boot.ui.widget.elvanimation.AnimatedExpandableListAdapter;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.DateUtils;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Response;

public class ExpendAdapter1128 extends AnimatedExpandableListAdapter {
    /**
     * Serves both as the group titles and as the lookup keys into edata: index 0 is the
     * platform-refund group and index 1 the merchant-refund group. Because the views index this
     * array by groupPosition, edata must hold these keys in this same order and no more than two
     * of them.
     */
    public static   String[] key = new String[]{ "待平台返款","待商家返款"};


    /**
     * Maps a status title to its orders; LinkedHashMap keeps insertion order, which the
     * position-based lookups below rely on to line up with key.
     */
    private LinkedHashMap<String, List<TaskStatus>> edata = new LinkedHashMap<String, List<TaskStatus>>();
    private boolean isOpen=true;
    private Context mContext;
    private OkHttpHelper okHttpHelper;
    private ExpendAdapter1128.TitleHolder titleHolder;
    private ClipboardManager cm;
    public ExpendAdapter1128(LinkedHashMap<String, List<TaskStatus>> edata,
                               Context mContext) {
        this.edata = edata;
        this.mContext = mContext;
        okHttpHelper = OkHttpHelper.getInstance();
    }


    /**
     * Copies the map values into a list so the group can be reached by position; a null list for
     * that group counts as zero children.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {

        if(new ArrayList<List<TaskStatus>>(edata.values()).get(groupPosition) != null){
           return new ArrayList<List<TaskStatus>>(edata.values()).get(groupPosition).size();
        }else {
            return 0;
        }

    }

    @Override
    public int getGroupCount() {

        return edata.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the key at this position in insertion order, so the group object matches
        // key[groupPosition] only while the map was filled in key order.
        return new ArrayList<String>(edata.keySet()).get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return new ArrayList<List<TaskStatus>>(edata.values()).get(groupPosition).get(childPosition);
    }

    /**
     * All ids are 0 and hasStableIds is false, so the list cannot tell rows apart by id.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }



    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
       // A fresh holder is made on every call, but for a recycled view it is replaced by the one
       // stored in the view's tag.
       titleHolder = new ExpendAdapter1128.TitleHolder();
        if (convertView==null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.elistview_title, null);
            titleHolder.iv_down = convertView.findViewById(R.id.iv_down);
            titleHolder.tv = convertView.findViewById(R.id.tv_title);
            convertView.setTag(titleHolder);
        }else{
             titleHolder = (ExpendAdapter1128.TitleHolder)convertView.getTag();

        }
        titleHolder.tv.setText(key[groupPosition]);
        // An expanded group shows arrow_down and a collapsed one shows arrow_up.
        if (isExpanded){
            titleHolder.iv_down.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.arrow_down));
        }else{
            titleHolder.iv_down.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.arrow_up));
        }
        return convertView;
    }

    @Override
    public int getRealChildType(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * With a single child view type, every recycled child view carries a TaskHolder tag, so the
     * cast below holds.
     */
    @Override
    public int getRealChildTypeCount() {
        return 1;
    }
    /**
     * Shared scratch values: each bind and each click overwrites them, and the dialogs receive
     * them as arguments rather than reading these fields later.
     */
    private String point;
    private String order_amount;
    @Override
    public View getRealChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TaskHolder holder = new TaskHolder();
        if (convertView == null) {//进行适配
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_progress_item, null);
            holder.bt = convertView.findViewById(R.id.bt);
            holder.iv_task = convertView.findViewById(R.id.sdv_commodity);
            holder.tv_ware_name =convertView.findViewById(R.id.tv_commodity_name);
            holder.tv_pay = convertView.findViewById(R.id.tv_pay);
            holder.tv_commission = convertView.findViewById(R.id.tv_commission);
            holder.tv_time = convertView.findViewById(R.id.tv_notice);
            holder.iv_plat_refund = convertView.findViewById(R.id.iv_plat_refund);
            holder.tv_order_sn = convertView.findViewById(R.id.tv_order_sn);
            holder.tv_copy = convertView.findViewById(R.id.tv_copy);
            holder.tvTradeTypeDesc = convertView.findViewById(R.id.tvTradeTypeDesc);
            holder.tv_first_start_time = convertView.findViewById(R.id.tv_first_start_time);
            convertView.setTag(holder);
        } else {
            holder = (TaskHolder)convertView.getTag();
        }
        // Runs whenever the platform-refund list has entries; the row itself is still read through
        // key[groupPosition], so it binds whichever group this child belongs to.
        if(edata.get("待平台返款")!= null && edata.get("待平台返款").size()>0){
            point = edata.get(key[groupPosition]).get(childPosition).getTrade_points();
            order_amount = edata.get(key[groupPosition]).get(childPosition).getOrder_amount();

            // The image address is Constant.IMAGE_URL with the order's search_img path appended.
            holder.iv_task.setImageURI(Uri.parse(Constant.IMAGE_URL+ edata.get(key[groupPosition]).get(childPosition).getSearch_img()));
            holder.tv_ware_name.setText(edata.get(key[groupPosition]).get(childPosition).getGoods_name());
            // The font tag colours only the value; with point "3" the text reads 佣金:3符点 with 3 in
            // orange-red.
            holder.tv_commission.setText(Html.fromHtml("佣金:<font color='#FF4500'>" + point+"</font>符点"));
            holder.tv_pay.setText(Html.fromHtml("垫付:<font color='#FF4500'>" + order_amount+"</font>元"));
            holder.tv_order_sn.setText(edata.get(key[groupPosition]).get(childPosition).getOrder_sn());
            holder.tv_first_start_time.setText("接手时间: "+ DateUtils.timedate(edata.get(key[groupPosition]).get(childPosition).getFirst_start_time()));
            if(!StringUtils.isEmpty(edata.get(key[groupPosition]).get(childPosition).getTrade_type_des())){
                holder.tvTradeTypeDesc.setText(edata.get(key[groupPosition]).get(childPosition).getTrade_type_des());
            }else{
                holder.tvTradeTypeDesc.setText("");
            }
        }
        // Runs whenever the merchant-refund list has entries, binding the same fields again from
        // the child's own group.
        if(edata.get("待商家返款")!= null && edata.get("待商家返款").size()>0){
            point = edata.get(key[groupPosition]).get(childPosition).getTrade_points();
            order_amount = edata.get(key[groupPosition]).get(childPosition).getOrder_amount();

            holder.iv_task.setImageURI(Uri.parse(Constant.IMAGE_URL+ edata.get(key[groupPosition]).get(childPosition).getSearch_img()));
            holder.tv_ware_name.setText(edata.get(key[groupPosition]).get(childPosition).getGoods_name());
            holder.tv_commission.setText(Html.fromHtml("佣金:<font color='#FF4500'>" + point+"</font>符点"));
            holder.tv_pay.setText(Html.fromHtml("垫付:<font color='#FF4500'>" + order_amount+"</font>元"));
            holder.tv_order_sn.setText(edata.get(key[groupPosition]).get(childPosition).getOrder_sn());
            holder.tv_first_start_time.setText("接手时间: "+ DateUtils.timedate(edata.get(key[groupPosition]).get(childPosition).getFirst_start_time()));
            if(!StringUtils.isEmpty(edata.get(key[groupPosition]).get(childPosition).getTrade_type_des())){
                holder.tvTradeTypeDesc.setText(edata.get(key[groupPosition]).get(childPosition).getTrade_type_des());
            }else{
                holder.tvTradeTypeDesc.setText("");
            }
        }

        // The button label is the same for both groups; only the dialog it opens differs.
        holder.bt.setText("已返款,待确认");
        // getPlat_refund must not be null here. Any value other than "1" hides the icon.
        if(edata.get(key[groupPosition]).get(childPosition).getPlat_refund().equals("1")){
            holder.iv_plat_refund.setVisibility(View.VISIBLE);
        }else{
            holder.iv_plat_refund.setVisibility(View.INVISIBLE);
        }
        // Sets the shared order at bind time; the click handler sets it again, because after
        // several rows are bound this holds only the last one.
        DatasManager.taskStatus = edata.get(key[groupPosition]).get(childPosition);
        // Dispatches by group: group 0 opens secondCommentShowDialog for trade type "116" and
        // ShowDialog for any other type, while group 1 opens bankCardShowDialog.
        holder.bt.setOnClickListener(v -> {
            DatasManager.taskStatus = edata.get(key[groupPosition]).get(childPosition);
            if(groupPosition == 0){
                // The trade type is compared as a string, so getTrade_type must not be null for
                // rows in group 0.
                if(DatasManager.taskStatus.getTrade_type().equals("116")){
                    point = edata.get(key[groupPosition]).get(childPosition).getTrade_points();
                    order_amount = edata.get(key[groupPosition]).get(childPosition).getOrder_amount();
                    secondCommentShowDialog(order_amount,point);
                }else {
                    point = edata.get(key[groupPosition]).get(childPosition).getTrade_points();
                    order_amount = edata.get(key[groupPosition]).get(childPosition).getOrder_amount();

                    ShowDialog(order_amount,point);
                }
            }else if(groupPosition == 1){
                point = edata.get(key[groupPosition]).get(childPosition).getTrade_points();
                order_amount = edata.get(key[groupPosition]).get(childPosition).getOrder_amount();

                bankCardShowDialog(order_amount,point);
            }
        });

        // The notice text is always hidden in this list.
        holder.tv_time.setVisibility(View.INVISIBLE);
        // Copies the row's order number to the system clipboard and tells the user how to paste
        // it.
        holder.tv_copy.setOnClickListener(v -> {
            cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setText(edata.get(key[groupPosition]).get(childPosition).getOrder_sn());
            RunUIToastUtils.setToast("已复制到剪贴板，长按手机搜索框选择粘贴");
        });
        return convertView;
    }

    /**
     * 二次评价加提示点击事件
     */
    private void secondCommentShowDialog(String order_amount,String point){


        // Offers only cancel and confirm here, with no reject path, so trade type "116" orders
        // cannot be disputed from this dialog.
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("请确认本金无误后再点击确认！");

        // Amounts are passed in as strings and shown as given, each wrapped in a red font tag.
        builder.setMessage(Html.fromHtml("系统自动将您垫付的<font color=\'#ff0000\'>" + order_amount + "</font>元和<font color=\'#ff0000\'>" + point + "</font>符点任务存入您的共赢符账号内！"));

        builder.setNegativeButton("取消",
                null);

        builder.setPositiveButton("确认本金无误",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(
                            android.content.DialogInterface dialog,
                            int which) {
                        sureCrash();
                    }
                });
        builder.setTextcolor(Color.parseColor("#000000"));
        builder.setBlueTextcolor(Color.parseColor("#000000"));
        builder.create((float) 1.2).show();


    }

    /**
     * 待平台返款弹窗
     */
    private void ShowDialog(String order_amount,String point){

        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("请确认本金无误后再点击确认！");

        builder.setMessage(Html.fromHtml("系统自动将您垫付的<font color=\'#ff0000\'>" + order_amount + "</font>元本金和<font color=\'#ff0000\'>" + point + "</font>元符点任务佣金存入您的共赢符账号内！"));

        builder.setNegativeButton("取消",
                null);

        // The reject choice opens the amount-entry dialog, passing the order amount that caps the
        // value the user may enter.
        builder.setNegativeButton("金额不符，驳回",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(
                            android.content.DialogInterface dialog,
                            int which) {
                           buildEditDialog(order_amount);
                    }
                });


        // Confirming calls sureCrash, which reads the order from DatasManager.taskStatus, set by
        // the row click that opened this dialog.
        builder.setPositiveButton("确认本金无误",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(
                            android.content.DialogInterface dialog,
                            int which) {
                        sureCrash();
                    }
                });
        builder.setTextcolor(Color.parseColor("#000000"));
        builder.setBlueTextcolor(Color.parseColor("#000000"));
        builder.create((float) 1.2).show();


    }

    /**
     * 待商家返款弹窗
     */
    private void bankCardShowDialog(String order_amount,String point){

        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("请确认本金无误后再点击确认！");

        // Shows the bank card from the current user, since in this group the principal goes back
        // to the card and only the commission goes to the account.
        builder.setMessage(Html.fromHtml("该任务垫付的<font color=\'#ff0000\'>" + order_amount + "</font>元本金已退至您的银行卡：<font color=\'#ff0000\'>" + DatasManager.getUser().getBankCard() + "</font>，核实无误后，任务佣金<font color=\'#ff0000\'>" + point + "</font>符点将自动发放到您的共赢符账号内！"));

        builder.setNegativeButton("取消",
                null);

        builder.setPositiveButton("确认本金无误",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(
                            android.content.DialogInterface dialog,
                            int which) {
                        sureCrash();
                    }
                });
        builder.setTextcolor(Color.parseColor("#000000"));
        builder.setBlueTextcolor(Color.parseColor("#000000"));
        builder.create((float) 1.2).show();


    }

    /**
     *
     * 编辑框对话框
     */
    private void buildEditDialog(String order_amount){
        // The "确认" label is attached with setNegativeButton and "取消" with setPositiveButton, so
        // the submit logic lives in the negative-button handler.
        EditTextDialog.Builder ebuilder = new EditTextDialog.Builder(mContext);
        ebuilder.setTitle("请输入您的实际垫付金额");
        ebuilder.setNegativeButton("确认",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty input only shows a toast and sends no request.
                        if(!TextUtils.isEmpty(ebuilder.getPay())){//如果不为空
                            // The entered amount may be at most order_amount + 100. For example,
                            // with order_amount "58.5", 158.5 is accepted and 158.6 is refused.
                            // Input that is not a number, such as a lone ".", is asked for again.
                            try {
                                if(Float.parseFloat(ebuilder.getPay())<= Float.parseFloat(order_amount)+100){
                                    sureRejected(ebuilder.getPay());
                                }else{
                                    RunUIToastUtils.setToast("输入的金额需要小于等于当前实付金额+100元！");
                                }
                            } catch (NumberFormatException e) {
                                RunUIToastUtils.setToast("请输入的实际垫付金额！");
                            }
                        }else{
                            RunUIToastUtils.setToast("请输入的实际垫付金额！");
                        }
                    }
                });
        // Cancel does nothing in its own handler.
        ebuilder.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        ebuilder.create((float) 1.3).show();
    }

    /**
     * 确认接口
     */
    private  void sureCrash(){
        // Builds the request from the helper's base params plus the shared order's order_sn and
        // the current user's id.
        HashMap<String,String> params = okHttpHelper.getParams();
        params.put("order_sn", DatasManager.taskStatus.getOrder_sn());
        params.put("user_id", DatasManager.getUser().getUser_id());

        // Only result code "0001" counts as success; any other code, an error or a token error
        // shows 确认失败.
        okHttpHelper.post(Constant.BASE_URL+"order/complete", params, new SpotsCallBack<BaseBean>(mContext, null) {
            @Override
            public void onError(Response response, int code, Exception e) {
                RunUIToastUtils.setToast("确认失败");
            }

            @Override
            public void onTokenError(Response response, int code) {
                RunUIToastUtils.setToast("确认失败");
            }

            @Override
            public void onSuccess(Response response, BaseBean bean) {
                if(bean.getResBusCode().equals("0001")){
                    RunUIToastUtils.setToast("确认成功");
                    // Subscribers of TaskRefreshEvent reload the task data so the confirmed order
                    // leaves this list.
                    EventBus.getDefault().post(new TaskRefreshEvent());
                }else{
                    RunUIToastUtils.setToast("确认失败");
                }

            }

        });
    }

    /**
     * 驳回接口
     */
    private  void sureRejected(String pay){
        // Same parameters as sureCrash, plus order_amount set to the user's entered text exactly
        // as typed.
        HashMap<String,String> params = okHttpHelper.getParams();
        params.put("order_sn",DatasManager.taskStatus.getOrder_sn());
        params.put("user_id", DatasManager.getUser().getUser_id());
        params.put("order_amount",pay);

        // As with confirmation, only result code "0001" is reported as success and triggers a
        // refresh event.
        okHttpHelper.post(Constant.BASE_URL+"order/reject_refund", params, new SimpleCallback<BaseBean>(mContext) {

            @Override
            public void onError(Response response, int code, Exception e) {
                RunUIToastUtils.setToast("驳回失败");
            }

            @Override
            public void onTokenError(Response response, int code) {
                RunUIToastUtils.setToast("驳回失败");
            }

            @Override
            public void onSuccess(Response response, BaseBean bean) {

                if(bean.getResBusCode().equals("0001")){
                    RunUIToastUtils.setToast("驳回成功");
                    EventBus.getDefault().post(new TaskRefreshEvent());
                }else{
                    RunUIToastUtils.setToast("驳回失败");
                }

            }

        });
    }

    /**
     * Caches the row views in the convertView tag so a recycled row is bound without searching its
     * views again.
     */
    public class TaskHolder {
        Button bt;
        MyImageView iv_task;
        TextView tv_ware_name;
        TextView tv_pay;
        TextView tv_commission;
        TextView tv_time;
        TextView tv_copy;
        TextView tv_order_sn;
        ImageView iv_plat_refund;
        TextView tvTradeTypeDesc;
        TextView tv_first_start_time;

    }

    /**
     * Caches the arrow and title views of a group header.
     */
    public class TitleHolder{
        public ImageView iv_down;
        public TextView tv;
    }
}
