/*
 * Renders a WebView into a Bitmap the size of the default display. It lays the view out at the
 * display's pixel size, builds the drawing cache, waits half a second, copies the cache into a new
 * Bitmap and then disables the cache. Any exception, checked or not, is rethrown unwrapped.
 */
package com.pelrotor.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.DisplayMetrics;
import android.webkit.WebView;

public final class WebViewCapture {
   public static final Bitmap captureWebView(WebView webView) {
      try {
         if(Build.VERSION.SDK_INT >= 21) {
            WebView.enableSlowWholeDocumentDraw();
         }

         DisplayMetrics displaymetrics = new DisplayMetrics();
         Context context = webView.getContext();
         WindowUtils.getWindowManager(context).getDefaultDisplay().getMetrics(displaymetrics);
         int measuredWidth = displaymetrics.widthPixels;
         int measuredHeight = displaymetrics.heightPixels;
         // Raw pixel counts are passed as measure specs; with no mode bits set, they act as
         // UNSPECIFIED with that size.
         webView.measure(measuredWidth, measuredHeight);
         webView.layout(0, 0, measuredWidth, measuredHeight);
         webView.setDrawingCacheEnabled(true);
         webView.buildDrawingCache(true);
         Thread.sleep(500L);
         Bitmap bitmap = Bitmap.createBitmap(webView.getDrawingCache());
         webView.setDrawingCacheEnabled(false);
         return bitmap;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
