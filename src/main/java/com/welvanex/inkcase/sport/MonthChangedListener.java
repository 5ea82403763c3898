/*
 * Keeps the day wheel's range in step with the month wheel: each month change installs a new day
 * adapter sized for that month, and February also checks the year wheel.
 */
package com.welvanex.inkcase.sport;

import com.welvanex.inkcase.sport.adapter.NumericWheelAdapter;
import com.welvanex.inkcase.sport.listener.WheelChangedListener;
import com.welvanex.inkcase.sport.widget.WheelView;

class MonthChangedListener implements WheelChangedListener{

    final DatehaveActivity activity;

    MonthChangedListener(DatehaveActivity activity){
        this.activity = activity;
    }

    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        int d_current = activity.day.getCurrentItem();
        // Month items are zero-based, so 0, 2, 4, 6, 7, 9 and 11 are the 31-day months, item 1 is
        // February, and all others get 30 days.
        if(newValue == 0 || newValue == 2 || newValue == 4 || newValue == 6 || newValue == 7 || newValue == 9 || newValue == 11)
        {
            activity.day.setAdapter(new NumericWheelAdapter(1,31));
        }else
        if(newValue == 1)
        {
            int year = 1900+activity.year.getCurrentItem();
            // Year item 100 gives 2000, which is divisible by 400, so it gets 29 days. Year item 0
            // gives 1900, which is divisible by 100 but not 400, so it gets 28.
            if ((year%4==0&&year%100!=0)||year%400==0){ //闰年
                activity.day.setAdapter(new NumericWheelAdapter(1,29));}
            else{
                activity.day.setAdapter(new NumericWheelAdapter(1,28));
            }


        }else
        {
            activity.day.setAdapter(new NumericWheelAdapter(1,30));
        }
        // The day index read before the swap is set again, so the selected position survives the
        // new adapter.
        activity.day.setCurrentItem(d_current);
    }

}
