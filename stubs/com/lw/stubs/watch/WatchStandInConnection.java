// Stand-in for a GATT connection of rxandroidble (RxBleConnection): carries writes to the stand-in watch and its notifications back.
package com.lw.stubs.watch;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.polidea.rxandroidble2.ConnectionParameters;
import com.polidea.rxandroidble2.NotificationSetupMode;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleCustomOperation;
import com.polidea.rxandroidble2.RxBleDeviceServices;
import com.polidea.rxandroidble2.exceptions.BleCharacteristicNotFoundException;
import com.polidea.rxandroidble2.internal.Priority;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

/**
 * Offers the watch's one service with the write characteristics C1 and C3 and the notifying C2,
 * C4 and C6. Only what a GATT client of the watch does is supported: discovery, notifications,
 * writes and the MTU.
 */
public class WatchStandInConnection implements RxBleConnection {

    static final UUID SERVICE = UUID.fromString("c2e6ffb0-e966-1000-8000-bef9c223df6a");
    static final UUID C1 = UUID.fromString("c2e6ffb1-e966-1000-8000-bef9c223df6a");
    static final UUID C2 = UUID.fromString("c2e6ffb2-e966-1000-8000-bef9c223df6a");
    static final UUID C3 = UUID.fromString("c2e6ffb3-e966-1000-8000-bef9c223df6a");
    static final UUID C4 = UUID.fromString("c2e6ffb4-e966-1000-8000-bef9c223df6a");
    static final UUID C6 = UUID.fromString("c2e6ffb6-e966-1000-8000-bef9c223df6a");

    private final WatchStandIn watch;
    private final Map<UUID, PublishSubject<byte[]>> notifications = new HashMap<>();
    private volatile int mtu = 23;

    WatchStandInConnection(WatchStandIn watch) {
        this.watch = watch;
        notifications.put(C2, PublishSubject.create());
        notifications.put(C4, PublishSubject.create());
        notifications.put(C6, PublishSubject.create());
    }

    /**
     * Called by the watch to notify on C2, C4 or C6.
     */
    void notify(UUID characteristic, byte[] value) {
        notifications.get(characteristic).onNext(value);
    }

