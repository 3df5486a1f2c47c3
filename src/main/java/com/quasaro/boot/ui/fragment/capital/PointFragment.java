/*
 * Lists the user's point records page by page from the member/user_money_record endpoint,
 * requested with type "point". initSubData sends the first request and hooks the list's refresh
 * event to request more, each time sending the number of rows already held as start_p. One lazily
 * built SpotsCallBack serves every request. Its onSuccess appends returned rows to pointlist,
 * creates the FudianAdapter over that list on the first non-empty page, and on later pages picks
 * the no-more or load-complete footer. Network errors, unknown result codes and an empty first
 * page call dataShow(false); onDestroy empties the list and drops the callback and adapter.
 */
package com.quasaro.boot.ui.fragment.capital;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.capitalbean.PointModel;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.adapter.records.FudianAdapter;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.CustomDialogUtils;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Response;

public class PointFragment extends BaseCapListFragment {
    //积分数据类
    private ArrayList<PointModel.ResDataBean.DataBean> pointlist = new ArrayList<>();
    //积分适配器
    private FudianAdapter fudianAdapter;
    //积分回调
    private SpotsCallBack<PointModel> spotsCallBack;

    /**
     * Uses the full default display height in pixels, read through the hosting activity, so the
     * fragment must be attached when this runs.
     */
    @Override
    protected int initRootViewHeight() {
        return getActivity().getWindowManager().getDefaultDisplay().getHeight();
    }

    @Override
    protected void initSubData() {
        //初始化数据
        loadSubData("point", pointlist.size());
        //设置刷新状态
        listCapital.setOnRefreshStateChangedListener(() -> {
            // The paging offset follows the row count. The first load sends start_p 0, and with 10
            // rows loaded a refresh sends start_p 10.
            loadSubData("point", pointlist.size());
        });
    }

    /**
     * The loading dialog appears only while no rows are held, so requests made after a refresh run
     * without it. startPage is a row offset, not a page number, because both callers pass the list
     * size.
     */
    private void loadSubData(String type, int startPage) {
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
            // Built on the first request and reused for every later one, so all pages run through
            // one callback per fragment instance; onDestroy sets it back to null.
            this.spotsCallBack = this.initCallBack();
        }
        okHttpHelper.post(Constant.BASE_URL + "member/user_money_record", params, this.spotsCallBack);
    }

    private SpotsCallBack<PointModel> initCallBack() {
        spotsCallBack = new SpotsCallBack<PointModel>(getActivity(), loadDialog) {
            // The branch follows the result code: "0001" is success, "2222" opens the
            // same-user-login dialog and leaves the list untouched, and any other code, including
            // an empty one, shows the empty view and a toast.
            @Override
            public void onSuccess(Response response, PointModel pointModel) {
                super.onSuccess(response, pointModel);
                handler.sendEmptyMessage(0);
                if (pointModel != null) {
                    if (!StringUtils.isEmpty(pointModel.getResBusCode()) && pointModel.getResBusCode().equals("0001")) {
                        //判断集合中是不是有积分数据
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
                                if (fudianAdapter == null) {
                                    //创建适配器
                                    fudianAdapter = new FudianAdapter(pointlist);
                                    // The adapter wraps pointlist itself, so rows added by later
                                    // addAll calls reach it through notifyDataSetChanged. This
                                    // first-page branch never checks the count, so it sets no
                                    // footer state.
                                    listCapital.setAdapter(fudianAdapter);
                                    meaListHeight();
                                } else {//适配器已存在
                                    // Only later pages reach this check: a reported count of 7
                                    // calls noMoreDatas, while 10 or more shows the load-complete
                                    // footer. Both branches refresh the adapter and measure the
                                    // list height first.
                                    if (pointModel.getResData().getCount() < 10) {
                                        fudianAdapter.notifyDataSetChanged();
                                        meaListHeight();
                                        //没有更多
                                        noMoreDatas();
                                    } else {
                                        //更新视图,从第一个去更新，刷新
                                        fudianAdapter.notifyDataSetChanged();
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
                        if (!StringUtils.isEmpty(pointModel.getResultMessage())) {
                            RunUIToastUtils.setToast(pointModel.getResultMessage());
                        } else {
                            RunUIToastUtils.setToast(R.string.serverError);
                        }
                    }
                } else {
                    //显示空数据提示
                    dataShow(false);
                    // A null model gets the empty view and a loadError toast, and handler message
                    // 0 is sent here a second time, after the send at the top of onSuccess.
                    handler.sendEmptyMessage(0);
                    RunUIToastUtils.setToast(R.string.loadError);
                }
            }

            // Calls dataShow(false) even when earlier pages are already held, then toasts
            // netError.
            @Override
            public void onError(Response response, int code, Exception e) {
                dataShow(false);
                handler.sendEmptyMessage(0);
                RunUIToastUtils.setToast(R.string.netError);
            }

            // A token error only calls dataShow(false), with no toast and no handler message.
            @Override
            public void onTokenError(Response response, int code) {
                dataShow(false);
            }
        };
        return spotsCallBack;
    }

    /**
     * Clearing the list means any later load on this instance starts again from start_p 0 and
     * builds a new callback and adapter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //清空数据类
        if (pointlist != null) {
            pointlist.clear();
        }
        //重置积分的回调
        if (spotsCallBack != null) {
            spotsCallBack = null;
        }
        //重置适配器
        if (fudianAdapter != null) {
            fudianAdapter = null;
        }
    }


}
