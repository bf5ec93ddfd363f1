package com.fy.xqwk.main.scheme;

/**
 * 浏览器路由规则: scheme://host/一级分类/二级分类
 */
public class SchemeUtil {
    /**
     * 一级分类: 页面
     */
    public static final String CLASSIFY_PAGE = "page";
    /**
     * 二级分类: 网页, 由url参数给出地址
     */
    public static final String RULES_PAGE_HTML = "html";
}
