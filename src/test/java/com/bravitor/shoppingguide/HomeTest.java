package com.bravitor.shoppingguide;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.bravitor.shoppingguide.ui.activity.IndexActivity;
import com.dataoke.shoppingguide.app15298.R;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class HomeTest extends AppTest {

    @Test
    public void startShowsTheCategoriesAsTabsAndPages() {
        IndexActivity activity = startIndex(new Intent());
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        assertEquals(Arrays.asList("今日上新", "女装", "美食", "数码", "居家"), texts(activity.findViewById(R.id.custom_smart_text_tab)));
    }
}
