// Stand-in for the StartApp SDK's NativeAdDetails: only the members the app uses.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

public interface NativeAdDetails {

    String getTitle();

    Bitmap getImageBitmap();

    void sendImpression(Context context);

    void sendClick(Context context);
}
