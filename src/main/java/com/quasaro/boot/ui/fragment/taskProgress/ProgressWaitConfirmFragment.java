/*
 * Shows the tasks of one unpaged request, filtered by Constant.W_BACKMONEY, as an animated
 * expandable list of two groups fed from the response's list and quick arrays. Each time the tab
 * becomes visible it posts to "order/batch". Every callback returns early when the fragment has no
 * activity, and otherwise switches to the UI thread. On success the arrays go into DatasManager
 * and showDataTasks builds a new adapter over edata, expands every group and animates group taps.
 * Failures and non-success codes hide the list and show the no-data text, except code "2222",
 * which opens the same-user-login dialog instead.
 */
package com.quasaro.boot.ui.fragment.taskProgress;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quasaro.boot.R;
import com.quasaro.boot.bean.task.TaskBackCash;
import com.quasaro.boot.bean.task.TaskStatus;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.adapter.ExpendAdapter1128;
import com.quasaro.boot.ui.fragment.BaseFragment;
import com.quasaro.boot.ui.widget.elvanimation.AnimatedExpandableListView;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.CustomDialogUtils;
import com.quasaro.boot.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ProgressWaitConfirmFragment extends BaseFragment {

    @Nullable
    @BindView(R.id.elistview)
    AnimatedExpandableListView elistview;
    @Nullable
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    @Nullable
    @BindView(R.id.tv_warn3)
    TextView tv_warn3;

    View view;
    private Handler mHandler;
    /**
     * Insertion-ordered, so the groups keep the put order: platform tasks first, merchant tasks
     * second. Because the same two keys are reused, each response overwrites both entries instead
     * of adding new ones.
     */
    private LinkedHashMap<String,List<TaskStatus>> edata=new LinkedHashMap<>();
    private OkHttpHelper okHttpHelper=OkHttpHelper.getInstance();
    private Gson gson;
    private ExpendAdapter1128 expendAdapter;
    private int previousGroup = -1;
    private String generate;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         view = inflater.inflate(R.layout.fragment_wbackcash, container, false);
         return  view;
    }

    @Override
    protected void init() {
        mHandler = okHttpHelper.getmHandler();
        gson = okHttpHelper.getmGson();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // No page is sent, so every time the tab becomes visible the whole list is fetched again.
        if (isVisibleToUser){
           requestData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void requestData() {
        HashMap<String, Object> params = okHttpHelper.getParams();
        params.put("order_status", Constant.W_BACKMONEY);
        params.put("user_id", DatasManager.getUser().getUser_id());
        okHttpHelper.post(Constant.BASE_URL + "order/batch", params, new SpotsCallBack<TaskBackCash>(getContext(),loadDialog) {
            @Override
            public void onFailure(Request request, Exception e) {
           // Any failure hides the list and shows the empty text. A fragment already gone from its
           // screen has nothing to show.
           if (getActivity() == null) return;
           getActivity().runOnUiThread(()->{
               elistview.setVisibility(View.GONE);
               tv_nodata.setVisibility(View.VISIBLE);
           });
            }

            @Override
            public void onSuccess(Response response, TaskBackCash taskBackCash) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(()->{
                    // Inside "0001", the result counts as empty only when both arrays are null. If
                    // quick_data is null but list_data has three tasks, showDataTasks still runs,
                    // and the merchant entry in edata is null.
                    if (!StringUtils.isEmpty(taskBackCash.getResBusCode()) && taskBackCash.getResBusCode().equals("0001")) {
                        if (taskBackCash.getResData().getList_data() == null && taskBackCash.getResData().getQuick_data() == null) {
                            // In the empty case the existing adapter is only notified, and edata
                            // still holds the previous lists; the view is hidden instead of
                            // emptied.
                            if (expendAdapter != null) {
                                expendAdapter.notifyDataSetChanged();

                            }
                            elistview.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        } else {
                            // Either branch ends with merchant_tasks holding quick_data and
                            // platform_tasks holding list_data, which showDataTasks then reads.
                            if (DatasManager.merchant_tasks!=null&&DatasManager.platform_tasks!=null) {
                                DatasManager.merchant_tasks = taskBackCash.getResData().getQuick_data();
                                DatasManager.platform_tasks = taskBackCash.getResData().getList_data();
                            }else {
                                DatasManager.merchant_tasks=new ArrayList<>();
                                DatasManager.platform_tasks=new ArrayList<>();
                                DatasManager.merchant_tasks = taskBackCash.getResData().getQuick_data();
                                DatasManager.platform_tasks = taskBackCash.getResData().getList_data();
                            }
                            showDataTasks();
                            tv_nodata.setVisibility(View.GONE);
                        }
                    }else {
                        // The "2222" branch leaves the list and no-data text as they were and only
                        // opens the dialog.
                        if (!StringUtils.isEmpty(taskBackCash.getResBusCode())&&taskBackCash.getResBusCode().equals("2222")){

                            CustomDialogUtils.getInstance()
                                    .setDialogMessage(R.string.sameuserlogin)
                                    .setDialogType(getActivity(), CustomDialogUtils.TYPE_SAME_USER_LOGIN)
                                    .builds(1.5f, true);

                        }else {
                            if (expendAdapter!=null) {
                                expendAdapter.notifyDataSetChanged();
                            }
                            elistview.setVisibility(View.GONE);
                            tv_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }

            @Override
            public void onError(Response response, int code, Exception e) {
          if (getActivity() == null) return;
          getActivity().runOnUiThread(()->{
              elistview.setVisibility(View.GONE);
              tv_nodata.setVisibility(View.VISIBLE);
          });
            }

            @Override
            public void onTokenError(Response response, int code) {
          if (getActivity() == null) return;
          getActivity().runOnUiThread(()->{
              elistview.setVisibility(View.GONE);
              tv_nodata.setVisibility(View.VISIBLE);
          });
            }
        });
    }

    /**
     * Each call makes a new adapter and sets the listeners again, so a repeated load replaces the
     * list's adapter rather than updating the old one.
     */
    private void showDataTasks() {
        elistview.setVisibility(View.VISIBLE);
        edata.put(ExpendAdapter1128.key[0], DatasManager.platform_tasks);
        edata.put(ExpendAdapter1128.key[1],DatasManager.merchant_tasks);
        expendAdapter = new ExpendAdapter1128(edata, getActivity());
        elistview.setAdapter(expendAdapter);
        elistview.setGroupIndicator(null);
        elistview.setDivider(null);
        // Every group the new adapter reports is expanded, so both lists start open.
        int groupCount = elistview.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i <groupCount ; i++) {
            elistview.expandGroup(i);
        }
        elistview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
    // Any scroll-state change hides tv_warn3, and nothing in this class shows it again.
    tv_warn3.setVisibility(View.GONE);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        elistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                if (elistview.isGroupExpanded(groupPosition)) {
                    elistview.collapseGroupWithAnimation(groupPosition);//关闭被点击的组
                } else {
                    elistview.expandGroupWithAnimation(groupPosition);//打开被点击的组
                }
                // Returning true marks the click as handled, so the list's own non-animated toggle
                // does not also run; the animated calls above do the toggling.
                return true;
            }
        });
    }


}
