/*
 * Pages through the user's member-fee records from the money-record endpoint with type vip and
 * shows them in the base class's list. Each request, the first one or one triggered by scrolling
 * to the end, sends the number of rows already held as start_p. One reused callback appends each
 * page to viplist, builds the adapter on the first page, resizes the list and sets the footer.
 * Error codes become the empty text and a toast.
 */
package com.quasaro.boot.ui.fragment.capital;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.capitalbean.VipBean;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.adapter.records.LeaguerAdapter;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.CustomDialogUtils;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/**
 * Lists member-fee records from the shared money-record endpoint, type "vip"; written like PointFragment.
 */
public class LeaguerFragment extends BaseCapListFragment {
    /**
     * Every member-fee row received so far, shared with the adapter so that notifying it shows
     * appended rows.
     */
    private ArrayList<VipBean.ResDataBean.DataBean> viplist = new ArrayList<>();
    private LeaguerAdapter adapter;
    private SpotsCallBack<VipBean> spotsCallBack;

    @Override
    protected int initRootViewHeight() {
        // Full display height, the cap on the list's height while the root has no measured height
        // yet.
        return getActivity().getWindowManager().getDefaultDisplay().getHeight();
    }

    @Override
    protected void initSubData() {
        // With 20 rows already held, for example, the next request sends start_p 20.
        loadSubData(viplist.size());
        listCapital.setOnRefreshStateChangedListener(() -> loadSubData(viplist.size()));
    }

    private void loadSubData(int startPage) {
        // The progress dialog appears only while the list is still empty.
        if (viplist.size() <= 0) {
            dialog.show();
        }
        HashMap params = okHttpHelper.getParams();
        params.put("start_p", "" + startPage);
        params.put("type", "vip");
        params.put("user_id", DatasManager.getUser().getUser_id());
        // Created on the first request and reused for every page after that.
        if (spotsCallBack == null) {
            spotsCallBack = initCallBack();
        }
        okHttpHelper.post(Constant.BASE_URL + "member/user_money_record", params, spotsCallBack);
    }

    private SpotsCallBack<VipBean> initCallBack() {
        return new SpotsCallBack<VipBean>(getActivity(), loadDialog) {
            @Override
            public void onSuccess(Response response, VipBean mode) {
                super.onSuccess(response, mode);
                // Queued to the base handler, which closes the dialog and lets a loading footer
                // accept the next scroll. A no-more state set below is kept, because loadFinished
                // acts only on the loading state.
                handler.sendEmptyMessage(0);
                if (mode == null) {
                    dataShow(false);
                    RunUIToastUtils.setToast(R.string.loadError);
                } else if ("0001".equals(mode.getResBusCode())) {
                    List<VipBean.ResDataBean.DataBean> data = mode.getResData().getData();
                    if (data == null || data.isEmpty()) {
                        noMoreDatas();
                        return;
                    }
                    dataShow(true);
                    viplist.addAll(data);
                    // The first page builds the adapter and sets it on the list; later pages only
                    // notify and resize.
                    if (adapter == null) {
                        adapter = new LeaguerAdapter(viplist);
                        listCapital.setAdapter(adapter);
                        meaListHeight();
                    } else if (mode.getResData().getCount() < 10) {
                        adapter.notifyDataSetChanged();
                        meaListHeight();
                        noMoreDatas();
                    } else {
                        adapter.notifyDataSetChanged();
                        meaListHeight();
                        listCapital.showFootComplete();
                    }
                } else if ("2222".equals(mode.getResBusCode())) {
                    CustomDialogUtils.getInstance().setDialogMessage(getString(R.string.sameuserlogin)).setDialogType(getActivity(), CustomDialogUtils.TYPE_SAME_USER_LOGIN).builds(1.5f, true);
                } else {
                    dataShow(false);
                    if (!StringUtils.isEmpty(mode.getResultMessage())) {
                        RunUIToastUtils.setToast(mode.getResultMessage());
                    } else {
                        RunUIToastUtils.setToast(R.string.serverError);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A failed request shows the empty text and still queues the message, so the
                // dialog closes and the footer can try again.
                dataShow(false);
                handler.sendEmptyMessage(0);
                RunUIToastUtils.setToast(R.string.netError);
            }

            @Override
            public void onTokenError(Response response, int code) {
                dataShow(false);
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viplist.clear();
        spotsCallBack = null;
        adapter = null;
    }
}
