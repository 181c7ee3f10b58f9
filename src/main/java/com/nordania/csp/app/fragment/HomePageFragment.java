package com.nordania.csp.app.fragment;

/**
 * 首页 of the old main screen TabActvity (which nothing starts). It shows the same home page as
 * TabNewActvity's HomePageNewFragment, with the same getLocation() and stopSpeak().
 */
public class HomePageFragment extends HomePageNewFragment {

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }
}
