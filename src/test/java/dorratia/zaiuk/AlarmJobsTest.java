/*
 * Drives the alarm screens end to end under Robolectric against a local backend. Each test first
 * sets up users, alarms and chats through HTTP form posts (api, call) or raw socket writes to the
 * chat relay (groupMessage). It then opens each screen from the intent the previous screen started
 * (started, open), acts on its views and dialogs, and checks the result both on screen and by
 * reading it back from the backend. A fake microphone and a bound AudioService are prepared before
 * every test and destroyed after it. login must run before home(), because home() waits for the
 * app to pick up the mocked location, and chatUser() is only meaningful once the app has logged
 * in.
 */
package dorratia.zaiuk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import dorratia.alarm.AudioService;
import dorratia.alarm.activity.AlarmMsgListActivity;
import dorratia.alarm.activity.MyRequestHelpDetailActivity;
import dorratia.alarm.activity.RequestHelpDetailForOtherActivity;
import dorratia.alarm.activity.chat.AlarmChatActivity;
import dorratia.alarm.activity.chat.AlarmCountryChatActivity;
import dorratia.alarm.activity.initHelp.HelpSupplementActivity;
import dorratia.alarm.activity.initHelp.InitializeRequestHelpActivity;
import dorratia.zaiuk.activity.home.HomePageActivity;
import dorratia.zaiuk.socket.SocketManager;
import backend.LocalBackend;

