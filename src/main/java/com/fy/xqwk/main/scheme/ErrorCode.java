/*
 * String error codes that ExceptionHandle.handleError compares against to choose a screen to open.
 */
package com.fy.xqwk.main.scheme;

public class ErrorCode {

    /**
     * 错误码:
     *          无用户资源,跳转至用户编辑页面
     */
    public static final String ERROR_CODE_NOUSERRESOUCE = "404";

    /**
     * 错误码:
     *          暂未登录,跳转至登录页面
     */
    public static final String ERROR_CODE_NOLOGIN = "-1";

}
