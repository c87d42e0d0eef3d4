/*
 * Exercises the list pickers against a running backend. The address picker is driven through
 * search, drill-down, a level up, the street field and its result intent. The typed-address screen
 * is shown to append the street to any region it was given. For the contacts index, a nested
 * ContentProvider stands in for the system contacts database. installContacts fills its shared
 * static table and registers it under the contacts authority, so the activity's queries read those
 * rows. pickedContact builds the result intent a contact pick returns, so other tests can reuse
 * it.
 */
package com.tormeno.android.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tormeno.android.AppTestSupport;
import com.tormeno.android.R;
import com.tormeno.android.ui.EnrolmentTest;
import com.tormeno.android.ui.uibean.RegionBean;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.backend.Backend;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The list pickers' rules: the address drill-down from the province, its back steps and search; the device contacts index. */
@RunWith(RobolectricTestRunner.class)
public class AddressPickerTest {
    /**
     * Started before and stopped after every test, so each test sees a freshly started server.
     */
    private Backend backend;

    /** The phone's contacts, as the system contacts provider would give them: id, name, phone ("" for none). */
    public static class Contacts extends ContentProvider {
        /**
         * Static, so every provider instance reads the table that the last installContacts call
         * set. Each row is {id, name, phone}, and an empty phone means none.
         */
        static String[][] people = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Queries on a path starting with "/data/phones" get phone rows. Every other path gets
            // contact rows.
            boolean phones = uri.getPath().startsWith("/data/phones");
            // For phones, the id comes from the first selection argument, or else from the digits
            // in the selection: "contact_id=3" gives "3". For contacts, the last path segment is
            // either "contacts" (the whole list) or one id.
            String only = phones ? (args != null ? args[0] : selection.replaceAll("\\D", "")) : uri.getLastPathSegment();
            MatrixCursor c = new MatrixCursor(phones ? new String[] { "_id", "contact_id", "display_name", "data1" }
                    : new String[] { "_id", "display_name", "has_phone_number" });
            for (String[] p : people) {
                // A person without a phone number never yields a phone row, even when asked for by
                // id.
                if (phones && p[0].equals(only) && !p[2].isEmpty()) c.addRow(new Object[] { p[0], p[0], p[1], p[2] });
                // has_phone_number is derived from the phone column: 1 when it is non-empty and 0
                // when it is empty.
                if (!phones && ("contacts".equals(only) || p[0].equals(only))) c.addRow(new Object[] { p[0], p[1], p[2].isEmpty() ? 0 : 1 });
            }
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts these contacts ({id, name, phone}) on the device. */
    public static void installContacts(String[]... people) {
        Contacts.people = people;
        // Registering under "com.android.contacts" routes the app's content-resolver queries for
        // that authority to this provider.
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
    }

    /** What the system contact picker returns for a chosen contact. */
    public static Intent pickedContact(String id) {
        // The id becomes the URI's last path segment, which is what query() uses to pick that
        // single person.
        return new Intent().setData(Uri.parse("content://com.android.contacts/contacts/" + id));
    }

