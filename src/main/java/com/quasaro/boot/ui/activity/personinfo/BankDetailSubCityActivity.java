/*
 * Loads the cities of one province for one bank from bank/sub_city, once in onCreate, and shows
 * them with an empty view. A tap posts the province and city in a BankEvent and closes the screen.
 * The bank code and province come from the intent's Bundle and are read only before the request.
 */
package com.quasaro.boot.ui.activity.personinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quasaro.boot.R;
import com.quasaro.boot.common.DatasManager;
import com.quasaro.boot.bean.bankbean.SubCityInfo;
import com.quasaro.boot.evenbus.BankEvent;
import com.quasaro.boot.netwrok.OkHttpHelper;
import com.quasaro.boot.netwrok.SpotsCallBack;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.ui.adapter.SubCityAdapter;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.RunUIToastUtils;
import com.quasaro.boot.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Response;

/**
 * City picker for one province (Bundle "provinceinfo") and bank (Bundle "bankname", the bank
 * code). The chosen city is posted as a BankEvent with city = province and subcity = city.
 */
public class BankDetailSubCityActivity extends BaseActivity {

    private ListView mListView;
    private TextView mEmpty;

    private String bankCode;
    private String province;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the bank picker's layout, so the same list and empty view ids apply.
        setContentView(R.layout.activity_bank_detail);
        RqfToolbar mToolBar = findViewById(R.id.bank_detail_toolBar);
        mListView = findViewById(R.id.bank_detail_list);
        mEmpty = findViewById(R.id.bank_detail_empty);
        mToolBar.setTitle("选择开户城市");
        mToolBar.setBackButtonOnClickListener(view -> finish());

        // Without extras both fields stay null, and the request goes out with them null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bankCode = extras.getString("bankname");
            province = extras.getString("provinceinfo");
        }
        loadCities();
    }

    private void loadCities() {
        OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
        HashMap<String, Object> params = okHttpHelper.getParams();
        params.put("user_id", DatasManager.getUser().getUser_id());
        params.put("bank_code", bankCode);
        params.put("province", province);
        okHttpHelper.post(Constant.BASE_URL + "bank/sub_city", params, new SpotsCallBack<SubCityInfo>(this, loadDialog) {
            @Override
            public void onSuccess(Response response, SubCityInfo bean) {
                // Unlike the other picker, a null reply here shows a load-error toast.
                if (bean == null) {
                    RunUIToastUtils.setToast(R.string.loadError);
                    return;
                }
                if ("2222".equals(bean.getResBusCode())) {
                    sameUserDialog();
                    return;
                }
                // Any code other than 0001 or 2222 shows the server's message, or the generic
                // server error when that message is empty, and then the empty view.
                if (!"0001".equals(bean.getResBusCode())) {
                    RunUIToastUtils.setToast(StringUtils.isEmpty(bean.getResultMessage())
                            ? getString(R.string.serverError) : bean.getResultMessage());
                    mEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                // The reply is copied, so the click lambda below indexes a list that the reply
                // object can no longer change.
                ArrayList<SubCityInfo.ResDataBean> list = bean.getResData() == null
                        ? new ArrayList<>() : new ArrayList<>(bean.getResData());
                mListView.setAdapter(new SubCityAdapter(list));
                // An empty or null city list shows the empty view and no rows.
                mEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                mListView.setOnItemClickListener((parent, view, position, id) -> {
                    BankEvent event = new BankEvent();
                    // The province goes in the city field and the tapped city in subcity; the bank
                    // fields of the event stay unset.
                    event.setCity(province);
                    event.setSubcity(list.get(position).getCity());
                    EventBus.getDefault().post(event);
                    finish();
                });
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // A network error only shows a toast; the list stays unset and nothing is retried.
                RunUIToastUtils.setToast(R.string.netError);
            }
        });
    }
}
