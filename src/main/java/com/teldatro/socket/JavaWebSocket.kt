/*
 * Wraps the Java-WebSocket client so its connection events go to one optional listener instead of
 * being handled in subclasses. Instances come from getInstance, which parses the URL, uses the RFC
 * 6455 draft and a 30000 ms connect timeout, and attaches the listener after construction.
 */
package com.teldatro.socket

import org.java_websocket.client.WebSocketClient
import org.java_websocket.drafts.Draft
import org.java_websocket.drafts.Draft_6455
import org.java_websocket.handshake.ServerHandshake
import java.net.URI
import java.net.URISyntaxException

class JavaWebSocket(
    serverUri: URI?,
    protocolDraft: Draft,
    httpHeaders: Map<String, String>?,
    connectTimeout: Int
) : WebSocketClient(serverUri, protocolDraft, httpHeaders, connectTimeout) {

    /**
     * Set only by getInstance; while it is null, every event is dropped silently.
     */
    private var callback: OnGetWebSocketCallback? = null
    interface OnGetWebSocketCallback{
        fun onOpen(serverHandshake: ServerHandshake)

        fun onMessage(s: String)

        fun onClose(i: Int, s: String, b: Boolean)

        fun onError(e: Exception)
    }

    override fun onOpen(serverHandshake: ServerHandshake) {
        callback?.onOpen(serverHandshake)
    }

    override fun onMessage(s: String) {
        callback?.onMessage(s)
    }

    override fun onClose(i: Int, s: String, b: Boolean) {
        callback?.onClose(i, s, b)
    }

    override fun onError(e: Exception) {
        callback?.onError(e)
    }

    companion object {
        fun getInstance(
            url: String,
            httpHeaders: Map<String, String>?,
            callback: OnGetWebSocketCallback?
        ): JavaWebSocket {
            val uri: URI?
            try {
                uri = URI(url)
            } catch (e: URISyntaxException) {
                e.printStackTrace()
                // A malformed URL is logged and rethrown as an unchecked IllegalArgumentException
                // that keeps the original cause.
                throw IllegalArgumentException(e.message, e)
            }
            return JavaWebSocket(uri, Draft_6455(), httpHeaders, 30000).apply {
                // The listener is assigned before the caller can connect, because the constructor
                // does not open the socket.
                this.callback = callback
            }
        }
    }
}
