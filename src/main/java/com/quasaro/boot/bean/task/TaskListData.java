/*
 * Holds one task-list entry with every value kept as the String the server sent, numbers such as
 * price and reward_points included. Any arithmetic needs parsing first, and absent fields stay
 * null.
 */
package com.quasaro.boot.bean.task;

/**
 * One entry of the session's task list.
 */
public class TaskListData {
    private String trade_id;
    private String goods_name;
    private String search_img;
    private String price;
    private String reward_points;
    private String trade_type_desc;

    public String getTrade_id() {
        return trade_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getSearch_img() {
        return search_img;
    }

    public String getPrice() {
        return price;
    }

    public String getReward_points() {
        return reward_points;
    }

    public String getTrade_type_desc() {
        return trade_type_desc;
    }
}
