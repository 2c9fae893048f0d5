/*
 * Runs one deferred action per instance: offline map region callbacks, camera surface and encoder
 * session setup, encoder stop and reset, audio callback registration, font loading, auth token and
 * app data replies, and observer registration. The int kind picks the switch case in run, and the
 * three object slots hold whatever that case casts them to, so the constructor call and the case
 * must agree on both types and order. Nothing is shared between cases except the objects passed
 * in; any locks or executors used belong to those objects. Each case returns right after its work,
 * so exactly one case runs per call.
 */
package app.dispatch;

import account.AppUser;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.AppInstance;

import async.PendingResult;

import audio.AudioPipeline;
import audio.AudioSource;
import audio.AudioStream;

import auth.AuthAppRef;
import auth.AuthReply;

import bridge.KeyPress;
import bridge.KeyResponder;
import bridge.ResultMap;

import camera.ChangeObserver;
import camera.ClockSource;
import camera.StateObserver;
import camera.SurfaceListener;
import camera.SurfaceUpdate;
import camera.SurfaceUpdateImpl;

import channels.MessageChannel;

import checks.Checks;

import codec.SharedHandler;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import common.ApiBinding;
import common.AudioCallback;
import common.CallbackDispatch;
import common.EntryHandler;
import common.TaskId;

import convert.Converters;

import deferred.DeferredFuture;

import emoji.FontConfig;
import emoji.FontLoader;
import emoji.FontMetadataLoader;
import emoji.LoadCallback;

import encoder.CodecEncoder;
import encoder.EncodeError;
import encoder.EncoderCallback;
import encoder.NotifyTask;
import encoder.ObservableState;
import encoder.SurfaceInput;

import encoding.EncoderSession;
import encoding.EntryReceiver;
import encoding.SessionState;

import enums.States;

import firebasecore.AppMessage;
import firebasecore.CorePlugin;
import firebasecore.OptionsMessage;

import fonts.FontProviders;

import futures.FailedFuture;
import futures.FutureUtils;

import identity.TokenResult;
import identity.User;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger;

import media.EncoderInfo;
import media.StateValue;

import io.flutter.plugin.common.StandardMessageCodec;
import messaging.Messenger;

import org.maplibre.android.net.ConnectivityReceiver;
import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;
import org.maplibre.android.storage.FileSource;

import pigeon.InstanceRegistry;
import pigeon.ReplyHandler;
import pigeon.ResultCallback;

import plugins.PluginHost;

import provider.CameraProviderHandle;

import quirks.DeviceQuirks;

import recording.EncoderConfig;
import recording.SessionResolver;
import recording.SurfaceRequestHandler;
import recording.VideoRecorder;

import setup.SessionConfigurer;

import state.ToggleState;

import streams.StreamCallback;

import surface.SurfaceOrder;

import tasks.SessionCallback;

import toolkit.AuthLookup;
import toolkit.LogUtil;
import toolkit.StateNames;
import toolkit.TransitionHandler;
import toolkit.ViewTransition;

import util.Helpers;
import util.SerialExecutor;

