/*
 * Maps a province-list reply in which resData is a list of one-field rows, each holding one
 * province name. Nothing here assigns fields, so the list can be null.
 */
package com.quasaro.boot.bean;

import java.util.List;

/**
 * Reply listing provinces.
 */
public class CityInfo {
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

    /**
     * A nested row class, so a mapper can build each list element.
     */
    public static class ResDataBean {
        private String province;

        public String getProvince() {
            return province;
        }
    }
}
