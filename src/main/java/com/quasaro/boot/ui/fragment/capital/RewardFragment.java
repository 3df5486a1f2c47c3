/*
 * Pages through the user's reward records from the money-record endpoint with type reward. Like
 * the other record lists, it sends the number of rows held as start_p and reuses one callback.
 * This answer carries no result code, so any non-null answer is read for its page of rows, and
 * that page's own size decides whether more can follow.
 */
package com.quasaro.boot.ui.fragment.capital;

import com.quasaro.boot.R;
import com.quasaro.boot.bean.capitalbean.RewardResData;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.adapter.records.RewardAdapter;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.RunUIToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/**
 * Lists reward records from the shared money-record endpoint, type "reward"; written like
 * PointFragment. RewardResData is the answer itself (its page under "data", no code or count),
 * so a page of fewer than 10 rows ends paging.
 */
public class RewardFragment extends BaseCapListFragment {
    /**
     * Rows kept across pages; its size becomes the next start_p.
     */
    private ArrayList<RewardResData.DataBean> rewardlist = new ArrayList<>();
    private RewardAdapter adapter;
    private SpotsCallBack<RewardResData> spotsCallBack;

    @Override
    protected int initRootViewHeight() {
        // Full display height, the cap on the list's height until the root has been laid out.
        return getActivity().getWindowManager().getDefaultDisplay().getHeight();
    }

    @Override
    protected void initSubData() {
        loadSubData(rewardlist.size());
        listCapital.setOnRefreshStateChangedListener(() -> loadSubData(rewardlist.size()));
    }

    private void loadSubData(int startPage) {
        if (rewardlist.size() <= 0) {
            dialog.show();
        }
        HashMap params = okHttpHelper.getParams();
        params.put("start_p", "" + startPage);
        params.put("type", "reward");
        params.put("user_id", DatasManager.getUser().getUser_id());
        if (spotsCallBack == null) {
            spotsCallBack = initCallBack();
        }
        okHttpHelper.post(Constant.BASE_URL + "member/user_money_record", params, spotsCallBack);
    }

    private SpotsCallBack<RewardResData> initCallBack() {
        return new SpotsCallBack<RewardResData>(getActivity(), loadDialog) {
            @Override
            public void onSuccess(Response response, RewardResData mode) {
                super.onSuccess(response, mode);
                // Queued to the base handler, which closes the dialog and returns a loading footer
                // to idle; it does not override a no-more state.
                handler.sendEmptyMessage(0);
                if (mode == null) {
                    dataShow(false);
                    RunUIToastUtils.setToast(R.string.loadError);
                    return;
                }
                List<RewardResData.DataBean> data = mode.getData();
                // An empty page ends paging: the footer shows its no-more text and the rows
                // already shown stay as they are.
                if (data == null || data.isEmpty()) {
                    noMoreDatas();
                    return;
                }
                dataShow(true);
                rewardlist.addAll(data);
                if (adapter == null) {
                    adapter = new RewardAdapter(rewardlist);
                    listCapital.setAdapter(adapter);
                    meaListHeight();
                } else {
                    adapter.notifyDataSetChanged();
                    meaListHeight();
                    // A later page of fewer than 10 rows, say 7, ends paging; a full page of 10
                    // lets the next scroll to the end load again.
                    if (data.size() < 10) {
                        noMoreDatas();
                    } else {
                        listCapital.showFootComplete();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the empty text shows and the message is still queued, so the dialog
                // closes and the footer can load again.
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
        // Drops the rows, the callback and the adapter once the fragment is destroyed.
        super.onDestroy();
        rewardlist.clear();
        spotsCallBack = null;
        adapter = null;
    }
}
