/*
 * Shows the user's messages in a list that loads one page at a time from the server as the user
 * pulls up. init sets up the toolbar and list, installs listeners, creates the adapter and asks
 * for page 1. Each pull-up raises page and asks again; every failure or empty answer lowers it
 * back. Tapping an unread message marks it read locally and on the server, lowers the user's
 * message count in DatasManager, and starts WebSingleActivity with the message's url.
 */
package com.quasaro.boot.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quasaro.boot.R;
import com.quasaro.boot.bean.MessagesBean;
import com.quasaro.boot.bean.User;
import com.quasaro.boot.bean.task.TaskStatus;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.evenbus.MessageEvent;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.WebSingleActivity;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.flycodialog.StatusBarUtils;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.CustomDialogUtils;
import com.quasaro.boot.utils.DateUtils;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

public class MessageCenterFragment extends BaseFragment {
    /**
     * Page number sent to the server, starting at 1. A pull-up raises it before asking, and any
     * failure or empty answer lowers it again, so a failed page is asked for again on the next
     * pull. Example: page 2 fails, page returns to 1, and the next pull asks for 2 again.
     */
    private int page = 1;
    @Nullable
    @BindView(R.id.toolBar)
    RqfToolbar toolBar;
    private MyAdapter adapter;
    private OkHttpHelper helper = OkHttpHelper.getInstance();
    @Nullable
    @BindView(R.id.message_center_list)
    PullToRefreshListView mListView;
    /**
     * All messages fetched so far across pages, in arrival order. Positions in this list match
     * adapter positions.
     */
    private List<MessagesBean.ResDataBean.ListDataBean> list = new ArrayList<>();
    @Nullable
    @BindView(R.id.message_nodata)
    TextView mNoData;

    /**
     * When state is being restored, puts the user and task status saved under the keys user and
     * taskStatus back into DatasManager, so later DatasManager.getUser() calls have a user to
     * read.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_msg_center, container, false);
        if (savedInstanceState != null) {
            DatasManager.setUser((User) savedInstanceState.getParcelable("user"));
            DatasManager.taskStatus = (TaskStatus) savedInstanceState.getParcelable("taskStatus");
        }
        return view;
    }

    /**
     * Defaults to true; a showToolBar argument of false hides the toolbar.
     */
    boolean showToolBar = true;

    @Override
    protected void init() {
        if (getArguments() != null) {
            showToolBar = getArguments().getBoolean("showToolBar", true);
        }
        if (!showToolBar) {
            toolBar.setVisibility(View.GONE);
        } else {
            // When the toolbar is shown, its top padding equals the status bar height so its
            // content sits below the status bar. The back button is made INVISIBLE, which keeps
            // its space in the layout.
            int stautsBarHeight = StatusBarUtils.getHeight(getMyActivity());
            toolBar.setPadding(0, stautsBarHeight, 0, 0);
            toolBar.getBackButton().setVisibility(View.INVISIBLE);
        }
        // Only pulling from the end of the list starts a load, and the labels below are set on the
        // end loading layout only.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ILoadingLayout endLabels = mListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在加载...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
        initListener();
        // Created before the first request, because the success callback calls adapter.setList.
        adapter = new MyAdapter();
        requestMessagesData();
    }

