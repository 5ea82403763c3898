/*
 * Feeds a FragmentPagerAdapter from a list supplied by the caller, whose elements must be
 * Fragments. Both the page count and the page content read that list directly.
 */
package com.welvanex.inkcase.sport.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentListAdapter extends FragmentPagerAdapter
{
    private ArrayList fragments;

    public FragmentListAdapter(FragmentManager fm, ArrayList fragments)
    {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position)
    {
        // An element that is not a Fragment throws ClassCastException here. The list is held by
        // reference, so later changes to it change the pages returned.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount()
    {
        return fragments.size();
    }

}