/** Runs one deferred action, chosen by {@link #kind}. */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the case in run; the values 0 to 28 each have their own case, and any other value
     * falls to the observer registration default.
     */
    public final int kind;
    /**
     * First slot, usually the object whose state the case changes or whose method it calls; its
     * type depends on kind.
     */
    public final Object owner;
    /**
     * Second slot, cast by each case to a callback, request, runnable or value as that case needs.
     */
    public final Object argument;
    /**
     * Third slot, often the result, error text, executor or alternate runnable for the chosen
     * case.
     */
    public final Object payload;

    /**
     * Always sets kind to 27, whatever type is passed, so message and cause land in the slots that
     * the encoder error case reads.
     */
    public DispatchRunnable(EncoderCallback owner, int type, String message, Throwable cause) {
        this.kind = 27;
        this.owner = owner;
        this.argument = message;
        this.payload = cause;
    }

    /**
     * General form: the caller supplies kind and must fill the three slots with the types the
     * matching case casts them to, or run throws ClassCastException.
     */
    public DispatchRunnable(Object owner, Object argument, Object payload, int type) {
        this.kind = type;
        this.owner = owner;
        this.argument = argument;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Every case returns on its own; there is no fall-through between cases.
        switch (kind) {
            case 0:
                TaskProcessor processor = (TaskProcessor) owner;
                Future future = (PendingResult) argument;
                TaskRunner runner = (TaskRunner) payload;
                // Starts as true, so if the future fails or the thread is interrupted, listeners
                // are told to reschedule.
                boolean reschedule = true;
                try {
                    reschedule = (Boolean) future.get();
                } catch (InterruptedException | ExecutionException ignored) {
                }
                // Runner removal and listener notification happen under the processor lock, so
                // they do not interleave with other code that holds the same lock.
                synchronized (processor.lock) {
                    TaskId taskId = Converters.taskIdOf(runner.spec);
                    String taskName = taskId.name;
                    // Removes the runner only if the name still maps to this exact runner, so a
                    // newer runner registered under the same name is kept.
                    if (processor.findRunner(taskName) == runner) {
                        processor.removeRunner(taskName);
                    }
                    Logger logger = Logger.get();
                    String tag = TaskProcessor.TAG;
                    StringBuilder builder = new StringBuilder();
                    builder.append(TaskProcessor.class.getSimpleName());
                    builder.append(" ");
                    builder.append(taskName);
                    builder.append(" executed; reschedule = ");
                    builder.append(reschedule);
                    logger.debug(tag, builder.toString());
                    // Listeners are notified in iteration order while the lock is still held, each
                    // with the same task id and reschedule flag.
                    Iterator it = processor.listeners.iterator();
                    while (it.hasNext()) {
                        ExecutionListener listener = (ExecutionListener) it.next();
                        listener.onExecuted(taskId, reschedule);
                    }
                    return;
                }

            case 1:
                OfflineManager offlineManager = (OfflineManager) owner;
                OfflineManager.CreateOfflineRegionCallback callback = (OfflineManager.CreateOfflineRegionCallback) argument;
                String error = (String) payload;
                // Connectivity and file source are both deactivated before the error callback, so
                // the callback runs after that cleanup.
                Context context = offlineManager.context;
                ConnectivityReceiver.instance(context).deactivate();
                FileSource.getInstance(context).deactivate();
                callback.onError(error);
                return;

            case 2:
                OfflineManager creatingManager = (OfflineManager) owner;
                OfflineManager.CreateOfflineRegionCallback createdCallback = (OfflineManager.CreateOfflineRegionCallback) argument;
                OfflineRegion offlineRegion = (OfflineRegion) payload;
                // Same cleanup as the error path, then the created region is handed to the
                // callback.
                Context managerContext = creatingManager.context;
                ConnectivityReceiver.instance(managerContext).deactivate();
                FileSource.getInstance(managerContext).deactivate();
                createdCallback.onCreate(offlineRegion);
                return;

            case 3:
                OfflineManager fileSourceManager = (OfflineManager) owner;
                String message = (String) payload;
                // The file source is deactivated even when no callback was supplied.
                FileSource fileSource = fileSourceManager.fileSource;
                fileSource.deactivate();
                OfflineManager.FileSourceCallback fileSourceCallback = (OfflineManager.FileSourceCallback) argument;
                // The callback may be null here; in that case the error message is dropped.
                if (fileSourceCallback != null) {
                    fileSourceCallback.onError(message);
                    return;
                }
                return;

            case 4:
                OfflineManager listingManager = (OfflineManager) owner;
                OfflineManager.ListOfflineRegionsCallback listCallback = (OfflineManager.ListOfflineRegionsCallback) argument;
                OfflineRegion[] regions = (OfflineRegion[]) payload;
                // The file source is deactivated before the region array is delivered, on both the
                // success and error paths of the listing.
                listingManager.fileSource.deactivate();
                listCallback.onList(regions);
                return;

            case 5:
                OfflineManager failedListingManager = (OfflineManager) owner;
                OfflineManager.ListOfflineRegionsCallback listErrorCallback = (OfflineManager.ListOfflineRegionsCallback) argument;
                String listError = (String) payload;
                failedListingManager.fileSource.deactivate();
                listErrorCallback.onError(listError);
                return;

            case 6:
                OfflineManager failedMergeManager = (OfflineManager) owner;
                OfflineManager.MergeOfflineRegionsCallback mergeErrorCallback = (OfflineManager.MergeOfflineRegionsCallback) argument;
                String mergeError = (String) payload;
                // Merge failure and success both deactivate the file source first, then report.
                failedMergeManager.fileSource.deactivate();
                mergeErrorCallback.onError(mergeError);
                return;

            case 7:
                OfflineManager mergingManager = (OfflineManager) owner;
                OfflineManager.MergeOfflineRegionsCallback mergeCallback = (OfflineManager.MergeOfflineRegionsCallback) argument;
                OfflineRegion[] mergedRegions = (OfflineRegion[]) payload;
                mergingManager.fileSource.deactivate();
                mergeCallback.onMerge(mergedRegions);
                return;

            case 8:
                OfflineRegion deletingRegion = (OfflineRegion) owner;
                OfflineRegion.OfflineRegionDeleteCallback deleteCallback = (OfflineRegion.OfflineRegionDeleteCallback) argument;
                String deleteError = (String) payload;
                // Clears the deleted flag on failure before the error callback runs, so the region
                // is no longer marked deleted.
                deletingRegion.isDeleted = false;
                deletingRegion.fileSource.deactivate();
                deleteCallback.onError(deleteError);
                return;

            case 9:
                OfflineRegion updatingRegion = (OfflineRegion) owner;
                byte[] metadata = (byte[]) argument;
                OfflineRegion.OfflineRegionUpdateMetadataCallback updateCallback = (OfflineRegion.OfflineRegionUpdateMetadataCallback) payload;
                // Stores the new metadata on the region before notifying, so the callback sees the
                // updated value.
                updatingRegion.metadata = metadata;
                updateCallback.onUpdate(metadata);
                return;

            case 10:
                CallbackDispatch dispatch = (CallbackDispatch) owner;
                Object target = dispatch.target;
                StateObserver previousObserver = (StateObserver) argument;
                // The dispatch target is cast to MutableLiveData; any other target type throws
                // ClassCastException.
                LiveData liveData = (MutableLiveData) target;
                // Removing the previous observer first keeps only one of the pair registered; with
                // a null previous observer this just adds the new one. observeForever keeps it
                // until removed.
                if (previousObserver != null) {
                    liveData.removeObserver(previousObserver);
                }
                liveData.observeForever((StateObserver) payload);
                return;

            case 11:
                KeyResponder responder = (KeyResponder) owner;
                KeyPress keyPress = (KeyPress) argument;
                // Forwards the key with false as the first flag and the event time taken from the
                // KeyEvent in the payload.
                responder.sendKey(false, keyPress.physicalKey, keyPress.logicalKey, ((KeyEvent) payload).getEventTime());
                return;

            case 12:
                SessionState sessionState = (SessionState) owner;
                // Runs exactly one of the two runnables: argument when the session is active,
                // payload otherwise.
                if (sessionState.active) {
                    ((Runnable) argument).run();
                    return;
                } else {
                    ((Runnable) payload).run();
                    return;
                }

            case 13:
                ((EntryHandler) owner).handleEntry((EntryReceiver) argument, (Map.Entry) payload);
                return;

            case 14:
                FontLoader fontLoader = (FontLoader) owner;
                Helpers loadCallback = (Helpers) argument;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) payload;
                try {
                    FontConfig fontConfig = FontProviders.create(fontLoader.context);
                    // A missing provider is turned into an exception so the catch below reports it
                    // through the same failure path as load errors.
                    if (fontConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader metadataLoader = (FontMetadataLoader) fontConfig.loader;
                    // The loader's executor is set under its lock before load starts, so the load
                    // uses the given pool.
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = threadPoolExecutor;
                    }
                    fontConfig.loader.load(new LoadCallback(loadCallback, threadPoolExecutor));
                    return;
                } catch (Throwable loadFailure) {
                    loadCallback.onFailed(loadFailure);
                    threadPoolExecutor.shutdown();
                    return;
                }

            case 15:
                ToggleState toggleState = (ToggleState) owner;
                // Same choice as the session case: argument runs when enabled, payload when not.
                if (toggleState.enabled) {
                    ((Runnable) argument).run();
                    return;
                } else {
                    ((Runnable) payload).run();
                    return;
                }

            case 16:
                ViewGroup container = (ViewGroup) owner;
                ViewTransition transition = (ViewTransition) payload;
                View view = (View) argument;
                // The view's transition is ended on the container before the handler is told the
                // transition is complete.
                container.endViewTransition(view);
                ((TransitionHandler) transition.controller.handler).complete(transition);
                return;

            case 17:
                VideoRecorder recorder = (VideoRecorder) owner;
                SurfaceOrder previousRequest = recorder.surfaceRequest;
                // A pending request that was never serviced is declined before being replaced, so
                // it does not stay open.
                if (previousRequest != null && !previousRequest.isServiced()) {
                    recorder.surfaceRequest.decline();
                }
                recorder.surfaceRequest = (SurfaceOrder) argument;
                recorder.clockSource = (ClockSource) payload;
                // Configures with the newly stored request and clock source, passing true as the
                // last flag.
                recorder.configureSurface(recorder.surfaceRequest, recorder.clockSource, true);
                return;

            case 18:
                SurfaceRequestHandler requestHandler = (SurfaceRequestHandler) owner;
                SurfaceOrder request = (SurfaceOrder) argument;
                // Only an unserviced request can lead to a new encoder session; a serviced one
                // goes straight to the warning.
                boolean serviced = request.isServiced();
                VideoRecorder sessionOwner = requestHandler.recorder;
                if (!serviced) {
                    EncoderSession currentSession = sessionOwner.encoderSession;
                    int stateIndex = States.ordinal(currentSession.state);
                    boolean configure = true;
                    // States 1 and 3 skip setup when the session already holds this same request
                    // and no reconfigure is needed; states 0, 2 and 4 always set up. For example,
                    // state index 3 with the same request and shouldReconfigure false leaves
                    // configure false and reaches the warning.
                    if (stateIndex == 1 || stateIndex == 3) {
                        if (((SurfaceOrder) currentSession.surfaceRequest) == request && !sessionOwner.shouldReconfigure()) {
                            configure = false;
                        }
                    } else if (stateIndex != 0 && stateIndex != 2 && stateIndex != 4) {
                        throw new IllegalStateException("State " + StateNames.nameOf(currentSession.state) + " is not handled");
                    }
                    if (configure) {
                        SharedHandler encoderFactory = sessionOwner.encoderFactory;
                        Executor sessionExecutor = sessionOwner.executor;
                        SerialExecutor serialExecutor = sessionOwner.serialExecutor;
                        // A fresh session is built with the recorder's encoder factory, serial
                        // executor and executor.
                        EncoderSession newSession = new EncoderSession(encoderFactory, serialExecutor, sessionExecutor);
                        EncoderConfig encoderConfig = (EncoderConfig) VideoRecorder.resolveConfig(sessionOwner.mediaSpec);
                        EncoderInfo encoderInfo = sessionOwner.encoderInfo;
                        PendingResult configured;
                        // A session that is not in state 0 is not configured; a failed future
                        // carries the error to the callback instead of throwing here.
                        if (States.ordinal(newSession.state) != 0) {
                            IllegalStateException failure = new IllegalStateException(
                                    "configure() shouldn't be called in ".concat(StateNames.nameOf(newSession.state)));
                            configured = new FailedFuture(failure, 1);
                        } else {
                            // Marks the session as configuring and records the request before the
                            // futures are created, since the resolvers and configurer are given
                            // this session.
                            newSession.state = 2;
                            newSession.surfaceRequest = request;
                            LogUtil.debug("VideoEncoderSession", "Create VideoEncoderSession: " + newSession);
                            // Resolvers 0 and 1 fill the ready and release futures for this
                            // session.
                            newSession.readyFuture = Helpers.getFuture(new SessionResolver(newSession, 0));
                            newSession.releaseFuture = Helpers.getFuture(new SessionResolver(newSession, 1));
                            ClockSource clockSource = (ClockSource) payload;
                            DeferredFuture setupFuture = Helpers.getFuture(
                                    new SessionConfigurer(newSession, request, clockSource, encoderInfo, encoderConfig));
                            // The configurer's future gets a session callback on the session's own
                            // executor; the propagated future is what the recorder waits on.
                            FutureUtils.addCallback(setupFuture, new SessionCallback(newSession, 14), (Executor) newSession.executor);
                            configured = FutureUtils.propagate(setupFuture);
                        }
                        // The recorder switches to the new session at once, before configuration
                        // finishes, so later requests are compared with it.
                        sessionOwner.encoderSession = newSession;
                        // The outcome, success or failure, is handled by a callback dispatch of
                        // kind 14 on the serial executor.
                        FutureUtils.addCallback(configured, new CallbackDispatch(14, requestHandler, newSession, false), serialExecutor);
                        return;
                    }
                }
                // Reached when the request is already serviced or the current session was kept;
                // the request is then left as it is.
                LogUtil.warn("Recorder", "Ignore the SurfaceRequest " + request + " isServiced: " + request.isServiced() + " VideoEncoderSession: " + sessionOwner.encoderSession + " has been configured with a persistent in-progress recording.");
                return;

            case 19:
                // Throws unless on the main thread, so the flag and lists below change on that
                // thread only.
                Checks.checkState("Surface update cancellation should only occur on main thread.", LogUtil.isMainThread());
                ((AtomicBoolean) owner).set(true);
                SurfaceUpdate surfaceUpdate = (SurfaceUpdateImpl) argument;
                ArrayList surfaces = (ArrayList) surfaceUpdate.config.surfaces;
                SurfaceListener surfaceListener = (SurfaceListener) payload;
                // The listener is removed from both the config's surface list and the update's
                // listener list.
                surfaces.remove(surfaceListener);
                surfaceUpdate.listeners.remove(surfaceListener);
                return;

            case 20:
                ApiBinding binding = (ApiBinding) owner;
                InstanceRegistry registry = (InstanceRegistry) binding.registry;
                Future providerFuture = (PendingResult) argument;
                ResultCallback result = (ResultCallback) payload;
                try {
                    // Blocks until the provider future completes; a failure or interruption is
                    // caught below and sent as an error.
                    CameraProviderHandle provider = (CameraProviderHandle) providerFuture.get();
                    Messenger messenger = (Messenger) binding.messenger;
                    // Only a provider not yet in the registry is added and announced on the create
                    // channel, so repeated calls send the create message once per provider.
                    if (!registry.contains(provider)) {
                        SharedHandler reply = new SharedHandler();
                        Long identifier = registry.add(provider);
                        StandardMessageCodec codec = new StandardMessageCodec();
                        // The message body is a one-element list holding the new identifier; the
                        // reply goes to a handler of kind 12.
                        new MessageChannel(messenger, "dev.flutter.pigeon.ProcessCameraProviderFlutterApi.create", codec, null).send(new ArrayList<>(Collections.singletonList(identifier)), new ReplyHandler(12, reply));
                    }
                    // Returns the registry id both for a new provider and for one already
                    // registered.
                    result.success(registry.idOf(provider));
                    return;
                } catch (Exception providerError) {
                    result.error(providerError);
                    return;
                }

            case 21:
                Boolean forceRefresh = (Boolean) payload;
                User user = AuthLookup.currentUser((AuthAppRef) owner);
                AuthReply authReply = (AuthReply) argument;
                // With no signed-in user, the reply gets the no-user error and no token is
                // requested.
                if (user == null) {
                    authReply.error(Helpers.noUserError());
                    return;
                }
                try {
                    boolean refresh = forceRefresh;
                    // Tasks.await blocks until the token task finishes, so this case must not run
                    // on the main thread, where Tasks.await throws. The token is converted to a
                    // result map for the reply.
                    authReply.success(Converters.toResultMap((TokenResult) Tasks.await(FirebaseAuth.getInstance(AppInstance.forName(((AppUser) user).appName)).h(user, refresh))));
                    return;
                } catch (Exception authError) {
                    // Any failure while fetching or converting is wrapped and sent as an error.
                    authReply.error(Helpers.errorOf(authError));
                    return;
                }

            case 22:
                AppInstance firebaseApp = (AppInstance) argument;
                TaskCompletionSource completion = (TaskCompletionSource) payload;
                try {
                    // Checks the app is still active before reading its name and again before
                    // reading its options.
                    firebaseApp.ensureActive();
                    String appName = firebaseApp.name;
                    firebaseApp.ensureActive();
                    OptionsMessage options = CorePlugin.toOptionsMessage(firebaseApp.options);
                    Boolean collectionEnabled = firebaseApp.isCollectionEnabled();
                    // Blocks until the plugin constants for this app are gathered.
                    Map constants = (Map) Tasks.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(firebaseApp));
                    AppMessage appMessage = new AppMessage();
                    // A null name or null constants throws, which the catch turns into a failed
                    // completion rather than a partly filled message.
                    if (appName == null) {
                        throw new IllegalStateException("Nonnull field \"name\" is null.");
                    }
                    appMessage.name = appName;
                    appMessage.options = options;
                    appMessage.dataCollectionEnabled = collectionEnabled;
                    if (constants == null) {
                        throw new IllegalStateException("Nonnull field \"pluginConstants\" is null.");
                    }
                    appMessage.pluginConstants = constants;
                    completion.setResult(appMessage);
                    return;
                } catch (Exception coreError) {
                    // Any exception, including the null checks above, fails the completion source.
                    completion.setException(coreError);
                    return;
                }

            case 23:
                AudioSource audioSource = (AudioSource) owner;
                int audioState = States.ordinal(audioSource.state);
                // Callback and its executor are stored only in state 0; states 1 and 2 throw
                // AssertionError, and any other state ignores the call.
                if (audioState == 0) {
                    audioSource.callbackExecutor = (Executor) argument;
                    audioSource.callback = (AudioCallback) payload;
                    return;
                } else if (audioState != 1 && audioState != 2) {
                    return;
                } else {
                    throw new AssertionError("The audio recording callback must be registered before the audio source is started.");
                }

            case 24:
                StreamCallback streamCallback = (StreamCallback) argument;
                AudioStream stream = ((AudioPipeline) owner).stream;
                SerialExecutor streamExecutor = (SerialExecutor) ((Executor) payload);
                // Sets the stream callback to run on the given serial executor; the payload must
                // be a SerialExecutor or the cast throws.
                stream.setCallback(streamCallback, streamExecutor);
                return;

            case 25:
                TaskCompletionSource installCompletion = (TaskCompletionSource) argument;
                AppInstance app = (AppInstance) payload;
                PluginHost host = (PluginHost) owner;
                try {
                    // The result map is built from the host and app; an exception while building
                    // it fails the completion instead.
                    installCompletion.setResult(new ResultMap(host, app));
                    return;
                } catch (Exception hostError) {
                    installCompletion.setException(hostError);
                    return;
                }

            case 26:
                Map arguments = (Map) argument;
                TaskCompletionSource messagingCompletion = (TaskCompletionSource) payload;
                try {
                    FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                    // A missing or null enabled entry throws NullPointerException, caught below
                    // and passed to the completion.
                    Object enabled = arguments.get("enabled");
                    Objects.requireNonNull(enabled);
                    messaging.setAutoInitEnabled((Boolean) enabled);
                    // Auto init is set before the result map is built, so the result reflects the
                    // new value.
                    messagingCompletion.setResult(new ResultMap(messaging));
                    return;
                } catch (Exception messagingError) {
                    messagingCompletion.setException(messagingError);
                    return;
                }

            case 27:
                String errorMessage = (String) argument;
                Throwable cause = (Throwable) payload;
                // Wraps message and cause into one encode error and passes it to the owner's error
                // callback.
                EncodeError encodeError = new EncodeError(errorMessage, cause);
                ((EncoderCallback) owner).onError(encodeError);
                return;

            case 28:
                CodecEncoder encoder = (CodecEncoder) owner;
                List buffers = (List) argument;
                Runnable onStopped = (Runnable) payload;
                // In state 8 the codec is neither flushed nor stopped, but onStopped and the state
                // handling below still run.
                if (encoder.state != 8) {
                    if (!buffers.isEmpty()) {
                        LogUtil.debug(encoder.tag, "encoded data and input buffers are returned");
                    }
                    // Flush instead of stopping when a surface input may still be attached.
                    if (encoder.input instanceof SurfaceInput && !encoder.surfaceDetached
                            && DeviceQuirks.quirks.get(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk.class) == null) {
                        // Flushing marks the codec as flushed, which skips the reset below.
                        encoder.codec.flush();
                        encoder.codecFlushed = true;
                    } else {
                        encoder.codec.stop();
                    }
                }
                // The stop callback is optional and runs after the flush or stop, before release
                // or reset.
                if (onStopped != null) {
                    onStopped.run();
                }
                // The state is read after the callback. State 7 releases the encoder and skips
                // reset and restart.
                int stateValue = encoder.state;
                if (stateValue == 7) {
                    encoder.release();
                    return;
                }
                if (!encoder.codecFlushed) {
                    // Reset runs only when the codec was stopped rather than flushed.
                    encoder.reset();
                }
                encoder.setState(1);
                // After moving to state 1, a prior state of 5 restarts the encoder and 6 restarts
                // then pauses it; for example state 6 leads to reset unless flushed, setState(1),
                // start, pause.
                if (stateValue == 5 || stateValue == 6) {
                    encoder.start();
                    if (stateValue == 6) {
                        encoder.pause();
                        return;
                    }
                    return;
                }
                return;

            default:
                ObservableState observable = (ObservableState) owner;
                Map observers = observable.observers;
                ChangeObserver observer = (ChangeObserver) argument;
                // getClass on the observer and executor throws NullPointerException if either is
                // null, before anything is stored.
                observer.getClass();
                Executor observerExecutor = (Executor) payload;
                observerExecutor.getClass();
                // Putting an observer already present replaces its executor rather than adding a
                // second entry.
                observers.put(observer, observerExecutor);
                StateValue currentState = observable.state;
                // The new observer is sent the current state at once on its own executor, so it
                // does not wait for the next change.
                observerExecutor.execute(new NotifyTask(observer, currentState, 0));
                return;
        }
    }
}
