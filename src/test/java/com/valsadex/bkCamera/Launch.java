/*
 * Boots the app under Robolectric the way a launcher would. It brings the device object online,
 * resolves this package's MAIN/LAUNCHER activity and builds it. It then keeps building whichever
 * activity the one in front started, until none is pending. Finally print walks the last
 * activity's decor view, adding one indented line per visible view, and the result goes to
 * standard output.
 */
package com.valsadex.bkCamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.jni.WifiCameraApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app the way Android does, from its launcher activity, with Robolectric as the host
 * and the Wi-Fi camera stand-in of stubs/ online, follows the screens it opens and prints the one
 * in front. Not part of the test suite; run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        WifiCameraApi.getInstance().gWifiCamera.deviceOnline(true, true);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        // queryIntentActivities lists matches for this package only, and get(0) throws
        // IndexOutOfBoundsException if no activity declares the launcher category.
        ResolveInfo launcher = ApplicationProvider.getApplicationContext().getPackageManager().queryIntentActivities(intent, 0).get(0);
        Activity front = start(launcher.activityInfo.name, intent);
        // getNextStartedActivity removes the intent it returns, so each pass follows one start,
        // and the loop ends when the newest activity started nothing. Each followed intent needs a
        // component, so only explicit intents can be followed.
        for (Intent next; (next = shadowOf(front).getNextStartedActivity()) != null; ) {
            front = start(next.getComponent().getClassName(), next);
        }
        StringBuilder screen = new StringBuilder("Screen in front: " + front.getClass().getName() + "\n");
        print(front.getWindow().getDecorView(), "  ", screen);
        System.out.println(screen);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(String name, Intent intent) throws ClassNotFoundException {
        System.out.println("Started " + name);
        return Robolectric.buildActivity((Class<Activity>) Class.forName(name), intent).setup().get();
    }

    private static void print(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        // Ids above 0xffffff come from resources; generated ids and NO_ID (-1) have no entry name,
        // and getResourceEntryName would throw for them.
        if (view.getId() > 0xffffff) {
            out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
