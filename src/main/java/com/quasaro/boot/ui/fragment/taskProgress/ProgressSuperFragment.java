/*
 * Base for the paged task-list tabs: subclasses supply the order status filter and fill the tips
 * bar, and this class fetches pages from "order/batch" into a RecyclerView with pull-to-refresh
 * and load-more. Becoming visible resets to page 1 in the normal state, a pull sets the refresh
 * state, and load-more increments curPage and sets the more state. When a response arrives, the
 * state field decides whether results replace or extend mDatas and which spinner is stopped. The
 * current user and page survive recreation through the saved-instance bundle.
 */
package com.quasaro.boot.ui.fragment.taskProgress;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.quasaro.boot.R;
import com.quasaro.boot.bean.User;
import com.quasaro.boot.bean.task.AllTaskStatus;
import com.quasaro.boot.bean.task.TaskStatus;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.fragment.BaseFragment;
import com.quasaro.boot.ui.fragment.taskProgress.Delegates.TaskProgressAdapter;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.CustomDialogUtils;
import com.quasaro.boot.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public abstract class ProgressSuperFragment extends BaseFragment {
    /**
     * One-based page sent as "page". Load-more increments it before the request, and showNullData
     * decrements it when that load-more fails or comes back empty. So it stays on the last page
     * that actually loaded.
     */
    protected int curPage=1;
    protected OkHttpHelper okHttpHelper=OkHttpHelper.getInstance();
    public MaterialRefreshLayout refresh_layout;
    public RecyclerView rcview_all;
    protected TaskProgressAdapter adapter;
    public TextView tv_nodata;
    protected TextView tv_warn;
    protected View view;
    protected LinearLayout ll_tips;

    private static final int STATE_NORMAL=0;
    private static final int STATE_REFRESH=1;
    private static final int STATE_MORE=2;
    /**
     * Set by setUserVisibleHint, refreshData or loadMoreData just before requestData. The
     * callbacks read it when the response arrives, not when the request was sent.
     */
    private int state=STATE_NORMAL;

    /**
     * The same list instance is handed to TaskProgressAdapter, so it is always changed in place
     * and followed by notifyDataSetChanged rather than replaced.
     */
    List mDatas=new ArrayList();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_all,container,false);
        if (savedInstanceState!=null){
           // Puts the saved user back into DatasManager, because requestData reads the user id
           // from there.
           DatasManager.setUser((User) savedInstanceState.getParcelable("user"));
            curPage=savedInstanceState.getInt("page");
        }
        refresh_layout= (MaterialRefreshLayout) view.findViewById(R.id.refresh_layout);
        rcview_all= (RecyclerView) view.findViewById(R.id.rcview_all);
        tv_nodata= (TextView) view.findViewById(R.id.tv_nodata);
        ll_tips=view.findViewById(R.id.ll_tips);
        tv_warn=view.findViewById(R.id.tv_warn);
       return view;
    }

    @Override
    protected void init() {
        initRefreshLayout();
        setTips(ll_tips, tv_warn);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("user",DatasManager.getUser());
       outState.putInt("page",curPage);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible it refetches page 1 in the normal state; hiding the
        // tab does nothing.
        if (isVisibleToUser){
            state=STATE_NORMAL;
            curPage=1;
            requestData();
        }
    }

    private void initRefreshLayout() {
        refresh_layout.setLoadMore(true);
        refresh_layout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                loadMoreData();
            }

        });
    }

    /**
     * Only business code "0001" with a positive count reaches showDataTasks. Every other outcome,
     * including transport, HTTP and token errors, goes to showNullData. Code "2222" additionally
     * opens the same-user-login dialog.
     */
    private void requestData() {
        HashMap<String, Object> params = okHttpHelper.getParams();
        params.put("order_status", getOrderStadus());
        params.put("user_id", DatasManager.getUser().getUser_id());
        params.put("page",curPage);
        okHttpHelper.post(Constant.BASE_URL + "order/batch",
                params, new SpotsCallBack<AllTaskStatus>(getMyActivity(),loadDialog) {
                    @Override
                    public void onFailure(Request request, Exception e) {
                        super.onFailure(request, e);
                        // showNullData rolls back the page counter on a failed load-more
                        showNullData();
                    }

                    @Override
                    public void onSuccess(Response response, AllTaskStatus tasks) {
                   if (tasks!=null){
                       if (!StringUtils.isEmpty(tasks.getResBusCode())
                           &&tasks.getResBusCode().equals("0001")){
                    // A "0001" reply whose list_des count is zero is treated like an empty result.
                    if (tasks.getResData()!=null&&tasks.getResData().getList_des().getCount()>0){
                        // DatasManager.tasks is replaced with just this page. After a load-more it
                        // therefore holds only the newest page, while mDatas holds every page
                        // shown.
                        DatasManager.tasks=tasks.getResData().getList_data();
                       rcview_all.setVisibility(View.VISIBLE);
                       showDataTasks(tasks.getResData().getList_data());
                     tv_nodata.setVisibility(View.GONE);
                               }else {
                        showNullData();
                                   }
                               }else {
                               showNullData();
                               if (!StringUtils.isEmpty(tasks.getResBusCode())&&tasks.getResBusCode().equals("2222")){

                                   CustomDialogUtils.getInstance()
                                           .setDialogMessage(R.string.sameuserlogin)
                                           .setDialogType(getActivity(), CustomDialogUtils.TYPE_SAME_USER_LOGIN)
                                           .builds(1.5f,true);

                               }
                               }
                           }else {
                       showNullData();
                           }
                       }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                   showNullData();
                    }

                    @Override
                    public void onTokenError(Response response, int code) {
                        showNullData();
                    }
                });

    }
    private void showNullData(){
        // Example: with page 2 shown, load-more sets curPage to 3; if that fails, it goes back to
        // 2, so the next pull-up asks for page 3 again.
        if (state==STATE_MORE){
            curPage--;
            Log.i("xx","当前页数："+curPage);
        }
        okHttpHelper.getmHandler().post(() -> {
            if (adapter!=null) {
                // An empty or failed normal or refresh load clears the shown rows. A failed
                // load-more keeps the rows already shown, only stops the load-more spinner, and
                // leaves the no-data text as it was.
                if (state==STATE_NORMAL||state==STATE_REFRESH) {
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                }
            }
            if (state==STATE_MORE) {
                refresh_layout.finishRefreshLoadMore();
             }else {
                refresh_layout.finishRefresh();
                tv_nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showDataTasks(List<TaskStatus> tasks) {
        rcview_all.setVisibility(View.VISIBLE);
        // The first result creates the adapter over mDatas, whatever the state, and stops the
        // state's spinner. Later results reuse it and act on state.
        if (adapter==null) {
            mDatas.clear();
            mDatas.addAll(tasks);
            adapter = new TaskProgressAdapter(getMyActivity(), mDatas);
            rcview_all.setAdapter(adapter);
            rcview_all.setLayoutManager(new LinearLayoutManager(getMyActivity()));
            if (state==STATE_MORE) {
                refresh_layout.finishRefreshLoadMore();
            }else {
                refresh_layout.finishRefresh();
            }
        }else {
            // Once the adapter exists, refresh and normal loads replace the rows while load-more
            // appends to them. Only refresh jumps back to the top.
            switch (state){
                // Normal loads come from the tab becoming visible, which starts no spinner, so
                // this case stops none.
                case STATE_NORMAL:
                    mDatas.clear();
                   mDatas.addAll(tasks);
                    adapter.notifyDataSetChanged();
                    break;
                case  STATE_REFRESH:
                    mDatas.clear();
                   mDatas.addAll(tasks);
                    adapter.notifyDataSetChanged();
                    rcview_all.scrollToPosition(0);
                    refresh_layout.finishRefresh();

                    break;
                 case STATE_MORE:
                     mDatas.addAll(tasks);
                    adapter.notifyDataSetChanged();
                     rcview_all.scrollToPosition(mDatas.size());
                     refresh_layout.finishRefreshLoadMore();
                     break;
            }

        }

    }

    /**
     * Also callable from outside the class to reload page 1 the same way a pull does.
     */
    public void refreshData() {
        curPage=1;
        state=STATE_REFRESH;
        requestData();
    }

    private void loadMoreData() {
        // The page is advanced before the request is sent, so requestData asks for the next page.
        curPage++;
        state=STATE_MORE;
        requestData();
    }


    /**
     * Value sent as "order_status" with every request of this tab.
     */
    protected abstract String getOrderStadus();
     /**
      * Called once from init after the views are looked up, to show or hide ll_tips and set
      * tv_warn's text.
      */
     protected abstract void setTips(LinearLayout ll_tips, TextView tv_warn);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
