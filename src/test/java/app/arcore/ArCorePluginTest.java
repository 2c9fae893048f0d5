/*
 * Tests ArCorePlugin over the availability method channel of a Robolectric MainActivity; each
 * reply is appended to replies in arrival order, and a success arrives as a one-element list.
 */
package app.arcore;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.util.Log;

import app.MainActivity;

import io.flutter.plugin.common.MethodChannel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ArCorePluginTest {
    private final List<Object> replies = new ArrayList<>();
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void call(String method) {
        new MethodChannel(activity.engine.messenger, MainActivity.AVAILABILITY_CHANNEL).invokeMethod(method, null, replies::add);
    }

    private void installArCore() {
        PackageInfo arCore = new PackageInfo();
        arCore.packageName = "com.google.ar.core";
        shadowOf(activity.getPackageManager()).installPackage(arCore);
    }

    @Test
    public void availabilityIsAnsweredOnlyOnceSettled() {
        call("checkArApkAvailability");
        // A plain idle runs only what is due now, so the empty list shows that the reply waits on
        // delayed main-loop work.
        shadowOf(getMainLooper()).idle();
        assertTrue(replies.isEmpty());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        installArCore();
        call("checkArApkAvailability");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        // Without the ARCore package the answer is false; after installing it, the answer is true.
        assertEquals(List.of(List.of(false), List.of(true)), replies);
    }

    @Test
    public void servicesAreInstalledOnlyWhenRequestInstallSaysSo() {
        call("checkIfARServicesInstalled");
        installArCore();
        call("checkIfARServicesInstalled");
        // There is no idling here, because these replies are already in place when the calls
        // return.
        assertEquals(List.of(List.of(false), List.of(true)), replies);
        // The check made without the package logs an error, under the plugin's class name, that
        // mentions NotCompatible.
        assertTrue(ShadowLog.getLogsForTag(ArCorePlugin.class.getName()).stream()
                .anyMatch(log -> log.type == Log.ERROR && log.msg.contains("NotCompatible")));
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        call("startArSession");
        // An unhandled method gives the callback null, recorded as a list holding one null.
        assertEquals(Collections.singletonList(null), replies);
    }
}
