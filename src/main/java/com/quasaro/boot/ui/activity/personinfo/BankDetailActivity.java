/*
 * Runs one of three lookups, chosen by the extra read in onCreate, and shows the result in a
 * ListView with an empty view; the row click handler is set only after the reply passes isOk. Each
 * lookup posts the user id plus what it needs, copies the reply list with toList so the click
 * lambda reads a fixed list, and hands that list to showList. Bank and branch picks leave through
 * EventBus and finish; a province pick starts the city screen and finishes too.
 */
package com.quasaro.boot.ui.activity.personinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.bean.CityInfo;
import com.quasaro.boot.bean.SubBankInfo;
import com.quasaro.boot.bean.bankbean.BankListBean;
import com.quasaro.boot.evenbus.BankEvent;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.ui.adapter.BankCityAdapter;
import com.quasaro.boot.ui.adapter.BankListAdapter;
import com.quasaro.boot.ui.adapter.BankSubInfoAdapter;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

/**
 * Picker opened by BindUpmpActivity. Extra "detail" selects the list: 1 banks, 2 provinces where
 * the bank (extra "banknum", its code) has branches, 3 branches of that bank in province "city"
 * and city "subcity". A bank or a branch is posted as a BankEvent; a province goes on to
 * BankDetailSubCityActivity for the city.
 */
public class BankDetailActivity extends BaseActivity {

    private RqfToolbar mToolBar;
    private ListView mListView;
    private TextView mEmpty;

    /**
     * Which list this screen shows; any value other than 2 or 3 is treated as 1, the bank list.
     */
    private int detail;
    private String bankCode;
    private String province;
    private String city;
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_detail);
        mToolBar = findViewById(R.id.bank_detail_toolBar);
        mListView = findViewById(R.id.bank_detail_list);
        mEmpty = findViewById(R.id.bank_detail_empty);
        mToolBar.setBackButtonOnClickListener(view -> finish());

        // With no extra, the default of 1 opens the bank list.
        detail = getIntent().getIntExtra("detail", 1);
        bankCode = getIntent().getStringExtra("banknum");
        // The extra named city carries the province and the one named subcity carries the city;
        // both are sent unchanged to bank/sub_branch.
        province = getIntent().getStringExtra("city");
        city = getIntent().getStringExtra("subcity");
        // Title and request both follow detail, so the three modes share one layout and one set of
        // views.
        switch (detail) {
            case 2:
                mToolBar.setTitle("选择开户省份");
                loadProvinces();
                break;
            case 3:
                mToolBar.setTitle("选择开户支行");
                loadBranches();
                break;
            default:
                mToolBar.setTitle("选择开户行");
                loadBanks();
                break;
        }
    }

    /**
     * Banks need no filter, so only the user id is sent.
     */
    private void loadBanks() {
        HashMap<String, Object> params = okHttpHelper.getParams();
        params.put("user_id", DatasManager.getUser().getUser_id());
        okHttpHelper.post(Constant.BASE_URL + "bank/bank_list", params, new SpotsCallBack<BankListBean>(this, loadDialog) {
            @Override
            public void onSuccess(Response response, BankListBean bean) {
                // A null reply returns without a toast or an empty view; isOk handles every other
                // failure.
                if (bean == null || !isOk(bean.getResBusCode(), bean.getResultMessage())) {
                    return;
                }
                ArrayList<BankListBean.ResDataBean> list = toList(bean.getResData());
                showList(new BankListAdapter(list), list.size());
                // The listener is attached only after a successful reply, so a failed reply leaves
                // none.
                mListView.setOnItemClickListener((parent, view, position, id) -> {
                    BankEvent event = new BankEvent();
                    event.setName(list.get(position).getBank_name());
                    // The bank's code in the event is its bank_short_name.
                    event.setBankcode(list.get(position).getBank_short_name());
                    EventBus.getDefault().post(event);
                    finish();
                });
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A network failure only shows a toast; no retry is made and no listener is set.
                RunUIToastUtils.setToast(R.string.netError);
            }
        });
    }

    /**
     * Provinces are filtered by bankCode, and a null code is still sent.
     */
    private void loadProvinces() {
        HashMap<String, Object> params = okHttpHelper.getParams();
        params.put("user_id", DatasManager.getUser().getUser_id());
        params.put("bank_code", bankCode);
        okHttpHelper.post(Constant.BASE_URL + "bank/city_list", params, new SpotsCallBack<CityInfo>(this, loadDialog) {
            @Override
            public void onSuccess(Response response, CityInfo bean) {
                if (bean == null || !isOk(bean.getResBusCode(), bean.getResultMessage())) {
                    return;
                }
                ArrayList<CityInfo.ResDataBean> list = toList(bean.getResData());
                showList(new BankCityAdapter(list), list.size());
                // The city of the chosen province is picked on the next screen, which posts the
                // BankEvent; this one closes so that back returns to the form.
                mListView.setOnItemClickListener((parent, view, position, id) -> {
                    Intent intent = new Intent(BankDetailActivity.this, BankDetailSubCityActivity.class);
                    Bundle bundle = new Bundle();
                    // The next screen reads the bank code under the key bankname.
                    bundle.putString("bankname", bankCode);
                    bundle.putString("provinceinfo", list.get(position).getProvince());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Closing here means that going back from the city list skips this province
                    // list.
                    finish();
                });
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                RunUIToastUtils.setToast(R.string.netError);
            }
        });
    }

    private void loadBranches() {
        HashMap<String, Object> params = okHttpHelper.getParams();
        params.put("user_id", DatasManager.getUser().getUser_id());
        params.put("bank_code", bankCode);
        // Province and city may be null when their extras were absent; they are put into the
        // request as they are.
        params.put("province", province);
        params.put("city", city);
        okHttpHelper.post(Constant.BASE_URL + "bank/sub_branch", params, new SpotsCallBack<SubBankInfo>(this, loadDialog) {
            @Override
            public void onSuccess(Response response, SubBankInfo bean) {
                if (bean == null || !isOk(bean.getResBusCode(), bean.getResultMessage())) {
                    return;
                }
                ArrayList<SubBankInfo.ResDataBean> list = toList(bean.getResData());
                showList(new BankSubInfoAdapter(list), list.size());
                mListView.setOnItemClickListener((parent, view, position, id) -> {
                    BankEvent event = new BankEvent();
                    // Only the address is set on this event; the name, code and place fields are
                    // left unset.
                    event.setAddress(list.get(position).getSub_branch());
                    EventBus.getDefault().post(event);
                    finish();
                });
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                RunUIToastUtils.setToast(R.string.netError);
            }
        });
    }

    /**
     * "0001" passes; "2222" shows the same-user dialog; any other code shows the server's message
     * and the empty view.
     */
    private boolean isOk(String code, String message) {
        if ("0001".equals(code)) {
            return true;
        }
        if ("2222".equals(code)) {
            sameUserDialog();
        } else {
            RunUIToastUtils.setToast(StringUtils.isEmpty(message) ? getString(R.string.serverError) : message);
            // Showing the empty view tells the user the list failed, even though no adapter was
            // set.
            mEmpty.setVisibility(View.VISIBLE);
        }
        return false;
    }

    private static <T> ArrayList<T> toList(List<T> data) {
        // Null data becomes an empty list; otherwise a new copy is made, so later changes to the
        // reply's list do not reach the adapter or the click lambda.
        return data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    private void showList(ListAdapter adapter, int count) {
        mListView.setAdapter(adapter);
        // A count of zero, for example a bank with no branches in the chosen city, shows the empty
        // view over the list.
        mEmpty.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }
}
