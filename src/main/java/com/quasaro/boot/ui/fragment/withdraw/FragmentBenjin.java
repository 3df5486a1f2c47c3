/*
 * Loads the orders whose principal can be withdrawn, lets the user tick them, and posts the ticked
 * order numbers with the withdrawal password. onActivityCreated calls loadOrders, which fills
 * orders, clears the selection and redraws. Row taps and the select-all control change the set of
 * ticked order_sn values, and showSelection then recomputes the count and total. The commit button
 * runs the checks in checkCommit and then opens the password input. That input's own commit button
 * posts the withdrawal, which reloads the list on success. The handler dismisses the progress
 * dialog after every outcome of that request.
 */
package com.quasaro.boot.ui.fragment.withdraw;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quasaro.boot.R;
import com.quasaro.boot.bean.Temp;
import com.quasaro.boot.bean.task.TaskBackCash;
import com.quasaro.boot.bean.task.TaskStatus;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.personinfo.ChangeWithDrawPasswordActivity;
import com.quasaro.boot.ui.fragment.BaseFragment;
import com.quasaro.boot.ui.widget.ZProgressHUD;
import com.quasaro.boot.ui.widget.elvanimation.AnimatedExpandableListAdapter;
import com.quasaro.boot.ui.widget.elvanimation.AnimatedExpandableListView;
import com.quasaro.boot.ui.widget.inputdialog.InputPwdUtil;
import com.quasaro.boot.ui.widget.inputdialog.InputPwdView;
import com.quasaro.boot.ui.widget.inputdialog.NoDoubleClickListener;
import com.quasaro.boot.utils.ActivUtils;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.CustomDialogUtils;
import com.quasaro.boot.utils.DateUtils;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Withdrawal of principal (本金) to the bound bank card: the user picks orders whose advanced
 * principal has been returned to the account, sees their total, and confirms with the withdrawal
 * password.
 */
public class FragmentBenjin extends BaseFragment {

    /**
     * The list has at most one group, and its rows are the entries of orders, in the same order.
     */
    @Nullable
    @BindView(R.id.withdraw_benjin_expandListView)
    AnimatedExpandableListView elistView;
    /**
     * Visible only when at least one order is loaded, as set in showOrders.
     */
    @Nullable
    @BindView(R.id.withdraw_danshu_number)
    RelativeLayout withdraw;
    /**
     * Tapping this layout toggles select-all. It contains the CheckBox withdraw_benjin_select_all,
     * which showSelection keeps in step.
     */
    @Nullable
    @BindView(R.id.withdraw_benjin_select_layout)
    LinearLayout allselectButton;
    /**
     * Shows the count and summed principal of the ticked orders, and is rewritten by
     * showSelection.
     */
    @Nullable
    @BindView(R.id.withdraw_benjin_expand)
    TextView mWithdrawMoney;
    /**
     * Shows the summed principal of all loaded orders.
     */
    @Nullable
    @BindView(R.id.withdraw_benjin_showView)
    TextView mShowView;
    @Nullable
    @BindView(R.id.withdraw_benjin_account_number)
    TextView withdrawBenjinAccountNumber;
    @Nullable
    @BindView(R.id.withdraw_benjin_account_name)
    TextView withdrawBenjinAccountName;
    @Nullable
    @BindView(R.id.withdraw_benjin_account_bankName)
    TextView withdrawBenjinAccountBankName;
    /**
     * The empty-list prompt, shown only when no order is loaded.
     */
    @Nullable
    @BindView(R.id.v_textprompt)
    View v_textprompt;
    @Nullable
    @BindView(R.id.withdraw_benjin_commit)
    Button withdrawBenjinCommit;

    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * The orders from the last successful load, replaced whole on each reload. Because the adapter
     * has a single group, a child position is an index into this list.
     */
    private List<TaskStatus> orders = new ArrayList<>();
    /** order_sn of the ticked orders. */
    private Set<String> selected = new LinkedHashSet<>();
    private OrderAdapter adapter;
    /**
     * Password input sheet. It is created in initPwdInput, so it exists before checkCommit can
     * show it.
     */
    private InputPwdUtil inputPwdUtil;
    /**
     * Set by finishPwd when the user completes the password. It is cleared only after a successful
     * withdrawal, and the input's commit button refuses to post while it is empty.
     */
    private String passWord;
    /**
     * Progress dialog shown by postBenjinOrder and dismissed through the handler.
     */
    private ZProgressHUD dialog;

