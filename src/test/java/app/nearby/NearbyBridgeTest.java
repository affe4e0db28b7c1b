/*
 * Tests the BLE nearby bridge through its Flutter channels: a method channel for requests and an
 * event channel whose events are collected for checking. Setup grants the LE feature, permissions
 * and adapter power, so single tests can remove them. Helpers build the two connection roles. A
 * client peer is found by scan and connected over GATT with a hand-made service. A server peer
 * connects to this device's GATT server and subscribes to indications. Most steps post work to the
 * main looper, so each helper idles it before reading replies or events.
 */
package app.nearby;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.dalifin.trail.MainActivity;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGattServer;

/**
 * The shadow below replaces Robolectric's default for every BluetoothGattServer, so server() can
 * cast the extracted shadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NearbyBridgeTest.RecordingGattServer.class)
public class NearbyBridgeTest {
    static final String SERVICE = "7f750001-61c7-4e98-9a51-3de44e35c3d1";
    static final String[] NEARBY = {
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT};

    /** Keeps the status of each GATT server response, and the indications it starts. */
    @Implements(BluetoothGattServer.class)
    public static class RecordingGattServer extends ShadowBluetoothGattServer {
        /**
         * One entry per sendResponse, in call order. The server-write test maps each status to its
         * request.
         */
        final List<Integer> statuses = new ArrayList<>();
        final List<byte[]> indications = new ArrayList<>();

        @Implementation
        protected int notifyCharacteristicChanged(
                BluetoothDevice device, BluetoothGattCharacteristic characteristic, boolean confirm, byte[] value) {
            // Reports success without sending anything, so completion only comes when a test calls
            // onNotificationSent.
            indications.add(value);
            return BluetoothStatusCodes.SUCCESS;
        }

        @Implementation
        @Override
        protected boolean sendResponse(BluetoothDevice device, int requestId, int status, int offset, byte[] value) {
            statuses.add(status);
            // Calls the parent so Robolectric's own response handling still runs after the status
            // is recorded.
            return super.sendResponse(device, requestId, status, offset, value);
        }
    }

    Application application;
    BluetoothAdapter adapter;
    BinaryMessenger messenger;
    BinaryMessenger.Reply events;
    NearbyBridge bridge;

    @Before
    public void startApp() {
        application = RuntimeEnvironment.getApplication();
        // LE support, nearby permissions, adapter power and multiple advertisement are all set
        // before the activity is built. The capability event sent at start then reports full
        // support.
        shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(application).grantPermissions(NEARBY);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setIsMultipleAdvertisementSupported(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        messenger = activity.getFlutterEngine().getDartExecutor().getBinaryMessenger();
        // The method channel's handler is the bridge, so tests can read its GATT server and peer
        // map directly.
        bridge = (NearbyBridge) messenger.handler("daligo/nearby/methods");
        events = messenger.listen("daligo/nearby/events", null);
        // Flushes events posted during startup, such as the first capabilitiesChanged.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    BinaryMessenger.Reply call(String method, Object... keyValues) {
        Map<String, Object> arguments = new HashMap<>();
        // Reads alternating key and value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException, and a key that is not a String throws
        // ClassCastException.
        for (int index = 0; index < keyValues.length; index += 2) {
            arguments.put((String) keyValues[index], keyValues[index + 1]);
        }
        BinaryMessenger.Reply reply = messenger.invokePlatform("daligo/nearby/methods", method, arguments);
        // Replies and events are posted to the main looper, so without this idle a test would see
        // them unanswered.
        idle();
        return reply;
    }

    List<Map<?, ?>> events(String type) {
        List<Map<?, ?>> found = new ArrayList<>();
        // Keeps arrival order, so the last match is the newest event of that type.
        for (Object event : events.values) {
            if (type.equals(((Map<?, ?>) event).get("type"))) {
                found.add((Map<?, ?>) event);
            }
        }
        return found;
    }

    void startDiscovery() {
        // Discovery is started only if no GATT server exists yet, so helpers in one test share a
        // single session.
        if (bridge.gattServer == null) {
            call("startDiscovery", "serviceUuid", SERVICE, "protocolVersion", 2);
        }
    }

    String discoverPeer(BluetoothDevice device) {
        startDiscovery();
        // Assumes discovery registered one scan callback and feeds a result through it, as if the
        // scanner saw the device.
        ScanCallback scan = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0));
        idle();
        List<Map<?, ?>> found = events("peerFound");
        // The newest peerFound event is taken, so the same device found again yields the latest
        // id.
        return (String) found.get(found.size() - 1).get("peerId");
    }

    /** A found peer that offers the nearby service; returns its gatt once connect has started. */
    BluetoothGatt connectGatt(BluetoothDevice device, String peerId) {
        // connect is answered at once. The GATT link then progresses through callbacks.
        assertTrue(call("connect", "peerId", peerId).answered);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        // The characteristic allows indicate and write, and its client config descriptor lets the
        // bridge subscribe.
        BluetoothGattCharacteristic packet = new BluetoothGattCharacteristic(NearbyBridge.PACKET_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_INDICATE | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        packet.addDescriptor(new BluetoothGattDescriptor(NearbyBridge.CLIENT_CONFIG_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(packet);
        shadowOf(gatt).addDiscoverableService(service);
        // Without this the shadow refuses to enable notifications on the packet characteristic.
        shadowOf(gatt).allowCharacteristicNotification(packet);
        return gatt;
    }

    String connectedClientPeer(BluetoothDevice device) {
        String peerId = discoverPeer(device);
        // With the nearby service discoverable, the connection proceeds to discovery and
        // subscription instead of ending the peer.
        shadowOf(connectGatt(device, peerId)).notifyConnection(device.getAddress());
        idle();
        return peerId;
    }

    /** A device that connects to this device's GATT server and enables indications. */
    String connectedServerPeer(BluetoothDevice device) {
        startDiscovery();
        // An MTU of 185 is sent before subscribing, so the peer is reported with a write length of
        // 182.
        serverCallback().onMtuChanged(device, 185);
        // Writing the indication value to the config descriptor completes the server-side
        // connection and emits peerConnected.
        serverCallback().onDescriptorWriteRequest(device, 1, configDescriptor(), false, true, 0,
                BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        idle();
        List<Map<?, ?>> connected = events("peerConnected");
        return (String) connected.get(connected.size() - 1).get("peerId");
    }

    BluetoothGattServerCallback serverCallback() {
        // Valid only after startDiscovery has created the GATT server; otherwise bridge.gattServer
        // is null.
        return shadowOf(bridge.gattServer).getGattServerCallback();
    }

    BluetoothGattDescriptor configDescriptor() {
        // Goes from the published service to the packet characteristic and its client config
        // descriptor, so tests write to the same descriptor the bridge created.
        return bridge.gattServer.getService(UUID.fromString(SERVICE))
                .getCharacteristic(NearbyBridge.PACKET_CHARACTERISTIC_UUID).getDescriptor(NearbyBridge.CLIENT_CONFIG_UUID);
    }

    RecordingGattServer server() {
        return (RecordingGattServer) Shadow.extract(bridge.gattServer);
    }

    /**
     * Checks the order of reasons: missing LE support is reported before missing permission, and
     * missing permission before power.
     */
    @Test
    public void capabilitiesFollowHardwarePermissionAndPower() {
        // The event sent at start and a direct capabilities call must describe the same state.
        Map<?, ?> listened = (Map<?, ?>) events("capabilitiesChanged").get(0).get("capabilities");
        assertEquals(listened, call("capabilities").value());
        assertEquals(true, listened.get("canAdvertise"));
        // 20 is the write length reported before any MTU exchange.
        assertEquals(20, listened.get("maximumWriteLength"));
        assertNull(listened.get("unavailableReason"));

        shadowOf(adapter).setEnabled(false);
        Map<?, ?> off = (Map<?, ?>) call("capabilities").value();
        // With the adapter off, BLE is still supported but scanning is not, and the write length
        // drops to 0.
        assertEquals(List.of(true, false, 0), List.of(off.get("supported"), off.get("canScan"), off.get("maximumWriteLength")));
        assertEquals("Bluetooth is turned off.", off.get("unavailableReason"));

        shadowOf(application).denyPermissions(Manifest.permission.BLUETOOTH_SCAN);
        // The adapter is still off here, yet the permission reason wins.
        assertEquals("Nearby devices permission is required.", ((Map<?, ?>) call("capabilities").value()).get("unavailableReason"));

        shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        Map<?, ?> unsupported = (Map<?, ?>) call("capabilities").value();
        assertEquals(false, unsupported.get("supported"));
        // Removing the LE feature overrides both earlier reasons.
        assertEquals("Bluetooth Low Energy is unavailable on this device.", unsupported.get("unavailableReason"));
    }

    @Test
    public void discoveryPublishesScansAdvertisesAndFindsPeers() {
        // One call creates the GATT server, starts one scan and makes one advertisement request.
        BinaryMessenger.Reply started = call("startDiscovery", "serviceUuid", SERVICE, "protocolVersion", 2);

        assertTrue(started.answered);
        assertNull(started.errorCode);
        assertTrue(configDescriptor() != null);
        assertEquals(1, shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().size());
        assertEquals(1, shadowOf(adapter.getBluetoothLeAdvertiser()).getAdvertisementRequestCount());
        String peerId = discoverPeer(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55"));
        // The peer id is a 36-character string, not the device address.
        assertEquals(36, peerId.length());

        call("stopDiscovery");
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().isEmpty());
        // Stopping ends both the scan and the advertising.
        assertEquals(0, shadowOf(adapter.getBluetoothLeAdvertiser()).getAdvertisementRequestCount());
    }

    @Test
    public void discoveryRefusesBadRequests() {
        // Request shape is checked first: a missing or blank serviceUuid and protocol version 1
        // all give invalidDiscoveryRequest.
        assertEquals("invalidDiscoveryRequest", call("startDiscovery", "protocolVersion", 2).errorCode);
        assertEquals("invalidDiscoveryRequest", call("startDiscovery", "serviceUuid", " ", "protocolVersion", 2).errorCode);
        assertEquals("invalidDiscoveryRequest", call("startDiscovery", "serviceUuid", SERVICE, "protocolVersion", 1).errorCode);
        // A present value that does not parse as a UUID gets its own error code.
        assertEquals("invalidServiceUuid", call("startDiscovery", "serviceUuid", "nearby", "protocolVersion", 2).errorCode);
        shadowOf(adapter).setEnabled(false);
        assertEquals("bluetoothOff", call("startDiscovery", "serviceUuid", SERVICE, "protocolVersion", 2).errorCode);
        shadowOf(application).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // The adapter is still off, yet the permission error is returned first. Its details list
        // only the permission that is missing.
        BinaryMessenger.Reply denied = call("startDiscovery", "serviceUuid", SERVICE, "protocolVersion", 2);
        assertEquals("nearbyPermissionRequired", denied.errorCode);
        assertEquals(List.of(Manifest.permission.BLUETOOTH_CONNECT), denied.errorDetails);
        // No failed request may leave a scan running.
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().isEmpty());
    }

    @Test
    public void connectNegotiatesMtuDiscoversAndSubscribes() {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        String peerId = discoverPeer(device);
        BluetoothGatt gatt = connectGatt(device, peerId);
        BluetoothGattCallback callback = shadowOf(gatt).getGattCallback();

        // A successful exchange at 185 sets the write length to 182, which is 185 less 3.
        callback.onMtuChanged(gatt, 185, BluetoothGatt.GATT_SUCCESS);
        idle();

        // The event is sent only after discovery and subscription, and carries the negotiated
        // length.
        assertEquals(Map.of("type", "peerConnected", "peerId", peerId, "maximumWriteLength", 182), events("peerConnected").get(0));
        assertTrue(gatt.getService(UUID.fromString(SERVICE)) != null);
        assertEquals(182, bridge.gattPeers.get(peerId).maximumWriteLength);
    }

    @Test
    public void connectionStepsThatFailEndThePeer() {
        // An id never seen by a scan is refused before any GATT work.
        assertEquals("unknownPeer", call("connect", "peerId", "nobody").errorCode);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        String peerId = discoverPeer(device);
        call("connect", "peerId", peerId);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);

        // This gatt offers no nearby service, so the connection ends the peer with
        // peerDisconnected and closes the gatt, and never sends peerConnected.
        shadowOf(gatt).notifyConnection(device.getAddress());
        idle();

        assertEquals(peerId, events("peerDisconnected").get(0).get("peerId"));
        assertTrue(events("peerConnected").isEmpty());
        assertTrue(shadowOf(gatt).isClosed());
        // A failed MTU exchange keeps the default length and still discovers.
        gatt = connectGatt(device, peerId);
        shadowOf(gatt).getGattCallback().onMtuChanged(gatt, 185, BluetoothGatt.GATT_FAILURE);
        idle();
        // No earlier peerConnected exists, so index 0 is this connection, still at the default
        // length of 20.
        assertEquals(20, events("peerConnected").get(0).get("maximumWriteLength"));
    }

    @Test
    public void serverPeerSubscribesAndWritesPackets() {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:77");
        String peerId = connectedServerPeer(device);
        // The 185 MTU from connectedServerPeer gives 182 for server peers as well.
        assertEquals(182, events("peerConnected").get(0).get("maximumWriteLength"));

        BluetoothGattCharacteristic packet = configDescriptor().getCharacteristic();
        // Only this write (not prepared, response needed, on the packet characteristic) becomes a
        // packet event.
        serverCallback().onCharacteristicWriteRequest(device, 2, packet, false, true, 0, new byte[] {7, 8});
        // A prepared write is refused instead of delivered.
        serverCallback().onCharacteristicWriteRequest(device, 3, packet, true, true, 0, new byte[] {9});
        serverCallback().onCharacteristicWriteRequest(device, 4,
                new BluetoothGattCharacteristic(UUID.randomUUID(), 0, 0), false, true, 0, new byte[] {9});
        // Enabling notifications instead of indications is refused.
        serverCallback().onDescriptorWriteRequest(device, 5, configDescriptor(), false, true, 0,
                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        idle();

        List<Map<?, ?>> packets = events("packetReceived");
        assertEquals(1, packets.size());
        assertEquals(peerId, packets.get(0).get("peerId"));
        assertArrayEquals(new byte[] {7, 8}, (byte[]) packets.get(0).get("packet"));
        // One status per response in request order: the indication subscription and the first
        // packet get 0, and the prepared write, the unknown characteristic and the notification
        // subscription get 257.
        assertEquals(List.of(0, 0, 257, 257, 257), server().statuses);
    }

    @Test
    public void sendPacketToClientPeerCompletesOnWrite() {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:88");
        String peerId = connectedClientPeer(device);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);

        // The shadow completes the write while call idles, so the reply is already answered on
        // return.
        BinaryMessenger.Reply sent = call("sendPacket", "peerId", peerId, "packet", new byte[] {1, 2, 3});

        assertArrayEquals(new byte[] {1, 2, 3}, shadowOf(gatt).getLatestWrittenBytes());
        assertTrue(sent.answered);
        assertNull(sent.errorCode);
    }

    @Test
    public void clientWritesThatFailAnswerWriteFailed() {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:89");
        String peerId = connectedClientPeer(device);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        ClientConnection connection = bridge.gattPeers.get(peerId);
        BinaryMessenger.Reply pending = new BinaryMessenger.Reply();
        // A pending reply put in by hand stands in for a write still in flight. Only one write per
        // peer may be pending.
        connection.pendingWriteResult = pending;

        assertEquals("writeInProgress", call("sendPacket", "peerId", peerId, "packet", new byte[] {4}).errorCode);
        // The write callback completes the pending reply and puts status 133 into the message.
        shadowOf(gatt).getGattCallback().onCharacteristicWrite(gatt, connection.characteristic, 133);
        idle();
        assertEquals("writeFailed", pending.errorCode);
        assertEquals("Nearby BLE write failed with status 133.", pending.errorMessage);

        // The write now fails to start, so sendPacket is refused at once.
        shadowOf(gatt).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_REQUEST_BUSY);
        BinaryMessenger.Reply busy = call("sendPacket", "peerId", peerId, "packet", new byte[] {5});
        assertEquals("Could not start the nearby BLE write.", busy.errorMessage);
        // A failed start leaves no pending write, so the next sendPacket is not blocked.
        assertNull(connection.pendingWriteResult);
    }

    @Test
    public void sendPacketToServerPeerCompletesOnNotificationSent() {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:99");
        String peerId = connectedServerPeer(device);

        BinaryMessenger.Reply sent = call("sendPacket", "peerId", peerId, "packet", new byte[] {6});
        // Indications complete only on onNotificationSent, and the recording shadow never sends
        // it, so the reply stays open.
        assertFalse(sent.answered);
        assertArrayEquals(new byte[] {6}, server().indications.get(0));
        // A second packet while the first is unconfirmed is refused.
        assertEquals("writeInProgress", call("sendPacket", "peerId", peerId, "packet", new byte[] {6}).errorCode);
        serverCallback().onNotificationSent(device, BluetoothGatt.GATT_SUCCESS);
        idle();
        assertTrue(sent.answered);
        assertNull(sent.errorCode);

        BinaryMessenger.Reply failed = call("sendPacket", "peerId", peerId, "packet", new byte[] {6});
        // A failing confirmation answers the pending reply with an error that includes the status.
        serverCallback().onNotificationSent(device, 133);
        idle();
        assertEquals("Nearby BLE indication failed with status 133.", failed.errorMessage);
    }

    @Test
    public void sendPacketRefusesWhatCannotGo() {
        // A peer that was never connected is refused whatever the packet.
        assertEquals("peerNotConnected", call("sendPacket", "peerId", "nobody", "packet", new byte[] {1}).errorCode);
        String serverPeer = connectedServerPeer(ShadowBluetoothDevice.newInstance("00:11:22:33:55:00"));
        // 183 bytes is one more than the 182 limit, and the error details give that limit.
        BinaryMessenger.Reply tooLarge = call("sendPacket", "peerId", serverPeer, "packet", new byte[183]);
        assertEquals("packetTooLarge", tooLarge.errorCode);
        assertEquals(182, tooLarge.errorDetails);
        String clientPeer = connectedClientPeer(ShadowBluetoothDevice.newInstance("00:11:22:33:55:11"));
        // Client peers have their own limit, and 515 bytes exceeds it.
        assertEquals("packetTooLarge", call("sendPacket", "peerId", clientPeer, "packet", new byte[515]).errorCode);
    }

    @Test
    public void indicationsFromPeerArriveAsPackets() {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:55:22");
        String peerId = connectedClientPeer(device);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);

        // A change notice on the stored packet characteristic is delivered as a packet event for
        // that peer.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, bridge.gattPeers.get(peerId).characteristic, new byte[] {3, 1});
        idle();

        assertEquals(peerId, events("packetReceived").get(0).get("peerId"));
        assertArrayEquals(new byte[] {3, 1}, (byte[]) events("packetReceived").get(0).get("packet"));
    }

    @Test
    public void disconnectTearsDownBothRoles() {
        // A blank peer id is refused as invalid, not looked up.
        assertEquals("invalidPeer", call("disconnect", "peerId", " ").errorCode);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:55:33");
        String clientPeer = connectedClientPeer(device);
        String serverPeer = connectedServerPeer(ShadowBluetoothDevice.newInstance("00:11:22:33:55:44"));
        // This indication is left pending so that disconnecting must answer it.
        BinaryMessenger.Reply pending = call("sendPacket", "peerId", serverPeer, "packet", new byte[] {1});

        assertTrue(call("disconnect", "peerId", clientPeer).answered);
        assertTrue(call("disconnect", "peerId", serverPeer).answered);

        // Disconnecting a server peer fails its unconfirmed send with peerDisconnected.
        assertEquals("peerDisconnected", pending.errorCode);
        assertTrue(shadowOf(shadowOf(device).getBluetoothGatts().get(0)).isClosed());
        List<Object> disconnected = new ArrayList<>();
        for (Map<?, ?> event : events("peerDisconnected")) {
            disconnected.add(event.get("peerId"));
        }
        // Each disconnect sends one event, in the order the calls were made.
        assertEquals(List.of(clientPeer, serverPeer), disconnected);
        // The server peer is gone afterwards, so sending to it is refused.
        assertEquals("peerNotConnected", call("sendPacket", "peerId", serverPeer, "packet", new byte[] {1}).errorCode);
    }
}
