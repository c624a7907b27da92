/*
 * Holds one untyped value: either the given object or, by default, a new two-element int array of
 * zeros.
 */
package app.wifi;

import com.google.android.gms.common.internal.zaaa;

public class ValueHolder {
    public Object value;

    public ValueHolder(zaaa value) {
        this.value = value;
    }

    public ValueHolder(){
        this.value = new int[]{0, 0};
    }


}