    /**
     * Any message dismisses the progress dialog of a withdrawal.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message content is ignored. The null check covers a message that arrives before
            // init has created the dialog.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };

    /**
     * Lets code holding this fragment post a message that dismisses the withdrawal progress
     * dialog.
     */
    public Handler getHandler() {
        return handler;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_benjintixian, container, false);
    }

    @Override
    protected void init() {
        // The dialog, adapter and password input are all created here, before any click listener
        // that uses them can fire.
        dialog = new ZProgressHUD(getActivity());
        adapter = new OrderAdapter();
        elistView.setAdapter(adapter);
        // Expand and collapse are done by hand so they can be animated. Returning true consumes
        // the click, so the list does not also run its default toggle.
        elistView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            if (elistView.isGroupExpanded(groupPosition)) {
                elistView.collapseGroupWithAnimation(groupPosition);
            } else {
                elistView.expandGroupWithAnimation(groupPosition);
            }
            return true;
        });
        elistView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // groupPosition is ignored because there is only one group. childPosition indexes
            // orders directly.
            String sn = orders.get(childPosition).getOrder_sn();
            // remove returns false when the number was not ticked, so this one call toggles the
            // order: a ticked order is unticked, and an unticked one is ticked.
            if (!selected.remove(sn)) {
                selected.add(sn);
            }
            showSelection();
            return true;
        });
        allselectButton.setOnClickListener(v -> {
            // all is true only when the list is non-empty and every order is ticked; a tap then
            // clears everything. For example, with 3 orders and 2 ticked, all is false and all 3
            // become ticked. With an empty list nothing is added.
            boolean all = !orders.isEmpty() && selected.size() == orders.size();
            selected.clear();
            if (!all) {
                for (TaskStatus order : orders) {
                    selected.add(order.getOrder_sn());
                }
            }
            showSelection();
        });
        withdrawBenjinCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                checkCommit();
            }
        });
        // Must run in init so that inputPwdUtil exists when checkCommit calls show.
        initPwdInput();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Orders load once the activity exists, because the request callback is built with
        // getActivity().
        loadOrders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The card may have been bound meanwhile.
        if (!StringUtils.isEmpty(DatasManager.bankBean.getAccount_card())) {
            withdrawBenjinAccountName.setText(DatasManager.bankBean.getAccount_name());
            withdrawBenjinAccountNumber.setText(DatasManager.bankBean.getAccount_card());
            withdrawBenjinAccountBankName.setText(DatasManager.bankBean.getBank_name());
        } else {
            // With no card, the name field carries the prompt, and the other two fields are
            // blanked so values from an earlier card do not remain.
            withdrawBenjinAccountName.setText("您还没有绑定银行卡，请先绑定");
            withdrawBenjinAccountNumber.setText("");
            withdrawBenjinAccountBankName.setText("");
        }
    }

    private void initPwdInput() {
        inputPwdUtil = new InputPwdUtil(getActivity());
        inputPwdUtil.setListener(new InputPwdView.InputPwdListener() {
            @Override
            public void hide() {
                inputPwdUtil.hide();
            }

            @Override
            public void forgetPwd() {
                startActivity(new Intent(getActivity(), ChangeWithDrawPasswordActivity.class));
            }

            @Override
            public void finishPwd(String password) {
                // Only stores the password. The request is sent by the commit button below.
                passWord = password;
            }
        });
        inputPwdUtil.getCommitBtn().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Network is checked first, then the stored password. Only when both pass is the
                // withdrawal posted.
                if (!ActivUtils.checkNet(getActivity())) {
                    RunUIToastUtils.setToast(R.string.check_net);
                } else if (StringUtils.isEmpty(passWord)) {
                    RunUIToastUtils.setToast(R.string.enter_password);
                } else {
                    postBenjinOrder();
                }
            }
        });
    }

    /**
     * Same order of checks as the points withdrawal: password set, card bound, then something to
     * withdraw.
     */
    private void checkCommit() {
        // The first failing check shows its dialog or toast and stops. A trade password of "0"
        // leads to the set-password dialog. A missing binding_id leads to the bind-card dialog. An
        // empty selection leads to a toast.
        if ("0".equals(DatasManager.getUser().getTrade_possword())) {
            CustomDialogUtils.getInstance().setDialogMessage("请先设置提现密码")
                    .setDialogType(getActivity(), CustomDialogUtils.TYPE_SET_WITHDRAW_PASSWORD).builds(2, false);
        } else if (StringUtils.isEmpty(DatasManager.bankBean.getBinding_id())) {
            CustomDialogUtils.getInstance().setDialogMessage("请先绑定银行卡")
                    .setDialogType(getActivity(), 127).builds(2, false);
        } else if (selected.isEmpty()) {
            RunUIToastUtils.setToast("请选择要提现的订单");
        } else {
            inputPwdUtil.show();
        }
    }

    /**
     * POST member/deposit_order_list: resData.list_data are the orders whose principal can be
     * withdrawn now.
     */
    private void loadOrders() {
        // On code 0001 the list is replaced. On 2222 sameUserDialog runs. On any other code the
        // server message is shown as a toast, or serverError when that message is empty.
        HashMap<String, Object> params = okHttpHelper.getParams();
        params.put("user_id", DatasManager.getUser().getUser_id());
        okHttpHelper.post(Constant.BASE_URL + "member/deposit_order_list", params,
                new SpotsCallBack<TaskBackCash>(getActivity(), loadDialog) {
                    @Override
                    public void onSuccess(Response response, TaskBackCash bean) {
                        // A null activity means the fragment is no longer attached, so the views
                        // are not touched.
                        if (getActivity() == null || bean == null) {
                            return;
                        }
                        if ("0001".equals(bean.getResBusCode())) {
                            orders.clear();
                            // A missing resData or list_data is treated as an empty list, so
                            // showOrders then shows the empty prompt.
                            if (bean.getResData() != null && bean.getResData().getList_data() != null) {
                                orders.addAll(bean.getResData().getList_data());
                            }
                            // The selection is cleared on every reload, so numbers of orders that
                            // have just been withdrawn cannot stay ticked.
                            selected.clear();
                            showOrders();
                        } else if ("2222".equals(bean.getResBusCode())) {
                            sameUserDialog();
                        } else {
                            RunUIToastUtils.setToast(StringUtils.isEmpty(bean.getResultMessage())
                                    ? getString(R.string.serverError) : bean.getResultMessage());
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        RunUIToastUtils.setToast(R.string.netError);
                    }
                });
    }

    private void showOrders() {
        boolean empty = orders.isEmpty();
        // The prompt and the list area are shown exclusively: the prompt when empty, the list area
        // otherwise.
        v_textprompt.setVisibility(empty ? View.VISIBLE : View.GONE);
        withdraw.setVisibility(empty ? View.GONE : View.VISIBLE);
        mShowView.setText("可提现本金：" + total(orders) + "元");
        adapter.notifyDataSetChanged();
        if (!empty) {
            // Group 0 exists only when orders is non-empty, because getGroupCount returns 0
            // otherwise. That is why this call is guarded.
            elistView.expandGroup(0);
        }
        // Called last so that the count, total and select-all box reflect the cleared selection.
        showSelection();
    }

    private void showSelection() {
        // Walks orders rather than selected, so only numbers present in the current list are
        // counted, and the picked orders keep the list's order.
        List<TaskStatus> picked = new ArrayList<>();
        for (TaskStatus order : orders) {
            if (selected.contains(order.getOrder_sn())) {
                picked.add(order);
            }
        }
        mWithdrawMoney.setText("已选" + picked.size() + "单，共" + total(picked) + "元");
        ((CheckBox) allselectButton.findViewById(R.id.withdraw_benjin_select_all))
                .setChecked(!orders.isEmpty() && picked.size() == orders.size());
        adapter.notifyDataSetChanged();
    }

    /**
     * Sums with BigDecimal so decimal amounts add exactly, and skips empty amounts. For example,
     * "12.50" plus "7.5" gives 20.00. stripTrailingZeros turns that into 2E+1, and toPlainString
     * prints it as "20". An empty list gives "0".
     */
    private String total(List<TaskStatus> list) {
        BigDecimal sum = BigDecimal.ZERO;
        for (TaskStatus order : list) {
            if (!StringUtils.isEmpty(order.getOrder_amount())) {
                sum = sum.add(new BigDecimal(order.getOrder_amount().trim()));
            }
        }
        return sum.stripTrailingZeros().toPlainString();
    }

    /**
     * POST member/withdrawal_deposit with the ticked order numbers (comma separated).
     */
    private void postBenjinOrder() {
        // The dialog is shown first. Every callback path below sends a handler message to dismiss
        // it.
        dialog.show();
        HashMap<String, Object> params = okHttpHelper.getParams();
        params.put("user_id", DatasManager.getUser().getUser_id());
        // TextUtils.join over the LinkedHashSet lists the numbers in the order they were ticked;
        // for example, ticking A1 then B2 gives "A1,B2".
        params.put("order_sns", TextUtils.join(",", selected));
        params.put("with_password", passWord);
        okHttpHelper.post(Constant.BASE_URL + "member/withdrawal_deposit", params,
                new SpotsCallBack<Temp>(getActivity(), loadDialog) {
                    @Override
                    public void onSuccess(Response response, Temp temp) {
                        // The dismiss message is sent before the activity check, so the dialog is
                        // closed even when the fragment is detached.
                        handler.sendEmptyMessage(0);
                        if (getActivity() == null || temp == null) {
                            return;
                        }
                        String code = temp.getResBusCode();
                        // On success the input is hidden and the password cleared, so the next
                        // withdrawal asks for it again. loadOrders then drops the withdrawn orders
                        // and clears the selection.
                        if ("0001".equals(code)) {
                            inputPwdUtil.hide();
                            passWord = null;
                            CustomDialogUtils.getInstance().setDialogMessage("提现成功")
                                    .setDialogType(getActivity(), 130).builds(2, false);
                            loadOrders();
                        } else if ("1402".equals(code)) {
                            CustomDialogUtils.getInstance().setDialogMessage("您输入的密码有误")
                                    .setDialogType(getActivity(), 129).builds(1.5F, false);
                        } else if ("2222".equals(code)) {
                            sameUserDialog();
                        } else if (!StringUtils.isEmpty(temp.getResultMessage())) {
                            RunUIToastUtils.setToast(temp.getResultMessage());
                        } else {
                            RunUIToastUtils.setToast(R.string.serverError);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        handler.sendEmptyMessage(0);
                        RunUIToastUtils.setToast(R.string.serverError);
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        handler.sendEmptyMessage(0);
                        // Dismisses first, then leaves the failure handling to SpotsCallBack.
                        super.onFailure(request, e);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending dismiss message, so none is delivered after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * One group, "可提现单数", whose rows are the orders with a tick box.
     */
    private class OrderAdapter extends AnimatedExpandableListAdapter {

        @Override
        public int getGroupCount() {
            // With no orders there is no group at all, which hides the header row.
            return orders.isEmpty() ? 0 : 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            // The single group's data is the whole order list.
            return orders;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return orders.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are positions, and positions shift when the list is reloaded, so they are not
            // stable.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_title, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.item_withdraw_titleName)).setText("可提现单数");
            ((TextView) convertView.findViewById(R.id.item_withdraw_number)).setText(orders.size() + "单");
            return convertView;
        }

        @Override
        public int getRealChildrenCount(int groupPosition) {
            return orders.size();
        }

        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_test, parent, false);
                // The row handles the tap, the box only shows the state.
                CheckBox box = (CheckBox) convertView.findViewById(R.id.item_checkBox);
                box.setClickable(false);
                box.setFocusable(false);
            }
            // Rows are reused, so the tick state and every text are set again on each bind, from
            // selected and the order at this position.
            TaskStatus order = orders.get(childPosition);
            ((CheckBox) convertView.findViewById(R.id.item_checkBox)).setChecked(selected.contains(order.getOrder_sn()));
            ImageView icon = (ImageView) convertView.findViewById(R.id.item_product_icon);
            // The image address is Constant.IMAGE_URL followed by the order's search_img path.
            Glide.with(parent.getContext()).load(Constant.IMAGE_URL + order.getSearch_img()).into(icon);
            ((TextView) convertView.findViewById(R.id.item_product_name)).setText(order.getGoods_name());
            ((TextView) convertView.findViewById(R.id.item_missionNumber)).setText("任务编号：" + order.getOrder_sn());
            ((TextView) convertView.findViewById(R.id.item_withdraw_titleName)).setText("买号：");
            ((TextView) convertView.findViewById(R.id.item_account_name)).setText(order.getBrush_nick());
            ((TextView) convertView.findViewById(R.id.item_number_name)).setText("本金：" + order.getOrder_amount() + "元");
            ((TextView) convertView.findViewById(R.id.item_withdraw_time)).setText(DateUtils.timedate(order.getFirst_start_time()));
            return convertView;
        }
    }
}
