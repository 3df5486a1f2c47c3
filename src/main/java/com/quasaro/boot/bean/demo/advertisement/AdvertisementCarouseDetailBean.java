package com.quasaro.boot.bean.demo.advertisement;

import java.util.List;

/**
 * Reply of banner/get_banner: the home screen's carousel entries.
 */
public class AdvertisementCarouseDetailBean {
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
        /** The banner image: a path under Constant.IMAGE_URL, or a full http(s) address. */
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
