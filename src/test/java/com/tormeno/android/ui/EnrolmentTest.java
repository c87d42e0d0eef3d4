/*
 * Runs the enrolment form, PersonInfoPostActivity, through all three steps against a backend
 * started fresh for each test. Every picker follows the same path: a form row is clicked, the
 * intent it started is taken with ModeChooseTest.next, the picker is built with open and driven by
 * a lambda, and its finished result is handed back with deliver. The helpers row, type, pick and
 * picked all read the shared controller post, so the test must set it before any of them is
 * called. After the three steps the test checks the review screen's intent and the user record the
 * server stored.
 */
package com.tormeno.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.bean.HosptalBean;
import com.tormeno.android.ui.list.AddressPickerTest;
import com.tormeno.android.ui.list.NaationAddrActivity;
import com.tormeno.android.ui.list.OriginAddrActivity;
import com.tormeno.android.ui.list.PayAreaActivity;
import com.tormeno.android.ui.widget.Info_item_View;
import com.tormeno.android.ui.widget.MessageTitleBarView;
import com.tormeno.backend.Backend;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J11: a new user fills the three steps of the enrolment with every picker and submits it for review. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnrolmentTest {
    private Backend backend;
    /**
     * Assigned inside the test rather than in setUp, because the form is reached only through the
     * mode screen. It is kept as a controller so scanIdCard can pause and resume the form.
     */
    private ActivityController<PersonInfoPostActivity> post;

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
        // Storage is reported as mounted for the whole test, so the photo steps below run with
        // storage present.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Clicks the row with the item whose visible texts include text. */
    public static void clickRow(ListView list, String text) {
        // Each row is built from the adapter with no recycled view, and the click is made with
        // that fresh view, its position and its item id. The first row whose texts match wins; if
        // none matches, an AssertionError naming the text is thrown.
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            View v = a.getView(i, null, list);
            if (AppTestSupport.texts(v).contains(text)) {
                list.performItemClick(v, i, a.getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Builds the screen a screen has started. */
    static <A extends Activity> A open(Intent started, Class<A> cls) {
        // Fails at once if the screen started something other than the expected class, instead of
        // building the wrong screen.
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** Hands a finished screen's result to the screen that started it. */
    static void deliver(Activity parent, Intent started, Activity child) {
        // The child must already be finishing. receiveResult then passes its result code and
        // intent to the parent as the answer to started, which has to be the very intent the
        // parent started.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private Info_item_View row(String key) {
        return IdScanTest.row(post.get(), key);
    }

    private void type(String key, String text) {
        // Text is set directly on the row's field, with no key events.
        row(key).getEdit().setText(text);
    }

    /** Clicks a form row, runs the picker it opens with the given action, and hands its result back. */
    private <A extends Activity> A pick(String key, Class<A> cls, java.util.function.Consumer<A> action) {
        row(key).performClick();
        // The picker's intent is the next one the form started after the row click.
        return picked(ModeChooseTest.next(post.get()), cls, action);
    }

    private <A extends Activity> A picked(Intent started, Class<A> cls, java.util.function.Consumer<A> action) {
        // The action must leave the screen finishing, or deliver's assertion fails; the result
        // always goes back to the form.
        A screen = open(started, cls);
        action.accept(screen);
        deliver(post.get(), started, screen);
        return screen;
    }

    private void choose(SelectAcitivity select, String option) {
        ViewGroup options = select.findViewById(R.id.ll);
        // Every option whose name equals the text is clicked, not just the first. If none matches,
        // nothing is clicked here, and the failure shows only later in deliver while the screen
        // stays open.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (option.equals(((Info_item_View) options.getChildAt(i)).getName())) options.getChildAt(i).performClick();
        }
    }

    private void address(OriginAddrActivity origin, String district, String street) {
        // A null district keeps the area the screen already shows, and only the street is typed;
        // the registered address below uses this.
        if (district != null) {
            ListView list = origin.findViewById(R.id.lvShow);
            // The district list fills only after loading, so the click waits for at least one row.
            AppTestSupport.waitFor(() -> list.getAdapter().getCount() > 0);
            clickRow(list, district);
        }
        ((EditText) origin.findViewById(R.id.addr)).setText(street);
        origin.findViewById(R.id.next_step).performClick();
    }

    /** Picks a hospital for a slot: from the recommended tab, or the area tab then the area's list; the map shows it. */
    private void hospital(String slot, String area, String name) {
        // Two paths share the map screen. With area null, the hospital is clicked in the
        // recommended list and the intent that click starts is the map itself. With an area, the
        // title's right button switches tabs, the area row opens HosptalSelectAcitivity, and the
        // hospital picked there opens the map.
        pick(slot, HospitalActivity.class, h -> {
            ListView list = h.findViewById(R.id.listHosp2);
            if (area != null) {
                ((MessageTitleBarView) h.findViewById(R.id.title_bar)).getTitleRight().performClick();
                ApiResult<Object> late = new ApiResult<>(); // the recommended hospitals arrive after the area tab is picked
                late.setJson(new JSONObject(java.util.Map.of("data", "[]")));
                // The empty late response is fed to the callback directly; if it emptied the area
                // list, the wait below for the area row would never end.
                new HospitalDataCallback(h).onSuccess(h.hospitalListRequest, late);
            }
            AppTestSupport.waitFor(() -> AppTestSupport.texts(list).contains(area != null ? area : name));
            clickRow(list, area != null ? area : name);
            Intent started = ModeChooseTest.next(h);
            Activity parent = h;
            if (area != null) {
                HosptalSelectAcitivity select = open(started, HosptalSelectAcitivity.class);
                ListView hospitals = select.findViewById(R.id.listHosp2);
                // More than one text means the area's first page of hospitals has arrived before
                // the second page is added.
                AppTestSupport.waitFor(() -> AppTestSupport.texts(hospitals).size() > 1);
                ApiResult<Object> page2 = new ApiResult<>(); // a second page adds to the first
                page2.setJson(new JSONObject(java.util.Map.of("data", java.util.Map.of("pager", "{\"pageNumber\":2,\"pageCount\":2}",
                        "list", "[{\"id\":\"1009\",\"name\":\"北京大学第三医院\",\"grade\":\"1\"}]"))));
                // page2 reports page 2 of 2 and carries one more hospital, the one already
                // recommended for slot 1.
                new HosptalSelectDataCallback(select).onSuccess(0, page2);
                ((EditText) select.findViewById(R.id.search)).setText(name.substring(2, 4));
                AppTestSupport.advance(10);
                // Only texts ending in 医院 are compared, so other texts in the rows are ignored;
                // exactly the searched hospital must remain.
                assertEquals(Arrays.asList(name), AppTestSupport.texts(hospitals).stream().filter(x -> x.endsWith("医院")).collect(Collectors.toList()));
                clickRow(hospitals, name);
                parent = select;
            }
            // With an area, the map was started by the select screen, so its intent is read from
            // that screen.
            Intent mapIntent = area != null ? ModeChooseTest.next(parent) : started;
            HospAddrActivity map = open(mapIntent, HospAddrActivity.class);
            // The map must show exactly one marker.
            assertEquals(1, ((MapView) map.findViewById(R.id.mapView)).getMap().getMarkers().size());
            map.findViewById(R.id.select).performClick();
            // Results go back innermost first: the map to its parent, then the select screen to
            // HospitalActivity. pick then hands HospitalActivity's result to the form.
            deliver(parent, mapIntent, map);
            if (area != null) deliver(h, started, parent);
        });
    }

    @Test
    public void newUserEnrolsInThreeSteps() throws Exception {
        ModeChooseActivity mode = Robolectric.buildActivity(ModeChooseActivity.class,
                ModeChooseTest.registerAndLogin(backend, "enrol_user1", "13800000021")).setup().get();
        ((ViewGroup) mode.findViewById(R.id.splitView)).getChildAt(0).performClick();
        AppTestSupport.waitFor(mode::isFinishing);
        post = Robolectric.buildActivity(PersonInfoPostActivity.class, ModeChooseTest.next(mode)).setup();
        // Runs 500 ms of scheduled work before the first row is touched.
        AppTestSupport.advance(500);

        // Step 1: base information.
        type("realName", "张三");
        // The scan fills the ID row and the number, and it ends with the form resumed.
        IdScanTest.scanIdCard(post, "11010519491231002X");
        pick("nation", NaationAddrActivity.class, n -> {
            ((EditText) n.findViewById(R.id.search)).setText("回");
            // Lets the search filter run before the matching row is clicked.
            AppTestSupport.advance(100);
            clickRow(n.findViewById(R.id.lvShow), "回族");
        });
        // The form puts a file path in the capture intent's output extra. A 60 by 60 JPEG is
        // written there, and RESULT_OK comes back with no data, so the photo reaches the form only
        // through that file.
        row("avatar").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.takephoto).performClick();
        Intent capture = ModeChooseTest.next(post.get());
        try (FileOutputStream out = new FileOutputStream(((Uri) capture.getParcelableExtra("output")).getPath())) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(post.get()).receiveResult(capture, Activity.RESULT_OK, null);
        // personInfoMap is static and holds the form's values; the avatar counts as taken once its
        // entry is set.
        AppTestSupport.waitFor(() -> PersonInfoPostActivity.personInfoMap.get("avatar") != null);
        row("regAddress").performClick();
        // awaitNext waits for the screen to be started instead of expecting it at once.
        picked(ModeChooseTest.awaitNext(post.get()), OriginAddrActivity.class, o -> {
            // The registered address arrives already filled, so only the street is typed.
            assertEquals("北京市朝阳区", ((EditText) o.findViewById(R.id.origin)).getText().toString());
            address(o, null, "光华路1号");
        });
        pick("liveAddress", OriginAddrActivity.class, o -> address(o, "海淀区", "中关村大街27号"));
        pick("natureAccount", SelectAcitivity.class, s -> choose(s, "农村户口(农业户口)"));
        // An incomplete address must keep the form where it is and show the email error toast; the
        // valid one then moves it on.
        type("email", "zhangsan@");
        post.get().findViewById(R.id.next_step).performClick();
        assertEquals(post.get().getString(R.string.email_error), ShadowToast.getTextOfLatestToast());
        type("email", "zhangsan@example.com");
        post.get().findViewById(R.id.next_step).performClick();
        // getCurrentStep counts from 0, so 1 is the second step and 2 the third.
        AppTestSupport.waitFor(() -> post.get().getCurrentStep() == 1);

        // Step 2: social security information.
        pick("payCategory", SelectAcitivity.class, s -> choose(s, "本市城镇职工"));
        pick("eduDegree", SelectAcitivity.class, s -> choose(s, "大学"));
        // DatePicker months count from 0, so updateDate(2010, 6, 1) is 1 July 2010, which is shown
        // below as 2010-07-01.
        row("workDate").performClick();
        ((DatePicker) ShadowDialog.getLatestDialog().findViewById(R.id.date_picker)).updateDate(2010, 6, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        pick("region_code", PayAreaActivity.class, p -> {
            ListView list = p.findViewById(R.id.lvShow);
            // The area list's adapter is set only once the list has loaded, so the wait is for the
            // adapter itself.
            AppTestSupport.waitFor(() -> list.getAdapter() != null);
            clickRow(list, "上海");
        });
        // One contact with id 7 is installed. The name row's contact button starts the picker, and
        // the result for that id must fill the phone row.
        AddressPickerTest.installContacts(new String[] { "7", "李四", "13900000000" });
        row("contactName").getContext_Set2().performClick();
        shadowOf(post.get()).receiveResult(ModeChooseTest.next(post.get()), Activity.RESULT_OK, AddressPickerTest.pickedContact("7"));
        assertEquals("13900000000", row("contactPhone").getEdit().getText().toString());
        assertTrue(AppTestSupport.texts(post.get().findViewById(R.id.context_layout)).containsAll(Arrays.asList("2010-07-01", "上海")));
        post.get().findViewById(R.id.next_step).performClick();
        // The third step counts as ready once slot 3 holds a recommended hospital.
        AppTestSupport.waitFor(() -> post.get().getCurrentStep() == 2 && PersonInfoPostActivity.personInfoMap.get("medicalInstitution3") != null);

        // Back reloads step 2 from the server.
        post.get().onBackPressed();
        AppTestSupport.waitFor(() -> AppTestSupport.texts(row("region_code")).contains("上海"));
        assertEquals("13900000000", row("contactPhone").getEdit().getText().toString());
        assertTrue(AppTestSupport.texts(row("eduDegree")).contains("大学"));
        // Moving on again means waiting for the recommendations once more.
        post.get().findViewById(R.id.next_step).performClick();
        AppTestSupport.waitFor(() -> post.get().getCurrentStep() == 2 && PersonInfoPostActivity.personInfoMap.get("medicalInstitution3") != null);

        // Step 3: hospitals, recommended by the live address, one changed by area, a duplicate refused.
        assertTrue(AppTestSupport.texts(row("medicalInstitution1")).contains("北京大学第三医院"));
        assertTrue(AppTestSupport.texts(row("Selection_of_designated")).contains(post.get().getString(R.string.Recommend_to_you)));
        // Slot 3 is changed by area. Slot 2 is then given the hospital already in slot 1; this
        // must be refused with the select_alardy toast and leave slot 3 unchanged.
        hospital("medicalInstitution3", "东城区", "北京同仁医院");
        hospital("medicalInstitution2", null, "北京大学第三医院");
        assertEquals(post.get().getString(R.string.select_alardy), ShadowToast.getTextOfLatestToast());
        assertTrue(AppTestSupport.texts(row("medicalInstitution3")).contains("北京同仁医院"));
        // The stored value is a HosptalBean, and its id must be the one expected for the hospital
        // chosen by area.
        assertEquals("1002", ((HosptalBean) PersonInfoPostActivity.personInfoMap.get("medicalInstitution3")).getId());
        post.get().findViewById(R.id.next_step).performClick();
        // Submitting finishes the form and starts the review screen.
        AppTestSupport.waitFor(post.get()::isFinishing);
        Intent review = ModeChooseTest.next(post.get());
        assertEquals(UserInfoReviewActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(1, review.getIntExtra("PaymentType", 0));
        // The server's user record is checked as raw JSON text. The live address is stored as
        // city, district and street run together: 北京 plus 海淀区 plus 中关村大街27号.
        String user = ModeChooseTest.userInfo(backend);
        assertTrue(user, user.contains("\"checkProgress\":100") && user.contains("\"checkStatus\":2") && user.contains("\"contactName\":\"李四\"")
                && user.contains("\"region_name\":\"上海\"") && user.contains("\"liveAddress\":\"北京海淀区中关村大街27号\""));
    }
}