    @Before
    public void setUp() throws Exception {
        backend = AppTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void registeredAddressIsPickedLevelByLevel() {
        // What PersonInfoPostActivity opens when the ID number gives no address.
        OriginAddrActivity origin = Robolectric.buildActivity(OriginAddrActivity.class, new Intent()
                .putExtra("key", "regAddress").putExtra("level", 0).putExtra("name", "户籍地址")).setup().get();
        ListView list = origin.findViewById(R.id.lvShow);
        // The province list loads asynchronously; three rows is what this backend returns at the
        // top level.
        AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 3);
        EditText search = origin.findViewById(R.id.search);
        search.setText("广");
        // Filtering is applied on the looper, so time must advance before the count is read.
        AppTestSupport.advance(10);
        assertEquals(1, list.getAdapter().getCount());
        // The adapter is the list's scroll listener, so the drag is replayed by calling it
        // directly: touch scroll, one scroll over one visible row, then idle.
        origin.regionAdapter.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        origin.regionAdapter.onScroll(list, 0, 1, 1); // a drag over the one row left
        origin.regionAdapter.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Clearing the search restores the full province list; without this, the click on 广东省
        // below would find only the filtered row.
        origin.findViewById(R.id.ivDeleteText).performClick();
        AppTestSupport.advance(10);
        EnrolmentTest.clickRow(list, "广东省");
        AppTestSupport.waitFor(() -> AppTestSupport.texts(list).contains("深圳市"));
        EnrolmentTest.clickRow(list, "深圳市");
        AppTestSupport.waitFor(() -> AppTestSupport.texts(list).contains("南山区"));
        ((Title_View) origin.findViewById(R.id.title)).leftButton.performClick(); // one level up: the cities again
        // Going up a level reloads the cities without a network wait, so a short advance is
        // enough.
        AppTestSupport.advance(10);
        assertTrue(AppTestSupport.texts(list).containsAll(Arrays.asList("广州市", "深圳市")));
        EnrolmentTest.clickRow(list, "广州市");
        AppTestSupport.waitFor(() -> AppTestSupport.texts(list).contains("天河区"));
        EnrolmentTest.clickRow(list, "天河区");
        // The street input appears only once a district, the last level, is chosen.
        assertEquals(View.VISIBLE, origin.findViewById(R.id.inputAddr).getVisibility());
        assertEquals("广东省广州市天河区", ((TextView) origin.findViewById(R.id.origin)).getText().toString());
        origin.findViewById(R.id.next_step).performClick();
        // With a full region but an empty street, next step is refused with addr_error and no
        // result is set.
        assertEquals(origin.getString(R.string.addr_error), ShadowToast.getTextOfLatestToast());
        ((EditText) origin.findViewById(R.id.addr)).setText("体育西路1号");
        origin.findViewById(R.id.next_step).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(origin).getResultCode());
        Intent result = shadowOf(origin).getResultIntent();
        assertEquals("regAddress", result.getStringExtra("key"));
        // The result value is the region path from the text view followed by the typed street.
        assertEquals("广东省广州市天河区体育西路1号", result.getSerializableExtra("value").toString());
    }

    @Test
    public void typedAddressIsSavedIntoTheRegion() {
        RegionBean region = new RegionBean();
        region.setOriginAddr("广东省广州市天河区");
        // Runs once without and once with a region extra, so both the empty and the prefilled
        // region are checked.
        for (Intent in : new Intent[] { new Intent(), new Intent().putExtra("region", region) }) {
            AddrActivity addr = Robolectric.buildActivity(AddrActivity.class, in).setup().get();
            ((EditText) addr.findViewById(R.id.addr)).setText("体育西路1号");
            ((Title_View) addr.findViewById(R.id.title)).rightText.performClick();
            // Without a region, the result holds only the street. With one, the street is appended
            // to its origin address.
            assertEquals((in.hasExtra("region") ? "广东省广州市天河区" : "") + "体育西路1号",
                    shadowOf(addr).getResultIntent().getSerializableExtra("region").toString());
        }
    }

    @Test
    public void deviceContactsAreIndexedByPinyin() {
        // A first launch with an empty table checks that loading zero contacts does not fail.
        installContacts(); // none yet: an empty list loads
        Robolectric.buildActivity(ContectIndexActivity.class, new Intent().putExtra("name", "联系人")).setup();
        AppTestSupport.advance(10);
        installContacts(new String[] { "1", "张三", "13900000001" }, new String[] { "2", "李四", "" },
                new String[] { "3", "王五", "13900000003" }, new String[] { "4", "阿明", "13900000004" });
        ContectIndexActivity contacts = Robolectric.buildActivity(ContectIndexActivity.class, new Intent().putExtra("name", "联系人")).setup().get();
        AppTestSupport.advance(10);
        ListView list = contacts.findViewById(R.id.lvShow);
        // Names are ordered by the pinyin of their first character: a, li, wang, zhang. 李四 has no
        // phone and is still listed.
        assertEquals(Arrays.asList("阿明", "李四", "王五", "张三"), contacts.names);
        // A drag over the list: the first row's initial shows, and the floating head hides when it stops.
        AbsListView.OnScrollListener scroll = (AbsListView.OnScrollListener) list.getAdapter();
        // The list must be measured and laid out, or it has no child views and getChildCount()
        // would be zero for the scroll below.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        // Total count 4 matches the four installed contacts.
        scroll.onScroll(list, 0, list.getChildCount(), 4);
        TextView hint = contacts.findViewById(R.id.tvLetter);
        assertEquals("阿", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        // A scroll that puts the last row at the top precedes the idle state, after which the
        // floating header is expected to be hidden.
        scroll.onScroll(list, 3, 1, 4); // the last row at the top
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(View.INVISIBLE, contacts.findViewById(R.id.head_hint_layout).getVisibility());
        contacts.onSelect("W");
        assertEquals("W", hint.getText().toString());
        // 王五 sits at index 2 of the sorted list, so the section index maps "W" to 2.
        assertEquals(2, SectionIndexBuilder.letterIndex.get("W").intValue());
    }
}