    private void initListener() {
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Raised before the request; the callbacks in requestMessagesData undo this on
                // failure.
                page++;
                requestMessagesData();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageView mImageView = (ImageView) view.findViewById(R.id.message_center_state);
                // The tapped row's icon switches to read at once, whether or not the message was
                // unread.
                mImageView.setImageDrawable(getResources().getDrawable(R.mipmap.system_read));
                // Only an unread message (is_reading 0) is set to 1, reported to the server and
                // counted down. Tapping a read message skips this but still starts
                // WebSingleActivity below.
                if (list.get(position - 1).getIs_reading() == 0) {
                    list.get(position - 1).setIs_reading(1);
                    changeStatus(list.get(position - 1).getId());
                    // The count is stored as a string, so it is parsed, lowered and stored back.
                    // For example "5" becomes 4 and is saved as "4", and MessageEvent(3, 4) is
                    // posted. A non-numeric count makes parseInt throw.
                    int messageCount = Integer.parseInt(DatasManager.getUser().getMessage_count());
                    messageCount = messageCount - 1;
                    DatasManager.getUser().setMessage_count("" + messageCount);
                    EventBus.getDefault().post(new MessageEvent(3, messageCount));
                }
                adapter.notifyDataSetChanged();
                Intent mIntent = new Intent(getMyActivity(), WebSingleActivity.class);
                // The message url is passed under the extra name method.
                mIntent.putExtra("method", list.get(position - 1).getUrl());
                startActivity(mIntent);
            }
        });
    }

    /**
     * Tells the server a message was read by posting user_id and anno_id. The callbacks ignore the
     * answer, so a failed report still leaves the message marked read locally.
     */
    private void changeStatus(String id) {
        HashMap<String, String> params = helper.getParams();
        params.put("user_id", DatasManager.getUser().getUser_id());
        params.put("anno_id", id);
        helper.post(Constant.BASE_URL + "banner/message_detail", params, new SpotsCallBack<String>(getMyActivity(), loadDialog) {
            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
            }

            @Override
            public void onSuccess(Response response, String t) {
            }
        });
    }

    private void showSameUserDialog() {
        CustomDialogUtils.getInstance().setDialogMessage(getString(R.string.sameuserlogin)).setDialogType(getMyActivity(), CustomDialogUtils.TYPE_SAME_USER_LOGIN).builds(1.5f, true);
    }

    /**
     * Asks for the current page for the current user. Code 0001 appends that page's messages. Code
     * 2222 shows the same-user dialog. Any other answer, a network error or a token error lowers
     * page and shows a server error toast.
     */
    private void requestMessagesData() {
        HashMap<String, String> params = helper.getParams();
        params.put("page", "" + page);
        params.put("user_id", DatasManager.getUser().getUser_id());
        helper.post(Constant.BASE_URL + "banner/message_list", params, new SpotsCallBack<MessagesBean>(getMyActivity(), loadDialog) {
            @Override
            public void onSuccess(Response response, MessagesBean t) {
                // t is checked for null before its code is read, and a null result falls to the
                // last branch.
                if (t != null && t.getResBusCode().equals("0001")) {
                    if (t.getResData() != null) {
                        // After setList, list and the adapter's mList are the same instance, so
                        // this addAll is what the adapter shows. The adapter is set once; a later
                        // page only refreshes it, so the list stays where it was scrolled.
                        list.addAll(t.getResData().getList_data());
                        adapter.setList(list);
                        if (mListView.getRefreshableView().getAdapter() == null) {
                            mListView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A success with no resData means no more data. Only when no message has
                        // been loaded is the list hidden and the empty text shown.
                        page = page - 1;
                        if (list.isEmpty()) {
                            mListView.setVisibility(View.GONE);
                            mNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (t != null && t.getResBusCode().equals("2222")) {
                    page = page - 1;
                    showSameUserDialog();
                } else {
                    page = page - 1;
                    RunUIToastUtils.setToast(R.string.serverError);
                }
                // Called on every success path, so the pull-up indicator stops whatever the code
                // was.
                mListView.onRefreshComplete();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                page = page - 1;
                mListView.onRefreshComplete();
                RunUIToastUtils.setToast(R.string.serverError);
            }

            // The base class handles the token error first; then page is rolled back as for any
            // other failure.
            @Override
            public void onTokenError(Response response, int code) {
                super.onTokenError(response, code);
                page = page - 1;
                mListView.onRefreshComplete();
                RunUIToastUtils.setToast(R.string.serverError);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (helper != null) {
            helper = null;
        }
    }

    /**
     * Adapter over mList. setList stores the given reference, so afterwards the fragment's list
     * and mList are one object and an append through either shows in both.
     */
    public class MyAdapter extends BaseAdapter {
        private List<MessagesBean.ResDataBean.ListDataBean> mList = new ArrayList<>();

        public void setList(List<MessagesBean.ResDataBean.ListDataBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a row through its ViewHolder tag when convertView is given; otherwise it inflates
         * item_listview and fixes the row height at 225 pixels. Inflation passes no parent, so the
         * row's layout params are set here.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            if (convertView == null) {
                mHolder = new ViewHolder();
                convertView = LayoutInflater.from(getMyActivity()).inflate(R.layout.item_listview, null);
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 225));
                mHolder.mImageView = (ImageView) convertView.findViewById(R.id.message_center_state);
                mHolder.mDate = (TextView) convertView.findViewById(R.id.message_center_date);
                mHolder.mInfo = (TextView) convertView.findViewById(R.id.message_center_info);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            // Both branches set the icon because a reused row still shows the previous message's
            // icon. A value of 0 means unread; any other value means read.
            if (mList.get(position).getIs_reading() == 0) {
                mHolder.mImageView.setImageDrawable(getResources().getDrawable(R.mipmap.system_notread));
            } else {
                mHolder.mImageView.setImageDrawable(getResources().getDrawable(R.mipmap.system_read));
            }
            mHolder.mInfo.setText(mList.get(position).getContents());
            // An empty creation time clears the date, so a reused row does not keep an old date.
            if (!StringUtils.isEmpty(mList.get(position).getCreated_time())) {
                mHolder.mDate.setText(DateUtils.timedate(mList.get(position).getCreated_time()));
            } else {
                mHolder.mDate.setText("");
            }
            return convertView;
        }

        class ViewHolder {
            ImageView mImageView;
            TextView mDate;
            TextView mInfo;
        }
    }
}
