package com.galroto.hotpairsfx.Model;

/**
 * One currency code and how often it occurs among the hot pairs of a timeframe.
 */
public class TrendingModel {
    String Name;
    int Count;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }
}
