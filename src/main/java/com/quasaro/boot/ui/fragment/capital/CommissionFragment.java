/*
 * Pages through the user's commission records and shows them in the base class's list. initSubData
 * asks for the first page and makes a scroll to the end of the list ask for the next one, each
 * time sending the number of rows already held as start_p. One callback object serves every
 * request. It appends each page to commissionlist, builds the adapter on the first page, resizes
 * the list and sets the footer, and turns error codes into the empty text and a toast.
 */
package com.quasaro.boot.ui.fragment.capital;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.capitalbean.CommionsMode;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.adapter.records.CommisionAdapter;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.CustomDialogUtils;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/**
 * Lists commission records from the shared money-record endpoint, type "commission"; written like PointFragment.
 */
public class CommissionFragment extends BaseCapListFragment {
    /**
     * All rows loaded so far. The adapter is built over this same list, so appending and then
     * notifying shows the new rows.
     */
    private ArrayList<CommionsMode.ResDataBean.DataBean> commissionlist = new ArrayList<>();
    private CommisionAdapter adapter;
    private SpotsCallBack<CommionsMode> spotsCallBack;

    @Override
    protected int initRootViewHeight() {
        // Full display height, used as the list's height cap until the root has a measured height.
        return getActivity().getWindowManager().getDefaultDisplay().getHeight();
    }

    @Override
    protected void initSubData() {
        // start_p is a row count, not a page number: 0 for the first request, 10 after a first
        // page of ten rows.
        loadSubData(commissionlist.size());
        listCapital.setOnRefreshStateChangedListener(() -> loadSubData(commissionlist.size()));
    }

    private void loadSubData(int startPage) {
        // The progress dialog appears only on the first load, while nothing is on screen yet.
        if (commissionlist.size() <= 0) {
            dialog.show();
        }
        HashMap params = okHttpHelper.getParams();
        params.put("start_p", "" + startPage);
        params.put("type", "commission");
        params.put("user_id", DatasManager.getUser().getUser_id());
        // Built once and reused for every later page.
        if (spotsCallBack == null) {
            spotsCallBack = initCallBack();
        }
        okHttpHelper.post(Constant.BASE_URL + "member/user_money_record", params, spotsCallBack);
    }

    private SpotsCallBack<CommionsMode> initCallBack() {
        return new SpotsCallBack<CommionsMode>(getActivity(), loadDialog) {
            @Override
            public void onSuccess(Response response, CommionsMode mode) {
                super.onSuccess(response, mode);
                // Queued to the base handler, which dismisses the dialog and lets a loading footer
                // go idle. A noMoreDatas call below still holds, because loadFinished acts only on
                // the loading state.
                handler.sendEmptyMessage(0);
                if (mode == null) {
                    dataShow(false);
                    RunUIToastUtils.setToast(R.string.loadError);
                } else if ("0001".equals(mode.getResBusCode())) {
                    List<CommionsMode.ResDataBean.DataBean> data = mode.getResData().getData();
                    if (data == null || data.isEmpty()) {
                        noMoreDatas();
                        return;
                    }
                    dataShow(true);
                    commissionlist.addAll(data);
                    if (adapter == null) {
                        adapter = new CommisionAdapter(commissionlist);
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
                    // Code 2222 opens the same-user-login dialog, and the list keeps what it
                    // already shows.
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
        commissionlist.clear();
        spotsCallBack = null;
        adapter = null;
    }
}
