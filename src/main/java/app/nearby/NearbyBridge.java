/*
 * Exposes Bluetooth Low Energy discovery and packet exchange to Flutter through one method channel
 * and one event channel. A discovery call checks the service UUID and permissions, opens a GATT
 * server hosting one indicate/write characteristic, then scans for and advertises that UUID; scan
 * results become peerFound or peerUpdated events keyed by a random per-address peer ID. connect
 * opens an outgoing GATT client tracked in gattPeers, while peers in notifyPeers are reached by
 * indications, and sendPacket tries the notifyPeers route first. Each route allows one outstanding
 * write per peer by parking the Flutter result in pendingWriteResult. Events are posted to the
 * main looper and dropped while no listener is attached.
 */
package app.nearby;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Pair;

import com.dalifin.trail.MainActivity;
import com.google.android.gms.internal.play_billing.u0_2;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Holds all session state in the insertion-ordered maps below and acts as both the method handler
 * and the event stream handler; package-level static wrappers let other classes reach its private
 * helpers.
 */
public final class NearbyBridge
    implements MethodChannel.MethodCallHandler, EventChannel.StreamHandler {

  /**
   * The characteristic hosted by the GATT server; it supports writes from clients and indications
   * to them.
   */
  public static final UUID PACKET_CHARACTERISTIC_UUID =
      UUID.fromString("7f750002-61c7-4e98-9a51-3de44e35c3d1");
  /**
   * The standard Client Characteristic Configuration descriptor, added so clients can turn on
   * indications for the packet characteristic.
   */
  public static final UUID CLIENT_CONFIG_UUID =
      UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
  /**
   * Reported as maximumWriteLength by capabilities, but only when BLE is supported and Bluetooth
   * is on; otherwise 0 is reported.
   */
  private static final int DEFAULT_WRITE_LENGTH = 20;

  private final Activity activity;
  private final MethodChannel methodChannel;
  private final EventChannel eventChannel;
  /**
   * Used by sendEvent to move every event delivery onto the main thread.
   */
  final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final BluetoothManager bluetoothManager;

  /**
   * Null until onListen and again after onCancel; sendEvent checks it at delivery time.
   */
  private EventChannel.EventSink eventSink;
  private ScanCallback scanCallback;
  private NearbyAdvertiseCallback advertiseCallback;
  /**
   * Set by startDiscovery before the GATT server is opened, so it holds the new UUID even if
   * server setup then fails.
   */
  ParcelUuid serviceUuid;
  BluetoothGattServer gattServer;
  private BluetoothGattCharacteristic packetCharacteristic;

  /**
   * Peer IDs already reported during the current scan; a second sighting of the same ID yields
   * peerUpdated instead of peerFound.
   */
  final LinkedHashSet<String> seenPeerIds = new LinkedHashSet<>();
  /**
   * Devices that connect may dial; cleared only by stopScanAndAdvertise(true), so they stay
   * reachable after a plain stopDiscovery.
   */
  final LinkedHashMap<String, BluetoothDevice> devicesByPeerId = new LinkedHashMap<>();
  /**
   * Gives each address a stable random peer ID until closeSession clears it, so a new session
   * assigns new IDs.
   */
  final LinkedHashMap<String, String> peerIdsByAddress = new LinkedHashMap<>();
  /**
   * Outgoing client connections by peer ID; an entry is added before connectGatt is called and
   * removed by disconnectPeer.
   */
  final LinkedHashMap<String, ClientConnection> gattPeers = new LinkedHashMap<>();
  /**
   * Server-side peers that sendPacket reaches by indication; entries are dropped by
   * removeNotifyPeer or closeSession.
   */
  final LinkedHashMap<String, ServerConnection> notifyPeers = new LinkedHashMap<>();
  final LinkedHashMap<String, Integer> sessionIds = new LinkedHashMap<>();
  /**
   * Created once and passed to every openGattServer call, so all server sessions share one
   * callback object bound to this bridge.
   */
  private final GattServerCallback streamHandler;

  /**
   * bluetoothManager stays null when the system service is missing, and every later use checks for
   * that; the channel names must match the Dart side.
   */
  public NearbyBridge(MainActivity activity, BinaryMessenger messenger) {
    this.activity = activity;
    methodChannel = new MethodChannel(messenger, "daligo/nearby/methods");
    eventChannel = new EventChannel(messenger, "daligo/nearby/events");
    Object systemService = activity.getSystemService(Context.BLUETOOTH_SERVICE);
    bluetoothManager =
        systemService instanceof BluetoothManager ? (BluetoothManager) systemService : null;
    methodChannel.setMethodCallHandler(this);
    eventChannel.setStreamHandler(this);
    streamHandler = new GattServerCallback(this);
  }

  /**
   * Sends the current capabilities as soon as a listener attaches, so the listener starts with
   * known state.
   */
  @Override
  public void onListen(Object arguments, EventChannel.EventSink events) {
    eventSink = events;
    sendEvent(mapOf(
        new Pair<>("type", "capabilitiesChanged"),
        new Pair<>("capabilities", capabilities())));
  }

  @Override
  public void onCancel(Object arguments) {
    eventSink = null;
  }

  /**
   * Dispatches by method name; unknown or null names get notImplemented. Each branch must finish
   * the result exactly once, directly or through a helper.
   */
  @SuppressLint("MissingPermission")
  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    String method = call.method;
    if (method == null) {
      result.notImplemented();
      return;
    }
    switch (method) {
      case "capabilities":
        result.success(capabilities());
        break;
      case "startDiscovery":
        startDiscovery(call.argument("serviceUuid"), call.argument("protocolVersion"), result);
        break;
      case "stopDiscovery":
        // Passing false keeps seenPeerIds and devicesByPeerId, so peers found before stopping can
        // still be connected.
        stopScanAndAdvertise(false);
        result.success(null);
        break;
      case "connect":
        connect(call.argument("peerId"), result);
        break;
      case "sendPacket":
        sendPacket(
            call.argument("peerId"),
            call.argument("packet"),
            result);
        break;
      case "disconnect":
        // A blank or missing ID is rejected here, but an ID that is in neither map still succeeds
        // because both teardown calls return early on a miss.
        String peerId = call.argument("peerId");
        if (peerId == null || isBlank(peerId)) {
          result.error("invalidPeer", "Nearby peer ID is required.", null);
          return;
        }
        // Both roles are torn down because a peer can be in gattPeers, notifyPeers or both; a peer
        // in both gets two peerDisconnected events.
        disconnectPeer(peerId, "Disconnected by user.");
        removeNotifyPeer(peerId, "Disconnected by user.");
        result.success(null);
        break;
      default:
        result.notImplemented();
    }
  }

  /**
   * Derives flags from hardware, adapter state and permissions, with the reason picked in order:
   * no BLE, missing permission, Bluetooth off, no advertising. Example: BLE present, adapter on,
   * permissions missing on Android 12+ gives supported true, canScan false, canAdvertise false,
   * maximumWriteLength 20 and the permission reason.
   */
  public Map<String, Object> capabilities() {
    boolean supported = activity.getPackageManager()
            .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
        && bluetoothManager != null
        && bluetoothManager.getAdapter() != null;
    boolean enabled = false;
    if (bluetoothManager != null) {
      try {
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        enabled = adapter != null && adapter.isEnabled();
      } catch (SecurityException error) {
        enabled = false;
      }
    }
    boolean canAdvertise = false;
    // Multiple-advertisement support is queried only when the adapter is on; when it is off
    // canAdvertise stays false.
    if (enabled && bluetoothManager != null) {
      try {
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        canAdvertise = adapter != null && adapter.isMultipleAdvertisementSupported();
      } catch (SecurityException error) {
        canAdvertise = false;
      }
    }
    List<String> missing = missingPermissions();
    String unavailableReason = null;
    if (!supported) {
      unavailableReason = "Bluetooth Low Energy is unavailable on this device.";
    } else if (!missing.isEmpty()) {
      unavailableReason = "Nearby devices permission is required.";
    } else if (!enabled) {
      unavailableReason = "Bluetooth is turned off.";
    } else if (!canAdvertise) {
      unavailableReason = "Bluetooth LE advertising is unavailable on this device.";
    }
    return mapOf(
        new Pair<>("supported", supported),
        new Pair<>("canScan", supported && enabled && missing.isEmpty()),
        new Pair<>("canAdvertise", canAdvertise && missing.isEmpty()),
        new Pair<>("canHostGattServer", supported && enabled && missing.isEmpty()),
        new Pair<>("maximumWriteLength", supported && enabled ? DEFAULT_WRITE_LENGTH : 0),
        new Pair<>("requiresLocationPermission", Build.VERSION.SDK_INT < Build.VERSION_CODES.S),
        new Pair<>("unavailableReason", unavailableReason));
  }

  /**
   * Checks run in a fixed order and each failure returns one error code: arguments, UUID syntax,
   * permissions, adapter state, scanner and advertiser. Only protocol version 2 is accepted; for
   * example version 1 fails with invalidDiscoveryRequest, and "abc" passes the blank check but
   * fails UUID parsing with invalidServiceUuid.
   */
  @SuppressLint("MissingPermission")
  private void startDiscovery(
      String serviceIdentifier,
      Integer protocolVersion,
      MethodChannel.Result result) {
    if (serviceIdentifier == null || isBlank(serviceIdentifier) || protocolVersion == null
        || protocolVersion != 2) {
      result.error(
          "invalidDiscoveryRequest",
          "Daligo nearby discovery requires a valid service UUID and protocol version.",
          null);
      return;
    }
    ParcelUuid serviceUuid;
    try {
      serviceUuid = new ParcelUuid(UUID.fromString(serviceIdentifier));
    } catch (IllegalArgumentException error) {
      result.error(
          "invalidServiceUuid",
          "Daligo nearby service UUID is invalid.",
          null);
      return;
    }
    List<String> missing = missingPermissions();
    if (!missing.isEmpty()) {
      result.error(
          "nearbyPermissionRequired",
          "Allow Nearby devices access to discover Daligo group members.",
          missing);
      return;
    }
    BluetoothAdapter adapter =
        bluetoothManager == null ? null : bluetoothManager.getAdapter();
    if (adapter == null || !adapter.isEnabled()) {
      result.error("bluetoothOff", "Turn on Bluetooth to share nearby.", null);
      return;
    }
    BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
    BluetoothLeAdvertiser advertiser = adapter.getBluetoothLeAdvertiser();
    if (scanner == null || advertiser == null) {
      result.error(
          "discoveryUnavailable",
          "Bluetooth LE scanning or advertising is unavailable.",
          null);
      return;
    }
    // Any earlier scan, advertising, client connections and server are torn down first, so at most
    // one GATT server exists and peer IDs start fresh.
    stopScanAndAdvertise(true);
    closeSession();
    this.serviceUuid = serviceUuid;
    UUID serviceUuidValue = serviceUuid.getUuid();

    BluetoothGattServer server = null;
    BluetoothGattCharacteristic characteristic = null;
    if (bluetoothManager != null) {
      try {
        // Server events for this session go to the shared streamHandler.
        server = bluetoothManager.openGattServer(activity, streamHandler);
        if (server != null) {
          // Indicate carries packets from server to client and write carries packets from client
          // to server; the descriptor lets a client subscribe to indications.
          characteristic = new BluetoothGattCharacteristic(
              PACKET_CHARACTERISTIC_UUID,
              BluetoothGattCharacteristic.PROPERTY_INDICATE
                  | BluetoothGattCharacteristic.PROPERTY_WRITE,
              BluetoothGattCharacteristic.PERMISSION_WRITE);
          characteristic.addDescriptor(new BluetoothGattDescriptor(
              CLIENT_CONFIG_UUID,
              BluetoothGattDescriptor.PERMISSION_READ
                  | BluetoothGattDescriptor.PERMISSION_WRITE));
          BluetoothGattService service = new BluetoothGattService(
              serviceUuidValue,
              BluetoothGattService.SERVICE_TYPE_PRIMARY);
          service.addCharacteristic(characteristic);
          // The library returns false when the add request is rejected; the server is then closed
          // here and gattServerUnavailable is reported.
          if (!server.addService(service)) {
            server.close();
            server = null;
          }
        }
      } catch (SecurityException error) {
        server = null;
      }
    }
    if (server == null) {
      result.error(
          "gattServerUnavailable",
          "Bluetooth data sharing is unavailable.",
          null);
      return;
    }
    // Stored only after the service was accepted, so sendPacket never sees a half-built server.
    gattServer = server;
    packetCharacteristic = characteristic;

    // New callback instances are kept in fields because stopScanAndAdvertise must pass these same
    // objects to stop scanning and advertising.
    scanCallback = new ScanResultCallback();
    advertiseCallback = new NearbyAdvertiseCallback();
    try {
      // The scan is filtered on the session service UUID in low-latency mode; the filter list
      // comes from u0_2.x.
      scanner.startScan(
          u0_2.x(
            new ScanFilter.Builder()
                .setServiceUuid(serviceUuid)
                .build()),
          new ScanSettings.Builder()
              .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
              .build(),
          scanCallback);
      // Connectable advertising carries only the service UUID and no device name, so other devices
      // matching the filter above can connect to this server.
      advertiser.startAdvertising(
          new AdvertiseSettings.Builder()
              .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
              .setConnectable(true)
              .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_MEDIUM)
              .build(),
          new AdvertiseData.Builder()
              .setIncludeDeviceName(false)
              .addServiceUuid(serviceUuid)
              .build(),
          advertiseCallback);
    } catch (SecurityException error) {
      stopScanAndAdvertise(true);
      closeSession();
      List<String> missingPermissions = missingPermissions();
      result.error(
          "nearbyPermissionRequired",
          "Allow Nearby devices access to discover Daligo group members.",
          missingPermissions);
      return;
    } catch (IllegalStateException error) {
      stopScanAndAdvertise(true);
      closeSession();
      result.error(
          "discoveryUnavailable",
          error.getMessage(),
          null);
      return;
    }
    // Success only means scan and advertise were requested; later failures arrive as failed events
    // through the callback classes.
    result.success(null);
  }

  /**
   * Only peers found during the current discovery can be dialed, because the device comes from
   * devicesByPeerId. A repeat call for a peer already in gattPeers succeeds at once without a new
   * connection, even if the first attempt is still in progress.
   */
  @SuppressLint("MissingPermission")
  private void connect(String peerId, MethodChannel.Result result) {
    BluetoothDevice device = devicesByPeerId.get(peerId);
    if (peerId == null || isBlank(peerId) || device == null) {
      result.error("unknownPeer", "The nearby Daligo member is no longer available.", null);
      return;
    }
    List<String> missing = missingPermissions();
    if (!missing.isEmpty()) {
      result.error(
          "nearbyPermissionRequired",
          "Allow Nearby devices access to connect to this member.",
          missing);
      return;
    }
    if (gattPeers.containsKey(peerId)) {
      result.success(null);
      return;
    }
    ClientConnection connection = new ClientConnection(peerId);
    // The entry is stored before connectGatt so it exists before any callback for this connection
    // can run.
    gattPeers.put(peerId, connection);
    try {
      // autoConnect is false for a direct connection attempt, and TRANSPORT_LE forces Low Energy
      // transport.
      connection.gatt = device.connectGatt(
          activity,
          false,
          new ClientGattCallback(this, peerId),
          BluetoothDevice.TRANSPORT_LE);
    } catch (SecurityException error) {
      gattPeers.remove(peerId);
      missing = missingPermissions();
      result.error(
          "nearbyPermissionRequired",
          "Allow Nearby devices access to connect to this member.",
          missing);
      return;
    }
    // A null handle means the connection was never started, so the placeholder entry is removed
    // again.
    if (connection.gatt == null) {
      gattPeers.remove(peerId);
      result.error("connectionFailed", "Could not start the Bluetooth connection.", null);
      return;
    }
    result.success(null);
  }

  @SuppressLint("MissingPermission")
  private void sendPacket(String peerId, byte[] packet_bytes, MethodChannel.Result result) {
    // Peers connected to our GATT server receive packets as indications.
    ServerConnection serverConnection =
        peerId == null ? null : notifyPeers.get(peerId);
    if (peerId != null && !isBlank(peerId) && packet_bytes != null && serverConnection != null) {
      BluetoothGattServer gattServer = this.gattServer;
      BluetoothGattCharacteristic characteristic = packetCharacteristic;
      if (gattServer == null || characteristic == null) {
        result.error("peerNotConnected", "The nearby member is not connected.", null);
        return;
      }
      // Example: with maximumWriteLength 20, a 21-byte packet fails with packetTooLarge and 20 as
      // the error details.
      if (packet_bytes.length > serverConnection.maximumWriteLength) {
        result.error(
            "packetTooLarge",
            "The BLE packet exceeds the negotiated write length.",
            serverConnection.maximumWriteLength);
        return;
      }
      // Only one indication may be in flight per peer; a second send is refused instead of queued.
      if (serverConnection.pendingWriteResult != null) {
        result.error(
            "writeInProgress",
            "A nearby BLE indication is already in progress.",
            null);
        return;
      }
      // Parked before the call is made; on success the method returns without replying, and the
      // result stays pending until pendingWriteResult is cleared elsewhere or failed by
      // removeNotifyPeer or closeSession.
      serverConnection.pendingWriteResult = result;
      boolean started = false;
      try {
        // From Android 13 (API 33) the call takes the bytes and returns a status code; older
        // versions store the bytes on the characteristic and return a boolean. The true argument
        // asks for an indication rather than a notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          started = gattServer.notifyCharacteristicChanged(
              serverConnection.device,
              characteristic,
              true,
              packet_bytes)
              == BluetoothStatusCodes.SUCCESS;
        } else {
          characteristic.setValue(packet_bytes);
          started = gattServer.notifyCharacteristicChanged(
              serverConnection.device,
              characteristic,
              true);
        }
      } catch (SecurityException error) {
        started = false;
      }
      // A failed start clears the parked result so the peer is not left marked busy.
      if (!started) {
        serverConnection.pendingWriteResult = null;
        result.error(
            "writeFailed",
            "Could not start the nearby BLE indication.",
            null);
      }
      return;
    }

    // Reached when the peer has no server-side entry; a client connection counts as connected only
    // once both its gatt handle and its characteristic are set.
    ClientConnection connection = peerId == null ? null : gattPeers.get(peerId);
    BluetoothGatt gatt = connection == null ? null : connection.gatt;
    BluetoothGattCharacteristic characteristic =
        connection == null ? null : connection.characteristic;
    if (peerId == null || isBlank(peerId) || packet_bytes == null || connection == null
        || gatt == null || characteristic == null) {
      result.error("peerNotConnected", "The nearby member is not connected.", null);
      return;
    }
    if (packet_bytes.length > connection.maximumWriteLength) {
      result.error(
          "packetTooLarge",
          "The BLE packet exceeds the negotiated write length.",
          connection.maximumWriteLength);
      return;
    }
    if (connection.pendingWriteResult != null) {
      result.error(
          "writeInProgress",
          "A nearby BLE write is already in progress.",
          null);
      return;
    }
    connection.pendingWriteResult = result;
    // The default write type is a write with response, so the remote side acknowledges each
    // packet.
    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    boolean started = false;
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        started = gatt.writeCharacteristic(
            characteristic,
            packet_bytes,
            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
            == BluetoothStatusCodes.SUCCESS;
      } else {
        characteristic.setValue(packet_bytes);
        started = gatt.writeCharacteristic(characteristic);
      }
    } catch (SecurityException error) {
      started = false;
    }
    if (!started) {
      connection.pendingWriteResult = null;
      result.error("writeFailed", "Could not start the nearby BLE write.", null);
    }
  }

  /**
   * Static bridge from other classes into the private overload below.
   */
  static void handleServiceDiscovery(NearbyBridge bridge, BluetoothGatt gatt) {
    bridge.handleServiceDiscovery(gatt);
  }

  @SuppressLint("MissingPermission")
  private void handleServiceDiscovery(BluetoothGatt gatt) {
    try {
      if (!gatt.discoverServices()) {
        String peerId = null;
        for (Map.Entry<String, ClientConnection> entry : gattPeers.entrySet()) {
          if (entry.getValue().gatt == gatt) {
            peerId = entry.getKey();
            break;
          }
        }
        if (peerId != null) {
          disconnectPeer(peerId, "Could not discover Daligo services.");
        }
      }
    } catch (SecurityException error) {
      String peerId = null;
      for (Map.Entry<String, ClientConnection> entry : gattPeers.entrySet()) {
        if (entry.getValue().gatt == gatt) {
          peerId = entry.getKey();
          break;
        }
      }
      if (peerId != null) {
        disconnectPeer(peerId, "Nearby devices permission was revoked.");
      }
    }
  }

  /**
   * Turns scan hits into events. The first sighting of a peer ID records its device and emits
   * peerFound; later sightings emit peerUpdated with the new RSSI and do not replace the stored
   * device.
   */
  private final class ScanResultCallback extends ScanCallback {
    @Override
    public void onScanResult(int callbackType, ScanResult result) {
      sendPeerFound(result);
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
      for (ScanResult result : results) {
        sendPeerFound(result);
      }
    }

    /**
     * The platform error code is dropped, and Flutter receives only a generic failed event.
     */
    @Override
    public void onScanFailed(int errorCode) {
      sendFailure("scanFailed", "Nearby device discovery failed.");
    }

    private void sendPeerFound(ScanResult result) {
      BluetoothDevice device = result.getDevice();
      String peer_id = peerIdFor(device);
      int rssi = result.getRssi();
      if (!seenPeerIds.add(peer_id)) {
        sendEvent(mapOf(
            new Pair<>("type", "peerUpdated"),
            new Pair<>("peerId", peer_id),
            new Pair<>("rssi", rssi),
            new Pair<>("canConnect", true)));
        return;
      }
      devicesByPeerId.put(peer_id, device);
      sendEvent(mapOf(
          new Pair<>("type", "peerFound"),
          new Pair<>("peerId", peer_id),
          new Pair<>("rssi", rssi),
          new Pair<>("canConnect", true)));
    }
  }

  /**
   * Only start failures are reported; a successful start produces no event.
   */
  private final class NearbyAdvertiseCallback extends android.bluetooth.le.AdvertiseCallback {
    @Override
    public void onStartFailure(int errorCode) {
      sendFailure("advertiseFailed", "Appearing as a nearby Daligo device failed.");
    }
  }

  /**
   * Lets other classes emit a peerConnected event with the write limit in use for that peer.
   */
  static void sendPeerConnected(NearbyBridge bridge, String peerId, int maximumWriteLength) {
    bridge.sendEvent(mapOf(
        new Pair<>("type", "peerConnected"),
        new Pair<>("peerId", peerId),
        new Pair<>("maximumWriteLength", maximumWriteLength)));
  }

  /**
   * Lets other classes forward received packet bytes to Flutter unchanged.
   */
  static void sendPacketReceived(NearbyBridge bridge, String peerId, byte[] packet) {
    bridge.sendEvent(mapOf(
        new Pair<>("type", "packetReceived"),
        new Pair<>("peerId", peerId),
        new Pair<>("packet", packet)));
  }

  @SuppressLint("MissingPermission")
  public void removeNotifyPeer(String peerId, String reason) {
    ServerConnection connection = notifyPeers.remove(peerId);
    if (connection == null) {
      return;
    }
    MethodChannel.Result pendingWriteResult = connection.pendingWriteResult;
    connection.pendingWriteResult = null;
    if (pendingWriteResult != null) {
      pendingWriteResult.error("peerDisconnected", reason, null);
    }
    try {
      if (gattServer != null) {
        gattServer.cancelConnection(connection.device);
      }
    } catch (SecurityException error) {
    }
    sendEvent(mapOf(
        new Pair<>("type", "peerDisconnected"),
        new Pair<>("peerId", peerId),
        new Pair<>("reason", reason)));
  }

  @SuppressLint("MissingPermission")
  public void disconnectPeer(String peerId, String reason) {
    ClientConnection connection = gattPeers.remove(peerId);
    if (connection == null) {
      return;
    }
    MethodChannel.Result pendingWriteResult = connection.pendingWriteResult;
    connection.pendingWriteResult = null;
    if (pendingWriteResult != null) {
      pendingWriteResult.error("peerDisconnected", reason, null);
    }
    try {
      if (connection.gatt != null) {
        connection.gatt.disconnect();
      }
      if (connection.gatt != null) {
        connection.gatt.close();
      }
    } catch (SecurityException error) {
    }
    sendEvent(mapOf(
        new Pair<>("type", "peerDisconnected"),
        new Pair<>("peerId", peerId),
        new Pair<>("reason", reason)));
  }

  @SuppressLint("MissingPermission")
  public void closeSession() {
    // The keys are copied because disconnectPeer removes entries from gattPeers while the loop
    // runs, which would break direct iteration.
    for (String peerId : new ArrayList<>(gattPeers.keySet())) {
      disconnectPeer(peerId, "Nearby sharing session ended.");
    }
    try {
      if (gattServer != null) {
        gattServer.clearServices();
      }
      if (gattServer != null) {
        gattServer.close();
      }
    } catch (SecurityException error) {
    }
    gattServer = null;
    packetCharacteristic = null;
    // Server-side peers have their pending results failed and are dropped together, without
    // per-peer peerDisconnected events or cancelConnection calls.
    for (ServerConnection connection : notifyPeers.values()) {
      MethodChannel.Result pendingWriteResult = connection.pendingWriteResult;
      if (pendingWriteResult != null) {
        pendingWriteResult.error("peerDisconnected", "Nearby sharing session ended.", null);
      }
    }
    notifyPeers.clear();
    // Clearing these makes the next session give every address a new random peer ID.
    sessionIds.clear();
    peerIdsByAddress.clear();
  }

  static String peerIdFor(NearbyBridge bridge, BluetoothDevice device) {
    return bridge.peerIdFor(device);
  }

  /**
   * Example: the first result from an address creates a random UUID, and every later result from
   * that address reuses it until closeSession.
   */
  private String peerIdFor(BluetoothDevice device) {
    String address = deviceKey(device);
    String peerId = peerIdsByAddress.get(address);
    if (peerId == null) {
      peerId = UUID.randomUUID().toString();
      peerIdsByAddress.put(address, peerId);
    }
    return peerId;
  }

  @SuppressLint("MissingPermission")
  public static String deviceKey(BluetoothDevice device) {
    try {
      return device.getAddress();
    } catch (SecurityException error) {
      return "permission-revoked-" + device.hashCode();
    }
  }

  /**
   * Stops scanning and advertising using the stored callback instances, then forgets them so a
   * second call does nothing. reset_state also forgets seen peers and dialable devices; peer IDs
   * and open connections are left alone.
   */
  public void stopScanAndAdvertise(boolean reset_state) {
    BluetoothAdapter adapter = bluetoothManager == null
        ? null
        : bluetoothManager.getAdapter();
    try {
      if (scanCallback != null && adapter != null) {
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) {
          scanner.stopScan(scanCallback);
        }
      }
      if (advertiseCallback != null && adapter != null) {
        BluetoothLeAdvertiser advertiser = adapter.getBluetoothLeAdvertiser();
        if (advertiser != null) {
          advertiser.stopAdvertising(advertiseCallback);
        }
      }
    } catch (SecurityException error) {
    }
    scanCallback = null;
    advertiseCallback = null;
    if (reset_state) {
      seenPeerIds.clear();
      devicesByPeerId.clear();
    }
  }

  /**
   * Below Android 12 (API 31) the list is always empty. From 12 on it holds whichever of scan,
   * advertise and connect are not granted, in that order; callers pass it to Flutter as error
   * details.
   */
  public List<String> missingPermissions() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
      return java.util.Collections.emptyList();
    }
    List<String> permissions = Arrays.asList(
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_ADVERTISE,
        Manifest.permission.BLUETOOTH_CONNECT);
    List<String> missing = new ArrayList<>();
    for (String permission : permissions) {
      if (activity.checkSelfPermission(permission)
          != PackageManager.PERMISSION_GRANTED) {
        missing.add(permission);
      }
    }
    return missing;
  }

  static void sendFailure(NearbyBridge bridge, String code, String message) {
    bridge.sendFailure(code, message);
  }

  /**
   * Failures travel as events rather than method errors because they happen after the starting
   * call has already returned.
   */
  private void sendFailure(String code, String message) {
    sendEvent(mapOf(
        new Pair<>("type", "failed"),
        new Pair<>("code", code),
        new Pair<>("message", message)));
  }

  /**
   * Delivery is posted to the main thread, where the Flutter event sink must be called, and the
   * sink is read only when the post runs, so events queued before onCancel are dropped.
   */
  public void sendEvent(Map<String, Object> event) {
    mainHandler.post(() -> {
      if (eventSink != null) {
        eventSink.success(event);
      }
    });
  }

  // Builds an insertion-ordered map from the given key/value pairs.
  @SafeVarargs
  private static Map<String, Object> mapOf(Pair<String, ?>... pairs) {
    // A later pair with the same key overwrites an earlier one; null values such as
    // unavailableReason are kept as entries.
    Map<String, Object> map = new LinkedHashMap<>();
    for (Pair<String, ?> pair : pairs) {
      map.put(pair.first, pair.second);
    }
    return map;
  }

  // True when every character is whitespace or a space separator.
  private static boolean isBlank(String value) {
    // An empty string returns true; a null would throw here, so callers check for null first.
    for (int index = 0; index < value.length(); index++) {
      char character = value.charAt(index);
      if (!Character.isWhitespace(character) && !Character.isSpaceChar(character)) {
        return false;
      }
    }
    return true;
  }
}
