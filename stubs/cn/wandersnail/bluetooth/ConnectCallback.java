// Stand-in for cn.wandersnail.bluetooth (SPP library, not served by the registry): outcome of Connection.connect.
package cn.wandersnail.bluetooth;

public interface ConnectCallback {

    void onSuccess();

    void onFail(String errMsg, Throwable exception);
}
