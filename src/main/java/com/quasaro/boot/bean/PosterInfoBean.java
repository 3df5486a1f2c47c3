package com.quasaro.boot.bean;

/**
 * Reply of sign/get_qr_code_msg: the points earned so far and the invite QR code address.
 */
public class PosterInfoBean {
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
        private String user_point;
        private String qr_url;

        public String getUser_point() {
            return user_point;
        }

        public String getQr_url() {
            return qr_url;
        }
    }
}
