// Stand-in for cn.wandersnail.bluetooth (SPP library, not served by the registry): bonds and SPP connections by MAC address.
package cn.wandersnail.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.HashMap;
import java.util.Map;

public class BTManager {

    private static volatile BTManager instance;

    private final Map<String, Connection> connections = new HashMap<>();

    public static BTManager getInstance() {
        if (instance == null) {
            synchronized (BTManager.class) {
                if (instance == null) {
                    instance = new BTManager();
                }
            }
        }
        return instance;
    }

    public int getBondState(String macAddress) {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress).getBondState();
    }

    public void createBond(BluetoothDevice device) {
        device.createBond();
    }

    /**
     * BluetoothDevice.removeBond is hidden from apps, so it is called by reflection.
     */
    public void removeBond(String macAddress) {
        try {
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);
            device.getClass().getMethod("removeBond").invoke(device);
        } catch (Exception ignored) {
        }
    }

    /**
     * One connection per device; asking again gives the same one.
     */
    public synchronized Connection createConnection(BluetoothDevice device) {
        Connection connection = connections.get(device.getAddress());
        if (connection == null) {
            connection = new Connection(device);
            connections.put(device.getAddress(), connection);
        }
        return connection;
    }

    public synchronized void disconnectConnection(String macAddress) {
        Connection connection = connections.remove(macAddress);
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * Closes every connection.
     */
    public synchronized void release() {
        for (Connection connection : connections.values()) {
            connection.disconnect();
        }
        connections.clear();
    }
}
