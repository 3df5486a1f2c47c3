/*
 * Holds the logged-in user's profile, points, deposits, order counts and bound Taobao and JD
 * accounts. It also keeps one process-wide current user in a static field, read with getUser and
 * replaced with setUser. Amounts and counts are strings as received, so callers parse them. As a
 * Parcelable, writeToParcel writes 35 strings and then the two binding objects, and the Parcel
 * constructor reads them in that same order.
 */
package com.quasaro.boot.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user as sent by the server (auth/passlogin, member.user_info.get), plus the
 * withdrawal account details the app stores on it.
 */
public class User implements Parcelable {
    /** The logged-in user of this process (null when logged out). */
    private static User user;

    /**
     * Returns whatever setUser last stored, or null if setUser was never called or was given null.
     * The value lives only in this process's memory, so it is gone once the process restarts.
     */
    public static User getUser() {
        return user;
    }

    /**
     * Stores the reference itself, so it replaces the current user for all callers at once. Later
     * setter calls on the passed object change what getUser returns.
     */
    public static void setUser(User user) {
        User.user = user;
    }

    /**
     * Every field below except the two binding objects is a String, even counts, points and
     * amounts. A value that was never set is null, not 0.
     */
    private String user_id;
    private String user_name;
    private String password;
    private String avatar;
    private String qq;
    /** The website, sent only with the customer-service answer (system.get_kefu.get). */
    private String pc_url;
    private String weixin;
    private String group_id;
    private String expire_time;
    private String is_failure;
    private String is_changepass;
    private String need_identity;
    private String partner_id;
    private String is_fri_sun;
    private String credit_score;
    private String message_count;
    private String user_points;
    private String can_user_point;
    private String frozen_points;
    private String wath_points;
    private String with_deposit;
    private String wath_deposit;
    private String wath_refund_deposit;
    private String order_amount;
    private String withdrawal_sum;
    private String award_withdrawal_sum;
    private String trade_possword;
    private String add_car_order;
    private String place_order;
    private String harvest_order;
    private String return_order;
    /**
     * account_id, bankCard, bankName, theBankName and userBindTBName have setters, so
     * withdrawal-account details can be recorded on this object. bankName, theBankName and
     * userBindTBName have no getter in this class, and they are carried only through the parcel.
     */
    private String account_id;
    private String bankCard;
    private String bankName;
    private String theBankName;
    private String userBindTBName;
    /**
     * Can be null; writeParcelable then stores a null marker, and the Parcel constructor reads
     * null back.
     */
    private BindingTaoBaoInfo binding_taobao;
    private BindingJDInfo binding_jd;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    /**
     * Setters like this change the object in place. When it is the instance held through setUser,
     * every getUser caller sees the new value immediately.
     */
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getQq() {
        return qq;
    }

