/*
 * Rebuilds the day wheel's range when the year wheel changes, because February's length depends on
 * the year. The month rules are the same as in MonthChangedListener.
 */
package com.welvanex.inkcase.sport;

import com.welvanex.inkcase.sport.adapter.NumericWheelAdapter;
import com.welvanex.inkcase.sport.listener.WheelChangedListener;
import com.welvanex.inkcase.sport.widget.WheelView;

class YearChangedListener implements WheelChangedListener{

    final DatehaveActivity activity;

    YearChangedListener(DatehaveActivity activity){
        this.activity = activity;
    }

    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        // The year is taken from newValue, and the items count from 1900. For example, item 104
        // gives 2004, which is divisible by 4 and not by 100, so it is a leap year.
        int m_year = 1900+newValue;
        int d_current = activity.day.getCurrentItem();
        int m_current =activity.monthWheel.getCurrentItem();
        if(m_current == 0 || m_current == 2 || m_current == 4 || m_current == 6 || m_current == 7 || m_current == 9 || m_current == 11)
        {
            activity. day.setAdapter(new NumericWheelAdapter(1,31));
        }else
        if(m_current == 1)
        {
            // Item 100 gives 2000, which passes the divisible-by-400 rule, so February gets 29
            // days. Item 0 gives 1900, which gets 28.
            if ((m_year%4==0&&m_year%100!=0)|| m_year%400==0){ //闰年
                activity. day.setAdapter(new NumericWheelAdapter(1,29));}
            else{
                activity. day.setAdapter(new NumericWheelAdapter(1,28));
            }


        }else
        {
            activity. day.setAdapter(new NumericWheelAdapter(1,30));
        }
        // The day index read earlier is set again on the new adapter, so the selected position is
        // kept.
        activity.day.setCurrentItem(d_current);
    }

}
