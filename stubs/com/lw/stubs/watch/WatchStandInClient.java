// Stand-in for the phone's Bluetooth (RxBleClient of rxandroidble): a client whose only device is the stand-in watch.
package com.lw.stubs.watch;

import android.content.Context;
import android.location.LocationManager;
import android.os.ParcelUuid;
import android.util.SparseArray;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.RxBleScanResult;
import com.polidea.rxandroidble2.exceptions.BleScanException;
import com.polidea.rxandroidble2.scan.BackgroundScanner;
import com.polidea.rxandroidble2.scan.IsConnectable;
import com.polidea.rxandroidble2.scan.ScanCallbackType;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanRecord;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * Chosen with the system property fission.ble.client=com.lw.stubs.watch.WatchStandInClient. The
 * watch advertises once a second under the name in watch.standin.name (default "LW Watch") and
 * the MAC in watch.standin.mac (default C0:FF:EE:00:00:01).
 */
public class WatchStandInClient extends RxBleClient {

    private final WatchStandIn watch = new WatchStandIn();
    private final WatchStandInDevice watchDevice;
    private final Context context;

    public WatchStandInClient(Context context) {
        this.context = context;
        watchDevice = new WatchStandInDevice(
                System.getProperty("watch.standin.mac", "C0:FF:EE:00:00:01"),
                System.getProperty("watch.standin.name", "LW Watch"),
                watch);
    }

    /**
     * The watch behind the only device, whose state tells what the phone sent it.
     */
    public WatchStandIn getWatch() {
        return watch;
    }

    /**
     * Any other address is a device that is not there: connecting to it fails.
     */
    @Override
    public RxBleDevice getBleDevice(String macAddress) {
        if (watchDevice.getMacAddress().equalsIgnoreCase(macAddress)) {
            return watchDevice;
        }
        return new WatchStandInDevice(macAddress, null, null);
    }

    /**
     * Unlike the real client, which lists the devices the phone's Bluetooth adapter is bonded
     * with, this stub always gives an empty set.
     */
    @Override
    public Set<RxBleDevice> getBondedDevices() {
        return Collections.emptySet();
    }

    @Override
    public Set<RxBleDevice> getConnectedPeripherals() {
        Set<RxBleDevice> connected = new HashSet<>();
        if (watchDevice.getConnectionState() == com.polidea.rxandroidble2.RxBleConnection.RxBleConnectionState.CONNECTED) {
            connected.add(watchDevice);
        }
        return connected;
    }

    @Override
    public Observable<RxBleScanResult> scanBleDevices(UUID... filterServiceUUIDs) {
        // The real deprecated legacy scan searches for devices, while this stub only fails with an
        // error.
        return Observable.error(new UnsupportedOperationException("legacy scan"));
    }

    /**
     * The watch shows up when no filter is given or a filter's name or address matches it.
     */
    @Override
    public Observable<ScanResult> scanBleDevices(ScanSettings scanSettings, ScanFilter... scanFilters) {
        boolean matches = scanFilters == null || scanFilters.length == 0;
        if (!matches) {
            for (ScanFilter filter : scanFilters) {
                // Only the name and address of a filter are checked here, so a filter on service
                // UUIDs or manufacturer data still matches the watch, whereas the real client
                // would reject it because this advertisement carries neither.
                matches |= (filter.getDeviceName() == null || filter.getDeviceName().equals(watchDevice.getName()))
                        && (filter.getDeviceAddress() == null || filter.getDeviceAddress().equalsIgnoreCase(watchDevice.getMacAddress()));
            }
        }
        if (!matches) {
            return Observable.never();
        }
        // as the phone's client, a scan needs the location service on
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isLocationEnabled()) {
            return Observable.error(new BleScanException(BleScanException.LOCATION_SERVICES_DISABLED));
        }
        ScanRecord scanRecord = new WatchScanRecord(watchDevice.getName());
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(tick -> new ScanResult(watchDevice, -50 - (int) (tick % 5), System.nanoTime(),
                        ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES, scanRecord, IsConnectable.CONNECTABLE));
    }

    @Override
    public BackgroundScanner getBackgroundScanner() {
        // The real client returns a background scanner; this stub throws instead.
        throw new UnsupportedOperationException("background scan");
    }

    /**
     * The real client emits here when the adapter, permission or location state changes, and the
     * stub's getState always reports READY.
     */
    @Override
    public Observable<State> observeStateChanges() {
        return Observable.never();
    }

    @Override
    public State getState() {
        return State.READY;
    }

    /**
     * The real client checks the granted runtime permissions, but this stub grants them without
     * asking.
     */
    @Override
    public boolean isScanRuntimePermissionGranted() {
        return true;
    }

    @Override
    public boolean isConnectRuntimePermissionGranted() {
        return true;
    }

    @Override
    public String[] getRecommendedScanRuntimePermissions() {
        return new String[0];
    }

    @Override
    public String[] getRecommendedConnectRuntimePermissions() {
        return new String[0];
    }

    /**
     * The advertisement carries the name only.
     */
    private static class WatchScanRecord implements ScanRecord {
        private final String deviceName;

        WatchScanRecord(String deviceName) {
            this.deviceName = deviceName;
        }

        @Override
        public int getAdvertiseFlags() {
            return 0x06;
        }

        @Override
        public List<ParcelUuid> getServiceUuids() {
            return Collections.emptyList();
        }

        @Override
        public List<ParcelUuid> getServiceSolicitationUuids() {
            return Collections.emptyList();
        }

        @Override
        public SparseArray<byte[]> getManufacturerSpecificData() {
            return new SparseArray<>();
        }

        @Override
        public byte[] getManufacturerSpecificData(int manufacturerId) {
            return null;
        }

        @Override
        public Map<ParcelUuid, byte[]> getServiceData() {
            return Collections.emptyMap();
        }

        @Override
        public byte[] getServiceData(ParcelUuid serviceDataUuid) {
            return null;
        }

        @Override
        public int getTxPowerLevel() {
            // Android reports Integer.MIN_VALUE when an advertisement has no transmit power field,
            // but this stub returns 0.
            return 0;
        }

        @Override
        public String getDeviceName() {
            return deviceName;
        }

        @Override
        public byte[] getBytes() {
            byte[] name = deviceName.getBytes(StandardCharsets.UTF_8);
            byte[] bytes = new byte[name.length + 2];
            bytes[0] = (byte) (name.length + 1);
            bytes[1] = 0x09;
            System.arraycopy(name, 0, bytes, 2, name.length);
            return bytes;
        }
    }
}
