package com.quasaro.boot.ui.fragment.capital;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.ui.fragment.BaseFragment;
import com.quasaro.boot.ui.widget.ZProgressHUD;

/**
 * Base of the money-record lists (points, principal, withdrawals). A subclass loads its pages in
 * initSubData and feeds them to listCapital; reaching the end of the list asks it for the next
 * page through the listener it sets there.
 */
public abstract class BaseCapListFragment extends BaseFragment {

    protected CapitalListView listCapital;
    /** Shown by the subclass during the first load; message 0 to handler dismisses it. */
    protected ZProgressHUD dialog;
    protected OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    private TextView emptyView;
    private View root;

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A finished request (failed ones included) lets the end of the list load again,
                // unless the subclass has just said there is nothing more.
                if (listCapital != null) {
                    listCapital.loadFinished();
                }
            }
        }
    };

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_capital_list, container, false);
        listCapital = (CapitalListView) root.findViewById(R.id.lv_capital);
        emptyView = (TextView) root.findViewById(R.id.tv_capital_empty);
        return root;
    }

    @Override
    protected void init() {
        dialog = new ZProgressHUD(getActivity());
        initSubData();
    }

    /**
     * Most height the list may take, in pixels, while the fragment's root is not laid out yet.
     */
    protected abstract int initRootViewHeight();

    /**
     * Starts the first load and sets listCapital's refresh listener.
     */
    protected abstract void initSubData();

    /**
     * Shows the list when there are records, otherwise the empty text.
     */
    protected void dataShow(boolean hasData) {
        listCapital.setVisibility(hasData ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    /**
     * Fits the list's height to its rows (and footer), at most the height of the fragment, so a
     * short list ends right after its last row and a long one scrolls inside the fragment.
     */
    protected void meaListHeight() {
        ListAdapter adapter = listCapital.getAdapter();
        if (adapter == null) {
            return;
        }
        int width = listCapital.getWidth() > 0 ? listCapital.getWidth() : getResources().getDisplayMetrics().widthPixels;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listCapital);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        total += listCapital.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        ViewGroup.LayoutParams params = listCapital.getLayoutParams();
        int maxHeight = root.getHeight() > 0 ? root.getHeight() : initRootViewHeight();
        params.height = Math.min(total, maxHeight);
        listCapital.setLayoutParams(params);
    }

    /**
     * The last page has arrived: the footer says so and the end of the list stops loading.
     */
    protected void noMoreDatas() {
        listCapital.showFootNoMore();
    }

    /**
     * ListView with a footer that asks for the next page when the user scrolls to the end.
     */
    public static class CapitalListView extends ListView {

        public interface OnRefreshStateChangedListener {
            void onRefreshStateChanged();
        }

        private static final int IDLE = 0;
        private static final int LOADING = 1;
        private static final int NO_MORE = 2;
        private int state = IDLE;
        private TextView footer;
        private OnRefreshStateChangedListener listener;

        public CapitalListView(Context context) {
            this(context, null);
        }

        public CapitalListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            footer = new TextView(context);
            footer.setGravity(android.view.Gravity.CENTER);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            footer.setPadding(0, pad, 0, pad);
            footer.setText("上拉加载更多");
            addFooterView(footer, null, false);
            setOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE && state == IDLE && listener != null
                            && getLastVisiblePosition() >= getCount() - 1 && getCount() > 1) {
                        state = LOADING;
                        footer.setText("正在加载...");
                        listener.onRefreshStateChanged();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }

        public void setOnRefreshStateChangedListener(OnRefreshStateChangedListener listener) {
            this.listener = listener;
        }

        /**
         * A page was appended; the next scroll to the end loads again.
         */
        public void showFootComplete() {
            state = IDLE;
            footer.setText("上拉加载更多");
        }

        void showFootNoMore() {
            state = NO_MORE;
            footer.setText("没有更多数据了");
        }

        void loadFinished() {
            if (state == LOADING) {
                showFootComplete();
            }
        }
    }
}
