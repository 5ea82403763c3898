/*
 * Presents the inclusive integer range minValue..maxValue as wheel items, computing each label
 * from its index on demand instead of storing a list. Labels come from String.format when a format
 * string is set, and from plain decimal conversion otherwise. The no-argument constructor gives
 * the digits 0 to 9.
 */
package com.welvanex.inkcase.sport.adapter;

public class NumericWheelAdapter implements WheelAdapter {
   
        
    private int minValue;
     
    private int maxValue;
     
    private String format;
    
    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }
    
    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public NumericWheelAdapter() {
        this(0, 9);
    }

    @Override
    public int getItemsCount() {
        // The count is inclusive, so 0..9 gives 10. If maxValue is below minValue the count is
        // zero or negative, and getItem then returns null for every index.
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getMaxTextLength() {
        // Takes the width in plain decimal digits of whichever end is larger in magnitude, plus
        // one for a minus sign. For example, -5..12 gives 2 + 1 = 3.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int length = Integer.toString(max).length();
        if (minValue < 0) {
            length++;
        }
        return length;
    }

    
}
