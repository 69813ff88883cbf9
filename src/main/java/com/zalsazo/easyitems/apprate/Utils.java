/*
 * Converts an Android SparseArray into a list of its values.
 */
package com.zalsazo.easyitems.apprate;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public final class Utils {

    /**
     * Holds only static helpers.
     */
    private Utils() {
        //do not instantiate
    }

    /**
     * The values in ascending key order.
     */
    public static <T> List<T> asList(SparseArray<T> sparseArray) {
        // Sized exactly to the array, so the list never has to grow. An empty array gives an empty
        // list, and null values are kept as entries.
        List<T> list = new ArrayList<>(sparseArray.size());
        for (int i = 0; i < sparseArray.size(); i++) {
            list.add(sparseArray.valueAt(i));
        }
        return list;
    }
}
