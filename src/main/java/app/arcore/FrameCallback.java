/*
 * Serves two two-argument callbacks, chosen by kind. Kind 0 takes an ARCore session and frame for
 * an ArView, packs the frame timestamp, camera tracking flag, camera position and rotation into a
 * Joint, and sends it to Flutter on the onFrame pigeon channel of the view's ArFlutterApi. Any
 * other kind works for a SafeCollector: given a running count and one element of an emitting
 * coroutine context, it checks that element against the collector's context. It returns an updated
 * count or Integer.MIN_VALUE, or throws when the emission comes from a foreign job.
 */
package app.arcore;

import channels.MessageChannel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

import app.bridge.ArFlutterApi;
import app.bridge.Joint;
import app.bridge.Quaternion;
import app.bridge.Vector3;
import app.bridge.ReplyHandler;

import X3.v0_2;

import io.flutter.plugin.common.MessageCodec;

import com.google.ar.core.Frame;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;

import names.ChannelName;

public final class FrameCallback extends Lambda implements Function2 {
    /**
     * Selects the branch in invoke; receiver must be an ArView for kind 0 and a SafeCollector
     * otherwise, or the cast fails.
     */
    public final int kind;
    public final Object receiver;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object target = this.receiver;
        switch (i) {
            case 0:
                Session session = (Session) obj;
                Frame frame = (Frame) obj2;
                Intrinsics.checkNotNullParameter(session, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(frame, "frame");
                ArFlutterApi arFlutterApi = ((ArView) target).flutterApi;
                // ARCore frame timestamps are long nanoseconds, widened to double here.
                double timestamp = frame.getTimestamp();
                // Any camera state other than TRACKING, including PAUSED, reports false.
                boolean isTracking = frame.getCamera().getTrackingState() == TrackingState.TRACKING;
                Vector3 position = new Vector3((double) frame.getCamera().getPose().tx(), (double) frame.getCamera().getPose().ty(), (double) frame.getCamera().getPose().tz());
                Pose pose = frame.getCamera().getPose();
                Intrinsics.checkNotNullExpressionValue(pose, "getPose(...)");
                // Each rotation part reads the camera pose afresh and passes it through v0_2.q;
                // fields a, b, c and d become the four Quaternion arguments in that order.
                double qx = v0_2.q(pose).a;
                Pose pose2 = frame.getCamera().getPose();
                Intrinsics.checkNotNullExpressionValue(pose2, "getPose(...)");
                double qy = v0_2.q(pose2).b;
                Pose pose3 = frame.getCamera().getPose();
                Intrinsics.checkNotNullExpressionValue(pose3, "getPose(...)");
                double qz = v0_2.q(pose3).c;
                Pose pose4 = frame.getCamera().getPose();
                Intrinsics.checkNotNullExpressionValue(pose4, "getPose(...)");
                Joint joint = new Joint(timestamp, isTracking, position, new Quaternion(qx, qy, qz, v0_2.q(pose4).d));
                String suffix = arFlutterApi.messageChannelSuffix;
                String channelName = ChannelName.build("dev.flutter.pigeon.mobile.ArFlutterApi.onFrame",
                        suffix.length() > 0 ? ".".concat(suffix) : "");
                MessageCodec codec = ArFlutterApi.codec.getValue();
                // A new channel is built for every frame, and the Joint is sent as a one-element
                // list.
                new MessageChannel(arFlutterApi.binaryMessenger, channelName, codec, null)
                        .send(CollectionsKt.listOf(joint), new ReplyHandler(channelName, 1));
                return Unit.INSTANCE;
            default:
                int intValue = ((Number) obj).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element collectElement = ((SafeCollector) target).collectContext.get(key);
                // For keys other than Job, the element counts only if it is the very same object
                // found in the collector's context; otherwise Integer.MIN_VALUE replaces the
                // count.
                if (key != Job.Key) {
                    return element != collectElement ? Integer.MIN_VALUE : Integer.valueOf(intValue + 1);
                }
                Job collectJob = (Job) collectElement;
                Job emitJob = (Job) element;
                // Walks up from the emitting job through ScopeCoroutine parents until it reaches the
                // collector's job, a non-ScopeCoroutine job, or null.
                while (true) {
                    if (emitJob == null) {
                        emitJob = null;
                        break;
                    } else if (emitJob == collectJob || !(emitJob instanceof ScopeCoroutine)) {
                        break;
                    } else {
                        emitJob = emitJob.getParent();
                    }
                }
                // Example: an emitting ScopeCoroutine whose parent is the collector's job walks up
                // one step, matches, and raises the count by one; a job whose chain ends anywhere
                // else throws.
                if (emitJob != collectJob) {
                    throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emitJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                } else if (collectJob != null) {
                    intValue++;
                }
                return Integer.valueOf(intValue);
        }
    }

    public FrameCallback(Object obj, int i) {
        super(2);
        this.kind = i;
        this.receiver = obj;
    }
}
