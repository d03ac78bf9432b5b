/*
 * Reads the location area code and cell id of the serving cell from a TelephonyManager. On API 26
 * and above, each public method looks at the CellInfo that CollectionUtils.firstOrNull picks from
 * getAllCellInfo. When that cell is null or of a type not handled here, and on older APIs, it
 * falls back to the deprecated getCellLocation path, which gives -1 for location types it does not
 * handle.
 */
package com.pelrotor.android.util;

import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.List;

import unnamed.CollectionUtils;

public final class CellInfoUtils {
   /**
    * Only a GSM cell gives a LAC here: CDMA, LTE or any other cell goes to getLacFallback, which
    * again reads only GSM.
    */
   public static final int getLac(TelephonyManager manager) {
      int lac;
      if(Build.VERSION.SDK_INT >= 26) {
         List<CellInfo> allCellInfo = manager.getAllCellInfo();
         CellInfo info;
         // getAllCellInfo can return null; a null info then fails every instanceof test below and
         // reaches the fallback.
         if(allCellInfo != null) {
            info = CollectionUtils.firstOrNull(allCellInfo);
         } else {
            info = null;
         }

         if(info instanceof CellInfoGsm) {
            CellIdentityGsm cellIdentity = ((CellInfoGsm)info).getCellIdentity();
            lac = cellIdentity.getLac();
         } else {
            lac = getLacFallback(manager);
         }
      } else {
         lac = getLacFallback(manager);
      }

      return lac;
   }

   /**
    * Same lookup as getLac, but CDMA is handled too, with the base station id standing in for the
    * cell id.
    */
   public static final int getCellId(TelephonyManager manager) {
      int cellId;
      if(Build.VERSION.SDK_INT >= 26) {
         List<CellInfo> allCellInfo = manager.getAllCellInfo();
         CellInfo info;
         if(allCellInfo != null) {
            info = CollectionUtils.firstOrNull(allCellInfo);
         } else {
            info = null;
         }

         if(info instanceof CellInfoGsm) {
            CellIdentityGsm cellIdentity = ((CellInfoGsm)info).getCellIdentity();
            cellId = cellIdentity.getCid();
         } else if(info instanceof CellInfoCdma) {
            CellIdentityCdma cellIdentity = ((CellInfoCdma)info).getCellIdentity();
            cellId = cellIdentity.getBasestationId();
         } else {
            cellId = getCellIdFallback(manager);
         }
      } else {
         cellId = getCellIdFallback(manager);
      }

      return cellId;
   }

   /**
    * A null location, or one that is neither GSM nor CDMA, fails both instanceof tests and yields
    * -1.
    */
   private static final int getCellIdFallback(TelephonyManager manager) {
      CellLocation cellLocation = manager.getCellLocation();
      int cellId;
      if(cellLocation instanceof GsmCellLocation) {
         cellId = ((GsmCellLocation)cellLocation).getCid();
      } else if(cellLocation instanceof CdmaCellLocation) {
         cellId = ((CdmaCellLocation)cellLocation).getBaseStationId();
      } else {
         cellId = -1;
      }

      return cellId;
   }

   /**
    * Only GsmCellLocation supplies a LAC in this code; CDMA and null locations give -1.
    */
   private static final int getLacFallback(TelephonyManager manager) {
      CellLocation cellLocation = manager.getCellLocation();
      int lac;
      if(cellLocation instanceof GsmCellLocation) {
         lac = ((GsmCellLocation)cellLocation).getLac();
      } else {
         lac = -1;
      }

      return lac;
   }
}
