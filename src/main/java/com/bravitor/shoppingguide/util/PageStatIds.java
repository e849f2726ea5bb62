package com.bravitor.shoppingguide.util;

public class PageStatIds {

    /** The statistics name of a page and its item, e.g. "f_nine_9.9包邮". */
    public static String buildPageName(String page, String item) {
        return page + "_" + item;
    }
}
