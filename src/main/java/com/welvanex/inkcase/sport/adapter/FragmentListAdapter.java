package com.welvanex.inkcase.sport.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.m;
import android.support.v4.app.s;

import java.util.ArrayList;

/**
 * Serves fragments from the caller's list, which is held, not copied.
 */
public class FragmentListAdapter extends s
{
    private ArrayList fragments;

    public FragmentListAdapter(m fm, ArrayList fragments)
    {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position)
    {
        // Elements must be Fragments; a position outside the list throws
        // IndexOutOfBoundsException.
        Fragment f = (Fragment) fragments.get(position);
        return f;
    }

    @Override
    public int b()
    {
        // Tracks the list size, so changes to the shared list change this count.
        return fragments.size();
    }

}
