package com.quasaro.boot.bean.task;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TaskStatus implements Parcelable {

    /**************************************** 【任务详情】字段 start *******************************************/
    /**
     * 任务详情：生成两条分钟前，生成支付宝未付款信息，处于支付宝支付中时，"由XX支付完成",前台播报显示“支付宝”，
     * 请显示XX如“支付宝”支付完成，为0时，请 'NULL'，
     * 显示为 “处于支付宝支付中”
     */
    private String dbl_type = "";

    public String getDbl_type() {
        return dbl_type;
    }

    public void setDbl_type(String dbl_type) {
        this.dbl_type = dbl_type;
    }

    /**
     * 任务详情：前置列表, pay_sn 为0时，请 'NULL'
     */
    private String pay_sn;

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    /**
     * 任务详情：尾款
     */
    private String final_payment;

    public String getFinal_payment() {
        return final_payment;
    }

    public void setFinal_payment(String final_payment) {
        this.final_payment = final_payment;
    }

    /**
     * 任务详情：活动类型说明
     */
    private String activity_cate;

    public String getActivity_cate() {
        return activity_cate;
    }

    public void setActivity_cate(String activity_cate) {
        this.activity_cate = activity_cate;
    }

    /**
     * 任务详情：二次启动时间
     */
    private String second_start_time;

    public String getSecond_start_time() {
        return second_start_time;
    }

    public void setSecond_start_time(String second_start_time) {
        this.second_start_time = second_start_time;
    }

    public String getTwoday_st_time() {
        return second_start_time;
    }

    public void setTwoday_st_time(String second_start_time) {
        this.second_start_time = second_start_time;
    }

    /**
     * 任务详情：已支付定金金额
     */
    private String front_money;

    public String getFront_money() {
        return front_money;
    }

    public void setFront_money(String front_money) {
        this.front_money = front_money;
    }

    /**
     * 任务详情：准备支付 取消
     */
    private String cancel_time;

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getWill_cancel_date() {
        return cancel_time;
    }

    public void setWill_cancel_date(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    /**
     * 任务详情：任务单日志
     */
    private String order_prompt;

    public String getOrder_prompt() {
        return order_prompt;
    }

    public void setOrder_prompt(String order_prompt) {
        this.order_prompt = order_prompt;
    }

    public String getOrder_alert() {
        return order_prompt;
    }

    public void setOrder_alert(String order_prompt) {
        this.order_prompt = order_prompt;
    }

    /**
     * 任务详情：评价时间
     */
    private String comment_time;

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    /**
     * 任务详情：展现的金额(如果是定金模式，就展现定金金额)
     */
    private String show_price;

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    /**
     * 任务详情：是否动用花呗 1：是 0：否
     */
    private String use_huabei;

    public String getUse_huabei() {
        return use_huabei;
    }

    public void setUse_huabei(String use_huabei) {
        this.use_huabei = use_huabei;
    }

    /**
     * 任务详情关键字评价
     */
    private List<String> pic_comments_info;

    public List<String> getPic_comments_info() {
        return pic_comments_info;
    }

    public void setPic_comments_info(List<String> pic_comments_info) {
        this.pic_comments_info = pic_comments_info;
    }

    private int is_qnzg_order;

    public int getIs_qnzg_order() {
        return is_qnzg_order;
    }

    public void setIs_qnzg_order(int is_qnzg_order) {
        this.is_qnzg_order = is_qnzg_order;
    }


    /**
     * 用户id
     */
    private String user_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * 任务详情id（任务详情页面）
     */
    private String order_id;
    public String getOrder_id() {
        return order_id;
    }
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * 金币
     */
    private String snatch_gold;
    public String getGold_coins() {
        return snatch_gold;
    }
    public void setGold_coins(String gold_coins) {
        this.snatch_gold = gold_coins;
    }
    /**
     * 截图时间 打印时间（任务操作页面头部）
     */
    private String print_time;
   public String getPrint_time() {
       return print_time;
   }
   public void setPrint_time(String print_time) {
       this.print_time = print_time;
   }

    /**
     * 任务状态（任务操作页面背景图）
     */
    private String order_status;
    public String getOrder_status() {
        return order_status;
    }
    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    /**
     * 订单编号（任务操作第一个小伙伴页面头部）
     */
    private String order_sn;
    public String getOrder_sn() {
        return order_sn;
    }
    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    /**
     * 刷单号（如果为0 ， 前台请显示为 收货前输入）
     */
    private String brush_order_sn;
    public String getBrush_order_sn() {
        return brush_order_sn;
    }
    public void setBrush_order_sn(String brush_order_sn) {
        this.brush_order_sn = brush_order_sn;
    }

    /**
     * 评分
     */
    private String reward_points;
    public String getTrade_points() {
        return reward_points;
    }
    public void setTrade_points(String trade_points) {
        this.reward_points = trade_points;
    }

    /**
     * 快递单号（等0值 ，请 'NULL'）
     */
    private String express_sn;
    public String getExpress_sn() {
        return express_sn;
    }
    public void setExpress_sn(String express_sn) {
        this.express_sn = express_sn;
    }

    /**
     * 操作id
     */
    private String trade_id;
    public String getTrade_id() {
        return trade_id;
    }
    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }
    /**
     * 进单时间（空，请 'NULL')
     */
    private String first_start_time;
    public String getCreated_time() {
        return first_start_time;
    }
    public void setCreated_time(String created_time) {
        this.first_start_time = created_time;
    }

    /**
     * 操作账号id
     */
    private String account_id;
    public String getAccount_id() {
        return account_id;
    }
    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    /**
     * 操作账号类型（0: 常规  1:提前确认   2:提前收货  3: 预计算等收货 (主接手、第二个小伙伴））
     */
    private String trade_type;
    public String getTrade_type() {
        return trade_type;
    }
    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    /**
     * （第几天 day_index用于判断是否是追热词第2-14天），正常显示
     */
    private String day_index;
    public String getDay_index() {
        return day_index;
    }
    public void setDay_index(String day_index) {
        this.day_index = day_index;
    }

    /**
     * 中心平台
     */
    private String plat_name;
    public String getPlat_name() {
        return plat_name;
    }
    public void setPlat_name(String plat_name) {
        this.plat_name = plat_name;
    }

    /**
     * 刷单账号名称（下单账号昵称，正常显示）
     */
    private String account_name;

    public String getBrush_nick() {
        return account_name;
    }

    public void setBrush_nick(String brush_nick) {
        this.account_name = brush_nick;
    }

    /**
     * 订单金额
     */
    private String order_amount;
    public String getOrder_amount() {
        return order_amount;
    }
    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    /**
     * 价格
     */
    private String price;
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * 店铺名称
     */
    private String shop_name;
    public String getShop_name() {
        return shop_name;
    }
    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    /**
     * 商品名称
     */
    private String goods_name;
    public String getGoods_name() {
        return goods_name;
    }
    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    /**
     * 评价类型
     */
    private String comments_type;
    public String getComments_type() {
        return comments_type;
    }
    public void setComments_type(String comments_type) {
        this.comments_type = comments_type;
    }

    /**
     * 购买数量
     */
    private String buy_num;
    public String getBuy_num() {
        return buy_num;
    }
    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    /**
     * 质检类型,截图-不需要 GPS-需要 WIFI-需要
     */
    private String eval_type;
    public String getEval_type() {
        return eval_type;
    }
    public void setEval_type(String eval_type) {
        this.eval_type = eval_type;
    }

    /**
     * 搜索图片地址
     */
    private String search_img;
    public String getSearch_img() {
        return search_img;
    }
    public void setSearch_img(String search_img) {
        this.search_img = search_img;
    }

    /**
     * 预计开拍时间，提前收货
     */
    private String can_receive_time;
    public String getCan_receive_time() {
        return can_receive_time;
    }

    public void setCan_receive_time(String can_receive_time) {
        this.can_receive_time = can_receive_time;
    }

    /**
     * 预计开拍时间，必须收货
     */
    private String can_received;
    public String getCan_received() {
        return can_received;
    }

    public void setCan_received(String can_received) {
        this.can_received = can_received;
    }

    /**
     * 是否是购物车任务 0否 1是
     */
    private String is_cart_order;
    public String getIs_cart_order() {
        return is_cart_order;
    }

    public void setIs_cart_order(String is_cart_order) {
        this.is_cart_order = is_cart_order;
    }

    private String quick_refund;
    public String getQuick_refund() {
        return quick_refund;
    }

    public void setQuick_refund(String quick_refund) {
        this.quick_refund = quick_refund;
    }

    /**
     *  order_cancel_times  异常单数(0：不显示任务异常，
     *  1：单独显示任务异常)
     */
    private String order_cancel_times;
    public String getOrder_cancel_times() {
        return order_cancel_times;
    }

    public void setOrder_cancel_times(String order_cancel_times) {
        this.order_cancel_times = order_cancel_times;
    }

    /**
     *  plat_refund 是否是仅退款
     */
    private String plat_refund;
    public String getPlat_refund() {
        return plat_refund;
    }

    public void setPlat_refund(String plat_refund) {
        this.plat_refund = plat_refund;
    }

    /**
     * 周期购 最低价
     */
    private String low_price;
    public String getLow_price() {
        return low_price;
    }

    public void setLow_price(String low_price) {
        this.low_price = low_price;
    }

    /**
     * 周期购 最高价
     */
    private String high_price;
    public String getHigh_price() {
        return high_price;
    }

    public void setHigh_price(String high_price) {
        this.high_price = high_price;
    }

    /**
     * 周期购 尺码
     */
    private String size;
    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSnatch_gold() {
        return snatch_gold;
    }

    public void setSnatch_gold(String snatch_gold) {
        this.snatch_gold = snatch_gold;
    }

    public String getReward_points() {
        return reward_points;
    }

    public void setReward_points(String reward_points) {
        this.reward_points = reward_points;
    }

    public String getFirst_start_time() {
        return first_start_time;
    }

    public void setFirst_start_time(String first_start_time) {
        this.first_start_time = first_start_time;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    /**任务单评价内容
     * 淘宝-自带的关键词评价
     * 京东-自带的关键词评价
     * 天猫-自带的关键词评价
     * 拼多多-自带的关键词评价
     * 苏宁-自带的关键词评价
     * 淘特-4个固定的关键词
     * 拼多多极速版-拼多多极速版-自带的关键词评价
     * 拼小圈-评价为“拼小圈没有评价”
     * 京口令-按照评价模板
     * 快手小店-按照评价模板
     * 礼金-按照评价模板
     */
    private List<String> kwds_comments = new ArrayList<>();
    public List<String> getKwds_comments() {
        return kwds_comments;
    }

    public void setKwds_comments(List<String> kwds_comments) {
        this.kwds_comments = kwds_comments;
    }

    /**
     * 淘宝-文字自定义评价
     * 京东-文字自定义评价
     * 天猫-文字自定义评价
     * 拼多多-文字自定义评价
     * 苏宁-文字自定义评价
     * 淘特-文字自定义评价
     * 拼多多极速版-文字自定义评价
     */
    private String eval_content;
    public String getEval_content() {
        return eval_content;
    }

    public void setEval_content(String eval_content) {
        this.eval_content = eval_content;
    }

    /**
     * 淘宝-图片评价
     * 京东-图片评价
     * 天猫-图片评价
     * 拼多多-图片评价
     * 苏宁-图片评价
     * 淘特-图片评价
     * 口令-图片评价
     * 快手小店-图片评价
     */
    private List<String> pic_order_url = new ArrayList<>();
    public List<String> getPic_order_url() {
        return pic_order_url;
    }

    public void setPic_order_url(List<String> pic_order_url) {
        this.pic_order_url = pic_order_url;
    }

    /**
     * 颜色
     */
    private String color;
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /****************************关键词*******************************/

    /**
     * 淘宝-主图关键词
     * 京东-主图关键词
     * 天猫-主图关键词
     * 拼多多-主图关键词
     * 苏宁-主图关键词
     */
    private List<String> search = new ArrayList<>();
    public List<String> getSearch() {
        return search;
    }

    public void setSearch(List<String> search) {
        this.search = search;
    }

    /**
     * 淘宝-主图截图关键词
     * 京东-主图截图关键词
     * 天猫-主图截图关键词
     * 拼多多-主图截图关键词
     * 苏宁-主图截图关键词
     */
    private List<String> kwd = new ArrayList<>();

    public List<String> getKwd() {
        return kwd;
    }

    /**
     *  淘宝-筛选对比
     *     　　 京东-筛选对比
     *     　　 天猫-筛选对比
     *     　　 苏宁-筛选对比
     */
    public void setKwd(List<String> kwd) {
        this.kwd = kwd;
    }

    private List<String> kwd2 = new ArrayList<>();
    public List<String> getKwd2() {
        return kwd2;
    }
    /**
     * 	淘宝-搜索浏览
     * 		  京东-搜索浏览
     * 		  天猫-搜索浏览按钮
     * 		  拼多多-搜索查看
     * 			苏宁-搜索浏览按钮
     */
    public void setKwd2(List<String> kwd2) {
        this.kwd2 = kwd2;
    }


    /**
     * 拼多多 ：type 拼多多类型 返回值：uniqueOrder 一团单 multiOrder 多团单
     */
    private String tqg_type;   // 拼多多类型
    public String getTqg_type() {
        return tqg_type;
    }
    public void setTqg_type(String tqg_type) {
        this.tqg_type = tqg_type;
    }

    /**拼多多小时购入口开始时间**/
    private String tqg_start_time;
    public String getTqg_start_time() {
        return tqg_start_time;
    }
    public void setTqg_start_time(String tqg_start_time) {
        this.tqg_start_time = tqg_start_time;
    }

    /**
     * 京东-  点击方式 addToShoppingCart
     * 收藏加购 normal
     * 天猫-  点击方式
     * 苏宁- 点击方式
     */
    private String order_way;
    public String getOrder_way() {
        return order_way;
    }
    public void setOrder_way(String order_way) {
        this.order_way = order_way;
    }

    /**京口令、快手小店 折扣**/
    private String discount;
    public String getDiscount() {
        return discount;
    }
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * 商品价格区间
     */
    private String price_range;
    public String getPrice_range() {
        return price_range;
    }
    public void setPrice_range(String price_range) {
        this.price_range = price_range;
    }

    /**
     * 所在地
     */
    private String area;
    public String getArea() {
        return area;
    }
    public void setArea(String area) {
        this.area = area;
    }

    /**
     * 一级类目
     */
    private String goods_cate;
    public String getGoods_cate() {
        return goods_cate;
    }
    public void setGoods_cate(String goods_cate) {
        this.goods_cate = goods_cate;
    }

    /**
     * 淘口令1
     */
    private String tkl;
    public String getTkl() {
        return tkl;
    }
    public void setTkl(String tkl) {
        this.tkl = tkl;
    }

    /**
     * 淘口令2
     */
    private String tkl2;
    public String getTkl2() {
        return tkl2;
    }
    public void setTkl2(String tkl2) {
        this.tkl2 = tkl2;
    }

    /**
     * 评价方式：京口令 jhs_type
     */
    private String jhs_type;
    public String getJhs_type() {
        return jhs_type;
    }
    public void setJhs_type(String jhs_type) {
        this.jhs_type = jhs_type;
    }

    /**
     * 评价方式：快手小店 jhs_cate
     */
    private String jhs_cate;
    public String getJhs_cate() {
        return jhs_cate;
    }
    public void setJhs_cate(String jhs_cate) {
        this.jhs_cate = jhs_cate;
    }

    /**二维码**/
    private String qr_img;
    public String getQr_img() {
        return qr_img;
    }
    public void setQr_img(String qr_img) {
        this.qr_img = qr_img;
    }

    /**
     * 更换绑定 change_bind
     */
    private String change_bind;
    public String getChange_bind() {
        return change_bind;
    }
    public void setChange_bind(String change_bind) {
        this.change_bind = change_bind;
    }

     /**
     * 是否赚钱淘宝客账号 is_chat
     */
    private String is_chat;
    public String getIs_chat() {
        return is_chat;
    }
    public void setIs_chat(String is_chat) {
        this.is_chat = is_chat;
    }

     /**
     * 是否是短视频任务单 0 否 1 是
     */
    private String is_video;
    public String getIs_video() {
        return is_video;
    }
    public void setIs_video(String is_video) {
        this.is_video = is_video;
    }

    private String trade_type_desc;
    public String getTrade_type_desc() {
        return trade_type_desc;
    }
    public void setTrade_type_desc(String trade_type_desc) {
        this.trade_type_desc = trade_type_desc;
    }

    /**
     * 答题题目
     */
    private String cpt_question;
    public String getCpt_question() {
        return cpt_question;
    }
    public void setCpt_question(String cpt_question) {
        this.cpt_question = cpt_question;
    }

    /**
     * 答题问题id
     */
    private String cpt_question_id;
    public String getCpt_question_id() {
        return cpt_question_id;
    }
    public void setCpt_question_id(String cpt_question_id) {
        this.cpt_question_id = cpt_question_id;
    }

    /**
     * 答题示例图片地址
     */
    private List<String> cpt_img;
    public List<String> getCpt_img() {
        return cpt_img;
    }

    public void setCpt_img(List<String> cpt_img) {
        this.cpt_img = cpt_img;
    }

    /**
     * 流水号
     */
    private String trade_sn;
    public String getTrade_sn() {
        return trade_sn;
    }
    public void setTrade_sn(String trade_sn) {
        this.trade_sn = trade_sn;
    }


    /**
     * 任务单流程
     */
    private String trade_type_des;
    public String getTrade_type_des() { return trade_type_des; }
    public void setTrade_type_des(String trade_type_des) { this.trade_type_des = trade_type_des; }


    /**
     * 搜索类型
     * search_catee = article 文章 = go 搜索 = taoqianggou 淘抢购  =pifahuo 批发货 = house 查房 新接手占新，提前占坑
     * =kouling 新口令
     */
    private String search_type;
    public String getSearch_type() {
        return search_type;
    }
    public void setSearch_type(String search_type) {
        this.search_type = search_type;
    }

    /**
     * 是否使用分类
     */
    private String classify;
    public String getClassify() {
        return classify;
    }
    public void setClassify(String classify) {
        this.classify = classify;
    }

    /**
     * 平台id
     */
    private String plat_id;
    public String getPlat_id() {
        return plat_id;
    }
    public void setPlat_id(String plat_id) {this.plat_id = plat_id;}

    /**
     * 是否使用分享拼小圈
     */
    private String is_share;
    public String getIs_share() {
        return is_share;
    }
    public void setIs_share(String is_share) {this.is_share = is_share;}

    /**
     * 视频地址
     */
    private String video_url;
    public String getVideo_url() {
        return video_url;
    }
    public void setVideo_url(String video_url) {this.video_url = video_url;}

    /**
     * 直播类型
     */
    private String cate;
    public String getCate() {
        return cate;
    }
    public void setCate(String cate) {this.cate = cate;}

    /**
     * 直播图片地址
     */
    private String  activity_pic_url;
    public String getActivity_pic_url() {
        return activity_pic_url;
    }
    public void setActivity_pic_url(String activity_pic_url) {this.activity_pic_url = activity_pic_url;}

    /**
     * 直播任务类型
     */
    private String  activity_type;
    public String getActivity_type() {
        return activity_type;
    }
    public void setActivity_type(String activity_type) {this.activity_type = activity_type;}

    private String  receive_info;
    public String getReceive_info() {
        return receive_info;
    }
    public void setReceive_info(String receive_info) {this.receive_info = receive_info;}

    /**
     * 淘宝-发货地址
     */
    private String  receive_address;
    public String getReceive_address() {
        return receive_address;
    }
    public void setReceive_address(String receive_address) {this.receive_address = receive_address;}


    /**
     * 操作步骤-分享步骤
     */
    private List<String> link_url;
    public List<String> getLink_url() { return link_url; }

    public void setLink_url(List<String> link_url) { this.link_url = link_url; }

    public TaskStatus() {
        this.pic_comments_info = new ArrayList<>();
        this.dbl_type = "";
        this.front_status = "";
        this.is_dalay_receive = "0";
        this.plat_id = "1";
        this.is_share = "1";
        this.is_video = "0";
        this.use_huabei = "0";
        this.use_coupon = "0";
    }

    /**
     *  获取真实平台名称
     * @return
     */
    public String getRealPlatName(){
        String plat_name = "";
        switch (getPlat_id()) {
            case "1":
                plat_name = "【淘宝】";
                break;
            case "2":
                plat_name = "【天猫】";
                break;
            case "4":
                plat_name = "【京东】";
                break;
            default:
                plat_name = "【淘宝】";
                break;
        }
        return plat_name;
    }

    /**
     * 前置状态
     */
    private String front_status;
    public String getFront_status() {
        return front_status;
    }
    public void setFront_status(String front_status) {this.front_status = front_status;}

    /**
     * 最后支付时间
     */
    private String final_time;
    public String getFinal_time() {
        return final_time;
    }
    public void setFinal_time(String final_time) {this.final_time = final_time;}

    /**
     * 任务单详情-申请退款
     * 如果为0或者 'NULL'则显示 （还可退款0次，下次淘客账号一定要选择下单账户）
     */
    private String can_refund_time;
    public String getCan_refund_time() {
        return can_refund_time;
    }
    public void setCan_refund_time(String can_refund_time) {this.can_refund_time = can_refund_time;}

    /**
     *任务单详情-申请退款
     * 退款原因
     */
    private String refund_reason;
    public String getRefund_reason() {
        return refund_reason;
    }
    public void setRefund_reason(String refund_reason) {this.refund_reason = refund_reason;}

    /**
     *任务单详情-申请退款
     * 退款状态 0未退款  1已退款
     */
    private String refund_status;
    public String getRefund_status() {
        return refund_status;
    }
    public void setRefund_status(String refund_status) {this.refund_status = refund_status;}


    /**************************************** 【任务详情】字段 【END】 *******************************************/

    /**
     * 尾款支付时间
     */
    private String refund_limit_time;
    public String getRefund_limit_time() {
        return refund_limit_time;
    }
    public void setRefund_limit_time(String refund_limit_time) {this.refund_limit_time = refund_limit_time;}

    /**
     * 预付定金-首页任务，已有多少个应该收货了，但是还没过周期，如果没有
     */
    private String front_img;
    public String getFront_img() {
        return front_img;
    }

    public void setFront_img(String front_img) {
        this.front_img = front_img;
    }

    /**
     * （是否延迟收货 0：不是 1：是，为1，则此任务单显示到延收货任务单里，否则显示到任务单中）
     */
    private String is_dalay_receive;
    public String getIs_dalay_receive() {
        return is_dalay_receive;
    }
    public void setIs_dalay_receive(String is_dalay_receive) {this.is_dalay_receive = is_dalay_receive;}

    /**
     * 延迟收货天数
     */
    private String dalay_days;
    public String getDalay_days() {
        return dalay_days;
    }
    public void setDalay_days(String dalay_days) {this.dalay_days = dalay_days;}

    /**
     * 延迟收货时间
     */
    private String dalay_can_received;
    public String getDalay_can_received() {
        return dalay_can_received;
    }
    public void setDalay_can_received(String dalay_can_received) {this.dalay_can_received = dalay_can_received;}

    /**
     *    拼多多活动图片
     */
    private String activity_img;
    public String getActivity_img() { return activity_img; }
    public void setActivity_img(String activity_img) { this.activity_img = activity_img; }

    public String getUse_coupon() {
        return use_coupon;
    }

    public void setUse_coupon(String use_coupon) {
        this.use_coupon = use_coupon;
    }

    /**
     * 是否使用优惠券
     */
    private String use_coupon = "0";

    public boolean isStep1Finished() {
        return step1Finished;
    }

    public void setStep1Finished(boolean step1Finished) {
        this.step1Finished = step1Finished;
    }

    private boolean step1Finished;

    protected TaskStatus(Parcel in) {
        pic_comments_info = new ArrayList<>();
        dbl_type = "";
        front_status = "";
        is_dalay_receive = "0";
        plat_id = "1";
        is_share = "1";
        is_video = "0";
        use_huabei = "0";
        use_coupon = "0";
        user_id = in.readString();
        order_id = in.readString();
        snatch_gold = in.readString();
        print_time = in.readString();
        order_status = in.readString();
        order_sn = in.readString();
        brush_order_sn = in.readString();
        reward_points = in.readString();
        express_sn = in.readString();
        trade_id = in.readString();
        first_start_time = in.readString();
        account_id = in.readString();
        trade_type = in.readString();
        day_index = in.readString();
        plat_name = in.readString();
        account_name = in.readString();
        order_amount = in.readString();
        price = in.readString();
        buy_num = in.readString();
        eval_type = in.readString();
        search_img = in.readString();
        shop_name = in.readString();
        goods_name = in.readString();
        order_prompt = in.readString();
        cancel_time = in.readString();
        comments_type = in.readString();
        quick_refund = in.readString();
        can_received = in.readString();
        second_start_time = in.readString();
        can_receive_time = in.readString();
        is_cart_order = in.readString();
        plat_refund = in.readString();
        order_cancel_times = in.readString();
        low_price = in.readString();
        high_price = in.readString();
        color = in.readString();
        size = in.readString();
        kwds_comments = in.createStringArrayList();
        eval_content = in.readString();
        pic_order_url = in.createStringArrayList();
        search = in.createStringArrayList();
        tqg_type = in.readString();
        tqg_start_time = in.readString();
        jhs_type = in.readString();
        jhs_cate = in.readString();
        qr_img = in.readString();
        kwd = in.createStringArrayList();
        kwd2 = in.createStringArrayList();
        order_way = in.readString();
        discount = in.readString();
        price_range = in.readString();
        area = in.readString();
        goods_cate = in.readString();
        tkl = in.readString();
        tkl2 = in.readString();
        change_bind = in.readString();
        is_chat = in.readString();
        use_huabei = in.readString();
        show_price = in.readString();
        comment_time = in.readString();
        is_qnzg_order = in.readInt();
        pic_comments_info = in.createStringArrayList();
        front_money = in.readString();
        activity_cate = in.readString();
        final_payment = in.readString();
        dbl_type = in.readString();
        pay_sn = in.readString();
        front_img = in.readString();
        activity_img = in.readString();
        front_status = in.readString();
        final_time = in.readString();
        can_refund_time = in.readString();
        refund_limit_time = in.readString();
        refund_reason = in.readString();
        refund_status = in.readString();
        is_dalay_receive = in.readString();
        dalay_days = in.readString();
        dalay_can_received = in.readString();
        search_type = in.readString();
        classify = in.readString();
        plat_id = in.readString();
        is_share = in.readString();
        video_url = in.readString();
        cate = in.readString();
        activity_pic_url = in.readString();
        activity_type = in.readString();
        receive_info = in.readString();
        receive_address = in.readString();
        link_url = in.createStringArrayList();
        is_video = in.readString();
        trade_type_desc = in.readString();
        cpt_question = in.readString();
        cpt_question_id = in.readString();
        step1Finished = in.readByte() != 0;
        cpt_img = in.createStringArrayList();
        trade_sn = in.readString();
        use_coupon = in.readString();
        trade_type_des = in.readString();
    }

    public static final Creator<TaskStatus> CREATOR = new Creator<TaskStatus>() {
        @Override
        public TaskStatus createFromParcel(Parcel in) {
            return new TaskStatus(in);
        }

        @Override
        public TaskStatus[] newArray(int size) {
            return new TaskStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(order_id);
        dest.writeString(snatch_gold);
        dest.writeString(print_time);
        dest.writeString(order_status);
        dest.writeString(order_sn);
        dest.writeString(brush_order_sn);
        dest.writeString(reward_points);
        dest.writeString(express_sn);
        dest.writeString(trade_id);
        dest.writeString(first_start_time);
        dest.writeString(account_id);
        dest.writeString(trade_type);
        dest.writeString(day_index);
        dest.writeString(plat_name);
        dest.writeString(account_name);
        dest.writeString(order_amount);
        dest.writeString(price);
        dest.writeString(buy_num);
        dest.writeString(eval_type);
        dest.writeString(search_img);
        dest.writeString(shop_name);
        dest.writeString(goods_name);
        dest.writeString(order_prompt);
        dest.writeString(cancel_time);
        dest.writeString(comments_type);
        dest.writeString(quick_refund);
        dest.writeString(can_received);
        dest.writeString(second_start_time);
        dest.writeString(can_receive_time);
        dest.writeString(is_cart_order);
        dest.writeString(plat_refund);
        dest.writeString(order_cancel_times);
        dest.writeString(low_price);
        dest.writeString(high_price);
        dest.writeString(color);
        dest.writeString(size);
        dest.writeStringList(kwds_comments);
        dest.writeString(eval_content);
        dest.writeStringList(pic_order_url);
        dest.writeStringList(search);
        dest.writeString(tqg_type);
        dest.writeString(tqg_start_time);
        dest.writeString(jhs_type);
        dest.writeString(jhs_cate);
        dest.writeString(qr_img);
        dest.writeStringList(kwd);
        dest.writeStringList(kwd2);
        dest.writeString(order_way);
        dest.writeString(discount);
        dest.writeString(price_range);
        dest.writeString(area);
        dest.writeString(goods_cate);
        dest.writeString(tkl);
        dest.writeString(tkl2);
        dest.writeString(change_bind);
        dest.writeString(is_chat);
        dest.writeString(use_huabei);
        dest.writeString(show_price);
        dest.writeString(comment_time);
        dest.writeInt(is_qnzg_order);
        dest.writeStringList(pic_comments_info);
        dest.writeString(front_money);
        dest.writeString(activity_cate);
        dest.writeString(final_payment);
        dest.writeString(dbl_type);
        dest.writeString(pay_sn);
        dest.writeString(front_img);
        dest.writeString(activity_img);
        dest.writeString(front_status);
        dest.writeString(final_time);
        dest.writeString(can_refund_time);
        dest.writeString(refund_limit_time);
        dest.writeString(refund_reason);
        dest.writeString(refund_status);
        dest.writeString(is_dalay_receive);
        dest.writeString(dalay_days);
        dest.writeString(dalay_can_received);
        dest.writeString(search_type);
        dest.writeString(classify);
        dest.writeString(plat_id);
        dest.writeString(is_share);
        dest.writeString(video_url);
        dest.writeString(cate);
        dest.writeString(activity_pic_url);
        dest.writeString(activity_type);
        dest.writeString(receive_info);
        dest.writeString(receive_address);
        dest.writeStringList(link_url);
        dest.writeString(is_video);
        dest.writeString(trade_type_desc);
        dest.writeString(cpt_question);
        dest.writeString(cpt_question_id);
        dest.writeByte((byte) (isStep1Finished() ? 1 : 0));
        dest.writeStringList(cpt_img);
        dest.writeString(trade_sn);
        dest.writeString(use_coupon);
        dest.writeString(trade_type_des);
    }
}
