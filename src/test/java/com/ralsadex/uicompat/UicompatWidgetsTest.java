/*
 * Robolectric tests of the TV widget classes. They build TCLItemLarge from styled attributes and
 * check its texts, hidden button, disabled background and reset, then check that TCLDialog's
 * builder fills its title, content and buttons and runs the button listener. TCLToast is checked
 * to show its text, and TCLLoading to load a Lottie composition with a real duration. Most tests
 * idle the main looper after showing a view so that posted work has run before any assertion.
 */
package com.ralsadex.uicompat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsadex.ui_mediaCenter.host.MainScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The TV widgets find their views in the widget layouts and show their styled attributes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UicompatWidgetsTest {

    @Test
    public void itemLargeShowsItsStyledTexts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sets only the title, description and right-info attributes, so every other part of the
        // item stays at its default.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ElementTitle, "Share")
                .addAttribute(R.attr.ElementDescInfo, "smb://nas/movies")
                .addAttribute(R.attr.ElementRightInfo, "Mounted")
                .build();
        TCLItemLarge item = new TCLItemLarge(activity, attrs);
        LinearLayout root = new LinearLayout(activity);
        // Attaches the item inside a sized LinearLayout set as the activity content, and idles the
        // main looper so layout has run before the checks.
        root.addView(item, new LinearLayout.LayoutParams(600, 80));
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();

        assertShown(item, R.id.tv_element_item_large_title, "Share");
        assertShown(item, R.id.tv_element_item_large_desc_info, "smb://nas/movies");
        assertShown(item, R.id.tv_element_item_large_right_info, "Mounted");
        // No attribute was given for the right button, so it stays GONE.
        assertEquals(View.GONE, item.findViewById(R.id.btn_element_item_large_button_right_Button).getVisibility());
    }

    @Test
    public void itemLargeComesBackWhenEnabledAgainAndHidesAllItsParts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TCLItemLarge item = new TCLItemLarge(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ElementTitle, "Share").build());
        // Gives the second right icon a drawable so that removeAllView below has something visible
        // to hide.
        item.setRightSecondIconDrawable(new ColorDrawable(Color.RED));

        // While disabled, the top position picks the disabled top-corner background, which the
        // shadow traces by the resource id it was loaded from.
        item.setEnabled(false);
        item.setItemPosition(TCLItemLarge.ITEM_POSITION_TOP);
        assertEquals(R.drawable.element_btn_background_disable_top_corner,
                shadowOf(item.getBackground()).getCreatedFromResId());
        // Enabling the item again also enables its title view.
        item.setEnabled(true);
        assertTrue(item.findViewById(R.id.tv_element_item_large_title).isEnabled());

        // removeAllView hides the second right icon even though it has a drawable.
        item.removeAllView();
        assertEquals(View.GONE, item.getRightSecondIcon().getVisibility());
    }

    @Test
    public void dialogShowsTitleContentAndButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        // show() on the builder both shows the dialog and returns it; each button listener records
        // its own label.
        TCLDialog dialog = new TCLDialog.Builder(activity)
                .setTitle("Exit")
                .setContent("Leave the media center?")
                .setLeftButton("OK", d -> clicks.add("ok"))
                .setRightButton("Cancel", d -> clicks.add("cancel"))
                .show();
        ShadowLooper.idleMainLooper();

        assertTrue(dialog.isShowing());
        assertEquals("Exit", dialog.getTitle().getText().toString());
        assertEquals(View.VISIBLE, dialog.getTitle().getVisibility());
        assertEquals("Leave the media center?", dialog.getContentTextView().getText().toString());
        assertEquals("OK", dialog.getLeftButton().getText().toString());
        assertEquals("Cancel", dialog.getRightButton().getText().toString());
        assertEquals(View.VISIBLE, dialog.getRightButton().getVisibility());
        // Clicking the right button runs only its listener, so the list holds just "cancel".
        dialog.getRightButton().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("cancel"), clicks);
    }

    @Test
    public void toastShowsItsText() {
        // The text view is reachable before show, so the line limit is set on it first.
        TCLToast toast = TCLToast.makeText(RuntimeEnvironment.getApplication(), "Copied", Toast.LENGTH_SHORT);
        toast.getTextView().setMaxLines(4);
        toast.show();
        ShadowLooper.idleMainLooper();

        // The shadow records the latest toast shown, and the widget's own text view holds the same
        // string.
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        assertEquals("Copied", toast.getTextView().getText().toString());
    }

    @Test
    public void loadingPlaysItsLottieAnimation() throws Exception {
        TCLLoading loading = new TCLLoading(RuntimeEnvironment.getApplication());
        // Lottie parses the animation on its own thread.
        MainScreensTest.waitFor(() -> loading.getComposition() != null, 20);
        // A loaded composition must have a duration above zero, which proves the animation was
        // really parsed.
        assertNotNull(loading.getComposition());
        assertTrue(loading.getComposition().getDuration() > 0);
    }

    /**
     * Checks that the child with this id inside the widget is visible and shows exactly the given
     * text.
     */
    private static void assertShown(View parent, int id, String text) {
        TextView view = parent.findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(text, view.getText().toString());
    }
}
