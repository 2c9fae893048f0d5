/*
 * Connects ArView's session lifecycle to the user and to Flutter. Session-creation failures become
 * a long toast, with a message chosen by the ARCore exception type. Tracking states are turned
 * into CodeEnum values and sent on the onFailureReasonChanged pigeon channel. Session resume and
 * the shared paused flag are updated on the same ArView.
 */
package app.arcore;

import channels.MessageChannel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.bridge.ArFlutterApi;
import app.bridge.CodeEnum;
import app.bridge.ReplyHandler;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import io.flutter.plugin.common.MessageCodec;

import com.google.ar.core.Plane;
import com.google.ar.core.Session;
import com.google.ar.core.TrackingFailureReason;
import com.google.ar.core.TrackingState;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableApkTooOldException;
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableSdkTooOldException;

import java.util.Collection;
import java.util.Iterator;

import names.ChannelName;

/**
 * One class serves several callbacks, chosen by kind: 0 handles a session-creation exception, 1 a
 * tracking failure reason, 2 resumes a session, and any other value clears paused.
 */
public final class SessionCallback extends Lambda implements Function1 {
    public final int kind;
    public final ArView arView;

    @Override
    public final Object invoke(Object obj) {
        String str;
        int i = this.kind;
        ArView arView = this.arView;
        switch (i) {
            case 0:
                Exception exc = (Exception) obj;
                Intrinsics.checkNotNullParameter(exc, "exception");
                Context context = arView.context;
                // Only these four ARCore exceptions get a specific message; any other exception is
                // logged with its stack trace and shown as a general failure.
                if (exc instanceof UnavailableArcoreNotInstalledException) {
                    str = "Please install ARCore";
                } else if (exc instanceof UnavailableApkTooOldException) {
                    str = "Please update ARCore";
                } else if (exc instanceof UnavailableSdkTooOldException) {
                    str = "Please update this app";
                } else if (exc instanceof UnavailableDeviceNotCompatibleException) {
                    str = "This device does not support AR";
                } else {
                    Log.e(arView.logTag, "Failed to create AR session", exc);
                    str = "Failed to create AR session";
                }
                // Toast.makeText needs a thread with a Looper, so this kind must be invoked on
                // one.
                Toast.makeText(context, str, Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            case 1:
                TrackingFailureReason trackingFailureReason = (TrackingFailureReason) obj;
                ArFlutterApi arFlutterApi = arView.flutterApi;
                CodeEnum codeEnum = CodeEnum.NONE;
                if (trackingFailureReason != null) {
                    // The switch map gives 1 to 4 for the four reasons it lists; a reason it
                    // leaves at 0 falls to default and is sent as UNKNOWN.
                    switch (TrackingReasonSwitchMap.mapping[trackingFailureReason.ordinal()]) {
                        case 1:
                            codeEnum = CodeEnum.NONE;
                            break;
                        case 2:
                            codeEnum = CodeEnum.INSUFFICIENT_LIGHT;
                            break;
                        case 3:
                            codeEnum = CodeEnum.EXCESSIVE_MOTION;
                            break;
                        case 4:
                            codeEnum = CodeEnum.INSUFFICIENT_FEATURES;
                            break;
                        default:
                            codeEnum = CodeEnum.UNKNOWN;
                            break;
                    }
                } else {
                    // Without a failure reason, report whether any plane is tracked yet.
                    Session session = arView.sceneView.getSession();
                    // With no session yet, an empty list is used as the plane list.
                    Iterable allTrackables = session == null ? null : session.getAllTrackables(Plane.class);
                    if (allTrackables == null) {
                        allTrackables = CollectionsKt.emptyList();
                    }
                    boolean anyPlaneTracking = false;
                    // An empty collection skips the iterator, and the loop stops at the first
                    // plane found TRACKING.
                    if (!(allTrackables instanceof Collection) || !((Collection) allTrackables).isEmpty()) {
                        Iterator it = allTrackables.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (((Plane) it.next()).getTrackingState() == TrackingState.TRACKING) {
                                anyPlaneTracking = true;
                                break;
                            }
                        }
                    }
                    // Example: with no session, or only non-tracking planes, SEARCHING_SURFACES is
                    // sent; a single tracking plane leaves the code at NONE.
                    if (!anyPlaneTracking) {
                        codeEnum = CodeEnum.SEARCHING_SURFACES;
                    }
                }
                String suffix = arFlutterApi.messageChannelSuffix;
                String channelName = ChannelName.build("dev.flutter.pigeon.mobile.ArFlutterApi.onFailureReasonChanged",
                        suffix.length() > 0 ? ".".concat(suffix) : "");
                MessageCodec codec = ArFlutterApi.codec.getValue();
                new MessageChannel(arFlutterApi.binaryMessenger, channelName, codec, null)
                        .send(CollectionsKt.listOf(codeEnum), new ReplyHandler(channelName, 0));
                return Unit.INSTANCE;
            case 2:
                Session session = (Session) obj;
                Intrinsics.checkNotNullParameter(session, "session");
                // paused is set before resume and stays true if resume throws; only the default
                // kind clears it.
                arView.paused = true;
                try {
                    session.resume();
                } catch (CameraNotAvailableException e) {
                    // The checked camera exception leaves invoke unwrapped, even though invoke
                    // declares no checked exceptions.
                    SessionCallback.<RuntimeException>sneakyThrow(e);
                }
                return Unit.INSTANCE;
            default:
                // The session is checked for null but otherwise unused.
                Intrinsics.checkNotNullParameter((Session) obj, "<anonymous parameter 0>");
                arView.paused = false;
                return Unit.INSTANCE;
        }
    }

    public SessionCallback(ArView arView, int i) {
        super(1);
        this.kind = i;
        this.arView = arView;
    }

    // Rethrows a checked exception unchanged, as the Kotlin caller expects.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable throwable) throws T {
        // T is erased, so the cast does nothing at run time and the same exception object is
        // thrown with its own stack trace.
        throw (T) throwable;
    }
}
