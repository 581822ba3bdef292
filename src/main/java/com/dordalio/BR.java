/*
 * Declares the data-binding identifier constant _all for this package.
 */
package com.dordalio;

public class BR {

    public static final int _all = 0;

    public BR() {
    }
}
