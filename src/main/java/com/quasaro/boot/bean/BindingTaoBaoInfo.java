/*
 * Carries one bound Taobao account between Android components as a Parcelable. writeToParcel
 * writes the eight strings from binding_id to binding_reason in a fixed order, and the Parcel
 * constructor reads them in that same order. CREATOR is what Android calls to run that
 * constructor. All values, including huabei_quota, are kept as received strings, so callers parse
 * any number themselves.
 */
package com.quasaro.boot.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's bound Taobao buyer account. binding_status "1" = approved, "0" = under review, empty = not bound.
 */
public class BindingTaoBaoInfo implements Parcelable {
    private String binding_id;
    private String binding_name;
    private String binding_status;
    private String brush_order_number;
    private String province;
    private String huabei_quota;
    private String alipay_true_name;
    private String binding_reason;

    public String getBinding_id() {
        return binding_id;
    }

    public String getBinding_name() {
        return binding_name;
    }

    public String getBinding_status() {
        return binding_status;
    }

    public String getBrush_order_number() {
        return brush_order_number;
    }

    public String getProvince() {
        return province;
    }

    public String getHuabei_quota() {
        return huabei_quota;
    }

    public String getAlipay_true_name() {
        return alipay_true_name;
    }

    /** Why the review failed or the account was frozen. */
    public String getBinding_reason() {
        return binding_reason;
    }

    /**
     * Leaves all eight fields null.
     */
    public BindingTaoBaoInfo() {
    }

    /**
     * A field added or moved here must go to the same position in writeToParcel, or every later
     * field shifts by one and takes a neighbour's value without any error.
     */
    protected BindingTaoBaoInfo(Parcel in) {
        binding_id = in.readString();
        binding_name = in.readString();
        binding_status = in.readString();
        brush_order_number = in.readString();
        province = in.readString();
        huabei_quota = in.readString();
        alipay_true_name = in.readString();
        binding_reason = in.readString();
    }

    /**
     * A null string is written as a null marker, and readString gives null back for it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(binding_id);
        dest.writeString(binding_name);
        dest.writeString(binding_status);
        dest.writeString(brush_order_number);
        dest.writeString(province);
        dest.writeString(huabei_quota);
        dest.writeString(alipay_true_name);
        dest.writeString(binding_reason);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this by the name CREATOR when unparcelling; newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<BindingTaoBaoInfo> CREATOR = new Creator<BindingTaoBaoInfo>() {
        @Override
        public BindingTaoBaoInfo createFromParcel(Parcel in) {
            return new BindingTaoBaoInfo(in);
        }

        @Override
        public BindingTaoBaoInfo[] newArray(int size) {
            return new BindingTaoBaoInfo[size];
        }
    };
}
