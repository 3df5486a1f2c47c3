// A small stand-in for the MaterialRefreshLayout library (com.cjj), which is not served on Maven
// Central, written from this app's calls.
package com.cjj;

/**
 * Told when a MaterialRefreshLayout starts a refresh (pulled down at the top) or a load-more
 * (pulled up at the bottom, when load-more is on).
 */
public interface MaterialRefreshListener {

    void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout);
}
