/*
 * Lists the user's deposit records page by page from the member/user_money_record endpoint,
 * requested with type "deposit_list" and shown through a RefundsAdapter. The first request starts
 * in initSubData. Every refresh sends the current row count as start_p, so each response is
 * appended to the rows already held rather than replacing them. A single SpotsCallBack, created on
 * first use, parses each PointModel response. It fills the shared list, creates the adapter on the
 * first non-empty page, and on later pages uses the reported count to pick the footer state.
 * onDestroy clears the list and nulls the callback and adapter.
 */
package com.quasaro.boot.ui.fragment.capital;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.capitalbean.PointModel;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.adapter.records.RefundsAdapter;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.CustomDialogUtils;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Response;

public class RefundsFragment extends BaseCapListFragment {
    //充值数据类
    private ArrayList<PointModel.ResDataBean.DataBean> pointlist = new ArrayList<>();
    //充值适配器
    private RefundsAdapter refundsAdapter;
    //充值回调
    private SpotsCallBack<PointModel> spotsCallBack;

    @Override
    protected int initRootViewHeight() {
        // The root view height is taken from the hosting activity's default display in pixels, so
        // getActivity() must be non-null here.
        return getActivity().getWindowManager().getDefaultDisplay().getHeight();
    }

    @Override
    protected void initSubData() {
        //初始化数据
        loadSubData("deposit_list", pointlist.size());
        //设置刷新状态
        listCapital.setOnRefreshStateChangedListener(() -> {
            // The offset is derived from rows already held. The first load sends 0, and after 20
            // rows a refresh sends start_p 20.
            loadSubData("deposit_list", pointlist.size());
        });
    }


    private void loadSubData(String type, int startPage) {
        // The dialog is shown only while the list is still empty, which keeps it off the screen
        // for refresh requests once rows exist.
        if (pointlist.size() <= 0) {
            //显示加载框
            dialog.show();
        }
        HashMap params = okHttpHelper.getParams();
        params.put("start_p", "" + startPage);
        params.put("type", type);
        params.put("user_id", DatasManager.getUser().getUser_id());
        //若已经初始化，则不需要再次初始化
        if (spotsCallBack == null) {
            this.spotsCallBack = this.initCallBack();
        }
        // Every request goes to the same record endpoint that other record lists use; only the
        // type parameter, "deposit_list" here, tells the records apart.
        okHttpHelper.post(Constant.BASE_URL + "member/user_money_record", params, this.spotsCallBack);
    }

    private SpotsCallBack<PointModel> initCallBack() {
        spotsCallBack = new SpotsCallBack<PointModel>(getActivity(), loadDialog) {
            @Override
            public void onSuccess(Response response, PointModel pointModel) {
                super.onSuccess(response, pointModel);
                // Handler message 0 goes out before the response is inspected, so it is sent on
                // every successful HTTP result, whatever the business code.
                handler.sendEmptyMessage(0);
                if (pointModel != null) {
                    // Success needs a non-empty result code equal to "0001"; a null or empty data
                    // list under this code calls noMoreDatas when rows are already held, and
                    // dataShow(false) otherwise.
                    if (!StringUtils.isEmpty(pointModel.getResBusCode()) && pointModel.getResBusCode().equals("0001")) {
                        //判断集合中是不是有充值数据
                        if (pointModel.getResData().getData() != null && pointModel.getResData().getData().size() > 0) {
                            //如果集合有数据
                            ArrayList<PointModel.ResDataBean.DataBean> data = (ArrayList) pointModel.getResData().getData();
                            //返回集合不为空
                            if (data != null) {
                                //第一次进入或者下拉刷新,或从其他界面切换回来
                                //隐藏空数据提示
                                dataShow(true);
                                //数据填充
                                pointlist.addAll(data);
                                //如果适配器为空
                                if (refundsAdapter == null) {
                                    //创建适配器
                                    refundsAdapter = new RefundsAdapter(pointlist);
                                    // The adapter is created over pointlist itself, so it sees
                                    // later appends without being rebuilt; only this first
                                    // non-empty page creates it, and no footer state is set here.
                                    listCapital.setAdapter(refundsAdapter);
                                    meaListHeight();
                                } else {//适配器已存在
                                    // For pages after the first, a count under 10 ends paging
                                    // through noMoreDatas, for example a count of 3. A count of 10
                                    // or more shows the load-complete footer.
                                    if (pointModel.getResData().getCount() < 10) {
                                        refundsAdapter.notifyDataSetChanged();
                                        meaListHeight();
                                        //没有更多
                                        noMoreDatas();
                                    } else {
                                        //更新视图,从第一个去更新，刷新
                                        refundsAdapter.notifyDataSetChanged();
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
                            if (pointlist.size() > 0) {
                                //显示没有更多数据
                                noMoreDatas();
                            } else {
                                //第一次进入或者下拉刷新无数据,或从其他界面切换回来
                                //显示空数据提示
                                dataShow(false);
                            }
                        }
                    } else if (!StringUtils.isEmpty(pointModel.getResBusCode()) && pointModel.getResBusCode().equals("2222")) {
                        //弹框登录
                        CustomDialogUtils.getInstance().setDialogMessage(getString(R.string.sameuserlogin)).setDialogType(getActivity(), CustomDialogUtils.TYPE_SAME_USER_LOGIN).builds(1.5f, true);
                    } else {
                        //显示空数据提示
                        dataShow(false);
                        // The server's message is shown when present, otherwise the generic
                        // serverError text.
                        if (!StringUtils.isEmpty(pointModel.getResultMessage())) {
                            RunUIToastUtils.setToast(pointModel.getResultMessage());
                        } else {
                            RunUIToastUtils.setToast(R.string.serverError);
                        }
                    }
                } else {
                    //显示空数据提示
                    dataShow(false);
                    // This path sends handler message 0 again after the send at the top of
                    // onSuccess, then shows the loadError toast.
                    handler.sendEmptyMessage(0);
                    RunUIToastUtils.setToast(R.string.loadError);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                dataShow(false);
                handler.sendEmptyMessage(0);
                RunUIToastUtils.setToast(R.string.netError);
            }

            // Handles a token error by calling dataShow(false) alone, without a toast.
            @Override
            public void onTokenError(Response response, int code) {
                dataShow(false);
            }
        };
        return spotsCallBack;
    }


    /**
     * Resets the list so any later load on this instance sends start_p 0, and nulls the callback
     * and adapter so both are rebuilt on the next load.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //清空数据类
        if (pointlist != null) {
            pointlist.clear();
        }
        //重置充值的回调
        if (spotsCallBack != null) {
            spotsCallBack = null;
        }
        //重置适配器
        if (refundsAdapter != null) {
            refundsAdapter = null;
        }
    }


}
