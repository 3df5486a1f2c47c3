/*
 * Hosts a two-tab withdrawal screen that swaps one of two fragments into the withdraw_content
 * container. onCreate binds the views, creates both fragments once, shows the tab chosen by the
 * "selectFB" intent extra, then sets up the toolbar, a first-visit guide overlay and the tab
 * buttons. Every tab switch reuses the same two fragment instances, which other code can also
 * reach through the getters. onDestroy clears pending messages on both fragments' handlers.
 */
package com.quasaro.boot.ui.activity.personinfo;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.boot.R;
import com.quasaro.boot.ui.activity.BaseActivity;
import com.quasaro.boot.ui.fragment.withdraw.FragmentBenjin;
import com.quasaro.boot.ui.fragment.withdraw.FragmentFudian;
import com.quasaro.boot.ui.widget.RqfToolbar;
import com.quasaro.boot.ui.widget.inputdialog.NoDoubleClickListener;
import com.quasaro.boot.utils.Constant;
import com.quasaro.boot.utils.GuideRecordUtil;

import java.util.ArrayList;

public class WithdrawActivity extends BaseActivity {

    @Nullable
    @BindView(R.id.withdraw_toolbar)
    RqfToolbar mToolBar;
    @Nullable
    @BindView(R.id.withdraw_radiobt1)
    RadioButton mRadioButtonLeft;
    @Nullable
    @BindView(R.id.withdraw_radiobt2)
    RadioButton mRadioButtonRight;

    private FragmentManager manager;

    private FragmentBenjin fragmentBenjin;

    private FragmentFudian fragmentFudian;

    private int clicktime = 1;//第几次引导图
    /**
     * Guide drawables in display order: index 0 is shown on entry and index 1 after the first tap.
     */
    private ArrayList<Integer> gimages;
    @Nullable
    @BindView(R.id.iv_guid)
    ImageView iv_guid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);

        manager = getSupportFragmentManager();

        // Both fragments are built once here, so tab clicks, the getters and onDestroy all refer
        // to the same instances.
        fragmentFudian = new FragmentFudian();
        fragmentBenjin = new FragmentBenjin();

        // Only an extra of exactly 1 opens the second tab; a missing extra defaults to 0 and opens
        // the first tab, as does any other value.
        if (getIntent().getIntExtra("selectFB", 0) != 1) {
            //第一次开始是本金(0、传0)，附赠(1、传1)
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.withdraw_content, fragmentBenjin);
            transaction.commit();
            mRadioButtonLeft.setChecked(true);
        } else {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.withdraw_content, fragmentFudian);
            transaction.commit();
            mRadioButtonRight.setChecked(true);
        }
        //Toolbar
        initToolBar();
        //radio按钮点击事件
        initRadioButton();
    }

    private void initRadioButton() {
        mRadioButtonLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Each tap replaces the container's content with the kept instance instead of
                // building a new fragment.
                manager.beginTransaction().replace(R.id.withdraw_content, fragmentBenjin).commit();
            }
        });
        mRadioButtonRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                manager.beginTransaction().replace(R.id.withdraw_content, fragmentFudian).commit();
            }
        });
    }

    private void initToolBar() {
        gimages = new ArrayList<>();
        gimages.add(R.drawable.guide_cash1);
        gimages.add(R.drawable.guide_cash2);
        iv_guid.setImageResource(gimages.get(0));
        // The first-entry result is stored in the shared Constant field, and the guide is marked
        // as seen straight away under the same key. The overlay is therefore shown only when this
        // check reports a first entry.
        Constant.isFirstDRAW = GuideRecordUtil.isFirstEnter(this, "WithdrawActivity");
        if (Constant.isFirstDRAW) {
            iv_guid.setVisibility(View.VISIBLE);
            GuideRecordUtil.setGuided(this, "WithdrawActivity");
        } else {
            iv_guid.setVisibility(View.GONE);
        }
        iv_guid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap (clicktime 1) shows the second image and raises the counter to 2;
                // any later tap hides the overlay.
                if (clicktime == 1) {
                    iv_guid.setImageResource(gimages.get(clicktime));
                    clicktime++;
                } else {
                    iv_guid.setVisibility(View.GONE);
                }
            }
        });
        mToolBar.getBackButton().setOnClickListener(view -> finish());
        // Context.getDrawable(int) exists only from API 21, so on older devices the More button
        // keeps its default image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mToolBar.getMoreButton().setImageDrawable(getDrawable(R.mipmap.withdrawhome));
    }

    public FragmentBenjin getFragmentBenjin() {
        return fragmentBenjin;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A fragment's handler can be null, so each one is checked before its queued callbacks and
        // messages are removed.
        if (fragmentBenjin.getHandler() != null)
            fragmentBenjin.getHandler().removeCallbacksAndMessages(null);
        if (fragmentFudian.getHandler() != null)
            fragmentFudian.getHandler().removeCallbacksAndMessages(null);
    }

    public FragmentFudian getFragmentFudian() {
        return fragmentFudian;
    }

    /**
     * Returns the first tab's radio button, not a fragment.
     */
    public RadioButton getFragmentBenjinBtn() {
        return mRadioButtonLeft;
    }
}
