/*
 * Tests the weather screen against the shared server's weather answers. The default time zone is
 * fixed to Asia/Shanghai around each test, so hourly labels come out the same on any machine. open
 * waits in real time until the main panel becomes visible. A city is chosen through the title's
 * picker dialog, whose single ListView shows provinces first and then the chosen province's
 * cities. Refreshes are driven through the refresh button and checked by polling.
 */
package clear.huan.cun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clear.huan.cun.activty.TianqiActivity;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TianqiActivityTest extends TestSupport {

    /**
     * Captured when the instance is built, so restoreTime can put back whatever zone was in force.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private TianqiActivity tianqi;

    @Before
    public void chinaTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(zone);
    }

    private String text(int id) {
        return ((TextView) tianqi.findViewById(id)).getText().toString();
    }

    private TianqiActivity open() throws Exception {
        tianqi = launch(TianqiActivity.class);
        // Polled with waitFor, which sleeps in real time so work on other threads can finish.
        waitFor(() -> tianqi.findViewById(ViewIds.cl_main1).getVisibility() == View.VISIBLE);
        return tianqi;
    }

    private static void choose(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                // Position and id are both the index; null is passed as the clicked view.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    private void pick(String province, String city) {
        tianqi.findViewById(ViewIds.tv_main1_title).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's list is the first child of its content frame, and the same list serves for
        // the province and then the city.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        choose(list, province);
        choose(list, city);
        // Choosing a city closes the picker.
        assertFalse(picker.isShowing());
    }

    @Test
    public void savedCityIsShownWithItsHours() throws Exception {
        open();
        assertEquals("北京", text(ViewIds.tv_main1_title));
        assertEquals("3", text(ViewIds.tv_main1_1));
        assertEquals("晴", text(ViewIds.tv_main1_2));
        assertEquals("-5 ℃", text(ViewIds.tv_main1_3));
        assertEquals("6 ℃", text(ViewIds.tv_main1_4));
        // The background is checked by the resource its drawable was created from.
        assertEquals(R.drawable.bg_sunny, shadowOf(((ImageView) tianqi.findViewById(ViewIds.iv_main1_bg)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, tianqi.findViewById(ViewIds.cl_main1).getVisibility());

        RecyclerView list = tianqi.findViewById(ViewIds.recycler_main1);
        // Laid out 4000 pixels wide so that at least the first five hours get view holders to
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 400);
        assertEquals(9, list.getAdapter().getItemCount());
        // The first entry reads NOW, and the next ones run by the hour in Shanghai time across
        // midnight.
        String[] times = {"NOW", "22:00", "23:00", "00:00", "01:00"};
        for (int i = 0; i < times.length; i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(times[i], ((TextView) item.findViewById(R.id.tv_item_time)).getText().toString());
        }
        assertEquals("2°", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_item_temperature)).getText().toString());

        tianqi.findViewById(ViewIds.ib_main1_refresh).performClick();
        // While a refresh runs, the button is disabled and the progress bar shows.
        assertFalse(tianqi.findViewById(ViewIds.ib_main1_refresh).isEnabled());
        assertEquals(View.VISIBLE, tianqi.findViewById(ViewIds.progress_main1).getVisibility());
        waitFor(() -> tianqi.findViewById(ViewIds.ib_main1_refresh).isEnabled());
        // By 500 ms of looper time after the button comes back, the progress bar is gone.
        idleFor(500);
        assertEquals(View.GONE, tianqi.findViewById(ViewIds.progress_main1).getVisibility());
    }

    @Test
    public void pickedCityIsSavedAndShownAgainLater() throws Exception {
        open();
        pick("上海", "上海");
        waitFor(() -> "9".equals(text(ViewIds.tv_main1_1)));
        assertEquals("上海", text(ViewIds.tv_main1_title));
        assertEquals("阴", text(ViewIds.tv_main1_2));

        // A fresh screen shows the city saved by the earlier pick.
        open();
        waitFor(() -> "9".equals(text(ViewIds.tv_main1_1)));
        assertEquals("上海", text(ViewIds.tv_main1_title));
    }

    @Test
    public void unsupportedCityAndFailedQueriesToast() throws Exception {
        open();
        pick("广东", "东莞");
        // A city with no entry gives this toast.
        assertEquals("暂不支持该城市", ShadowToast.getTextOfLatestToast());

        pick("广东", "深圳");
        waitFor(() -> "21".equals(text(ViewIds.tv_main1_1)));
        assertEquals("深圳", text(ViewIds.tv_main1_title));

        String url = System.getProperty("weather.baseUrl");
        // Pointing the base URL at a path the server does not serve makes the next refresh fail;
        // the test relies on the property being read for each query.
        System.setProperty("weather.baseUrl", url + "missing/");
        try {
            tianqi.findViewById(ViewIds.ib_main1_refresh).performClick();
            waitFor(() -> "天气查询失败！".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(tianqi.findViewById(ViewIds.ib_main1_refresh).isEnabled());
            // A failed refresh keeps the last data shown and enables the controls again.
            assertEquals("21", text(ViewIds.tv_main1_1));
            // A base URL on port 9 of the local host gives the other message, and the controls are
            // enabled again.
            System.setProperty("weather.baseUrl", "http://127.0.0.1:9/");
            tianqi.findViewById(ViewIds.ib_main1_refresh).performClick();
            waitFor(() -> "天气查询错误！".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(tianqi.findViewById(ViewIds.ib_main1_refresh).isEnabled());
            assertTrue(tianqi.findViewById(ViewIds.tv_main1_title).isEnabled());
        } finally {
            // Restored even if an assertion fails, since later tests share the server and the
            // property.
            System.setProperty("weather.baseUrl", url);
        }
    }
}
