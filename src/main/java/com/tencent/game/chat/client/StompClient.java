package com.tencent.game.chat.client;

import android.util.Log;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * A STOMP client over one OkHttp WebSocket. connect opens the socket and sends CONNECT; once the
 * server answers CONNECTED the lifecycle reports OPENED, and it reports CLOSED when the socket
 * ends, fails or is disconnected. Topic subscriptions live as long as their Flowable is
 * subscribed and are sent again after a reconnect.
 */
public class StompClient {

    private static final String TAG = "StompClient";
    private static OkHttpClient sHttpClient;

    private final String uri;
    private int clientHeartbeat;
    private List<StompHeader> connectHeaders = new ArrayList<>();
    private volatile WebSocket webSocket;
    private volatile boolean connected;
    /**
     * A socket was opened and its CLOSED has not been reported yet.
     */
    private boolean open;
    private Disposable heartbeat;

    private final FlowableProcessor<LifecycleEvent> lifecycleProcessor = BehaviorProcessor.<LifecycleEvent>create().toSerialized();
    private final FlowableProcessor<StompMessage> messageProcessor = PublishProcessor.<StompMessage>create().toSerialized();
    /**
     * The SUBSCRIBE headers of every live topic subscription, by subscription id.
     */
    private final Map<String, List<StompHeader>> subscriptions = new ConcurrentHashMap<>();
    private final AtomicInteger subscriptionIds = new AtomicInteger();

    StompClient(String uri) {
        this.uri = uri;
    }

    /**
     * The client sends a heart-beat every ms milliseconds while connected, and tells the server so.
     */
    public StompClient withClientHeartbeat(int ms) {
        this.clientHeartbeat = ms;
        return this;
    }

    /**
     * The connection's changes. A late subscriber gets the last change at once.
     */
    public Flowable<LifecycleEvent> lifecycle() {
        return lifecycleProcessor;
    }

    /**
     * Opens the socket and sends CONNECT with these headers; does nothing while a socket is open.
     */
    public synchronized void connect(List<StompHeader> headers) {
        if (webSocket != null) {
            return;
        }
        connectHeaders = headers != null ? new ArrayList<>(headers) : new ArrayList<>();
        Request request;
        try {
            request = new Request.Builder().url(uri).build();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "bad url " + uri, e);
            lifecycleProcessor.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
            return;
        }
        open = true;
        webSocket = httpClient().newWebSocket(request, new Listener());
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Sends DISCONNECT and closes the socket; CLOSED is reported at once.
     */
    public void disconnect() {
        WebSocket ws;
        synchronized (this) {
            ws = webSocket;
            if (ws == null) {
                return;
            }
            if (connected) {
                ws.send(new StompMessage("DISCONNECT", new ArrayList<>(), "").compile());
            }
        }
        ws.close(1000, "disconnect");
        closed(ws);
    }

    /**
     * Closes the socket and connects again with the headers of the last connect.
     */
    public void reconnect() {
        disconnect();
        connect(connectHeaders);
    }

    /**
     * Sends the frame when subscribed; fails with IllegalStateException when not connected. The
     * send is reported done just before the frame goes out, so what the caller does on completion
     * (such as noting a request id) is under way before any answer to the frame can arrive.
     */
    public Completable send(StompMessage stompMessage) {
        return Completable.create(emitter -> {
            WebSocket ws = webSocket;
            if (!connected || ws == null) {
                emitter.onError(new IllegalStateException("STOMP not connected"));
                return;
            }
            String frame = stompMessage.compile();
            emitter.onComplete();
            ws.send(frame);
        });
    }

    public Flowable<StompMessage> topic(String destinationPath) {
        return topic(destinationPath, null);
    }

    /**
     * The MESSAGE frames of destinationPath. SUBSCRIBE (with these extra headers) is sent when the
     * Flowable is subscribed, UNSUBSCRIBE when it is disposed.
     */
    public Flowable<StompMessage> topic(String destinationPath, List<StompHeader> headerList) {
        return Flowable.create(emitter -> {
            String id = String.valueOf(subscriptionIds.incrementAndGet());
            Disposable messages = messageProcessor
                    .filter(message -> id.equals(message.findHeader("subscription")))
                    .subscribe(emitter::onNext);
            List<StompHeader> headers = new ArrayList<>();
            headers.add(new StompHeader("id", id));
            headers.add(new StompHeader("destination", destinationPath));
            if (headerList != null) {
                headers.addAll(headerList);
            }
            emitter.setCancellable(() -> {
                messages.dispose();
                if (subscriptions.remove(id) != null) {
                    List<StompHeader> unsubscribe = new ArrayList<>();
                    unsubscribe.add(new StompHeader("id", id));
                    sendFrame(new StompMessage("UNSUBSCRIBE", unsubscribe, ""));
                }
            });
            synchronized (this) {
                subscriptions.put(id, headers);
                sendFrame(new StompMessage("SUBSCRIBE", headers, ""));
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Sends a frame while connected; otherwise drops it.
     */
    private void sendFrame(StompMessage message) {
        WebSocket ws = webSocket;
        if (connected && ws != null) {
            ws.send(message.compile());
        }
    }

    private synchronized void onConnected(WebSocket ws) {
        if (ws != webSocket) {
            return;
        }
        connected = true;
        for (List<StompHeader> headers : subscriptions.values()) {
            ws.send(new StompMessage("SUBSCRIBE", headers, "").compile());
        }
        if (clientHeartbeat > 0) {
            heartbeat = Observable.interval(clientHeartbeat, clientHeartbeat, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribe(tick -> {
                        WebSocket current = webSocket;
                        if (connected && current != null) {
                            current.send("\n");
                        }
                    }, throwable -> {
                    });
        }
        lifecycleProcessor.onNext(new LifecycleEvent(LifecycleEvent.Type.OPENED));
    }

    /**
     * The socket ended: reports CLOSED once per socket.
     */
    private void closed(WebSocket ws) {
        synchronized (this) {
            if (ws != webSocket) {
                return;
            }
            webSocket = null;
            connected = false;
            if (heartbeat != null) {
                heartbeat.dispose();
                heartbeat = null;
            }
            if (!open) {
                return;
            }
            open = false;
        }
        lifecycleProcessor.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
    }

    private static synchronized OkHttpClient httpClient() {
        if (sHttpClient == null) {
            sHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(0, TimeUnit.MILLISECONDS)
                    .build();
        }
        return sHttpClient;
    }

    private class Listener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket ws, Response response) {
            List<StompHeader> headers = new ArrayList<>();
            headers.add(new StompHeader("accept-version", "1.1,1.2"));
            headers.add(new StompHeader("heart-beat", clientHeartbeat + ",0"));
            headers.addAll(connectHeaders);
            ws.send(new StompMessage("CONNECT", headers, "").compile());
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            StompMessage message = StompMessage.parse(text);
            if (message == null) {
                return;
            }
            switch (message.getCommand()) {
                case "CONNECTED":
                    onConnected(ws);
                    break;
                case "MESSAGE":
                    messageProcessor.onNext(message);
                    break;
                case "ERROR":
                    Log.e(TAG, "STOMP error: " + message.findHeader("message") + " " + message.getPayload());
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            closed(ws);
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            Log.e(TAG, "socket failure: " + t);
            closed(ws);
        }
    }
}
