/*
 * Builds a new list of the items that a caller-supplied predicate accepts, in source order, and
 * leaves the source list unchanged.
 */
package nl.elmeno.tmobile.capi.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {
    public interface FilterFunction<T> {
        boolean filter(T item);
    }

    public static <T> List<T> filter(List<T> source, FilterFunction<T> filterFunction) {
        List<T> retVal = new ArrayList<>();

        for (T t : source) {
            if (filterFunction.filter(t)) {
                retVal.add(t);
            }
        }

        return retVal;
    }
}
