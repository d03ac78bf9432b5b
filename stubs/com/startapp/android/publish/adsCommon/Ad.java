// Stand-in for the StartApp SDK's Ad: only a type.
package com.startapp.android.publish.adsCommon;

public interface Ad {
}
