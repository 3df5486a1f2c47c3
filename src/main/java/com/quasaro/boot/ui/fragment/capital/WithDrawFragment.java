/*
 * Lists the user's withdrawal records page by page from the member/user_money_record endpoint,
 * requested with type "withdrawal". It also follows TranEvent messages to mark single rows. Paging
 * uses the row count as start_p and one lazily built callback. That callback appends rows to
 * withdrawlist and creates the CashAdapter over the same list on the first non-empty page. The
 * fragment registers with the default EventBus in onCreate and unregisters in onDestroy. Between
 * the two calls, an event with goWhere "102" sets the status of the matching withdrawal rows to
 * "3" in place and refreshes the adapter. getCashAdapter exposes the adapter, which stays null
 * until the first non-empty page arrives.
 */
package com.quasaro.boot.ui.fragment.capital;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.capitalbean.WithDrawalMode;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.TranEvent;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.adapter.records.CashAdapter;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.CustomDialogUtils;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Response;

public class WithDrawFragment extends BaseCapListFragment {
      //提现数据类
    private ArrayList<WithDrawalMode.ResDataBean.DataBean> withdrawlist = new ArrayList<>();
    //提现适配器
    private CashAdapter cashAdapter;
    //提现回调
    private SpotsCallBack<WithDrawalMode> callBack;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bounds the time the fragment receives
        // TranEvent posts to its lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int initRootViewHeight() {
        return getActivity().getWindowManager().getDefaultDisplay().getHeight();
    }

    @Override
    protected void initSubData() {
        loadSubData("withdrawal", withdrawlist.size());
        //设置刷新状态
        listCapital.setOnRefreshStateChangedListener(() -> {
            // The offset follows the row count, so 10 loaded rows give start_p 10 on refresh and a
            // fresh list gives 0.
            loadSubData("withdrawal", withdrawlist.size());
        });
    }

    private void loadSubData(String type, int startPage) {
        // The loading dialog appears only for a request made while no withdrawal rows are held.
        if (withdrawlist.size() <= 0) {
            //显示加载框
            dialog.show();
        }
        HashMap params = okHttpHelper.getParams();
        params.put("start_p", "" + startPage);
        params.put("type", type);
        params.put("user_id", DatasManager.getUser().getUser_id());
        //若已经初始化，则不需要再次初始化
        if (callBack == null) {
            // One callback is created on the first request and serves every later page.
            this.callBack = this.initCallBack();
        }
        okHttpHelper.post(Constant.BASE_URL + "member/user_money_record", params, this.callBack);
    }


    /**
     * 订阅方法，将对应提现记录的状态设为"3"并刷新列表
     */
    @Subscribe
    public void onEvent(TranEvent event)
    {
        // Only events whose goWhere is "102" apply. The event's withdrawalId value, as a string, is
        // matched against each withdrawal_id.
        if (event!= null && event.getGoWhere().equals("102")) {
            // Rows enter withdrawlist only in the branch that also creates cashAdapter, so a match
            // here means the adapter exists. The loop does not stop at the first match; each
            // matching row triggers its own notifyDataSetChanged.
            for (WithDrawalMode.ResDataBean.DataBean bean:withdrawlist)
            {
                if (bean.getWithdrawal_id().equals(String.valueOf(event.getWithdrawalId()))) {
                    // The status changes on the shared row object that the adapter renders, so the
                    // list updates without a new request.
                    bean.setWithdrawal_status("3");
                    cashAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    private SpotsCallBack<WithDrawalMode> initCallBack() {
        callBack = new SpotsCallBack<WithDrawalMode>(getActivity(), loadDialog) {
            @Override
            public void onSuccess(Response response, WithDrawalMode withDrawalMode) {
                super.onSuccess(response, withDrawalMode);
                handler.sendEmptyMessage(0);
                if (withDrawalMode != null) {
                    // Result code "0001" is success, "2222" opens the same-user-login dialog, and
                    // any other code, including an empty one, shows the empty view and a toast.
                    if (!StringUtils.isEmpty(withDrawalMode.getResBusCode()) && withDrawalMode.getResBusCode().equals("0001")) {
                        //判断集合中是不是有提现数据
                        if (withDrawalMode.getResData().getData() != null && withDrawalMode.getResData().getData().size() > 0) {
                            //如果集合有数据
                            ArrayList<WithDrawalMode.ResDataBean.DataBean> data = (ArrayList) withDrawalMode.getResData().getData();
                            //返回集合不为空
                            if (data != null) {
                                //第一次进入或者下拉刷新,或从其他界面切换回来
                                //隐藏空数据提示
                                dataShow(true);
                                //数据填充
                                withdrawlist.addAll(data);
                                //如果适配器为空
                                if (cashAdapter == null) {
                                    //创建适配器
                                    cashAdapter = new CashAdapter(withdrawlist);
                                    // The adapter is created over withdrawlist itself, so rows
                                    // appended later reach it through notifyDataSetChanged. This
                                    // first non-empty page sets no footer state.
                                    listCapital.setAdapter(cashAdapter);
                                    meaListHeight();
                                } else {//适配器已存在
                                    // Only later pages reach this check: a reported count of 4
                                    // calls noMoreDatas, while 10 or more shows the load-complete
                                    // footer.
                                    if (withDrawalMode.getResData().getCount() < 10) {
                                        cashAdapter.notifyDataSetChanged();
                                        meaListHeight();
                                        //没有更多
                                        noMoreDatas();
                                    } else {
                                        //更新视图,从第一个去更新，刷新
                                        cashAdapter.notifyDataSetChanged();
                                        meaListHeight();
                                        //显示加载完成
                                        listCapital.showFootComplete();
                                    }
                                }
                            } else {
                                //第一次或其他情况，已经有数据了，没有更多了
                                noMoreDatas();
                            }
                        } else {
                            //如果集合为空了
                            if (withdrawlist.size() > 0) {
                                //显示没有更多数据
                                noMoreDatas();
                            } else {
                                //第一次进入或者下拉刷新无数据,或从其他界面切换回来
                                //显示空数据提示
                                dataShow(false);
                            }
                        }
                    } else if (!StringUtils.isEmpty(withDrawalMode.getResBusCode()) && withDrawalMode.getResBusCode().equals("2222")) {
                        //弹框登录
                        CustomDialogUtils.getInstance().setDialogMessage(getString(R.string.sameuserlogin)).setDialogType(getActivity(), CustomDialogUtils.TYPE_SAME_USER_LOGIN).builds(1.5f, true);
                    } else {
                        //显示空数据提示
                        dataShow(false);
                        if (!StringUtils.isEmpty(withDrawalMode.getResultMessage())) {
                            RunUIToastUtils.setToast(withDrawalMode.getResultMessage());
                        } else {
                            RunUIToastUtils.setToast(R.string.serverError);
                        }
                    }
                } else {
                    //显示空数据提示
                    dataShow(false);
                    // Unlike the other failure paths in this file, a null model sends no further
                    // handler message beyond the one at the top of onSuccess.
                    RunUIToastUtils.setToast(R.string.loadError);
                }
            }

            // A network failure calls dataShow(false) even when rows are held, sends handler
            // message 0 and toasts netError. No token-error override exists here.
            @Override
            public void onError(Response response, int code, Exception e) {
                dataShow(false);
                handler.sendEmptyMessage(0);
                RunUIToastUtils.setToast(R.string.netError);
            }
        };
        return callBack;
    }

    /**
     * The list is cleared and the callback nulled, but cashAdapter is kept, so getCashAdapter
     * still returns it after this runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //清空数据类
        if (withdrawlist != null) {
            withdrawlist.clear();
        }
        //重置提现的回调
        if (callBack != null) {
            callBack = null;
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns null until the first non-empty page creates the adapter.
     */
    public CashAdapter getCashAdapter() {
        return cashAdapter;
    }
}
