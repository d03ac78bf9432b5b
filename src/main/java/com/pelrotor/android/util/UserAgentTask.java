package com.pelrotor.android.util;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.concurrent.SynchronousQueue;

final class UserAgentTask implements Runnable {
   final Context context;
   final SynchronousQueue queue;

   /**
    * Runs on the main thread because it builds a WebView. offer() hands the string over only if
    * take() is already waiting.
    */
   public final void run() {
      WebSettings settings = (new WebView(this.context)).getSettings();
      String userAgent = settings.getUserAgentString();
      this.queue.offer(userAgent);
   }

   UserAgentTask(Context context, SynchronousQueue queue) {
      this.context = context;
      this.queue = queue;
   }
}
