package com.pelrotor.android.util;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.concurrent.BlockingQueue;

final class UserAgentTask implements Runnable {
   final Context context;
   final BlockingQueue<String> queue;

   /**
    * Runs on the main thread because it builds a WebView. The queue keeps the string until take()
    * collects it, whether or not take() is already waiting.
    */
   public final void run() {
      WebSettings settings = (new WebView(this.context)).getSettings();
      String userAgent = settings.getUserAgentString();
      this.queue.offer(userAgent);
   }

   UserAgentTask(Context context, BlockingQueue<String> queue) {
      this.context = context;
      this.queue = queue;
   }
}
