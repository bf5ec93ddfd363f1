/*
 * Holds browser scheme strings; SCHEME_URL is built once from SCHEME_CODE at class load, so
 * reassigning SCHEME_CODE later leaves it unchanged.
 */
package com.fy.xqwk.main.scheme;

/**
 *      浏览器常量
 */
public class Constants {
    /**
     * 浏览器通信类型
     */
    public static String SCHEME_CODE = "xqwk";
    public static String HTTP_CODE = "http";

    /**
     * 浏览器特定地址scheme://mm.scheme.example/......?
     */
    public static String SCHEME_URL = SCHEME_CODE+"://mm.scheme.example/";
}
