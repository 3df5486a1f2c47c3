/*
 * Maps the avatar-upload reply, whose resData has the single field logo_img. Both resData and
 * logo_img can be null because nothing here assigns them, so check each before building an image
 * address.
 */
package com.quasaro.boot.bean;

/**
 * Reply of auth/set_logo: the stored avatar path (relative to Constant.IMAGE_URL).
 */
public class HeadIcon {
    private String resBusCode;
    private String resultMessage;
    private ResDataBean resData;

    public String getResBusCode() {
        return resBusCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public ResDataBean getResData() {
        return resData;
    }

    public static class ResDataBean {
        private String logo_img;

        public String getLogo_img() {
            return logo_img;
        }
    }
}
