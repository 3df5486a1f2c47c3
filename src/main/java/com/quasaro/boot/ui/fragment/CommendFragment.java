/*
 * Lists grabbable tasks in a grid backed by the shared DatasManager.taskList. refreshData resets
 * curPage to 1 and loadMoreData advances it. Both send the filter values to requestTasks, whose
 * success path (showTasks) replaces or extends the list and posts the per-platform totals in a
 * HomeEvent. Failed page loads step curPage back. Each cell's button calls grabTask, which checks
 * that a buyer account exists for the current platform, posts the order and hands it to
 * TaskActivity through DatasManager. grabTask casts the parent fragment to HomeFragment, so
 * grabbing works only when this fragment is nested in HomeFragment.
 */
package com.quasaro.boot.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.quasaro.boot.R;
import com.quasaro.boot.bean.User;
import com.quasaro.boot.bean.task.AddTaskCart;
import com.quasaro.boot.bean.task.TaskListData;
import com.quasaro.boot.bean.task.TaskStatus;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.HomeEvent;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.task.taobao.TaskActivity;
import com.quasaro.boot.ui.widget.MyGridView;
import com.quasaro.boot.ui.widget.glide.MyImageView;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home task list (inside HomeFragment): tasks matching the home filters, page by page, each
 * with a button to grab it. A grabbed task opens in TaskActivity; a refused grab is explained by
 * HomeFragment.initNotice.
 */
public class CommendFragment extends BaseFragment {

    @Nullable
    @BindView(R.id.mgv_tasks)
    MyGridView myGridView;
    @Nullable
    @BindView(R.id.current_empty)
    TextView current_empty;

    /** Page last requested, from 1. */
    public int curPage = 1;

    /**
     * Optional. When it is null, showTasks skips the notification.
     */
    private HideFakeHeader hideFakeHeader;
    private TaskAdapter adapter;
    /**
     * Supplies the base parameter map, the Gson instance used to parse task lists, and the POST
     * calls.
     */
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    /**
     * Told when the list was replaced, so the host can hide its pinned header.
     */
    public interface HideFakeHeader {
        void hideFakeHeader();
    }

