package com.bravitor.shoppingguide.ui.activity;

import android.support.v4.app.FragmentActivity;

public class SearchActivity extends FragmentActivity {
}
