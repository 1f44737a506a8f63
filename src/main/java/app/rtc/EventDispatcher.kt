/*
 * Fans Agora engine callbacks out to any number of registered handlers. The dispatcher is itself
 * an IRtcEngineEventHandler, so it can be the one handler the engine holds. Each overridden
 * callback forwards its arguments unchanged to every listener, and all but the volume and
 * remote-audio callbacks log first. Callbacks not overridden here reach only the base-class
 * implementation and are never forwarded. Listeners can be added or removed while events are being
 * delivered, because the copy-on-write list iterates over a snapshot.
 */
package app.rtc

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.IRtcEngineEventHandler

/**
 * 事件分发器（支持多监听器）
 */
class EventDispatcher : IRtcEngineEventHandler() {
  /**
   * Listeners are called in the order they were added. forEach walks a snapshot of this list, so a
   * listener added or removed during a callback takes effect from the next event.
   */
  private val listeners = CopyOnWriteArrayList<IRtcEngineEventHandler>()

  companion object {
    private const val TAG = "AgoraEventHandler"
  }

  /**
   * A listener already present by equals is not added again, so it receives each event once.
   */
  fun addListener(listener: IRtcEngineEventHandler) {
    if (!listeners.contains(listener)) {
      listeners.add(listener)
    }
  }

  /**
   * Removing a listener that was never added leaves the list unchanged.
   */
  fun removeListener(listener: IRtcEngineEventHandler) {
    listeners.remove(listener)
  }

  /**
   * After clearing, events are still logged here but reach no listener.
   */
  fun clearListeners() {
    listeners.clear()
  }

  override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
    Log.d(TAG, "Join channel success: $channel, uid: $uid")
    listeners.forEach { it.onJoinChannelSuccess(channel, uid, elapsed) }
  }

  override fun onLeaveChannel(stats: RtcStats?) {
    Log.d(TAG, "Leave channel success")
    listeners.forEach { it.onLeaveChannel(stats) }
  }

  /**
   * This fires periodically once volume indication is enabled, so it is forwarded without logging.
   * The speakers array, possibly null or holding nulls, is passed on as is.
   */
  override fun onAudioVolumeIndication(
    speakers: Array<out AudioVolumeInfo?>?,
    totalVolume: Int
  ) {
    listeners.forEach { it.onAudioVolumeIndication(speakers, totalVolume)}
  }

  override fun onUserJoined(uid: Int, elapsed: Int) {
    Log.d(TAG, "User joined: $uid")
    listeners.forEach { it.onUserJoined(uid, elapsed) }
  }

  override fun onUserOffline(uid: Int, reason: Int) {
    Log.d(TAG, "User offline: $uid, reason: $reason")
    listeners.forEach { it.onUserOffline(uid, reason) }
  }

  /**
   * Logged at error level; listeners still receive the raw error code.
   */
  override fun onError(err: Int) {
    Log.e(TAG, "RTC Error: $err")
    listeners.forEach { it.onError(err) }
  }

  override fun onClientRoleChanged(oldRole: Int, newRole: Int, newRoleOptions: ClientRoleOptions?) {
    Log.d(TAG, "Client role changed: $oldRole -> $newRole")
    listeners.forEach { it.onClientRoleChanged(oldRole, newRole, newRoleOptions) }
  }

  override fun onLocalAudioStateChanged(state: Int, error: Int) {
    Log.d(TAG, "Local audio state changed: state=$state, error=$error")
    listeners.forEach {
      it.onLocalAudioStateChanged(state, error)
    }
  }

  override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
    listeners.forEach {
      it.onRemoteAudioStateChanged(uid, state, reason, elapsed)
    }
  }

  /**
   * The base-class handler runs before the log line and before any listener sees the new state.
   */
  override fun onConnectionStateChanged(state: Int, reason: Int) {
    super.onConnectionStateChanged(state, reason)
    Log.d(TAG, "connection state changed: state=$state, reason=$reason")
    listeners.forEach {
      it.onConnectionStateChanged(state, reason)
    }
  }

  override fun onRemoteVideoStateChanged(
    uid: Int, state: Int, reason: Int, elapsed: Int
  ) {
    super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
    Log.d(TAG, "remote video state changed: uid=$uid, state=$state, reason=$reason, elapsed=$elapsed")
    listeners.forEach {
      it.onRemoteVideoStateChanged(uid, state, reason, elapsed)
    }
  }
}
