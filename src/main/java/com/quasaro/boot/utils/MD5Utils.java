package com.quasaro.boot.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Signed request addresses for the backend's method-style calls.
 */
public class MD5Utils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Builds the full address BASE_URL?k1=v1&k2=v2...&sign=S from a map whose keys already end in
     * "=" ("method=" -> "system.get_kefu.get"). The pairs are sorted by key; S is the upper-case
     * MD5 of "k1=v1&k2=v2..." with the raw values. A "secret=" pair takes part in the signature
     * but is not put into the address. Null values are left out.
     */
    public static String MD5ArrayMethod(HashMap<String, Object> map) {
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder signed = new StringBuilder();
        StringBuilder query = new StringBuilder();
        for (String key : keys) {
            Object value = map.get(key);
            if (value == null) continue;
            if (signed.length() > 0) signed.append('&');
            signed.append(key).append(value);
            if (key.equals("secret=")) continue;
            if (query.length() > 0) query.append('&');
            query.append(key).append(encode(String.valueOf(value)));
        }
        if (query.length() > 0) query.append('&');
        query.append("sign=").append(md5(signed.toString()));
        return Constant.BASE_URL + "?" + query;
    }

    /** A random text of letters and digits, e.g. a trade number. */
    public static String generateString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** Upper-case hex MD5 of the UTF-8 text. */
    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