    /**
     * A copy rebuilt from a parcel has this as null, because pc_url is neither written nor read
     * there.
     */
    public String getPc_url() {
        return pc_url;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getIs_failure() {
        return is_failure;
    }

    public String getIs_changepass() {
        return is_changepass;
    }

    public String getNeed_identity() {
        return need_identity;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getIs_fri_sun() {
        return is_fri_sun;
    }

    public String getCredit_score() {
        return credit_score;
    }

    public String getMessage_count() {
        return message_count;
    }

    public void setMessage_count(String message_count) {
        this.message_count = message_count;
    }

    public String getUser_points() {
        return user_points;
    }

    public String getCan_user_point() {
        return can_user_point;
    }

    public String getFrozen_points() {
        return frozen_points;
    }

    public String getWath_points() {
        return wath_points;
    }

    public void setWath_points(String wath_points) {
        this.wath_points = wath_points;
    }

    public String getWith_deposit() {
        return with_deposit;
    }

    public void setWith_deposit(String with_deposit) {
        this.with_deposit = with_deposit;
    }

    public String getWath_deposit() {
        return wath_deposit;
    }

    public void setWath_deposit(String wath_deposit) {
        this.wath_deposit = wath_deposit;
    }

    public String getWath_refund_deposit() {
        return wath_refund_deposit;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public String getWithdrawal_sum() {
        return withdrawal_sum;
    }

    public void setWithdrawal_sum(String withdrawal_sum) {
        this.withdrawal_sum = withdrawal_sum;
    }

    public String getAward_withdrawal_sum() {
        return award_withdrawal_sum;
    }

    public String getTrade_possword() {
        return trade_possword;
    }

    public void setTrade_possword(String trade_possword) {
        this.trade_possword = trade_possword;
    }

    public String getAdd_car_order() {
        return add_car_order;
    }

    public String getPlace_order() {
        return place_order;
    }

    public String getHarvest_order() {
        return harvest_order;
    }

    public String getReturn_order() {
        return return_order;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setTheBankName(String theBankName) {
        this.theBankName = theBankName;
    }

    public void setUserBindTBName(String userBindTBName) {
        this.userBindTBName = userBindTBName;
    }

    public BindingTaoBaoInfo getBinding_taobao() {
        return binding_taobao;
    }

    public BindingJDInfo getBinding_jd() {
        return binding_jd;
    }

    /**
     * Leaves every field null and does not touch the static current user.
     */
    public User() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: 35 strings from user_id to userBindTBName,
     * then the two binding objects. Any field added, removed or moved must change both methods the
     * same way. Otherwise every later field shifts by one and takes a neighbour's value without
     * any error.
     */
    protected User(Parcel in) {
        user_id = in.readString();
        user_name = in.readString();
        password = in.readString();
        avatar = in.readString();
        qq = in.readString();
        weixin = in.readString();
        group_id = in.readString();
        expire_time = in.readString();
        is_failure = in.readString();
        is_changepass = in.readString();
        need_identity = in.readString();
        partner_id = in.readString();
        is_fri_sun = in.readString();
        credit_score = in.readString();
        message_count = in.readString();
        user_points = in.readString();
        can_user_point = in.readString();
        frozen_points = in.readString();
        wath_points = in.readString();
        with_deposit = in.readString();
        wath_deposit = in.readString();
        wath_refund_deposit = in.readString();
        order_amount = in.readString();
        withdrawal_sum = in.readString();
        award_withdrawal_sum = in.readString();
        trade_possword = in.readString();
        add_car_order = in.readString();
        place_order = in.readString();
        harvest_order = in.readString();
        return_order = in.readString();
        account_id = in.readString();
        bankCard = in.readString();
        bankName = in.readString();
        theBankName = in.readString();
        userBindTBName = in.readString();
        // The class loader lets readParcelable find each binding class's CREATOR, and a stored
        // null comes back as null.
        binding_taobao = in.readParcelable(BindingTaoBaoInfo.class.getClassLoader());
        binding_jd = in.readParcelable(BindingJDInfo.class.getClassLoader());
    }

    /**
     * flags are passed on to the nested binding objects so they are written under the same
     * conditions as this one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(user_name);
        dest.writeString(password);
        dest.writeString(avatar);
        dest.writeString(qq);
        dest.writeString(weixin);
        dest.writeString(group_id);
        dest.writeString(expire_time);
        dest.writeString(is_failure);
        dest.writeString(is_changepass);
        dest.writeString(need_identity);
        dest.writeString(partner_id);
        dest.writeString(is_fri_sun);
        dest.writeString(credit_score);
        dest.writeString(message_count);
        dest.writeString(user_points);
        dest.writeString(can_user_point);
        dest.writeString(frozen_points);
        dest.writeString(wath_points);
        dest.writeString(with_deposit);
        dest.writeString(wath_deposit);
        dest.writeString(wath_refund_deposit);
        dest.writeString(order_amount);
        dest.writeString(withdrawal_sum);
        dest.writeString(award_withdrawal_sum);
        dest.writeString(trade_possword);
        dest.writeString(add_car_order);
        dest.writeString(place_order);
        dest.writeString(harvest_order);
        dest.writeString(return_order);
        dest.writeString(account_id);
        dest.writeString(bankCard);
        dest.writeString(bankName);
        dest.writeString(theBankName);
        dest.writeString(userBindTBName);
        dest.writeParcelable(binding_taobao, flags);
        dest.writeParcelable(binding_jd, flags);
    }

    /**
     * 0 means the parcel holds no file descriptors, which fits since only strings and the two
     * string-only bindings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this by the name CREATOR when unparcelling a User, for example from an Intent
     * extra. newArray returns an array of nulls of the requested size.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
