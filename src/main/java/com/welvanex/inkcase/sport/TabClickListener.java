/*
 * Moves the host's pager to this listener's fixed tab index and checks the radio button at the
 * same index. tabButtons must have one entry per page.
 */
package com.welvanex.inkcase.sport;

import android.view.View;
import android.widget.RadioButton;

class TabClickListener implements View.OnClickListener {
    final FragmentTabHost host;

    private int tabIndex;

    public TabClickListener(FragmentTabHost tabHost, int index) {
        super();
        host = tabHost;
        tabIndex = index;
    }

    @Override
    public void onClick(View view) {
        host.viewPager.setCurrentItem(tabIndex);
        ((RadioButton) host.tabButtons.get(tabIndex)).setChecked(true);
    }
}
