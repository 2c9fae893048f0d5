/*
 * Tests ArView's host API end to end through the Pigeon message channels. Setup grants the camera,
 * installs the ARCore package, builds MainActivity, pauses the choreographer and opens the AR
 * view. Each test that needs a session idles the main loop once, then sends messages and inspects
 * the scene view's anchor nodes, their single child nodes and the Filament renderables and buffers
 * behind them. A success reply is a one-element list, and an error is a three-element [code,
 * message, details] list.
 */
package app.arcore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.FrameLayout;

import anchor.ArAnchorNode;
import app.MainActivity;
import app.bridge.AddBoxNodeMessage;
import app.bridge.ArColor;
import app.bridge.ArMessageCodec;
import app.bridge.ObjectNode;
import app.bridge.Quaternion;
import app.bridge.Vector3;
import channels.MessageChannel;

import com.google.android.filament.MaterialInstance;
import com.google.android.filament.RenderableManager;
import com.google.ar.core.Pose;
import com.google.ar.core.TrackingState;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.collections.CollectionsKt;

import math.Vec3;
import nodes.ModelInstanceNode;
import nodes.ModelPartNode;
import nodes.RenderableNode;
import nodes.SceneNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SceneContentTest {
    private static final Quaternion NO_TURN = new Quaternion(0, 0, 0, 1);
    /**
     * Channels run from 0 to 255, and the material's baseColor divides each by 255, so 128 becomes
     * 128/255.
     */
    private static final ArColor ORANGE = new ArColor(255, 128, 0, 255);
    /**
     * The success reply of a call without a result: a list holding only null.
     */
    private static final List<Object> DONE = Arrays.asList((Object) null);

    private ActivityController<MainActivity> controller;
    private ArView view;

    @Before
    public void openView() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission and package are in place before the activity is built, so the view opened
        // below finds both.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PackageInfo arCore = new PackageInfo();
        arCore.packageName = "com.google.ar.core";
        shadowOf(app.getPackageManager()).installPackage(arCore);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowChoreographer.setPaused(true);
        view = (ArView) activity.engine.platformViewRegistry.open(MainActivity.AR_VIEW_TYPE, 0, null, new FrameLayout(activity));
    }

    /** The scene view starts its session on the main loop's next turn; its frames wait (they repost themselves). */
    private static void startSession() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The reply is read right after send, so this relies on the handler answering during send;
     * without a reply, get(0) throws.
     */
    private List<?> call(String method, Object... args) {
        List<Object> replies = new ArrayList<>();
        new MessageChannel(controller.get().engine.messenger, "dev.flutter.pigeon.mobile.ArHostApi." + method,
                ArMessageCodec.get(), null).send(Arrays.asList(args), replies::add);
        return (List<?>) replies.get(0);
    }

    private List<?> addBox(String id, double x, boolean visible) {
        // A 0.2 by 0.1 by 0.4 box anchored at (x, 2, 3); the last vector becomes the box child's
        // offset from its anchor, as the tests below assert.
        return call("addBoxNode", new AddBoxNodeMessage(id, 0.2, 0.1, 0.4, ORANGE, new Vector3(x, 2, 3), NO_TURN,
                new Vector3(0, 0.5, 0)), visible);
    }

    private ArAnchorNode node(int index) {
        return (ArAnchorNode) view.sceneView.getChildNodes().get(index);
    }

    private static <T> T child(SceneNode node) {
        // single throws unless the node has exactly one child.
        return (T) CollectionsKt.single(node.children);
    }

    private static RenderableManager.Renderable renderable(RenderableNode node) {
        return node.getRenderableManager().renderables.get(node.getRenderableInstance());
    }

    private static void assertVec(float x, float y, float z, Vec3 actual) {
        assertArrayEquals(new float[] {x, y, z}, new float[] {actual.x, actual.y, actual.z}, 1e-6f);
    }

    @Test
    public void addsABoxOfTheMessagesSizeAndColourAtItsPose() {
        startSession();
        assertEquals(DONE, addBox("a", 1, false));
        assertEquals("a", node(0).getName());
        // The anchor sits exactly at the message position (1, 2, 3).
        assertArrayEquals(new float[] {1, 2, 3}, node(0).anchor.getPose().getTranslation(), 0);
        RenderableNode box = child(node(0));
        // Sent as not visible, so both the node and its renderable are hidden.
        assertFalse(box.visible);
        assertVec(0, 0.5f, 0, box.position);
        RenderableManager.Renderable renderable = renderable(box);
        assertFalse(renderable.visible);
        // The half extents are half the message's width, height and depth: 0.2/2, 0.1/2 and 0.4/2.
        assertArrayEquals(new float[] {0.1f, 0.05f, 0.2f}, renderable.box.halfExtent, 1e-6f);
        assertArrayEquals(new float[] {0, 0, 0}, renderable.box.center, 1e-6f);
        RenderableManager.Primitive primitive = renderable.primitives[0];
        // 36 indices: 6 faces of 2 triangles of 3 vertices.
        assertEquals(36, primitive.count);
        assertArrayEquals(new float[] {1, 128 / 255f, 0, 1}, primitive.material.parameters.get("baseColor"), 1e-6f);
        assertEquals(36, primitive.indices.buffer.limit());
        FloatBuffer positions = (FloatBuffer) primitive.vertices.buffers[0];
        FloatBuffer tangents = (FloatBuffer) primitive.vertices.buffers[1];
        // 24 vertices, 4 per face, with 2 floats each in the third buffer.
        assertEquals(48, primitive.vertices.buffers[2].limit());
        // Faces down, left, front, back, right, up: each tangent frame turns +Z to the face's normal.
        float[][] normals = {{0, -1, 0}, {-1, 0, 0}, {0, 0, 1}, {0, 0, -1}, {1, 0, 0}, {0, 1, 0}};
        // Vertex v lies on face v / 4; for example, vertex 5 is on face 1, whose quaternion must
        // turn +Z to (-1, 0, 0). Tangents take 4 floats per vertex and positions take 3, and each
        // position's absolute values equal the half extents, so every corner lies on the box.
        for (int v = 0; v < 24; v++) {
            float[] q = {tangents.get(4 * v), tangents.get(4 * v + 1), tangents.get(4 * v + 2), tangents.get(4 * v + 3)};
            assertArrayEquals(normals[v / 4], new Pose(new float[3], q).rotateVector(new float[] {0, 0, 1}), 1e-5f);
            assertArrayEquals(new float[] {0.1f, 0.05f, 0.2f}, new float[] {Math.abs(positions.get(3 * v)),
                    Math.abs(positions.get(3 * v + 1)), Math.abs(positions.get(3 * v + 2))}, 1e-6f);
        }
    }

    @Test
    public void addsAModelFromItsAssetWithItsResources() {
        startSession();
        assertEquals(DONE, call("addObjectNode", new ObjectNode("m", "models/box.gltf", ORANGE,
                new Vector3(1, 0, 0), NO_TURN, new Vector3(0.1, 0, 0)), true));
        // The glTF's external buffer box.bin is held by the model loader's resource loader, at 36
        // bytes.
        assertEquals(36, view.sceneView.getModelLoader().resourceLoader.resources.get("box.bin").limit());
        assertEquals("m", node(0).getName());
        ModelInstanceNode model = child(node(0));
        // The last vector (0.1, 0, 0) again becomes the child's offset.
        assertVec(0.1f, 0, 0, model.position);
        assertEquals(2, model.renderableNodes.size());
        MaterialInstance material = renderable(model.renderableNodes.get(0)).primitives[0].material;
        assertArrayEquals(new float[] {1, 128 / 255f, 0, 1}, material.parameters.get("baseColor"), 1e-6f);
        // Two part nodes holding three primitives in all share one material instance, tinted by
        // the message color, with shadows off and visible.
        int primitives = 0;
        for (ModelPartNode part : model.renderableNodes) {
            RenderableManager.Renderable renderable = renderable(part);
            assertFalse(renderable.castShadows || renderable.receiveShadows || !renderable.visible);
            for (RenderableManager.Primitive primitive : renderable.primitives) {
                assertSame(material, primitive.material);
                primitives++;
            }
        }
        assertEquals(3, primitives);
        // A missing asset answers an error and adds nothing.
        assertEquals(3, call("addObjectNode", new ObjectNode("n", "models/none.gltf", ORANGE,
                new Vector3(1, 0, 0), NO_TURN, new Vector3(0, 0, 0)), true).size());
        assertEquals(1, view.sceneView.getChildNodes().size());
    }

    @Test
    public void findsMovesHidesAndRemovesNodesByName() {
        startSession();
        // Two nodes are named a; lookups by name find the first one added, at x = 1, as the
        // position reply and the removal below show.
        addBox("a", 1, true);
        addBox("b", 5, true);
        addBox("a", 7, true);
        assertEquals(Arrays.asList(new Vector3(1, 2, 3)), call("getWorldPositionForAnchorNode", "a"));
        ArAnchorNode moved = node(0);
        var old = moved.anchor;
        // The move keeps the node and swaps its anchor: the old anchor stops tracking, and the
        // box's world position is the new anchor (4, 5, 6) plus its (0, 0, 1) offset.
        assertEquals(DONE, call("changeTransform", "a", new Vector3(4, 5, 6), NO_TURN, new Vector3(0, 0, 1)));
        assertSame(moved, node(0));
        assertEquals(TrackingState.STOPPED, old.getTrackingState());
        RenderableNode box = child(moved);
        assertVec(4, 5, 7, box.getWorldPosition());
        assertEquals(DONE, call("setNodeVisibility", "a", false));
        assertFalse(box.visible || renderable(box).visible);
        // While paused a move only logs.
        controller.pause();
        assertEquals(DONE, call("changeTransform", "a", new Vector3(0, 0, 0), NO_TURN, new Vector3(0, 0, 0)));
        // The paused move left the anchor at (4, 5, 6).
        assertVec(4, 5, 6, moved.getWorldPosition());
        assertEquals(DONE, call("removeNode", "a"));
        // Removal takes the first a even while paused, leaving b and the later a at x = 7.
        assertEquals(Arrays.asList("b", "a"),
                view.sceneView.getChildNodes().stream().map(SceneNode::getName).collect(Collectors.toList()));
        assertEquals(7, node(1).anchor.getPose().tx(), 0);
    }

    @Test
    public void unknownNamesAndAMissingSessionAnswerErrors() {
        // Before startSession the view has no session, so adds and moves answer NULL_SESSION.
        List<String> noSession = Arrays.asList("NULL_SESSION", "AR session is null", null);
        assertEquals(noSession, addBox("a", 1, true));
        assertEquals(noSession, call("addObjectNode", new ObjectNode("m", "models/box.gltf", ORANGE,
                new Vector3(1, 0, 0), NO_TURN, new Vector3(0, 0, 0)), true));
        assertEquals(noSession, call("changeTransform", "a", new Vector3(0, 0, 0), NO_TURN, new Vector3(0, 0, 0)));
        startSession();
        // With a session, an unknown name answers ANCHOR_NOT_FOUND with the name in the message,
        // except setNodeVisibility, which succeeds without a node.
        List<String> notFound = Arrays.asList("ANCHOR_NOT_FOUND", "Anchor x not found", null);
        assertEquals(notFound, call("removeNode", "x"));
        assertEquals(notFound, call("getWorldPositionForAnchorNode", "x"));
        assertEquals(notFound, call("changeTransform", "x", new Vector3(0, 0, 0), NO_TURN, new Vector3(0, 0, 0)));
        assertEquals(DONE, call("setNodeVisibility", "x", true));
    }
}
