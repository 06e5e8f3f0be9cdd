/*
 * Returns the last element of an int array, or -1 when the array is null or empty.
 */
package nl.elmeno.tmobile.connectivitysdk;

class ArrayUtil {
    static int last(int[] array) {
        if (array != null && array.length > 0) {
            return array[array.length - 1];
        }
        return -1;
    }
}
