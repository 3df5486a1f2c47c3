package com.quasaro.boot.ui.activity.sharePoster;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Makes a horizontal RecyclerView of cards behave as a gallery: it settles with one card centred
 * (CardLinearSnapHelper), opens on the card given by setCurrentItemPos, keeps getCurrentItemPos()
 * on the centred card, and shrinks the cards' height the farther they are from the centre.
 */
public class CardScaleHelper {

    /** Height scale of a card one card width or more away from the centre. */
    private static final float MIN_SCALE = 0.9f;

    private final CardLinearSnapHelper snapHelper = new CardLinearSnapHelper();
    private RecyclerView recyclerView;
    private int currentItemPos;

    public void setCurrentItemPos(int currentItemPos) {
        this.currentItemPos = currentItemPos;
    }

    public int getCurrentItemPos() {
        return currentItemPos;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateCurrentItemPos();
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                updateScales();
            }
        });
        recyclerView.post(this::scrollToCurrentItem);
    }

    /** Brings the current card into view, then centres it once it is laid out. */
    private void scrollToCurrentItem() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (layoutManager == null || adapter == null || currentItemPos < 0 || currentItemPos >= adapter.getItemCount()) {
            return;
        }
        layoutManager.scrollToPosition(currentItemPos);
        recyclerView.post(() -> {
            View card = layoutManager.findViewByPosition(currentItemPos);
            if (card != null) {
                int[] distance = snapHelper.calculateDistanceToFinalSnap(layoutManager, card);
                if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
                    recyclerView.scrollBy(distance[0], distance[1]);
                }
            }
            updateScales();
        });
    }

    private void updateCurrentItemPos() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View centred = snapHelper.findSnapView(layoutManager);
        if (centred != null) {
            currentItemPos = layoutManager.getPosition(centred);
        }
    }

    private void updateScales() {
        float centre = recyclerView.getWidth() / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View card = recyclerView.getChildAt(i);
            if (card.getWidth() == 0) {
                continue;
            }
            float offset = Math.abs((card.getLeft() + card.getRight()) / 2f - centre);
            float fraction = Math.min(1f, offset / card.getWidth());
            card.setScaleY(1f - (1f - MIN_SCALE) * fraction);
        }
    }
}
