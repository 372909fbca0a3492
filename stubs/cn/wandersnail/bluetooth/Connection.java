// Stand-in for cn.wandersnail.bluetooth (SPP library, not served by the registry): one classic RFCOMM link.
package cn.wandersnail.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

public class Connection {

    /**
     * The serial port profile, used when connect is given no UUID.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice device;
    private volatile BluetoothSocket socket;
    private volatile boolean connected;

    Connection(BluetoothDevice device) {
        this.device = device;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Opens the socket on a thread of its own and reports there.
     */
    public void connect(UUID uuid, ConnectCallback callback) {
        new Thread(() -> {
            try {
                socket = device.createRfcommSocketToServiceRecord(uuid != null ? uuid : SPP_UUID);
                socket.connect();
                connected = true;
                callback.onSuccess();
            } catch (IOException | SecurityException e) {
                disconnect();
                callback.onFail(String.valueOf(e.getMessage()), e);
            }
        }).start();
    }

    public void disconnect() {
        connected = false;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }
}
