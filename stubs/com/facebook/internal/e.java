// Stand-in for an internal helper of the Facebook SDK that the code creates under its short name
// (ad service, not available here); nothing is called on it.
package com.facebook.internal;

public class e {
}