    @Override
    public Single<RxBleDeviceServices> discoverServices() {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID uuid : new UUID[]{C1, C3}) {
            service.addCharacteristic(new BluetoothGattCharacteristic(uuid,
                    BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        for (UUID uuid : new UUID[]{C2, C4, C6}) {
            service.addCharacteristic(new BluetoothGattCharacteristic(uuid,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
        }
        return Single.just(new RxBleDeviceServices(Collections.singletonList(service)));
    }

    /**
     * The timeout is ignored, so discovery here never times out.
     */
    @Override
    public Single<RxBleDeviceServices> discoverServices(long timeout, TimeUnit timeUnit) {
        return discoverServices();
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(UUID characteristicUuid) {
        PublishSubject<byte[]> subject = notifications.get(characteristicUuid);
        if (subject == null) {
            return Observable.error(new BleCharacteristicNotFoundException(characteristicUuid));
        }
        // The real client enables notifications by writing the characteristic's configuration
        // descriptor, and it sets that descriptor up according to the setup mode. This stub writes
        // no descriptor. It hands out the subject directly, so values arrive only while someone is
        // subscribed.
        return Observable.<Observable<byte[]>>just(subject.hide()).concatWith(Observable.never());
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic) {
        return setupNotification(characteristic.getUuid());
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(UUID characteristicUuid, NotificationSetupMode setupMode) {
        return setupNotification(characteristicUuid);
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(BluetoothGattCharacteristic characteristic, NotificationSetupMode setupMode) {
        return setupNotification(characteristic.getUuid());
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(UUID characteristicUuid) {
        return Observable.error(new UnsupportedOperationException("indications"));
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(BluetoothGattCharacteristic characteristic) {
        return setupIndication(characteristic.getUuid());
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(UUID characteristicUuid, NotificationSetupMode setupMode) {
        return setupIndication(characteristicUuid);
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(BluetoothGattCharacteristic characteristic, NotificationSetupMode setupMode) {
        return setupIndication(characteristic.getUuid());
    }

    @Override
    public Single<BluetoothGattCharacteristic> getCharacteristic(UUID characteristicUuid) {
        return discoverServices().flatMap(services -> services.getCharacteristic(characteristicUuid));
    }

    @Override
    public Single<byte[]> readCharacteristic(UUID characteristicUuid) {
        return Single.error(new UnsupportedOperationException("reads"));
    }

    @Override
    public Single<byte[]> readCharacteristic(BluetoothGattCharacteristic characteristic) {
        return readCharacteristic(characteristic.getUuid());
    }

    /**
     * The watch takes the value before the write is acknowledged; its answer follows later.
     */
    @Override
    public Single<byte[]> writeCharacteristic(UUID characteristicUuid, byte[] data) {
        return Single.fromCallable(() -> {
            if (!C1.equals(characteristicUuid) && !C3.equals(characteristicUuid)) {
                throw new BleCharacteristicNotFoundException(characteristicUuid);
            }
            watch.onWrite(this, characteristicUuid, data.clone());
            return data;
        });
    }

    @Override
    public Single<byte[]> writeCharacteristic(BluetoothGattCharacteristic characteristic, byte[] data) {
        return writeCharacteristic(characteristic.getUuid(), data);
    }

    @Override
    public LongWriteOperationBuilder createNewLongWriteBuilder() {
        throw new UnsupportedOperationException("long writes");
    }

    @Override
    public Single<byte[]> readDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid) {
        return Single.error(new UnsupportedOperationException("descriptors"));
    }

    @Override
    public Single<byte[]> readDescriptor(BluetoothGattDescriptor descriptor) {
        return Single.error(new UnsupportedOperationException("descriptors"));
    }

    @Override
    public Completable writeDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, byte[] data) {
        return Completable.error(new UnsupportedOperationException("descriptors"));
    }

    @Override
    public Completable writeDescriptor(BluetoothGattDescriptor descriptor, byte[] data) {
        return Completable.error(new UnsupportedOperationException("descriptors"));
    }

    /**
     * Neither the priority nor the delay is used: the stub completes at once, while the real
     * client asks the system for the priority and waits for the delay.
     */
    @Override
    public Completable requestConnectionPriority(int connectionPriority, long delay, TimeUnit timeUnit) {
        return Completable.complete();
    }

    /**
     * The real client emits connection parameter updates on newer Android versions, but this stub
     * never emits any.
     */
    @Override
    public Observable<ConnectionParameters> observeConnectionParametersUpdates() {
        return Observable.never();
    }

    @Override
    public Single<Integer> readRssi() {
        // The real client reads the live signal strength, while this stub always reports a fixed
        // -50.
        return Single.just(-50);
    }

    /**
     * The watch takes up to 247 bytes.
     */
    @Override
    public Single<Integer> requestMtu(int requestedMtu) {
        return Single.fromCallable(() -> {
            // The real client negotiates the MTU with the remote device. This stub only clamps the
            // request between GATT_MTU_MINIMUM and WatchStandIn.MAX_MTU, so a request below the
            // minimum still yields the minimum.
            mtu = Math.max(GATT_MTU_MINIMUM, Math.min(requestedMtu, WatchStandIn.MAX_MTU));
            return mtu;
        });
    }

    @Override
    public int getMtu() {
        return mtu;
    }

    @Override
    public <T> Observable<T> queue(RxBleCustomOperation<T> operation) {
        return Observable.error(new UnsupportedOperationException("custom operations"));
    }

    @Override
    public <T> Observable<T> queue(RxBleCustomOperation<T> operation, Priority priority) {
        return Observable.error(new UnsupportedOperationException("custom operations"));
    }
}