/** Jobs G1-G5: real-name check, raise an alarm, follow it, respond to another's alarm, the city safety chat. */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest extends AppTestBase {
    private ServiceController<AudioService> audio;
    /**
     * Set only by home(); g1 pauses and resumes it to make the tab reload, and the push test
     * destroys it to take the app away.
     */
    private ActivityController<HomePageActivity> homeScreen;

    /** Grants what the alarm screens ask for, puts the phone in London and logs a new user in as the app does. */
    private JsonObject login(String phone) throws Exception {
        // Grants these on the shadow application, so runtime permission checks in the screens pass
        // without any permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The coordinates 51.5074, -0.1278 recur below: raiseAlarm's default position, the circle
        // centre and the distance check in g3 all compare against them.
        TencentLocationManager.setMockLocation(51.5074, -0.1278, "London");
        // The same password is used for registering and logging in; the returned login JSON
        // supplies the "accesstoken" and "id" that tests read.
        registerUser(phone, "secret1");
        return loginAsApp(phone, "secret1");
    }

    /**
     * The alarm screens bind AudioService, which records the microphone to external storage: give them a mounted
     * storage, a microphone that delivers 60 s of silence every 3 s, and the service to bind to.
     */
    @Before
    public void audioService() {
        // Reports external storage as mounted, so a storage-state check in the recording code sees
        // a usable card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // Sleeps size / 640 ms, so a 6400-byte read takes 10 ms and data flows at 640
                    // 000 bytes per wall-clock second; integer division makes reads under 640
                    // bytes return at once.
                    Thread.sleep(size / 640);
                } catch (InterruptedException e) {
                    // An interrupted read reports 0 bytes instead of throwing, so a recorder
                    // thread being stopped ends its read quietly.
                    return 0;
                }
                // Reports the whole request as filled without writing into the buffer.
                return size;
            }
        });
        // The service is only created, never started; its onBind result is what gets handed out
        // below.
        audio = Robolectric.buildService(AudioService.class).create();
        // From here on, any bindService for this component connects to this very binder instead of
        // starting a new service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AudioService.class), audio.get().onBind(null));
    }

    @After
    public void stopAudio() {
        // Guards against a @Before that failed before the controller was assigned.
        if (audio != null) audio.destroy();
    }

    /** The home screen, once it has located the phone. */
    private Activity home() {
        // setup() takes the activity through create, start and resume and makes it visible; the
        // controller is kept in the field for later lifecycle steps.
        homeScreen = Robolectric.buildActivity(HomePageActivity.class, new Intent()).setup();
        Activity home = homeScreen.get();
        // The home country stops reading "非洲" only after the location lookup has run, so screens
        // opened afterwards see the mocked city.
        runUntil(() -> !"非洲".equals(ZaiUKApplication.gethomeCountry()), 10_000);
        return home;
    }

    /** The home screen's own alarm button (the message tab, inside R.id.frame, has another view with its id). */
    private static View homeAlarmButton(Activity home) {
        // A plain findViewById could return the message tab's img_alarm, so the whole decor tree
        // is searched with the R.id.frame subtree skipped.
        return alarmOutside(home.getWindow().getDecorView(), home.findViewById(R.id.frame));
    }

    private static View alarmOutside(View v, View skip) {
        // Reaching the skipped view prunes its whole subtree.
        if (v == skip) return null;
        // Pre-order depth-first: a matching view wins over its children, and earlier children win
        // over later ones.
        if (v.getId() == R.id.img_alarm) return v;
        // The instanceof test sits in the loop condition, so a plain View runs the loop zero times
        // and yields null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = alarmOutside(((ViewGroup) v).getChildAt(i), skip);
            if (found != null) return found;
        }
        return null;
    }

    private static void doubleTap(View v) {
        // Two clicks back to back, with no looper run between them; callers then wait for the
        // started screen through started().
        v.performClick();
        v.performClick();
    }

    private static void touch(Activity a) {
        // Sends only an ACTION_DOWN at (1, 1) to the activity itself, which counts as a touch on
        // the screen rather than a click on a view.
        a.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private static void idle(long ms) {
        // Waits in wall-clock time; runUntil is given a limit 15 s past the deadline, so the
        // deadline is reached before the limit.
        long end = System.currentTimeMillis() + ms;
        runUntil(() -> System.currentTimeMillis() >= end, ms + 15_000);
    }

    /** The next started activity of the given class (the app's started intents are one queue). */
    private static Intent started(Activity from, String className) {
        // A one-slot array lets the lambda hand back the intent it found.
        Intent[] found = new Intent[1];
        runUntil(() -> {
            // Each poll drains the whole queue: intents for other classes are dropped, and of
            // several matches the last drained one wins. Because the queue is shared by all
            // activities, later calls only see starts made after this one.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(className)) found[0] = i;
            return found[0] != null;
        }, 10_000);
        return found[0];
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Building from the started intent keeps its extras, such as "warnid", exactly as the app
        // passed them.
        return Robolectric.buildActivity(type, started(from, type.getName())).setup().get();
    }

    /** What a list shows as the user scrolls it from top to bottom. */
    private static java.util.Set<String> scrolledTexts(Activity a, RecyclerView list) {
        // A set, so a text seen at several scroll positions counts once and order is lost.
        java.util.Set<String> seen = new java.util.HashSet<>();
        // getItemCount is read again on each pass, so rows added while scrolling are visited too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Runs the main looper after each scroll so the RecyclerView lays out the rows newly
            // brought into view before their texts are read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            seen.addAll(visibleTexts(a));
        }
        return seen;
    }

    /** Answers the gallery the screen opened with the given pictures, as PictureSelector does. */
    private static void pickPictures(Activity a, String... names) throws Exception {
        // The gallery must have been started before it can be answered; it is matched by
        // PictureSelector's activity class name.
        Intent gallery = started(a, "com.luck.picture.lib.PictureSelectorActivity");
        List<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Each picture is a real 20×10 PNG in the cache dir, and the LocalMedia below
                // reports the same size and type.
                Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia m = new LocalMedia();
            m.setPath(f.getAbsolutePath());
            m.setWidth(20);
            m.setHeight(10);
            m.setMimeType("image/png");
            picked.add(m);
        }
        // receiveResult finds the request code the screen used for that gallery intent and
        // delivers the picked list to its onActivityResult.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    @Test
    public void g2_raiseAlarmWithDetailsAndPhotos() throws Exception {
        login("13900000011");
        Activity home = home();
        // The SOS button leads to the city chat screen, from which an alarm is raised.
        doubleTap(home.findViewById(R.id.img_sos));
        AlarmCountryChatActivity chat = open(home, AlarmCountryChatActivity.class);
        ZaiUKApplication.setAlarmGuide(4); // the help screen's guide was left after its first step
        doubleTap(chat.findViewById(R.id.tv_init_warn));
        InitializeRequestHelpActivity init = open(chat, InitializeRequestHelpActivity.class);
        init.findViewById(R.id.step_2).performClick(); // its second step ends the guide: no mask covers the screen
        assertEquals(View.GONE, init.findViewById(R.id.bg_mask_1).getVisibility());
        assertEquals(View.GONE, init.findViewById(R.id.bg_mask_2).getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        init.findViewById(R.id.btn_initiate_help).performClick();

        // The supplement screen starts a skip countdown, which the touch below stops before any
        // field is filled.
        HelpSupplementActivity supply = open(init, HelpSupplementActivity.class);
        touch(supply); // stops the skip countdown
        // Waits for the situation tags to load before picking one.
        runUntil(() -> visibleTexts(supply).contains("人身安全"), 10_000);
        ((ViewGroup) supply.findViewById(R.id.tfl_situation)).getChildAt(1).performClick(); // 财产安全
        RecyclerView pics = supply.findViewById(R.id.rv_pic);
        // Before any picture is added, child 0 of the grid is the add cell.
        pics.getChildAt(0).findViewById(R.id.rl_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_from_mobile_phone).performClick();
        pickPictures(supply, "street.png", "car.png");
        // Three items means the two pictures plus the add cell.
        runUntil(() -> pics.getAdapter().getItemCount() == 3, 15_000);
        ((EditText) supply.findViewById(R.id.et_info)).setText("Followed by two men near the station");
        // Children 0 and 1 are now the two pictures.
        runUntil(() -> pics.getChildAt(0).findViewById(R.id.rl_upload).getVisibility() == View.GONE
                && pics.getChildAt(1).findViewById(R.id.rl_upload).getVisibility() == View.GONE, 10_000); // both uploaded
        supply.findViewById(R.id.btn_confirm).performClick();
        MyRequestHelpDetailActivity detail = open(supply, MyRequestHelpDetailActivity.class);
        // The detail screen's "warnid" extra is the new alarm's id, used for the backend reads
        // below.
        String warnId = detail.getIntent().getStringExtra("warnid");

        JsonObject warn = api("warn/info", "warnId", warnId, "access_token", ZaiUKApplication.getUser_2().getAccesstoken())
                .getAsJsonObject().getAsJsonObject("warnInfo");
        assertEquals("Followed by two men near the station", warn.get("content").getAsString());
        // Tag child 1 was picked above, and the stored level is 2.
        assertEquals(2, warn.get("level").getAsInt()); // the situation's code
        String media = warn.get("picVideo").getAsString();
        // Splitting on the local object-store URL prefix gives one more piece than it has
        // occurrences: two stored pictures give 3 pieces, minus 1 is 2. The media string itself is
        // the failure message.
        assertEquals(media, 2, media.split("\"url\":\"http://127.0.0.1:" + port + "/").length - 1);
        // A positive chatId shows the alarm was bound to a group chat.
        assertTrue(warn.get("chatId").getAsInt() > 0);

        // Its timeline opens with the details first.
        runUntil(() -> visibleTexts(detail).stream().anyMatch(t -> t.endsWith("丨求助信号已发出,请耐心等待并注意自身安全～")), 10_000);
        detail.findViewById(R.id.tv_dynamic).performClick();
        Activity timeline = open(detail, dorratia.alarm.activity.DynamicListActivity.class);
        // The entry may sit below the first screenful, hence the full scroll.
        runUntil(() -> scrolledTexts(timeline, timeline.findViewById(R.id.recycler)).contains("Followed by two men near the station"), 10_000);
        timeline.finish();

        // Only one alarm at a time: asking again opens the running one.
        doubleTap(chat.findViewById(R.id.tv_init_warn));
        // Earlier started() calls drained the shared queue, so the detail intent found here is the
        // one this second tap started, and it must carry the first alarm's id.
        assertEquals(warnId, started(chat, MyRequestHelpDetailActivity.class.getName()).getStringExtra("warnid"));
    }

    /** Posts a form to the backend as the app's API client does and returns the answer's "result", whatever its kind. */
    private JsonElement api(String path, String... keyValues) throws Exception {
        // Pairs are read as key, value: an odd count throws ArrayIndexOutOfBoundsException on the
        // last key. Only the values are URL-encoded, as UTF-8.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2)
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/api/" + path).openConnection();
        // Asking for output turns the request into a POST.
        c.setDoOutput(true);
        c.getOutputStream().write(form.toString().getBytes("UTF-8"));
        // getInputStream throws on an HTTP error status, so a failed call surfaces as an
        // IOException. "result" can be an object or a bare string, and callers pick the form they
        // expect.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject().get("result");
    }

    /** A registered user with a portrait, stored in the object store as the app's upload does. */
    private JsonObject userWithPortrait(String phone) throws Exception {
        JsonObject u = registerUser(phone, "secret1");
        // The portrait lives on the backend's own port under /zaiuk/, one file per phone number.
        String portrait = "http://127.0.0.1:" + port + "/zaiuk/portrait-" + phone + ".png";
        HttpURLConnection put = (HttpURLConnection) new URL(portrait).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, put.getOutputStream());
        // The upload must succeed before the backend is told to use its URL.
        assertEquals(200, put.getResponseCode());
        api("setting/portraitEdit", "portrait", portrait, "access_token", u.get("accesstoken").getAsString());
        return u;
    }

    /** Raises an alarm through the API as the app's chain does (alarm, its group chat, the binding); returns its id. */
    private String raiseAlarm(JsonObject user) throws Exception {
        // Defaults to the same point as login's mocked location.
        return raiseAlarm(user, "51.5074", "-0.1278");
    }

    private String raiseAlarm(JsonObject user, String latitude, String longitude) throws Exception {
        String at = user.get("accesstoken").getAsString();
        // Order matters: the group needs the chat user's id, and the binding needs both the
        // alarm's id and the group's id.
        String warnId = api("warn/add", "latitude", latitude, "longitude", longitude, "access_token", at).getAsJsonObject().get("warnId").getAsString();
        // Here "result" is a bare string, the chat user's id, keyed by the user's visittoken.
        String chatUser = api("v1/user/bind", "thirdId", user.get("visittoken").getAsString(), "nickname", "U" + user.get("id")).getAsString();
        String group = api("v1/group/warn/save", "userId", chatUser, "title", "help", "access_token", at).getAsJsonObject().get("id").getAsString();
        api("warn/bindChat", "warnId", warnId, "chatId", group, "access_token", at);
        return warnId;
    }

    @Test
    public void g3_followMyAlarm() throws Exception {
        JsonObject me = login("13900000012");
        // Taken before the alarm is raised, so the clock check below has a lower bound that cannot
        // exceed the alarm's true age.
        long raised = System.currentTimeMillis();
        String warnId = raiseAlarm(me);
        JsonObject helper = userWithPortrait("13900000099");
        // The helper joins at 51.51, -0.12, the point the distance check compares against.
        api("warn/joinWarn", "warnId", warnId, "latitude", "51.51", "longitude", "-0.12", "access_token", helper.get("accesstoken").getAsString());
        Activity home = home();
        // The app's warnFlg holding this alarm's id shows it has picked up the running alarm, so
        // the home alarm button has something to open.
        runUntil(() -> ZaiUKApplication.getInstance().getWarnFlg() == Integer.parseInt(warnId), 10_000);
        doubleTap(homeAlarmButton(home));
        MyRequestHelpDetailActivity detail = open(home, MyRequestHelpDetailActivity.class);
        // The member count in the title must reach 2 once the helper has joined.
        runUntil(() -> drawnTexts(detail).contains("援助群聊(2)"), 10_000);
        assertTrue(visibleTexts(detail).contains("普通丨求助信号已发出,请耐心等待并注意自身安全～"));
        // The helper is on the map where they are.
        TencentMap map = ((MapView) detail.findViewById(R.id.map)).getMap();
        // On this map a person's marker carries their user id as its snippet.
        runUntil(() -> map.getMarkers().stream().anyMatch(m -> helper.get("id").getAsString().equals(m.getSnippet())), 10_000);
        // I have no portrait: I am on the map too, the circle at my place; the helper is as far as they truly are.
        runUntil(() -> map.getMarkers().stream().anyMatch(m -> me.get("id").getAsString().equals(m.getSnippet())), 10_000);
        // allMatch is true for an empty stream, so the non-empty check is needed to prove a circle
        // was drawn at all.
        assertTrue(map.getCircles().stream().allMatch(k -> k.getCenter().latitude == 51.5074 && k.getCenter().longitude == -0.1278)
                && !map.getCircles().isEmpty());
        // Takes the first text with the distance prefix; if none is found, the empty string makes
        // parseDouble throw.
        String near = visibleTexts(detail).stream().filter(t -> t.startsWith("最近的救援人距你当前位置")).findFirst().orElse("");
        // Every character that is not a digit or a dot is removed, leaving the number alone.
        double shown = Double.parseDouble(near.replaceAll("[^0-9.]", ""));
        // The shown figure must lie within 1 of the app's own GetDistance between the owner's and
        // the helper's points.
        assertEquals(near, dorratia.alarm.utils.MapUtils.GetDistance(51.5074, -0.1278, 51.51, -0.12), shown, 1);

        // Raise the risk level.
        detail.findViewById(R.id.img_risk).performClick();
        // The risk dialog is the latest one; its reason child 1 ends up as level 2, checked at the
        // end.
        android.app.Dialog risk = ShadowDialog.getLatestDialog();
        ((ViewGroup) risk.findViewById(R.id.tfl_reason)).getChildAt(1).performClick();
        risk.findViewById(R.id.btn_confirm).performClick();
        runUntil(() -> visibleTexts(detail).contains("紧急丨求助信号已发出,请耐心等待并注意自身安全～"), 10_000);
        // The reloaded alarm's clock, a tick later, counts from when it was raised.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        CharSequence clock = ((TextView) detail.findViewById(R.id.tv_title)).getText();
        // LocalTime.parse needs an H:MM or H:MM:SS form; any other title throws
        // DateTimeParseException.
        long seconds = java.time.LocalTime.parse(clock).toSecondOfDay();
        // Only a lower bound, with 2 s slack for the integer division and tick timing: 7400 ms
        // elapsed gives 7 − 2 = 5, so the title must show at least 00:00:05.
        assertTrue(clock + " after " + (System.currentTimeMillis() - raised) + " ms", seconds >= (System.currentTimeMillis() - raised) / 1000 - 2);

        // Add information: an empty one is refused, a text is stored.
        detail.findViewById(R.id.btn_add_info).performClick();
        android.app.Dialog supply = ShadowDialog.getLatestDialog();
        supply.findViewById(R.id.btn_confirm).performClick();
        // Confirming with neither text nor media is refused with this toast, and the dialog stays
        // for the next try.
        assertEquals("请输入动态或者上传图片视频", ShadowToast.getTextOfLatestToast());
        ((EditText) supply.findViewById(R.id.et_supplement)).setText("They went into the tube station");
        supply.findViewById(R.id.btn_confirm).performClick();
        runUntil(() -> ShadowToast.showedToast("补充事件成功！") && !supply.isShowing(), 10_000);

        // The timeline shows it, with the recorded audio (once a minute of it has been uploaded).
        String at = me.get("accesstoken").getAsString();
        // The fake microphone supplies a minute of audio in about 3 s of wall time, so an event
        // with duration 60 should appear well within the limit.
        runUntil(() -> call("warn/eventList", "warnId", warnId, "access_token", at).contains("\"audioDuration\":\"60\""), 15_000);
        detail.findViewById(R.id.tv_dynamic).performClick();
        Activity timeline = open(detail, dorratia.alarm.activity.DynamicListActivity.class);
        runUntil(() -> scrolledTexts(timeline, timeline.findViewById(R.id.recycler))
                .containsAll(List.of("They went into the tube station", "60”", "发起求救")), 10_000);
        timeline.finish();

        // End it with a reason.
        detail.findViewById(R.id.btn_cancel_request).performClick();
        // Waits for a dialog other than the supplement one, so the checks below do not act on the
        // closed dialog.
        runUntil(() -> ShadowDialog.getLatestDialog() != supply && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        android.app.Dialog end = ShadowDialog.getLatestDialog();
        // The reason tags load after the dialog shows, so an empty tag layout has to be waited
        // out.
        runUntil(() -> ((ViewGroup) end.findViewById(R.id.tfl_reason)).getChildCount() > 0, 10_000);
        ((ViewGroup) end.findViewById(R.id.tfl_reason)).getChildAt(0).performClick();
        ((EditText) end.findViewById(R.id.et_supplement)).setText("Safe at home");
        end.findViewById(R.id.btn_confirm).performClick();
        // Draining the home intent proves that ending the alarm navigates back home.
        started(detail, HomePageActivity.class.getName());
        JsonObject warn = api("warn/info", "warnId", warnId, "access_token", at).getAsJsonObject().getAsJsonObject("warnInfo");
        // Reason child 0 is stored as "1", status 1 marks the alarm ended, and the level raised
        // earlier is kept.
        assertEquals("1", warn.get("reason").getAsString());
        assertEquals("Safe at home", warn.get("content").getAsString());
        assertEquals(1, warn.get("status").getAsInt());
        assertEquals(2, warn.get("level").getAsInt());
    }

    @Test
    public void g4_respondToSomeoneElsesAlarm() throws Exception {
        // This alarm is raised at the London default, close to where this test puts the phone.
        JsonObject other = userWithPortrait("13900000021");
        String warnId = raiseAlarm(other);
        JsonObject paris = userWithPortrait("13900000023");
        // On the city map, an alarm marker's snippet is "userId|warnId"; this one's alarm is
        // raised in Paris.
        String farSnippet = paris.get("id").getAsString() + "|" + raiseAlarm(paris, "48.8566", "2.3522");
        JsonObject me = login("13900000022");
        // Set after login and before home(), so the home screen locates the phone at this point,
        // not at login's.
        TencentLocationManager.setMockLocation(51.5155, -0.0922, "London"); // a few streets away
        Activity home = home();
        doubleTap(home.findViewById(R.id.img_sos));
        AlarmCountryChatActivity chat = open(home, AlarmCountryChatActivity.class);
        // The city map shows the alarm; tapping it opens the alarm.
        TencentMap map = ((MapView) chat.findViewById(R.id.map)).getMap();
        String snippet = other.get("id").getAsString() + "|" + warnId;
        runUntil(() -> map.getMarkers().stream().anyMatch(m -> snippet.equals(m.getSnippet())), 10_000);
        // Gives a late Paris marker a second to appear, so the negative check below cannot pass
        // only because it ran too early.
        idle(1000);
        assertTrue("an alarm in Paris is not on London's map", map.getMarkers().stream().noneMatch(m -> farSnippet.equals(m.getSnippet())));
        // Clicks the very marker whose snippet matched, which makes the app start the other-person
        // detail screen.
        map.performMarkerClick(map.getMarkers().stream().filter(m -> snippet.equals(m.getSnippet())).findFirst().get());
        RequestHelpDetailForOtherActivity help = open(chat, RequestHelpDetailForOtherActivity.class);
        TextView action = help.findViewById(R.id.btn_cancel_request);
        // The alarm has loaded: a helper-to-be is offered joining, not adding details.
        runUntil(() -> help.findViewById(R.id.btn_add_info).getVisibility() == View.GONE && "加入救援".contentEquals(action.getText()), 10_000);

        // Join: I am among the helpers, where I am.
        action.performClick();
        // The latest dialog is the join confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        runUntil(() -> "结束救援".contentEquals(action.getText()), 10_000);
        String at = other.get("accesstoken").getAsString();
        String myId = me.get("id").getAsString();
        // The trailing comma in the pattern keeps id 12 from matching id 123; the latitude shows
        // the join sent this test's mocked position.
        runUntil(() -> around(warnId, at).contains("\"id\":" + myId + ",") && around(warnId, at).contains("51.5155"), 10_000);
        runUntil(() -> drawnTexts(help).contains("援助群聊(2)"), 10_000);

        // In the alarm's group chat my message reaches the owner's group, and the owner's reaches me.
        String group = api("warn/info", "warnId", warnId, "access_token", at).getAsJsonObject().getAsJsonObject("warnInfo").get("chatId").getAsString();
        idle(1000);
        typeAndSend(help.findViewById(R.id.edit), "On my way");
        // The message must be stored under this app's chat user in the alarm's group.
        runUntil(() -> call("v1/group/record/list", "userId", chatUser(), "groupChatId", group).contains("On my way"), 10_000);
        // Binding the owner's visittoken again, without a nickname, is expected to return the chat
        // user raiseAlarm created for the owner.
        String ownerChat = api("v1/user/bind", "thirdId", other.get("visittoken").getAsString()).getAsString();
        // The relay connection is held until the owner's message is visible on this screen.
        groupMessage(ownerChat, group, "Thank you, I am by the bank", () -> visibleTexts(help).contains("Thank you, I am by the bank"));

        // Leave with a reason: back home, no longer a helper.
        action.performClick();
        // The latest dialog may not be the reason dialog yet, so the tag layout is first checked
        // for null and then for loaded tags.
        runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tfl_reason) != null
                && ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.tfl_reason)).getChildCount() > 0, 10_000);
        android.app.Dialog end = ShadowDialog.getLatestDialog();
        ((ViewGroup) end.findViewById(R.id.tfl_reason)).getChildAt(0).performClick();
        end.findViewById(R.id.btn_confirm).performClick();
        started(help, HomePageActivity.class.getName());
        // The same comma-ended pattern as above; after leaving, this user is no longer among the
        // alarm's people.
        assertTrue(!around(warnId, at).contains("\"id\":" + myId + ","));
        // Leaving also removes this app's chat user from the alarm's group.
        assertTrue(!call("v1/group/user/list", "userId", ownerChat, "groupChatId", group).contains("\"userId\":" + chatUser() + ","));
    }

    /** The people of an alarm as its owner's app gets them (warn/pageAround). */
    private String around(String warnId, String at) {
        // Uses the owner's token, since the list is the one the owner's app would load.
        return call("warn/pageAround", "warnId", warnId, "access_token", at);
    }

    /** api() as text, for conditions. */
    private String call(String path, String... keyValues) {
        // Wraps checked exceptions, so calls can sit inside the conditions handed to runUntil,
        // which take a BooleanSupplier and cannot throw them.
        try {
            return api(path, keyValues).toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String chatUser() {
        // Read from the app at call time, so it reflects the user logged in at that moment.
        return String.valueOf(ZaiUKApplication.getInstance().getChatUserId());
    }

    /** Types into a chat's input and presses the keyboard's send (Enter), the app's send action. */
    private static void typeAndSend(EditText edit, String text) {
        // Focus comes first and the text is set before the key events, so the send action finds
        // the text in place; both key down and key up are sent, as a real key press would.
        edit.requestFocus();
        edit.setText(text);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void g5_citySafetyChatAlarmListAndAlarmChat() throws Exception {
        JsonObject other = userWithPortrait("13900000031");
        String otherWarn = raiseAlarm(other);
        // Level 3 gives the other alarm a different label from this user's, which is what lets the
        // list rows be told apart.
        api("warn/changeLevel", "warnId", otherWarn, "level", "3", "access_token", other.get("accesstoken").getAsString());
        JsonObject me = login("13900000032");
        String myWarn = raiseAlarm(me);
        Activity home = home();
        // Both the chat socket and the app's own alarm must be ready before the chat screen opens.
        runUntil(() -> SocketManager.getInstance().isConnect() && ZaiUKApplication.getInstance().getWarnFlg() > 0, 10_000);
        doubleTap(home.findViewById(R.id.img_sos));
        AlarmCountryChatActivity chat = open(home, AlarmCountryChatActivity.class);

        // The city group chat: what I send shows and is stored in the city group.
        String city = chat.getIntent().getStringExtra("groupChatId");
        // Two spaces are refused like an empty message.
        typeAndSend(chat.findViewById(R.id.edit), "  ");
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        typeAndSend(chat.findViewById(R.id.edit), "Is anyone near Oxford Circus?");
        runUntil(() -> drawnTexts(chat).contains("Is anyone near Oxford Circus?"), 10_000);
        runUntil(() -> call("v1/group/record/list", "userId", chatUser(), "groupChatId", city).contains("Is anyone near Oxford Circus?"), 10_000);

        // The alarm messages list both alarms, by level; mine opens my alarm.
        chat.findViewById(R.id.rl_notice).performClick();
        Activity list = open(chat, AlarmMsgListActivity.class);
        runUntil(() -> drawnTexts(list).containsAll(List.of("危急报警", "普通报警")), 10_000);
        RecyclerView rows = list.findViewById(R.id.rv_alarm_msg);
        // Assumes visibleTexts lists rows top to bottom: if "普通报警" comes before "危急报警" row 0 is
        // clicked, otherwise row 1. For example, with "危急报警" at index 3 and "普通报警" at index 7, row
        // 1 is opened.
        rows.getChildAt(visibleTexts(list).indexOf("普通报警") < visibleTexts(list).indexOf("危急报警") ? 0 : 1).performClick();
        MyRequestHelpDetailActivity mine = open(list, MyRequestHelpDetailActivity.class);
        assertEquals(myWarn, mine.getIntent().getStringExtra("warnid"));

        // My alarm's group chat: a message sent there shows and is stored in the alarm's group.
        runUntil(() -> mine.getSupportFragmentManager().findFragmentById(R.id.fragment_chat) != null, 10_000);
        idle(1000);
        typeAndSend(mine.findViewById(R.id.edit), "Police are on the way");
        runUntil(() -> drawnTexts(mine).contains("Police are on the way"), 10_000);
        String group = api("warn/info", "warnId", myWarn, "access_token", me.get("accesstoken").getAsString())
                .getAsJsonObject().getAsJsonObject("warnInfo").get("chatId").getAsString();
        // The stored copy must be in the alarm's group, not the city group.
        runUntil(() -> call("v1/group/record/list", "userId", chatUser(), "groupChatId", group).contains("Police are on the way"), 10_000);
    }

    /** Answers the gallery the real-name screen opened (ACTION_GET_CONTENT) with a picture file. */
    private static void pickCard(Activity a, int cardView, String name) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        a.findViewById(cardView).performClick();
        // The card picker is matched by its ACTION_GET_CONTENT action, not by an activity class.
        Intent[] gallery = new Intent[1];
        runUntil(() -> {
            for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
                if (Intent.ACTION_GET_CONTENT.equals(i.getAction())) gallery[0] = i;
            return gallery[0] != null;
        }, 15_000);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result's data is a file Uri for a real 30×20 PNG.
        shadowOf(a).receiveResult(gallery[0], Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(f)));
    }

    @Test
    public void g1_verifyRealNameForTheAlarm() throws Exception {
        JsonObject me = login("13900000041");
        Activity home = home();
        home.findViewById(R.id.ll_mine).performClick();
        TextView tag = home.findViewById(R.id.tv_realname_tag);
        // The tag stays hidden while the account has no verification.
        runUntil(() -> tag.getVisibility() == View.GONE, 10_000); // no verification yet
        home.findViewById(R.id.fl_realname).performClick();
        Activity real = open(home, dorratia.alarm.activity.realname.RealNameActivity.class);

        real.findViewById(R.id.btn_confirm).performClick();
        // Confirming before both card pictures are picked is refused with this toast.
        assertEquals("请上传证件正反面照片", ShadowToast.getTextOfLatestToast());
        pickCard(real, R.id.img_card_front, "card-front.png");
        pickCard(real, R.id.img_card_back, "card-back.png");
        // The progress dialog closing shows both card uploads have finished.
        runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 10_000); // the uploads' progress dialog closes
        ((EditText) real.findViewById(R.id.et_phone)).setText("13900000041");
        real.findViewById(R.id.tv_send_code).performClick();
        runUntil(() -> LocalBackend.sentCode("13900000041") != null, 10_000);
        ((EditText) real.findViewById(R.id.et_code)).setText("000000".equals(LocalBackend.sentCode("13900000041")) ? "111111" : "000000");
        real.findViewById(R.id.btn_confirm).performClick();
        runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        ((EditText) real.findViewById(R.id.et_code)).setText(LocalBackend.sentCode("13900000041"));
        real.findViewById(R.id.btn_confirm).performClick();
        // The screen finishing, together with this toast, marks the submission as accepted.
        runUntil(() -> real.isFinishing() && "提交成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);

        JsonObject auth = api("warn/authInfo", "access_token", me.get("accesstoken").getAsString()).getAsJsonObject().getAsJsonObject("userAuth");
        assertEquals("13900000041", auth.get("phone").getAsString());
        // Both card pictures must be stored on the local backend, not left as local files.
        assertTrue(auth.toString(), auth.get("idPicFront").getAsString().startsWith("http://127.0.0.1:" + port + "/")
                && auth.get("idPicBack").getAsString().startsWith("http://127.0.0.1:" + port + "/"));
        // Back on my tab, the submission is reviewed: verified.
        homeScreen.pause().resume();
        runUntil(() -> "已认证".contentEquals(tag.getText()) && tag.getVisibility() == View.VISIBLE, 10_000);
    }

    @Test
    public void g5_alarmGroupChatOpenedFromItsPush() throws Exception {
        JsonObject me = login("13900000051");
        home();
        // Read while the app is alive; after the destroy below, the id is all that is left of this
        // user's chat login.
        String myChat = chatUser();
        homeScreen.pause().stop().destroy(); // the app goes away; push stays registered
        JsonObject other = registerUser("13900000052", "secret1");
        String otherChat = api("v1/user/bind", "thirdId", other.get("visittoken").getAsString(), "nickname", "Asker").getAsString();
        // Listing this user's chat id in userIds makes them a member of the asker's group, so a
        // push is owed to them.
        String group = api("v1/group/warn/save", "userId", otherChat, "userIds", myChat, "title", "help",
                "access_token", other.get("accesstoken").getAsString()).getAsJsonObject().get("id").getAsString();
        // The asker writes in the alarm's group: a push waits for me.
        List<String> push = new ArrayList<>();
        // addAll returns true only once it has added something, so the relay connection is held
        // until at least one push for this user has been taken.
        groupMessage(otherChat, group, "I am hiding in the cafe", () -> push.addAll(LocalBackend.takePush(me.get("id").getAsLong())));
        // Getui hands it to the app, which notifies; tapping the notification opens the alarm's group chat.
        com.igexin.sdk.PushManager.getInstance().deliver(RuntimeEnvironment.getApplication(), push.get(0).getBytes("UTF-8"));
        android.app.NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
        runUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty(), 15_000);
        // The notification's PendingIntent is unwrapped to the intent it would start.
        Intent tap = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // The chat screen is built straight from the tapped intent, so its extras come from the
        // push alone.
        Activity alarmChat = Robolectric.buildActivity(AlarmChatActivity.class, tap).setup().get();
        runUntil(() -> drawnTexts(alarmChat).contains("I am hiding in the cafe"), 10_000);
        // The group title "help" was set when the group was created, and the count 2 counts the
        // asker and this user.
        assertTrue(visibleTexts(alarmChat).contains("help(2)")); // the alarm's group, with both of us
    }

    /** A chat user writes in a group over the chat relay, as the app's socket does; the connection stays until the condition holds. */
    private static void groupMessage(String sender, String group, String text, java.util.function.BooleanSupplier until) throws Exception {
        // Closing the socket is deferred until the condition holds, so the relay keeps this sender
        // connected while the app reacts.
        try (Socket s = new Socket("127.0.0.1", LocalBackend.relayPort())) {
            Writer w = new OutputStreamWriter(s.getOutputStream(), "UTF-8");
            JsonObject body = new JsonObject();
            body.addProperty("content", text);
            body.addProperty("contentType", "TEXT");
            // The sender must be a numeric id; any other string throws NumberFormatException.
            body.addProperty("senderUserId", Long.parseLong(sender));
            body.addProperty("groupChatId", group);
            // BIND must come first: it ties the connection to the sender before any group message
            // is sent. Each message is one JSON line.
            w.write("{\"messageType\":\"BIND\",\"body\":\"" + sender + "\"}\n");
            // toJson of a String yields a quoted, escaped string, so this body is the message
            // object encoded as text, unlike BIND's body, which is the bare id.
            w.write("{\"messageType\":\"GROUP_CHAT\",\"body\":" + new com.google.gson.Gson().toJson(body.toString()) + "}\n");
            // The writer buffers its output, so without this flush neither line would reach the
            // relay before the wait begins.
            w.flush();
            runUntil(until, 10_000);
        }
    }
}
