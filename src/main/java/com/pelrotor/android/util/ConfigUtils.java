/*
 * Returns the configuration's primary locale: the first entry of the locale list on API 24 and
 * above, otherwise the older locale field.
 */
package com.pelrotor.android.util;

import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

public final class ConfigUtils {
   public static final Locale getLocale(Configuration configuration) {
      Locale locale;
      if(Build.VERSION.SDK_INT >= 24) {
         locale = configuration.getLocales().get(0);
      } else {
         locale = configuration.locale;
      }

      return locale;
   }
}
