/*
 * Maps a city list reply in which resData is a list of one-field rows, each holding one city name.
 * Nothing here assigns fields, so check the list for null before using it.
 */
package com.quasaro.boot.bean.bankbean;

import java.util.List;

/**
 * Reply listing the cities of a province.
 */
public class SubCityInfo {
    private String resBusCode;
    private String resultMessage;
    private List<ResDataBean> resData;

    public String getResBusCode() {
        return resBusCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public List<ResDataBean> getResData() {
        return resData;
    }

    public static class ResDataBean {
        private String city;

        public String getCity() {
            return city;
        }
    }
}
