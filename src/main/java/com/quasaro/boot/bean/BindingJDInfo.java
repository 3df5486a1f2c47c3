/*
 * Carries one bound JD account between Android components as a Parcelable. writeToParcel writes
 * the four strings in a fixed order, the Parcel constructor reads them back in that same order,
 * and CREATOR calls that constructor when Android unparcels one. Besides the no-argument
 * constructor, that is the only way to create an instance, and no setters exist.
 */
package com.quasaro.boot.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's bound JD buyer account. binding_status "1" = approved, "0" = under review, empty = not bound.
 */
public class BindingJDInfo implements Parcelable {
    private String binding_status;
    private String brush_order_number;
    private String binding_name;
    private String binding_reason;

    public String getBinding_status() {
        return binding_status;
    }

    public String getBrush_order_number() {
        return brush_order_number;
    }

    public String getBinding_name() {
        return binding_name;
    }

    /** Why the review failed or the account was frozen. */
    public String getBinding_reason() {
        return binding_reason;
    }

    /**
     * Leaves all four fields null.
     */
    public BindingJDInfo() {
    }

    /**
     * Reads must follow the write order exactly; since every field is a String, a swapped pair
     * would not fail but would quietly put one field's value into another.
     */
    protected BindingJDInfo(Parcel in) {
        binding_status = in.readString();
        brush_order_number = in.readString();
        binding_name = in.readString();
        binding_reason = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(binding_status);
        dest.writeString(brush_order_number);
        dest.writeString(binding_name);
        dest.writeString(binding_reason);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances; newArray
     * returns an array filled with nulls.
     */
    public static final Creator<BindingJDInfo> CREATOR = new Creator<BindingJDInfo>() {
        @Override
        public BindingJDInfo createFromParcel(Parcel in) {
            return new BindingJDInfo(in);
        }

        @Override
        public BindingJDInfo[] newArray(int size) {
            return new BindingJDInfo[size];
        }
    };
}
