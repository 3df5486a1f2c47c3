package com.quasaro.boot.ui.activity.sharePoster;

import android.view.View;
import android.view.ViewGroup;

import com.quasaro.boot.utils.QMUI.QMUIDisplayHelper;

/**
 * Sizes and spaces the poster cards of a horizontal gallery so that the centred card leaves a
 * strip of each neighbour card visible: every card is as wide as the list less
 * 2 * (page padding + shown neighbour width), cards are a page padding apart, and the first and
 * last cards get room to be centred too.
 */
public class CardAdapterHelper {

    /** Gap between two cards, in dp. */
    private static final int PAGE_PADDING_DP = 12;
    /** How much of a neighbour card shows beside the centred one, in dp (about). */
    private static final int SHOW_LEFT_CARD_WIDTH_DP = 18;

    public int getPagePadding() {
        return PAGE_PADDING_DP;
    }

    public int getShowLeftCardWidth() {
        return SHOW_LEFT_CARD_WIDTH_DP;
    }

    /** Sets the new card's width from the list's width (the screen's before the list is laid out). */
    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        int listWidth = parent.getWidth() > 0 ? parent.getWidth() : QMUIDisplayHelper.getScreenWidth(parent.getContext());
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.width = listWidth - QMUIDisplayHelper.dp2px(parent.getContext(), 2 * (PAGE_PADDING_DP + SHOW_LEFT_CARD_WIDTH_DP));
        itemView.setLayoutParams(lp);
    }

    /** Sets the card's side margins for its place in the list. */
    public void onBindViewHolder(View itemView, int position, int count) {
        int halfGap = QMUIDisplayHelper.dp2px(itemView.getContext(), PAGE_PADDING_DP) / 2;
        int edge = QMUIDisplayHelper.dp2px(itemView.getContext(), PAGE_PADDING_DP + SHOW_LEFT_CARD_WIDTH_DP);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        lp.leftMargin = position == 0 ? edge : halfGap;
        lp.rightMargin = position == count - 1 ? edge : halfGap;
        itemView.setLayoutParams(lp);
    }
}
