/*
 * Contract for wheel item sources: an item count, text by index, and the widest label length.
 */
package com.welvanex.inkcase.sport.adapter;

public interface WheelAdapter {
 

    public int getItemsCount();
   
    public String getItem(int index);
     
    public int getMaxTextLength();
}
