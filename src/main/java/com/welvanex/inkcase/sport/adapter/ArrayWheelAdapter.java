/*
 * Serves a fixed array as wheel items, turning each element into text with toString and reporting
 * a maximum text length chosen by the caller.
 */
package com.welvanex.inkcase.sport.adapter;

public class ArrayWheelAdapter implements WheelAdapter {
     
    
    private Object[] items;
     
    private int textLength;
     
    public ArrayWheelAdapter(Object[] items, int textLength) {
        this.items = items;
        this.textLength = textLength;
    }

    public ArrayWheelAdapter(Object[] items) {
        // With no length given, -1 is stored and getMaxTextLength returns it unchanged.
        this(items, -1);
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        // An index outside the array returns null instead of throwing, but a null element inside
        // the range throws on toString.
        if (index >= 0 && index < items.length) 
            return items[index].toString();
        return null;
    }

    @Override
    public int getMaxTextLength() {
        return textLength;
    }
}
