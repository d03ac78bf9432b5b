/*
 * Checks how CellInfoUtils reads the serving cell through a Robolectric TelephonyManager shadow.
 * The tests show that the cell-info list is preferred and that the legacy cell location serves
 * when that list is empty or null. They also show that CDMA gives a cell id but no LAC, and that
 * -1 stands for no data.
 */
package com.pelrotor.android.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.CellIdentityCdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class CellInfoUtilsTest {
    private final TelephonyManager manager = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
    /**
     * The shadow lets each test set what the manager reports.
     */
    private final ShadowTelephonyManager shadow = shadowOf(manager);

    @Test
    public void gsmFromCellInfoThenFromLegacyLocation() {
        CellInfo gsm = CellInfoGsmBuilder.newBuilder()
                .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setLac(12).setCid(345).build()).build();
        shadow.setAllCellInfo(Collections.singletonList(gsm));
        assertEquals(12, CellInfoUtils.getLac(manager));
        assertEquals(345, CellInfoUtils.getCellId(manager));

        GsmCellLocation location = new GsmCellLocation();
        location.setLacAndCid(67, 890);
        // Emptying the list makes the readers fall back to the GSM location just set.
        shadow.setAllCellInfo(Collections.emptyList());
        shadow.setCellLocation(location);
        assertEquals(67, CellInfoUtils.getLac(manager));
        assertEquals(890, CellInfoUtils.getCellId(manager));
    }

    @Test
    public void cdmaGivesBaseStationButNoLac() {
        CellInfoCdma cdma = new CellInfoCdma();
        // 77 is the base-station id argument, which getCellId reports for CDMA.
        cdma.setCellIdentity(new CellIdentityCdma(1, 2, 77, 0, 0, null, null));
        CdmaCellLocation location = new CdmaCellLocation();
        // 88 is the legacy location's base-station id.
        location.setCellLocationData(88, 0, 0);
        shadow.setAllCellInfo(Collections.singletonList(cdma));
        shadow.setCellLocation(location);
        // Both sources are set, so getting 77 rather than 88 shows that the list is read first.
        assertEquals(77, CellInfoUtils.getCellId(manager));
        assertEquals(-1, CellInfoUtils.getLac(manager));

        // A null list, like an empty one, falls back to the location.
        shadow.setAllCellInfo(null);
        assertEquals(88, CellInfoUtils.getCellId(manager));
    }

    @Test
    public void noCellDataGivesMinusOne() {
        shadow.setAllCellInfo(null);
        shadow.setCellLocation(null);
        assertEquals(-1, CellInfoUtils.getLac(manager));
        assertEquals(-1, CellInfoUtils.getCellId(manager));
    }
}
