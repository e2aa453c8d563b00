/*
 * Keeps one TCP connection to the chat relay for the whole app and turns incoming frames into
 * EventBus events. Socket work runs on one writer thread. connect queues open, which dials the
 * relay, starts a daemon reader thread, sends the bind frame and flushes frames that sendData
 * queued while offline. Every later write is queued on the same executor, so frames go out in
 * order. socket, out and the pending list are shared between threads under the instance lock, and
 * close clears them only when the socket it closes is still the current one. bindUser registers
 * the user over HTTP to get the chat user id, then binds the socket with it.
 */
package dorratia.zaiuk.socket;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dorratia.zaiuk.ZaiUKApplication;
import dorratia.zaiuk.api.configuration.ApiObserver;
import dorratia.zaiuk.api.configuration.ApiRetrofitClient;
import dorratia.zaiuk.api.configuration.IServiceApi;
import dorratia.zaiuk.api.param.setting.BindUserParam;
import dorratia.zaiuk.bean.auth.UserBean;
import dorratia.zaiuk.bean.message.ChatMessageBean;
import dorratia.zaiuk.event.ChatDataWriteEvent;
import dorratia.zaiuk.event.ReceiveChatDataEvent;
import dorratia.zaiuk.event.ReceiveGroupChatDataEvent;
import dorratia.zaiuk.utils.CommonUtils;
import dorratia.zaiuk.utils.GsonTools;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天 socket 连接。
 * <p>
 * Frames: one JSON object per line (UTF-8, "\n" ends a frame) over a plain TCP socket;
 * {@code body} is itself a JSON text carried as a string.
 * <pre>
 * app -> relay
 *   {"messageType":"BIND","body":"&lt;chat user id&gt;"}          first frame after connect, and again after each bind
 *   {"messageType":"CHAT","body":"&lt;socket.ChatMessageBean&gt;"}  content, contentType, clientMessageId, senderUserId, receiverUserId
 *   {"messageType":"GROUP_CHAT","body":"&lt;socket.ChatMessageBean&gt;"}  the same with groupId (the groupChatId), receiverUserId 0
 *   {"messageType":"CHAT_READ","body":"&lt;ReadMsgBean&gt;"}        chatUserId (sender of the message), userId (reader), messageId
 *   {"messageType":"GROUP_CHAT_READ","body":"&lt;ReadMsgBean&gt;"}  groupId, groupChatId, userId (reader), messageId
 * relay -> app
 *   {"messageType":"CHAT","code":"200","body":"&lt;bean.message.ChatMessageBean&gt;"}
 *       the stored message (id, senderUserId, receiverUserId, senderUser, receiverUser, content,
 *       contentType, sendTime ...) to the receiver and, as the ack of the send, to the sender
 *       -> ReceiveChatDataEvent(code, message); when the sender is this user also ChatDataWriteEvent
 *   {"messageType":"GROUP_CHAT","code":"200","body":"&lt;bean.message.ChatMessageBean&gt;"}
 *       the same for a group (groupChatId and sender, a MembersBean, set) to every member
 *       -> ReceiveGroupChatDataEvent(code, message); for the sender also ChatDataWriteEvent
 *   {"messageType":"GROUP_CHAT","code":""}     "load the new messages" -> ReceiveGroupChatDataEvent("", null)
 *   any other code (e.g. "500") on CHAT / GROUP_CHAT = the send failed -> the event with that code
 *   other frames (BIND or read acks) are ignored.
 * </pre>
 * Address: {@link #DEFAULT_HOST}:{@link #DEFAULT_PORT}; with the {@code zaiuk.server} setting
 * ({@code host:port} of the local HTTP server, see {@link ApiRetrofitClient#localServer()}) the relay
 * is at that host and port + 1.
 */
public class SocketManager {

    private static final String TAG = "SocketManager";

    public static final String DEFAULT_HOST = "im.example";
    public static final int DEFAULT_PORT = 9000;

    /**
     * 聊天接口（绑定用户）
     */
    private static final String CHAT_URL = "https://api.example/africa-chat/api/";

    private static SocketManager instance;

    /**
     * One thread, so open always finishes before any write queued after it, and frames are written
     * in the order they were queued.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    /**
     * Frames sent while not connected; written once the connection is up.
     */
    private final List<String> pending = new ArrayList<>();
    private Socket socket;
    private BufferedWriter out;
    /**
     * Guards against a second open while a dial is still in progress; it is cleared by open on
     * both success and failure.
     */
    private boolean connecting;
    /**
     * Set while the HTTP bind request is in flight, so callback-less bindUser calls do not start a
     * duplicate request.
     */
    private boolean binding;

    public interface BindUserCallback {
        void onBind(long userId);
    }

    private SocketManager() {
    }

    public static synchronized SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    /**
     * 连接聊天服务器（已连接或正在连接时不做处理）
     */
    public synchronized void connect() {
        // connecting covers the window between queueing open and the socket being published, when
        // isConnect is still false.
        if (connecting || isConnect()) {
            return;
        }
        connecting = true;
        writer.execute(this::open);
    }

    public synchronized void disconnect() {
        // Queued frames are dropped here without failure events, so they are not sent on a later
        // connect either.
        pending.clear();
        binding = false;
        close(socket);
    }

    public synchronized boolean isConnect() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    /**
     * 发送一帧数据，未连接时先连接，连接后发送
     */
    public void sendData(String json) {
        // The check and the enqueue share the lock that open holds while it publishes the socket
        // and snapshots pending. A frame therefore either lands in that snapshot or sees the
        // connection as up; it cannot fall between them.
        synchronized (this) {
            if (!isConnect()) {
                pending.add(json);
                connect();
                return;
            }
        }
        // Queued outside the lock, on the same executor as open and the other writes.
        writer.execute(() -> write(json));
    }

    public void bindUser() {
        bindUser(null);
    }

    /**
     * 在聊天服务绑定当前用户（v1/user/bind，thirdId 为 visittoken），得到聊天用户id后保存并绑定 socket
     */
    public void bindUser(BindUserCallback callback) {
        UserBean user = ZaiUKApplication.getUser_2();
        if (user == null || TextUtils.isEmpty(user.getVisittoken())) {
            return;
        }
        synchronized (this) {
            // A request with a callback always goes out, even while another bind is pending, so
            // its caller gets onBind.
            if (binding && callback == null) {
                return;
            }
            binding = true;
        }
        BindUserParam param = new BindUserParam();
        param.setUserType("USER");
        param.setNickname(user.getUserName());
        param.setAvatar(user.getPortrait());
        param.setThirdId(user.getVisittoken());
        param.setSign(CommonUtils.getMapParams(param));
        ApiRetrofitClient.doOption(ApiRetrofitClient.builderNewRetrofit(CHAT_URL).create(IServiceApi.class).userBind(CommonUtils.getPostMap(param)),
                new ApiObserver(new ApiObserver.RequestCallback<String>() {
                    @Override
                    public void onSucceed(String data) {
                        binding = false;
                        long chatUserId = CommonUtils.pasrLong(data);
                        // A zero id means nothing usable came back: nothing is saved or sent and
                        // the callback is not called.
                        if (chatUserId == 0) {
                            return;
                        }
                        ZaiUKApplication.getInstance().setChatUserId(chatUserId);
                        // When already connected the socket is bound now; otherwise connect opens
                        // it and open sends the bind with the id just saved.
                        if (isConnect()) {
                            sendBind(chatUserId);
                        } else {
                            connect();
                        }
                        if (callback != null) {
                            callback.onBind(chatUserId);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e, int code) {
                        binding = false;
                        Log.e(TAG, "bindUser failed: " + e.getMessage());
                    }
                }));
    }

    private void sendBind(long chatUserId) {
        MsgJsonBean bean = new MsgJsonBean();
        bean.setMessageType(MsgJsonBean.TYPE_BIND);
        bean.setBody(String.valueOf(chatUserId));
        String frame = bean.toString();
        writer.execute(() -> write(frame));
    }

    /**
     * Runs on the writer thread: opens the socket, binds, sends what was waiting and starts the
     * reader.
     */
    private void open() {
        String host = DEFAULT_HOST;
        int port = DEFAULT_PORT;
        String server = ApiRetrofitClient.localServer();
        // A value ending in ":8080" gives port 8081 and, as host, everything before the last
        // colon.
        if (server != null) {
            int colon = server.lastIndexOf(':');
            host = server.substring(0, colon);
            port = Integer.parseInt(server.substring(colon + 1)) + 1;
        }
        Socket s = new Socket();
        try {
            // A dial gives up after 10 seconds, which lands in the catch below.
            s.connect(new InetSocketAddress(host, port), 10000);
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            List<String> frames;
            // The socket, its writer and the pending snapshot are all set in one locked step,
            // matching the check in sendData.
            synchronized (this) {
                socket = s;
                out = new BufferedWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8));
                connecting = false;
                frames = new ArrayList<>(pending);
                pending.clear();
            }
            // A daemon thread, so a blocked read does not keep the process alive.
            Thread reader = new Thread(() -> read(s, in), "chat-socket-reader");
            reader.setDaemon(true);
            reader.start();
            // Zero means not bound yet: getChatUserId then starts bindUser, which sends the bind.
            long chatUserId = ZaiUKApplication.getInstance().getChatUserId();
            if (chatUserId != 0) {
                sendBind(chatUserId);
            }
            // These writes are queued behind the bind frame on the executor that is running open,
            // so they go out after open returns and after the bind.
            for (String frame : frames) {
                writer.execute(() -> write(frame));
            }
        } catch (IOException e) {
            Log.e(TAG, "connect " + host + ":" + port + " failed: " + e.getMessage());
            List<String> failed;
            // Every frame waiting for this connection is reported as a failed send, and the queue
            // is left empty for the next attempt.
            synchronized (this) {
                connecting = false;
                failed = new ArrayList<>(pending);
                pending.clear();
            }
            close(s);
            for (String frame : failed) {
                failFrame(frame);
            }
        }
    }

    /**
     * Reports a frame that could not be sent as a failed send of its type.
     */
    private void failFrame(String frame) {
        try {
            JsonObject json = JsonParser.parseString(frame).getAsJsonObject();
            String type = json.has("messageType") ? json.get("messageType").getAsString() : "";
            // Only chat and group chat frames produce a "500" event; unsent bind and read frames
            // are dropped silently.
            if (MsgJsonBean.TYPE_CHAT.equals(type)) {
                EventBus.getDefault().post(new ReceiveChatDataEvent("500", null));
            } else if (MsgJsonBean.TYPE_GROUP_CHAT.equals(type)) {
                EventBus.getDefault().post(new ReceiveGroupChatDataEvent("500", null));
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "bad frame: " + frame, e);
        }
    }

    private void write(String frame) {
        BufferedWriter w;
        Socket s;
        synchronized (this) {
            w = out;
            s = socket;
        }
        // If the connection closed after the frame was queued, the frame is dropped without any
        // event.
        if (w == null) {
            return;
        }
        try {
            w.write(frame);
            w.write('\n');
            w.flush();
        } catch (IOException e) {
            Log.e(TAG, "send failed: " + e.getMessage());
            // A failed write closes the socket, which also ends the reader's loop, so the next
            // sendData starts a fresh connection.
            close(s);
        }
    }

    private void read(Socket s, BufferedReader in) {
        try {
            String line;
            // Blocks until a full line arrives; the loop ends when the relay closes the stream or
            // the socket is closed.
            while ((line = in.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    receive(line);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "connection closed: " + e.getMessage());
        }
        close(s);
    }

    private synchronized void close(Socket s) {
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
        // The identity check stops a reader or writer of an old socket from clearing a newer
        // connection opened since.
        if (socket == s) {
            socket = null;
            out = null;
        }
    }

    /**
     * 解析服务器发来的一帧并发出对应的 EventBus 事件
     */
    private void receive(String line) {
        try {
            JsonObject frame = JsonParser.parseString(line).getAsJsonObject();
            String type = frame.has("messageType") ? frame.get("messageType").getAsString() : "";
            JsonElement codeElement = frame.get("code");
            String code = codeElement == null || codeElement.isJsonNull() ? null : codeElement.getAsString();
            JsonElement bodyElement = frame.get("body");
            String body = bodyElement == null || bodyElement.isJsonNull() ? null
                    : bodyElement.isJsonPrimitive() ? bodyElement.getAsString() : bodyElement.toString();
            // A missing code counts as success. "500" gives ok false and a null message, so the
            // event carries only the code. The empty code of the "load new messages" frame
            // likewise yields a null message.
            boolean ok = code == null || "200".equals(code);
            // body can arrive as a JSON string or as an object; both are read as text above and
            // parsed into the message bean here.
            ChatMessageBean message = ok && !TextUtils.isEmpty(body) ? GsonTools.changeGsonToBean(body, ChatMessageBean.class) : null;
            if (MsgJsonBean.TYPE_CHAT.equals(type)) {
                EventBus.getDefault().post(new ReceiveChatDataEvent(code, message));
            } else if (MsgJsonBean.TYPE_GROUP_CHAT.equals(type)) {
                EventBus.getDefault().post(new ReceiveGroupChatDataEvent(code, message));
            } else {
                return;
            }
            // Fires when the relay echoes this user's own message back as the ack of a send;
            // failed frames never reach it because their message is null.
            if (message != null && message.getSenderUserId() == ZaiUKApplication.getInstance().getChatUserId()) {
                EventBus.getDefault().post(new ChatDataWriteEvent());
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "bad frame: " + line, e);
        }
    }
}
