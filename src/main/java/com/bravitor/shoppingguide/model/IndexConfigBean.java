package com.bravitor.shoppingguide.model;

/**
 * The home page's settings: the hot-search text, the float ad (image and link), the page of web
 * effects and the editor's page. A URL may be empty.
 */
public class IndexConfigBean {

    private String hot_search;
    private String float_image;
    private String float_url;
    private String effects_url;
    private String editor_url;

    public String getHot_search() {
        return hot_search;
    }

    public String getFloat_image() {
        return float_image;
    }

    public String getFloat_url() {
        return float_url;
    }

    public String getEffects_url() {
        return effects_url;
    }

    public String getEditor_url() {
        return editor_url;
    }
}
