/*
 * Drives the AR platform view through its Pigeon host channel under Robolectric and checks three
 * readings of the scene: hit tests at screen fractions, projection of world positions to logical
 * pixels, and JPEG snapshots. open readies the app and the view. frame advances time so the
 * session starts and sees the trackables added to it. call sends one method's argument list and
 * idles the main looper to read the answer.
 */
package app.arcore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.PixelCopy;

import app.MainActivity;
import app.bridge.ArMessageCodec;
import app.bridge.HitResultMessage;
import app.bridge.ResultListener;
import app.bridge.ScreenPointMessage;
import app.bridge.Vector3;
import channels.MessageChannel;

import com.google.ar.core.Plane;
import com.google.ar.core.Point;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.DoubleStream;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewReadingTest {
    private static final float ROOT3 = (float) Math.sqrt(3);
    /** cos 45 degrees: the quaternion parts of a quarter turn. */
    private static final float QUARTER = 0.7071068f;
    private MainActivity activity;
    private ArView view;

    /** Starts the app and opens the AR view in its content view as Flutter would; the session starts next turn. */
    private void open() {
        Application app = RuntimeEnvironment.getApplication();
        // Camera permission and an installed ARCore package are put in place before the activity
        // is built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PackageInfo arCore = new PackageInfo();
        arCore.packageName = "com.google.ar.core";
        shadowOf(app.getPackageManager()).installPackage(arCore);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        view = (ArView) activity.engine.platformViewRegistry.open(MainActivity.AR_VIEW_TYPE, 0, null,
                activity.findViewById(android.R.id.content));
    }

    /**
     * Forty milliseconds of looper time let delayed work, such as the session start and the next
     * frame, run.
     */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
    }

    private Object call(String method, Object... args) {
        List<Object> replies = new ArrayList<>();
        new MessageChannel(activity.engine.messenger, "dev.flutter.pigeon.mobile.ArHostApi." + method,
                ArMessageCodec.get(), null).send(Arrays.asList(args), replies::add);
        shadowOf(Looper.getMainLooper()).idle();
        // Each reply is a list whose first element holds the answer.
        return ((List<?>) replies.get(0)).get(0);
    }

    private float[] hit(double x, double y) {
        HitResultMessage hit = (HitResultMessage) call("performHitTestAtScreenPosition", x, y);
        return hit == null ? null
                : new float[] {(float) hit.position.x, (float) hit.position.y, (float) hit.position.z};
    }

    @Test
    public void hitTestAnswersTheFirstTrackingPlaneOrNormalPointAtTheFraction() {
        open();
        // Before any frame has run, even the centre answers null.
        assertEquals(null, hit(0.5, 0.5));
        Session session = view.sceneView.getSession();
        // A wall facing the camera at sqrt(3) m: a view fraction y answers height 1 - 2y (60 degree field of view).
        Plane wall = new Plane(new Pose(new float[] {0, 0, -ROOT3}, new float[] {QUARTER, 0, 0, QUARTER}), 2, 1.2f);
        session.trackables.add(wall);
        session.trackables.add(new Point(new Pose(new float[] {0, 0, -1}, new float[] {0, 0, 0, 1}),
                Point.OrientationMode.ESTIMATED_SURFACE_NORMAL));
        // This point sits on the ray towards y = 0.25, which is at height 0.5 / sqrt(3) at 1 m.
        // Because the wall still answers that fraction below, identity-oriented points are passed
        // over.
        session.trackables.add(new Point(new Pose(new float[] {0, 0.5f / ROOT3, -1}, new float[] {0, 0, 0, 1}),
                Point.OrientationMode.INITIALIZED_TO_IDENTITY));
        frame();
        // The centre ray meets the normal-oriented point at 1 m before it reaches the wall at
        // sqrt(3) m, so the point answers.
        assertArrayEquals(new float[] {0, 0, -1}, hit(0.5, 0.5), 1e-4f);
        assertArrayEquals(new float[] {0, 0.5f, -ROOT3}, hit(0.5, 0.25), 1e-4f);
        assertArrayEquals(new float[] {0, -0.5f, -ROOT3}, hit(0.5, 0.75), 1e-4f);
        // y = 0.1 gives height 1 - 0.2 = 0.8, which is off the wall, so nothing answers.
        assertEquals(null, hit(0.5, 0.1));
        // Once the wall is paused nothing on that ray answers, since the point there is
        // identity-oriented.
        wall.setTrackingState(TrackingState.PAUSED);
        assertEquals(null, hit(0.5, 0.25));
    }

    @Test
    public void worldPositionsProjectToLogicalPixelsThroughTheArCamera() {
        // The expected numbers are the same at both densities, which shows the answers are in
        // logical pixels.
        for (String density : new String[] {"mdpi", "xxhdpi"}) {
            RuntimeEnvironment.setQualifiers(density);
            open();
            frame();
            // The camera stands at (1, 2, 3), turned 90 degrees left: it looks down -X.
            view.sceneView.getSession().camera.setPose(
                    new Pose(new float[] {1, 2, 3}, new float[] {0, QUARTER, 0, QUARTER}));
            frame();
            // ahead lies 2 m down -X from the camera. top rises 2 / sqrt(3) above it, an angle of
            // 30 degrees, which is half the field of view, so it lands on the top edge at y = 0.
            Vector3 ahead = new Vector3(-1, 2, 3);
            Vector3 top = new Vector3(-1, 2 + 2 / ROOT3, 3);
            List<ScreenPointMessage> points = new ArrayList<>((List<ScreenPointMessage>) call("projectPositions",
                    Arrays.asList(top, ahead, top)));
            // With the single answer placed first, the list reads ahead, top, ahead, top: x = 160
            // throughout, with y = 207 for ahead and 0 for top.
            points.add(0, (ScreenPointMessage) call("projectPosition", ahead));
            assertArrayEquals(new double[] {160, 207, 160, 0, 160, 207, 160, 0},
                    points.stream().flatMapToDouble(p -> DoubleStream.of(p.x, p.y)).toArray(), 1e-3);
        }
    }

    @Test
    public void snapshotAnswersTheViewAsJpegOrNullWhenTheCopyFails() {
        RuntimeEnvironment.setQualifiers("xhdpi");
        open();
        frame();
        byte[] jpeg = (byte[]) call("snapshot");
        // The JPEG start marker FF D8, read with jpeg[1] as the high byte, gives 0xd8ff.
        assertEquals(0xd8ff, (jpeg[1] & 0xff) << 8 | jpeg[0] & 0xff);
        Bitmap image = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(Arrays.asList(view.sceneView.getWidth(), view.sceneView.getHeight()),
                Arrays.asList(image.getWidth(), image.getHeight()));
        List<Object> failed = new ArrayList<>();
        // A listener built around the decoded image shows that a failed pixel copy answers success
        // with null, not an error.
        new BitmapCaptureListener(image, new ResultListener(result -> {
            failed.add(result);
            return Unit.INSTANCE;
        })).onPixelCopyFinished(PixelCopy.ERROR_SOURCE_NO_DATA);
        assertEquals("[Success(null)]", failed.toString());
    }
}
