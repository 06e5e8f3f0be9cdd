/*
 * Wraps one int in a Realm object so that lists of integers can be stored as a RealmList and later
 * unpacked into int arrays.
 */
package nl.valsaro.cne.model.wrappers;

import io.realm.RealmObject;

public class RealmInt extends RealmObject {
    public RealmInt() {
    }

    public RealmInt(int i) {
        super();
        this.value = i;
    }
    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    private int value;

    @Override
    public String toString() {
        return value+"";
    }
}
