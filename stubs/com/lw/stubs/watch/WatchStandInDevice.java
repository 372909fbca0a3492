// Stand-in for a BLE device of rxandroidble (RxBleDevice): the stand-in watch's link state and connection.
package com.lw.stubs.watch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.Timeout;
import com.polidea.rxandroidble2.exceptions.BleAlreadyConnectedException;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * With no watch behind it (watch null) the device is out of reach: connecting fails after a
 * short while, as a real attempt would.
 */
public class WatchStandInDevice implements RxBleDevice {

    private final String macAddress;
    private final String name;
    private final WatchStandIn watch;
    private final BehaviorSubject<RxBleConnection.RxBleConnectionState> state =
            BehaviorSubject.createDefault(RxBleConnection.RxBleConnectionState.DISCONNECTED);

    WatchStandInDevice(String macAddress, String name, WatchStandIn watch) {
        this.macAddress = macAddress;
        this.name = name;
        this.watch = watch;
    }

    @Override
    public Observable<RxBleConnection.RxBleConnectionState> observeConnectionStateChanges() {
        return state.skip(1).distinctUntilChanged();
    }

    @Override
    public RxBleConnection.RxBleConnectionState getConnectionState() {
        return state.getValue();
    }

    /**
     * One connection at a time; it lasts until the subscriber disposes it.
     */
    @Override
    public Observable<RxBleConnection> establishConnection(boolean autoConnect) {
        // autoConnect is ignored in this stub: the connection is made at once, where rxandroidble
        // with autoConnect true waits for the device to come into range.
        return Observable.defer(() -> {
            if (watch == null) {
                return Observable.<RxBleConnection>error(new BleDisconnectedException(macAddress))
                        .delaySubscription(2, TimeUnit.SECONDS);
            }
            synchronized (state) {
                if (state.getValue() != RxBleConnection.RxBleConnectionState.DISCONNECTED) {
                    return Observable.error(new BleAlreadyConnectedException(macAddress));
                }
                state.onNext(RxBleConnection.RxBleConnectionState.CONNECTING);
            }
            WatchStandInConnection connection = new WatchStandInConnection(watch);
            watch.onConnected(connection);
            state.onNext(RxBleConnection.RxBleConnectionState.CONNECTED);
            return Observable.<RxBleConnection>just(connection)
                    .concatWith(Observable.never())
                    .doFinally(() -> {
                        state.onNext(RxBleConnection.RxBleConnectionState.DISCONNECTING);
                        watch.onDisconnected(connection);
                        state.onNext(RxBleConnection.RxBleConnectionState.DISCONNECTED);
                    });
        });
    }

    @Override
    public Observable<RxBleConnection> establishConnection(boolean autoConnect, Timeout operationTimeout) {
        // The operation timeout is ignored in this stub, unlike rxandroidble, which applies it to
        // each operation on the connection.
        return establishConnection(autoConnect);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public BluetoothDevice getBluetoothDevice() {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);
    }

    @Override
    public String toString() {
        return "WatchStandInDevice{" + name + ", " + macAddress + "}";
    }
}