    public void setHideFakeHeader(HideFakeHeader hideFakeHeader) {
        this.hideFakeHeader = hideFakeHeader;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_commend, container, false);
    }

    @Override
    protected void init() {
        // The adapter takes no data of its own; it reads DatasManager.taskList on every call.
        adapter = new TaskAdapter();
        myGridView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First page with the home page's current filters.
        refreshData(HomeFragment.plat, HomeFragment.goods_price_sort, HomeFragment.reward_point_sort,
                HomeFragment.trade_type, HomeFragment.shop_nums, HomeFragment.goods_price_interval,
                HomeFragment.is_chat, HomeFragment.is_plus);
    }

    public void refreshData(String plat, int goods_price_sort, int reward_point_sort, String trade_type,
                            int shop_nums, String goods_price_interval, int is_chat, int is_plus) {
        // A refresh always restarts from page 1, so the page count reached by earlier load-more
        // calls is discarded.
        curPage = 1;
        requestTasks(plat, goods_price_sort, reward_point_sort, trade_type, shop_nums, goods_price_interval,
                is_chat, is_plus, false);
    }

    public void loadMoreData(String plat, int goods_price_sort, int reward_point_sort, String trade_type,
                             int shop_nums, String goods_price_interval, int is_chat, int is_plus) {
        // The page is advanced before the request. Every failure or empty-page path steps it back:
        // if page 3 fails, curPage returns to 2 and the next load-more asks for page 3 again.
        curPage++;
        requestTasks(plat, goods_price_sort, reward_point_sort, trade_type, shop_nums, goods_price_interval,
                is_chat, is_plus, true);
    }

    /**
     * POST trade/trade_list; resData holds "list" (the tasks of the page) and "total_tb" /
     * "total_jd" (open tasks per platform, shown on the home platform grid).
     */
    private void requestTasks(String plat, int goods_price_sort, int reward_point_sort, String trade_type,
                              int shop_nums, String goods_price_interval, int is_chat, int is_plus,
                              final boolean more) {
        HashMap<String, Object> params = okHttpHelper.getParams();
        params.put("user_id", DatasManager.getUser().getUser_id());
        params.put("plat", plat);
        params.put("trade_type", trade_type);
        params.put("goods_price_sort", goods_price_sort);
        params.put("reward_point_sort", reward_point_sort);
        params.put("shop_nums", shop_nums);
        params.put("goods_price_interval", goods_price_interval);
        params.put("is_chat", is_chat);
        params.put("is_plus", is_plus);
        params.put("page", curPage);
        okHttpHelper.post(Constant.BASE_URL + "trade/trade_list", params,
                new SpotsCallBack<String>(getMyActivity(), more ? null : loadDialog) {
                    @Override
                    public void onFailure(Request request, Exception e) {
                        super.onFailure(request, e);
                        loadFailed(more);
                    }

                    @Override
                    public void onSuccess(Response response, String body) {
                        // If there is no host activity any more, the response is dropped before
                        // any view is touched.
                        if (getMyActivity() == null) {
                            return;
                        }
                        // The pull spinner is ended on every parsed response, whatever its
                        // business code.
                        completeHostRefresh();
                        try {
                            JSONObject json = new JSONObject(body);
                            String code = json.optString("resBusCode");
                            // "0001" is success. Any other code steps back a load-more page.
                            // "2222" opens sameUserDialog, and every other code shows the server's
                            // message, or serverError when the message is empty.
                            if ("0001".equals(code)) {
                                showTasks(json.optJSONObject("resData"), more);
                            } else {
                                if (more) {
                                    curPage--;
                                }
                                if ("2222".equals(code)) {
                                    sameUserDialog();
                                } else {
                                    RunUIToastUtils.setToast(StringUtils.isEmpty(json.optString("resultMessage"))
                                            ? getString(R.string.serverError) : json.optString("resultMessage"));
                                }
                            }
                        } catch (JSONException | JsonParseException e) {
                            // A body that fails to parse is handled like a network failure: a
                            // load-more page is stepped back and netError is shown.
                            loadFailed(more);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        loadFailed(more);
                    }

                    @Override
                    public void onTokenError(Response response, int code) {
                        loadFailed(more);
                    }
                });
    }

    private void showTasks(JSONObject resData, boolean more) {
        // A missing resData or list leaves tasks null. On refresh that empties the grid; on
        // load-more it counts as no more tasks.
        JSONArray list = resData == null ? null : resData.optJSONArray("list");
        List<TaskListData> tasks = null;
        if (list != null) {
            tasks = okHttpHelper.getmGson().fromJson(list.toString(), new TypeToken<List<TaskListData>>() {
            }.getType());
        }
        // The totals are posted only when total_tb is present. optInt turns a missing total_jd
        // into 0.
        if (resData != null && resData.has("total_tb")) {
            HomeEvent event = new HomeEvent();
            event.setTotal_tb(resData.optInt("total_tb"));
            event.setTotal_jd(resData.optInt("total_jd"));
            EventBus.getDefault().post(event);
        }
        // An empty load-more page steps curPage back, shows a toast and returns early, leaving the
        // list and grid untouched.
        if (more) {
            if (tasks == null || tasks.isEmpty()) {
                curPage--;
                RunUIToastUtils.setToast("没有更多任务了");
                return;
            }
            DatasManager.taskList.addAll(tasks);
        } else {
            // Clearing before adding makes a refresh replace the shared list. Only a refresh tells
            // the host to hide its pinned header.
            DatasManager.taskList.clear();
            if (tasks != null) {
                DatasManager.taskList.addAll(tasks);
            }
            if (hideFakeHeader != null) {
                hideFakeHeader.hideFakeHeader();
            }
        }
        adapter.notifyDataSetChanged();
        // The empty label follows the shared list after either kind of update.
        current_empty.setVisibility(DatasManager.taskList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void loadFailed(boolean more) {
        if (getMyActivity() == null) {
            return;
        }
        // Network and token errors end the pull spinner and step back a load-more page, the same
        // as a bad response.
        completeHostRefresh();
        if (more) {
            curPage--;
        }
        RunUIToastUtils.setToast(R.string.netError);
    }

    /**
     * Ends the home page's pull spinner.
     */
    private void completeHostRefresh() {
        // With any other parent, nothing happens.
        if (getParentFragment() instanceof HomeFragment) {
            ((HomeFragment) getParentFragment()).completePullRefreshScrollView();
        }
    }

    /**
     * POST order/add_order; on success resData.order_sn is the new order, which TaskActivity loads
     * and works through. Any other code is explained by the home page.
     */
    private void grabTask(TaskListData task) {
        // This unchecked cast fails for any parent other than HomeFragment. The parent is needed
        // for showDialog and initNotice.
        final HomeFragment home = (HomeFragment) getParentFragment();
        User user = DatasManager.getUser();
        // Plat "4" checks the JD binding and any other plat checks the Taobao binding. A missing
        // binding object gives a null status.
        String status = "4".equals(HomeFragment.plat)
                ? (user.getBinding_jd() == null ? null : user.getBinding_jd().getBinding_status())
                : (user.getBinding_taobao() == null ? null : user.getBinding_taobao().getBinding_status());
        // Any non-empty status passes this check, including under review or failed. The server
        // then decides through its response code.
        if (StringUtils.isEmpty(status)) {
            // No buyer account for this platform yet.
            home.showDialog();
            return;
        }
        HashMap<String, Object> params = okHttpHelper.getParams();
        params.put("user_id", user.getUser_id());
        params.put("trade_id", task.getTrade_id());
        okHttpHelper.post(Constant.BASE_URL + "order/add_order", params,
                new SpotsCallBack<AddTaskCart>(getMyActivity(), loadDialog) {
                    @Override
                    public void onSuccess(Response response, AddTaskCart result) {
                        if (result == null || getMyActivity() == null) {
                            return;
                        }
                        String code = result.getResBusCode();
                        if ("0001".equals(code) && result.getResData() != null) {
                            // TaskActivity is started without extras. It gets the order only
                            // through these DatasManager fields, so they are set before
                            // startActivity.
                            DatasManager.addTaskCart = result;
                            TaskStatus taskStatus = new TaskStatus();
                            taskStatus.setOrder_sn(result.getResData().getOrder_sn());
                            DatasManager.taskStatus = taskStatus;
                            startActivity(new Intent(getMyActivity(), TaskActivity.class));
                            // The grabbed task's stock changed; the list shows it on return.
                            refreshData(HomeFragment.plat, HomeFragment.goods_price_sort, HomeFragment.reward_point_sort,
                                    HomeFragment.trade_type, HomeFragment.shop_nums, HomeFragment.goods_price_interval,
                                    HomeFragment.is_chat, HomeFragment.is_plus);
                        } else if ("2222".equals(code)) {
                            sameUserDialog();
                        } else if (!StringUtils.isEmpty(code)) {
                            home.initNotice(code, StringUtils.isEmpty(result.getResultMessage())
                                    ? getString(R.string.serverError) : result.getResultMessage(), HomeFragment.trade_type);
                        } else {
                            RunUIToastUtils.setToast(R.string.serverError);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        RunUIToastUtils.setToast(R.string.netError);
                    }
                });
    }

    /**
     * Cells over DatasManager.taskList (read each time, since logging out replaces that list).
     */
    private class TaskAdapter extends android.widget.BaseAdapter {

        @Override
        public int getCount() {
            // The size is read on every call, so the grid follows whatever list DatasManager holds
            // at that moment.
            return DatasManager.taskList.size();
        }

        @Override
        public Object getItem(int position) {
            return DatasManager.taskList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_task, parent, false);
            }
            // The task is captured for the click listener. Each bind of a recycled cell replaces
            // the listener, so the button always grabs the task the cell now shows.
            final TaskListData task = DatasManager.taskList.get(position);
            MyImageView image = (MyImageView) convertView.findViewById(R.id.iv_home_task);
            if (!StringUtils.isEmpty(task.getSearch_img())) {
                image.setImageURI(Uri.parse(Constant.IMAGE_URL + task.getSearch_img()));
            }
            ((TextView) convertView.findViewById(R.id.tv_home_task_name)).setText(task.getGoods_name());
            ((TextView) convertView.findViewById(R.id.tv_home_task_type)).setText(task.getTrade_type_desc());
            // The real price is shown only once the goods is found in the task, as in TaskActivity.
            ((TextView) convertView.findViewById(R.id.tv_home_task_price))
                    .setText("垫付: " + StringUtils.getSecretPrice(task.getPrice()) + " 元");
            ((TextView) convertView.findViewById(R.id.tv_home_task_reward))
                    .setText("佣金: " + task.getReward_points() + " 符点");
            convertView.findViewById(R.id.bt_home_task_grab).setOnClickListener(v -> grabTask(task));
            return convertView;
        }
    }
}
