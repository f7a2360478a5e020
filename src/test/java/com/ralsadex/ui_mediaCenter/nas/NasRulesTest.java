/*
 * Makes a temporary folder with two subfolders, Movies and Photos, and registers with NasHost a
 * NasService that serves it to user "guest" with password "secret". setUp repeats this for each
 * test, so every test gets its own folder and a new service. The first test drives
 * NASDataManager's list, mount, list-mount and unmount calls and checks the status codes and
 * return values. The second fills the fields of NASAddActivity, clicks connect, and reads the
 * error state and tip text of each field.
 */
package com.ralsadex.ui_mediaCenter.nas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.ralsadex.nasservice.NasService;
import com.ralsadex.ui_mediaCenter.host.NasHost;
import com.ralsadex.ui_mediaCenter.nas.activity.NASAddActivity;
import com.ralsadex.ui_mediaCenter.nas.bean.DirBean;
import com.ralsadex.ui_mediaCenter.nas.data.NASDataManager;
import com.ralsadex.ui_mediaCenter.nas.data.RSAHelper;
import com.ralsadex.uicompat.TCLEditTextWithErrTips;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** The NAS service's replies as the program reads them, and the checks of the add-NAS screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NasRulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File root;

    @Before
    public void setUp() throws Exception {
        root = tmp.newFolder("nas");
        new File(root, "Movies").mkdir();
        new File(root, "Photos").mkdir();
        RSAHelper.nativePubKey = "";
        // Registered in setUp, after the folders exist, so the service's root already holds both
        // subfolders when a test lists it.
        NasHost.addService(NasService.NAME, NasService.DESCRIPTOR, new NasService(root, "guest", "secret", 1));
    }

    @Test
    public void listMountReplyCodesAndUnmount() {
        NASDataManager nas = new NASDataManager();
        assertTrue(NASDataManager.isSupportNAS());

        // Right credentials on the loopback address give STATUS_MOUNT_OK and the subfolder names
        // in the order Movies, Photos.
        DirBean dir = nas.doListDir("127.0.0.1", "guest", "secret");
        assertEquals(NASDataManager.STATUS_MOUNT_OK, dir.getStatus());
        assertEquals(Arrays.asList("Movies", "Photos"), Arrays.asList(dir.getList()));
        // A wrong password gives STATUS_MOUNT_PARM_ERROE and a null list. An address the service
        // does not answer gives STATUS_MOUNT_IP_ERROR.
        assertEquals(NASDataManager.STATUS_MOUNT_PARM_ERROE, nas.doListDir("127.0.0.1", "guest", "wrong").getStatus());
        assertNull(nas.doListDir("127.0.0.1", "guest", "wrong").getList());
        assertEquals(NASDataManager.STATUS_MOUNT_IP_ERROR, nas.doListDir("198.51.100.7", "guest", "secret").getStatus());

        String movies = new File(root, "Movies").getAbsolutePath();
        // The first mount of Movies returns the share's absolute path. Mounting it again returns
        // "1000", Photos returns "1001", and an unknown share or a wrong password returns null.
        // Afterwards doListMount holds only the Movies path.
        assertEquals(movies, nas.doMount("127.0.0.1", "guest", "secret", "Movies"));
        assertEquals("1000", nas.doMount("127.0.0.1", "guest", "secret", "Movies"));
        assertEquals("1001", nas.doMount("127.0.0.1", "guest", "secret", "Photos"));
        assertNull(nas.doMount("127.0.0.1", "guest", "secret", "Music"));
        assertNull(nas.doMount("127.0.0.1", "guest", "wrong", "Photos"));
        assertEquals(Arrays.asList(movies), nas.doListMount());

        // doUnMount returns 0 when it removes the mount. After that the mount list is empty, and a
        // second unmount of the same path returns a non-zero value.
        assertEquals(0, nas.doUnMount(movies, "Movies"));
        assertTrue(nas.doListMount().isEmpty());
        assertFalse(nas.doUnMount(movies, "Movies") == 0);
    }

    @Test
    public void addScreenRefusesEmptyAndInvalidIpAndMarksWrongPassword() throws Exception {
        // setup() carries the activity through create, start and resume, so its views can be found
        // and clicked.
        NASAddActivity activity = Robolectric.buildActivity(NASAddActivity.class).setup().get();
        TCLEditTextWithErrTips ip = activity.findViewById(R.id.ip_addr);
        TCLEditTextWithErrTips user = activity.findViewById(R.id.parm1);
        TCLEditTextWithErrTips password = activity.findViewById(R.id.parm2);
        android.view.View connect = activity.findViewById(R.id.connect);

        // With every field empty, one click marks the IP field as an error and puts the
        // empty-field tip on all three fields.
        connect.performClick();
        assertTrue(ip.isError());
        assertEquals(activity.getString(R.string.nas_input_ip_empty), ip.getTipsText());
        assertEquals(activity.getString(R.string.nas_input_parm1_empty), user.getTipsText());
        assertEquals(activity.getString(R.string.nas_input_parm2_empry), password.getTipsText());

        // A three-part address fails the check and swaps the IP tip for the invalid-address
        // message. isIP rejects a first octet of 0 and an octet of 256, and accepts
        // 255.255.255.255.
        ip.getEditText().setText("192.168.1");
        connect.performClick();
        assertEquals(activity.getString(R.string.nas_ip_isvalid), ip.getTipsText());
        assertFalse(activity.isIP("0.1.2.3"));
        assertFalse(activity.isIP("10.1.2.256"));
        assertTrue(activity.isIP("255.255.255.255"));

        ip.getEditText().setText("127.0.0.1");
        user.getEditText().setText("guest");
        password.getEditText().setText("wrong");
        connect.performClick();
        assertFalse(ip.isError());
        // The password check answers asynchronously. The loop sleeps 50 ms and idles the main
        // looper up to 100 times (about 5 s), stopping as soon as the password field shows an
        // error.
        for (int i = 0; i < 100 && !password.isError(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A wrong password marks both the user and the password fields, with parm_incorrect on the
        // password, while the IP field stays clear.
        assertTrue(user.isError());
        assertTrue(password.isError());
        assertEquals(activity.getString(R.string.parm_incorrect), password.getTipsText());
        assertFalse(ip.isError());
    }
}
