/*
 * Drives the chat screens under Robolectric against the local backend and its chat relay. Each
 * test first registers two accounts, binds the peer's chat user over HTTP, logs in as the app, and
 * waits for both the app's chat user id and a connected socket before it acts. Outgoing texts go
 * through the screen's input and Enter key, and are checked both on screen and in the backend's
 * stored history. Incoming texts are written as line-delimited JSON frames on a raw socket bound
 * as the peer. The private chat test also counts the backend's logged history requests while the
 * screen sits open and after it closes.
 */
package dorratia.zaiuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;

import backend.LocalBackend;
import dorratia.zaiuk.activity.message.ChatActivity;
import dorratia.zaiuk.activity.message.GroupChatActivity;
import dorratia.zaiuk.socket.SocketManager;

/** Jobs E1, E3, E6: the message tab lists a chat and opens it; send and receive texts in a private and a group chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends AppTestBase {

    /**
     * Filled by loginWithPeer, which every test here calls first. They hold only for the running
     * test.
     */
    private long myChatId;
    private JsonObject peer;
    private long peerChatId;

    @After
    public void closeSocket() {
        SocketManager.getInstance().disconnect();
    }

    /** Posts a form to the backend stand-in and returns the answer's "result", whatever its kind. */
    private JsonElement call(String path, String... keyValues) throws Exception {
        // Arguments alternate key and value. For example, ("a", "1", "b", "x y") becomes
        // a=1&b=x+y, because URLEncoder turns a space into '+'. An odd count makes keyValues[i +
        // 1] throw.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        // Unlike callBackend, the result may be a primitive (bind answers a number), an object or
        // absent (null).
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject().get("result");
    }

    /** Logs in as the app does; the app binds the chat user and opens the chat socket (as the home page does). */
    private void loginWithPeer() throws Exception {
        // The first account is "me". Only the peer's answer is kept, because its visittoken is the
        // thirdId for the chat bind.
        registerUser("13900000001", "secret1");
        peer = registerUser("13900000002", "secret1");
        // The bind answers the peer's chat user id as a bare number, hence getAsLong on the result
        // itself.
        peerChatId = call("v1/user/bind", "thirdId", peer.get("visittoken").getAsString(), "nickname", "Peer").getAsLong();
        loginAsApp("13900000001", "secret1");
        SocketManager.getInstance().connect();
        // Reading the id only after this wait keeps myChatId from being 0. runUntil fails the test
        // if either condition is still false after 10 s.
        runUntil(() -> ZaiUKApplication.getInstance().getChatUserId() != 0 && SocketManager.getInstance().isConnect(), 10_000);
        myChatId = ZaiUKApplication.getInstance().getChatUserId();
        idleFor(500); // the bind frame reaches the relay
    }

    /**
     * The wait is on wall-clock time rather than a view state, and the limit is ms + 15 s so
     * runUntil's own timeout never fires first. Each round idles the main looper 200 ms and sleeps
     * 20 ms, so queued UI work keeps running. For example, idleFor(500) returns in the first round
     * that starts at least 500 ms after the call.
     */
    private static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        runUntil(() -> System.currentTimeMillis() >= end, ms + 15_000);
    }

    /** Types into the chat's input and presses the keyboard's send (Enter), the app's send action. */
    private static void typeAndSend(Activity a, String text) {
        // Focus comes first, then the text, then a full key press (down and up) as a keyboard
        // sends it.
        EditText edit = a.findViewById(R.id.edit);
        edit.requestFocus();
        edit.setText(text);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** A peer client on the chat relay, bound as the peer. */
    private Writer peerSocket(Socket s) throws Exception {
        // The relay reads one JSON object per line, so every frame ends in '\n'. The BIND body is
        // the peer's chat id as a JSON string. The caller owns the socket, and closing it also
        // ends this writer.
        Writer w = new OutputStreamWriter(s.getOutputStream(), "UTF-8");
        w.write("{\"messageType\":\"BIND\",\"body\":\"" + peerChatId + "\"}\n");
        w.flush();
        return w;
    }

    @Test
    public void e3_privateChatSendAndReceive() throws Exception {
        loginWithPeer();
        // The screen is started the way the app opens a private chat: with the peer's chat id,
        // token and name as extras.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatUserId", peerChatId).putExtra("token", peer.get("visittoken").getAsString()).putExtra("name", "Peer");
        // The controller is kept so the test can later run pause, stop and destroy itself.
        org.robolectric.android.controller.ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, in).setup();
        Activity chat = screen.get();
        // Gives the screen time to load its history before the test types.
        idleFor(1000);

        typeAndSend(chat, "hello peer");
        runUntil(() -> visibleTexts(chat).contains("hello peer"), 10_000);
        // History is read from the peer's side (userId is the peer, chatUserId is me). This shows
        // the message was stored for the receiver.
        JsonObject stored = call("v1/single/list", "userId", String.valueOf(peerChatId), "chatUserId", String.valueOf(myChatId)).getAsJsonObject();
        String msgs = stored.get("messageList").toString();
        // The list is checked as raw JSON text. The sender appears there as
        // "senderUserId":<number> with no quotes.
        assertTrue(msgs, msgs.contains("hello peer") && msgs.contains("\"senderUserId\":" + myChatId));

        try (Socket s = new Socket("127.0.0.1", LocalBackend.relayPort())) {
            Writer w = peerSocket(s);
            JsonObject body = new JsonObject();
            body.addProperty("content", "hi from peer");
            body.addProperty("contentType", "TEXT");
            body.addProperty("senderUserId", peerChatId);
            body.addProperty("receiverUserId", myChatId);
            // The body is the message object serialised and then quoted again as a JSON string.
            // For example, {"content":"x"} is written as "{\"content\":\"x\"}".
            w.write("{\"messageType\":\"CHAT\",\"body\":" + new Gson().toJson(body.toString()) + "}\n");
            w.flush();
            // The wait stays inside the try block so the peer's socket is still open while the
            // relay delivers.
            runUntil(() -> visibleTexts(chat).contains("hi from peer"), 10_000);
        }
        idleFor(1000);
        // Three seconds of idling with the screen open must log no further history requests.
        assertEquals("history asked while the chat sits open", 0, requestsDuring("v1/single/list", 3000));
        // Each text must be drawn exactly once, so neither a reload nor an echo of the sent frame
        // adds a second bubble.
        assertEquals(1, java.util.Collections.frequency(drawnTexts(chat), "hello peer"));
        assertEquals(1, java.util.Collections.frequency(drawnTexts(chat), "hi from peer"));
        // After destroy, anything the screen scheduled must no longer fetch history.
        screen.pause().stop().destroy();
        assertEquals("history asked after the chat closed", 0, requestsDuring("v1/single/list", 2000));
    }

    /** How many requests for a path the backend stand-in answers (its log lines) while the app idles for ms. */
    private static int requestsDuring(String path, long ms) {
        // Counts backend log lines by swapping System.out for a stream that wraps the original.
        // Only println(String) is counted, and only for lines beginning "[backend] <path> ". The
        // trailing space keeps "v1/single/list" from matching a longer path. The counter is a
        // one-element array so the anonymous class can change it.
        java.io.PrintStream out = System.out;
        int[] n = {0};
        System.setOut(new java.io.PrintStream(out, true) {
            @Override
            public void println(String line) {
                if (line != null && line.startsWith("[backend] " + path + " ")) n[0]++;
                super.println(line);
            }
        });
        // The original stream is restored in finally, even when idleFor fails the test.
        try {
            idleFor(ms);
        } finally {
            System.setOut(out);
        }
        return n[0];
    }

    @Test
    public void e6_groupChatSend() throws Exception {
        loginWithPeer();
        // Creates a group owned by me with the peer as the one other member. Its answer carries
        // the new group's id.
        JsonObject group = call("v1/group/", "userId", String.valueOf(myChatId), "userIds", String.valueOf(peerChatId), "title", "TestGroup").getAsJsonObject();
        String groupId = group.get("id").getAsString();
        // Opens the group screen as the app does, with the group's title and its id as a string
        // extra.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class)
                .putExtra("name", "TestGroup").putExtra("groupChatId", groupId);
        Activity chat = Robolectric.buildActivity(GroupChatActivity.class, in).setup().get();
        idleFor(1000);

        typeAndSend(chat, "hello group");
        runUntil(() -> visibleTexts(chat).contains("hello group"), 10_000);
        // Records are read as the peer, so they show the message reached a member who is not the
        // sender.
        String msgs = call("v1/group/record/list", "userId", String.valueOf(peerChatId), "groupChatId", groupId).getAsJsonObject().get("recordList").toString();
        assertTrue(msgs, msgs.contains("hello group") && msgs.contains("\"senderUserId\":" + myChatId));

        try (Socket s = new Socket("127.0.0.1", LocalBackend.relayPort())) {
            Writer w = peerSocket(s);
            JsonObject body = new JsonObject();
            body.addProperty("content", "hi group from peer");
            body.addProperty("contentType", "TEXT");
            body.addProperty("senderUserId", peerChatId);
            body.addProperty("groupChatId", groupId);
            // A group frame carries groupChatId where a private frame carries receiverUserId.
            w.write("{\"messageType\":\"GROUP_CHAT\",\"body\":" + new Gson().toJson(body.toString()) + "}\n");
            w.flush();
            runUntil(() -> visibleTexts(chat).contains("hi group from peer"), 10_000);
        }
        idleFor(1000);
        assertEquals(1, java.util.Collections.frequency(drawnTexts(chat), "hello group"));
        assertEquals(1, java.util.Collections.frequency(drawnTexts(chat), "hi group from peer"));
    }

    @Test
    public void e1_messageTabListsThePeersChat() throws Exception {
        loginWithPeer();
        // The peer writes before the home page exists, so the conversation is already in the
        // backend when the message tab first loads.
        try (Socket s = new Socket("127.0.0.1", LocalBackend.relayPort())) {
            Writer w = peerSocket(s);
            JsonObject body = new JsonObject();
            body.addProperty("content", "hi from peer");
            body.addProperty("contentType", "TEXT");
            body.addProperty("senderUserId", peerChatId);
            body.addProperty("receiverUserId", myChatId);
            w.write("{\"messageType\":\"CHAT\",\"body\":" + new Gson().toJson(body.toString()) + "}\n");
            w.flush();
            // Idling inside the try block keeps the socket open until the relay has handled the
            // frame.
            idleFor(1000);
        }
        // A second conversation, so the tab has two rows and the tap below must pick the right
        // one.
        call("v1/group/", "userId", String.valueOf(myChatId), "userIds", String.valueOf(peerChatId), "title", "TestGroup");
        org.robolectric.android.controller.ActivityController<dorratia.zaiuk.activity.home.HomePageActivity> homeScreen =
                Robolectric.buildActivity(dorratia.zaiuk.activity.home.HomePageActivity.class, new Intent()).setup();
        Activity home = homeScreen.get();
        home.findViewById(R.id.ll_message).performClick();
        runUntil(() -> visibleTexts(home).contains("hi from peer"), 10_000);
        assertTrue(visibleTexts(home).toString(), visibleTexts(home).contains("Peer"));

        // Both conversations are drawn; tapping the peer's (its clickable R.id.layout) opens the private chat.
        runUntil(() -> drawnTexts(home).contains("TestGroup"), 10_000);
        // rowShowing returns the list child that holds the text, and the clickable area is looked
        // up inside that row.
        android.view.View row = rowShowing(home.getWindow().getDecorView(), "hi from peer").findViewById(R.id.layout);
        assertTrue(isDrawn(row));
        row.performClick();
        // The tap starts a screen rather than building it, so the test reads the started intent
        // instead.
        Intent open = waitForStartedActivity(home, 15_000);
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(peerChatId, open.getLongExtra("chatUserId", 0));

        // The row's swipe-out delete removes the conversation; it stays gone when the tab reloads.
        rowShowing(home.getWindow().getDecorView(), "hi from peer").findViewById(R.id.delete).performClick();
        runUntil(() -> !visibleTexts(home).contains("hi from peer"), 10_000);
        // Pausing and resuming makes the tab load its chats again. The requests logged in the next
        // 2 s show that a reload happened before the row is checked again.
        homeScreen.pause().resume();
        assertTrue("the tab reloads its chats", requestsDuring("v1/chat/list", 2000) > 0);
        assertTrue(visibleTexts(home).toString(), !visibleTexts(home).contains("hi from peer"));
    }
}
