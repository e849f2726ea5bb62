package com.bravitor.shoppingguide.ui.widget.tablayout;

/**
 * A tab: the title it shows and the value of what it stands for.
 */
public class TabItem {

    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
