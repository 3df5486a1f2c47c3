/*
 * Advertisement carousel built entirely in code: a ViewPager fills the frame and a row of dots
 * sits over its bottom centre. setSource copies the list, installs a fresh adapter and makes one
 * dot per page, and the page listener recolours the dots as pages change. startScroll posts
 * nextPage, which moves to the next page (wrapping to the first) and reposts itself every 5
 * seconds. Attaching to a window restarts the loop if scrolling was started, and detaching stops
 * it.
 */
package com.quasaro.boot.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.quasaro.boot.R;
import com.quasaro.boot.bean.demo.advertisement.AdvertisementCarouseDetailBean;
import com.quasaro.boot.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's advertisement banner: one page per advertisement image with a row of dots
 * below. {@code setSource(list).setTransformerClass(...).startScroll()} fills it, sets the page
 * change effect and turns to the next page every few seconds.
 */
public class SimpleImageBanner extends FrameLayout {

    /**
     * The delay between automatic page turns, in milliseconds.
     */
    private static final long SCROLL_DELAY = 5000;

    private final ViewPager viewPager;
    private final LinearLayout dots;
    /**
     * The banner keeps its own copy, so later changes to the caller's list object do not reach the
     * adapter.
     */
    private final List<AdvertisementCarouseDetailBean.ResDataBean> source = new ArrayList<>();
    /**
     * Records that startScroll was called so onAttachedToWindow can resume scrolling; nothing in
     * this class sets it back to false.
     */
    private boolean scrolling;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            int count = source.size();
            // With zero or one page nothing turns, but the runnable still reposts, so turning
            // starts once more pages are set.
            if (count > 1) {
                // With 3 pages the item goes 0, 1, 2, and then (2 + 1) % 3 = 0 brings it back to
                // the first.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, SCROLL_DELAY);
        }
    };

    public SimpleImageBanner(Context context) {
        this(context, null);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is added first, so the dot row added after it is drawn on top of the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(dots, dotsParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public SimpleImageBanner setSource(List<AdvertisementCarouseDetailBean.ResDataBean> list) {
        source.clear();
        if (list != null) {
            source.addAll(list);
        }
        // A new adapter on each call makes the pager rebuild all pages from page 0, which is why
        // showDot(0) follows.
        viewPager.setAdapter(new ImageAdapter());
        dots.removeAllViews();
        for (int i = 0; i < source.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            dots.addView(dot, lp);
        }
        // The dot row is hidden for a single page or an empty list.
        dots.setVisibility(source.size() > 1 ? VISIBLE : GONE);
        showDot(0);
        return this;
    }

    public SimpleImageBanner setTransformerClass(Class<? extends ViewPager.PageTransformer> transformerClass) {
        try {
            // The transformer class needs a public no-argument constructor. If creating it fails,
            // the stack trace is printed and the pager keeps the transformer it had.
            viewPager.setPageTransformer(true, transformerClass.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public void startScroll() {
        scrolling = true;
        // Removing any pending runnable first stops repeated calls from queuing several loops,
        // which would turn pages faster than the delay.
        removeCallbacks(nextPage);
        postDelayed(nextPage, SCROLL_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            // The same removal prevents a second loop when the view is attached again.
            removeCallbacks(nextPage);
            postDelayed(nextPage, SCROLL_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while off-window so it does not keep reposting; scrolling stays true for
        // the next attach.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    /**
     * Every call gives each dot a new oval, with the dot at position in the on colour. A position
     * with no dot, such as 0 with an empty list, leaves every dot off.
     */
    private void showDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.widget_banner_dot_on : R.color.widget_banner_dot_off));
            dots.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 6 dp at density 1.5 gives 6 * 1.5 + 0.5 = 9.5, which the
        // cast turns into 9.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Server image paths are relative to IMAGE_URL; full addresses are used as they are. */
    private static String imageUrl(String path) {
        // A null path passes through as null, and an http or https address is used as it is.
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return Constant.IMAGE_URL + path;
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return source.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(image, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Each page loads its image when the page is created. isViewFromObject works because
            // the ImageView itself is returned as the page key.
            Glide.with(container.getContext()).load(imageUrl(source.get(position).getImg_url())).into(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
