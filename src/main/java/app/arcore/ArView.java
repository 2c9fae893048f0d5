/*
 * Connects a Flutter view to an ARCore scene rendered with Filament, and answers host calls sent
 * from Dart over named message channels. The constructor builds the engine and scene view, turns
 * off plane drawing and light estimation, and registers one channel per host method. Each call
 * made through those channels acts on the top-level children of the scene view. addBoxNode and
 * addObjectNode append an anchor node named by the caller's id. The lookups in changeTransform,
 * getWorldPositionForAnchorNode, removeNode and setNodeVisibility find the first child whose name
 * equals the given uuid. dispose unregisters the same channel names, then destroys the scene view
 * and after it the engine.
 */
package app.arcore;

import collections.HitTestFilter;
import collections.VertexList;

import app.bridge.AddBoxNodeMessage;
import app.bridge.ArColor;
import app.bridge.ArFlutterApi;
import app.bridge.ArFlutterException;
import app.bridge.ArHostApi;
import app.bridge.ArMessageCodec;
import app.bridge.HitResultMessage;
import app.bridge.HostMethodHandler;
import app.bridge.ObjectNode;
import app.bridge.Quaternion;
import app.bridge.ScreenPointMessage;
import app.bridge.Vector3;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.google.android.filament.Box;
import com.google.android.filament.Engine;
import com.google.android.filament.EntityManager;
import com.google.android.filament.IndexBuffer;
import com.google.android.filament.IndirectLight;
import com.google.android.filament.Material;
import com.google.android.filament.MaterialInstance;
import com.google.android.filament.RenderableManager;
import com.google.android.filament.VertexBuffer;
import com.google.android.filament.gltfio.FilamentAsset;
import com.google.android.filament.gltfio.FilamentInstance;
import com.google.android.filament.gltfio.ResourceLoader;
import com.google.ar.core.Anchor;
import com.google.ar.core.Frame;
import com.google.ar.core.HitResult;
import com.google.ar.core.Point;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.core.TrackingState;

import assets.AssetLoader;

import io.flutter.plugin.platform.PlatformView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import names.ChannelName;

import nodes.ModelInstanceNode;
import nodes.ModelPartNode;
import nodes.RenderableBuilder;
import nodes.RenderableComponent;
import nodes.RenderableNode;
import nodes.RenderMode;
import nodes.SceneNode;

import channels.MessageChannel;

import messaging.Messenger;

import mesh.ArMesh;
import mesh.MeshBuilder;
import mesh.MeshFactory;
import mesh.MeshLoader;
import mesh.MeshVertex;
import mesh.VertexAttributes;

import lists.IndexList;
import lists.IndexListIterator;

import helpers.ColorFactory;

import math.TangentCalculator;
import math.TangentResult;
import math.Vec2;
import math.Vec3;
import math.Vec4;

import builders.VertexArrayFactory;

import sceneview.EngineFactory;
import sceneview.SceneView;

import ar.valsarex.ArSceneView;
import ar.valsarex.PlaneNode;

import light.LightEstimator;

import anchor.ArAnchorNode;

import planes.PlaneRenderer;

import environment.IndirectLightFactory;

import loaders.ModelLoader;
import loaders.SceneEnvironment;

import materials.MaterialHelper;

import projection.ScreenProjector;

import hittest.HitTester;

/**
 * Acts both as the platform view Flutter embeds and as the host side of the Dart API. All scene
 * state lives in sceneView's child list, which every handler below reads and most replace with a
 * new list.
 */
public final class ArView implements PlatformView, ArHostApi {
    /**
     * Doubles as the returned Android view and as the owner of the session, frame, engine and
     * child nodes that every handler uses.
     */
    public final ArSceneView sceneView;
    /**
     * Its binaryMessenger is reused by dispose to clear the same channels the constructor
     * registered.
     */
    public final ArFlutterApi flutterApi;

    /**
     * Loaded once from ar_material.filamat. Each box or model gets its own instance with its own
     * colour, so nodes never share colour state.
     */
    public final Material nodeMaterial;
    /**
     * When true, changeTransform prints a message and returns without moving anything or throwing.
     */
    public boolean paused;

    public final Context context;
    public final String logTag;
    /**
     * Divides projected pixel coordinates into Flutter logical pixels; with a ratio of 3.0, a
     * point at pixel x 900 is reported as 300.
     */
    public final double devicePixelRatio;

    /**
     * The order matters: the engine must exist before the scene view that renders with it, and the
     * material is loaded only after the scene view exists, because it comes from that view's
     * material loader.
     */
    public ArView(Context context, Messenger binaryMessenger, double devicePixelRatio, Lifecycle lifecycle) {
        this.context = context;
        this.devicePixelRatio = devicePixelRatio;
        logTag = ArView.class.getName();
        flutterApi = new ArFlutterApi(binaryMessenger);

        // Created here and owned by this view; dispose destroys it only after the scene view is
        // gone.
        Engine engine = Engine.create(EngineFactory.defaultBackend());

        // The environment and the indirect light factory are both built on the same engine, so the
        // scene view receives resources from a single engine.
        SceneEnvironment defaultEnvironment = new SceneEnvironment(engine, context);
        IndirectLight defaultIbl = new IndirectLight.Builder().intensity(100000).build(engine);
        IndirectLightFactory indirectLight = EngineFactory.createIndirectLightFactory(engine, true, defaultIbl, 24);
        sceneView = new ArSceneView(context, lifecycle, engine, defaultEnvironment, indirectLight);
        // The session setup is supplied as a shared instance, so the scene view applies it to
        // whatever session it creates.
        sceneView.setSessionConfiguration(SessionConfigurer.INSTANCE);

        nodeMaterial = sceneView.getMaterialLoader().loadMaterial("ar_material.filamat");

        // Only runs when plane drawing was on: the renderer flag goes off and each plane node
        // already showing is switched off and updated, so no planes stay drawn from before.
        PlaneRenderer planeRenderer = sceneView.getPlaneRenderer();
        if (planeRenderer.enabled) {
            planeRenderer.enabled = false;
            for (PlaneNode plane : (Collection<PlaneNode>) planeRenderer.planeNodes.values()) {
                if (plane.enabled) {
                    plane.enabled = false;
                    plane.update();
                }
            }
        }
        // Light estimation is switched off, so scene lighting comes from the indirect light set up
        // above rather than from the camera feed.
        LightEstimator lightEstimator = sceneView.getLightEstimator();
        lightEstimator.enabled = false;

        // Each of the sixteen host method names gets its own channel with the shared codec and a
        // handler carrying a distinct integer tag. dispose clears exactly these names, so a name
        // added here must also be added there.
        new MessageChannel(binaryMessenger, ChannelName.build("dev.flutter.pigeon.mobile.ArHostApi.pause", ""),
                ArMessageCodec.get(), null).setMessageHandler(new HostMethodHandler(this, 0));
        new MessageChannel(binaryMessenger, ChannelName.build("dev.flutter.pigeon.mobile.ArHostApi.dispose", ""),
                ArMessageCodec.get(), null).setMessageHandler(new HostMethodHandler(this, 13));
        new MessageChannel(binaryMessenger,
                ChannelName.build("dev.flutter.pigeon.mobile.ArHostApi.setSceneUnderstanding", ""),
                ArMessageCodec.get(), null).setMessageHandler(new HostMethodHandler(this, 14));
        new MessageChannel(binaryMessenger, ChannelName.build("dev.flutter.pigeon.mobile.ArHostApi.addBoxNode", ""),
                ArMessageCodec.get(), null).setMessageHandler(new HostMethodHandler(this, 15));
        new MessageChannel(binaryMessenger, ChannelName.build("dev.flutter.pigeon.mobile.ArHostApi.addObjectNode", ""),
                ArMessageCodec.get(), null).setMessageHandler(new HostMethodHandler(this, 1));
        new MessageChannel(binaryMessenger, ChannelName.build("dev.flutter.pigeon.mobile.ArHostApi.removeNode", ""),
                ArMessageCodec.get(), null).setMessageHandler(new HostMethodHandler(this, 2));
        new MessageChannel(binaryMessenger,
                ChannelName.build("dev.flutter.pigeon.mobile.ArHostApi.getWorldPositionForAnchorNode", ""),
                ArMessageCodec.get(), null).setMessageHandler(new HostMethodHandler(this, 3));
        new MessageChannel(binaryMessenger,
                ChannelName.build("dev.flutter.pigeon.mobile.ArHostApi.performHitTestAtScreenPosition", ""),
                ArMessageCodec.get(), null).setMessageHandler(new HostMethodHandler(this, 4));
        new MessageChannel(binaryMessenger, ChannelName.build("dev.flutter.pigeon.mobile.ArHostApi.snapshot", ""),
                ArMessageCodec.get(), null).setMessageHandler(new HostMethodHandler(this, 5));
        new MessageChannel(binaryMessenger, ChannelName.build("dev.flutter.pigeon.mobile.ArHostApi.projectPosition", ""),
                ArMessageCodec.get(), null).setMessageHandler(new HostMethodHandler(this, 6));
        new MessageChannel(binaryMessenger, ChannelName.build("dev.flutter.pigeon.mobile.ArHostApi.projectPositions", ""),
                ArMessageCodec.get(), null).setMessageHandler(new HostMethodHandler(this, 7));
        new MessageChannel(binaryMessenger, ChannelName.build("dev.flutter.pigeon.mobile.ArHostApi.startRawRecording", ""),
                ArMessageCodec.get(), null).setMessageHandler(new HostMethodHandler(this, 8));
        new MessageChannel(binaryMessenger, ChannelName.build("dev.flutter.pigeon.mobile.ArHostApi.stopRawRecording", ""),
                ArMessageCodec.get(), null).setMessageHandler(new HostMethodHandler(this, 9));
        new MessageChannel(binaryMessenger, ChannelName.build("dev.flutter.pigeon.mobile.ArHostApi.exportMesh", ""),
                ArMessageCodec.get(), null).setMessageHandler(new HostMethodHandler(this, 10));
        new MessageChannel(binaryMessenger, ChannelName.build("dev.flutter.pigeon.mobile.ArHostApi.changeTransform", ""),
                ArMessageCodec.get(), null).setMessageHandler(new HostMethodHandler(this, 11));
        new MessageChannel(binaryMessenger, ChannelName.build("dev.flutter.pigeon.mobile.ArHostApi.setNodeVisibility", ""),
                ArMessageCodec.get(), null).setMessageHandler(new HostMethodHandler(this, 12));
    }

    /**
     * Moves an existing anchor node to a new pose by swapping its anchor rather than moving the
     * node. It also resets the local position of every child to the same offset. It throws
     * NULL_SESSION without a session and ANCHOR_NOT_FOUND when no child has that name.
     */
    public final void changeTransform(String uuid, Vector3 position, Quaternion rotation, Vector3 offset) throws ArFlutterException {
        if (paused) {
            System.out.println("AR session paused");
            return;
        }
        ArSceneView sceneView = this.sceneView;
        Session session = sceneView.getSession();
        if (session == null) {
            throw new ArFlutterException(null, "NULL_SESSION", "AR session is null");
        }
        // Linear search of the top-level children. The do-while stops at the first name match, or
        // leaves found null once the iterator runs dry. On duplicate names, the earliest added
        // node wins.
        Iterator<SceneNode> iterator = sceneView.getChildNodes().iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!Objects.equals(((SceneNode) found).getName(), uuid));
        // The cast holds for nodes created by addBoxNode and addObjectNode, which are always
        // ArAnchorNode instances.
        ArAnchorNode anchorNode = (ArAnchorNode) found;
        if (anchorNode == null) {
            final var message = "Anchor " + uuid + " not found";
            throw new ArFlutterException(null, "ANCHOR_NOT_FOUND", message);
        }
        // The old anchor is detached before the new one is created, so ARCore stops tracking it.
        // Without this, every move would leave another tracked anchor behind.
        anchorNode.anchor.detach();
        float[] translation = {(float) position.x, (float) position.y, (float) position.z};
        float[] rotationValues = {(float) rotation.x, (float) rotation.y, (float) rotation.z, (float) rotation.w};
        // ARCore's Pose takes a translation array and a quaternion in x, y, z, w order, which is
        // why the rotation array is laid out that way.
        Anchor anchor = session.createAnchor(new Pose(translation, rotationValues));
        anchorNode.setAnchor(anchor);
        // The offset replaces each child's local position instead of adding to it, so calling this
        // twice with the same offset gives the same placement.
        for (SceneNode child : (Set<SceneNode>) anchorNode.children) {
            child.setPosition(new Vec3((float) offset.x, (float) offset.y, (float) offset.z));
        }
    }

    /**
     * Unlike changeTransform, this neither checks the session nor honours paused; it only needs
     * the node's current world transform.
     */
    public final Vector3 getWorldPositionForAnchorNode(String uuid) throws ArFlutterException {
        Iterator<SceneNode> iterator = sceneView.getChildNodes().iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!Objects.equals(((SceneNode) found).getName(), uuid));
        SceneNode node = (SceneNode) found;
        if (node == null) {
            throw new ArFlutterException(null, "ANCHOR_NOT_FOUND", "Anchor " + uuid + " not found");
        }
        // The world position includes the anchor's pose, so the result is where the node sits in
        // ARCore world space, not its local offset.
        return new Vector3(node.getWorldPosition().x, node.getWorldPosition().y, node.getWorldPosition().z);
    }

    /**
     * Builds a box mesh by hand inside one try block and anchors it at the message pose. Any
     * exception, checked or not, leaves through rethrow unchanged, so callers still see
     * ArFlutterException even though this method declares none.
     */
    public final void addBoxNode(AddBoxNodeMessage message, boolean visible) {
        try {
            ArSceneView sceneView = this.sceneView;
            Session session = sceneView.getSession();
            if (session == null) {
                throw new ArFlutterException(null, "NULL_SESSION", "AR session is null");
            }
            Engine engine = sceneView.getEngine();
            Vector3 position = message.position;
            SceneView baseView = sceneView;
            float[] translation = {(float) position.x, (float) position.y, (float) position.z};
            Quaternion rotation = message.rotation;
            float[] rotationValues = {(float) rotation.x, (float) rotation.y, (float) rotation.z, (float) rotation.w};
            Pose anchorPose = new Pose(translation, rotationValues);
            Anchor anchor = session.createAnchor(anchorPose);
            SceneNode node = new ArAnchorNode(engine, anchor);
            // This id is the name every later lookup matches against. A repeated id adds a second
            // node that the lookups never reach while the first one exists.
            node.name = message.id;
            Engine engine1 = baseView.getEngine();
            float width = (float) message.width;
            float height = (float) message.height;
            float depth = (float) message.depth;
            // Colour channels arrive as 0 to 255 and are scaled to 0 to 1; for example, red 255
            // gives 1.0 and red 128 gives about 0.502.
            final var instance = nodeMaterial.createInstance();
            ArColor color = message.color;
            MaterialHelper.setColor(instance, ColorFactory.rgb(color.red / 255.0F, color.green / 255.0F, color.blue / 255.0F));

            RenderMode mode = RenderMode.DEFAULT;
            var builder = new MeshBuilder(RenderableManager.PrimitiveType.TRIANGLES);

            // Cube corners, face normals and texture coordinates
            var array17 = new IndexList();
            // The box is centred on its node origin, so each half-size is half the requested
            // dimension; a width of 0.2 puts the x faces at -0.1 and +0.1.
            var hx = width * 0.5f;
            var hy = height * 0.5f;
            var hz = depth * 0.5f;
            // v1 to v4 are the bottom corners, at y = -hy, and v5 to v8 the matching top corners,
            // at y = +hy.
            var v1 = new Vec3(-hx + 0f, -hy + 0f, +hz + 0f);
            var v2 = new Vec3(+hx + 0f, -hy + 0f, +hz + 0f);
            var v3 = new Vec3(+hx + 0f, -hy + 0f, -hz + 0f);
            var v4 = new Vec3(-hx + 0f, -hy + 0f, -hz + 0f);
            var v5 = new Vec3(-hx + 0f, +hy + 0f, +hz + 0f);
            var v6 = new Vec3(+hx + 0f, +hy + 0f, +hz + 0f);
            var v7 = new Vec3(+hx + 0f, +hy + 0f, -hz + 0f);
            var v8 = new Vec3(-hx + 0f, +hy + 0f, -hz + 0f);

            var n_down = new Vec3(0.0f, -1.0f, 0.0f, 5);
            var n_left = new Vec3(-1.0f, 0.0f, 0.0f, 6);
            var n_front = new Vec3(0.0f, 0.0f, 1.0f, 3);
            var n_back = new Vec3(0.0f, 0.0f, -1.0f, 3);
            var n_right = new Vec3(1.0f, 0.0f, 0.0f, 6);
            var n_up = new Vec3(0.0f, 1.0f, 0.0f, 5);

            var uv00 = new Vec2(0.0f, 0.0f);
            var uv10 = new Vec2(1.0f, 0.0f);
            var uv11 = new Vec2(1.0f, 1.0f);
            var uv01 = new Vec2(0.0f, 1.0f);
            // Each of the six faces gets its own four vertices, 24 in all, rather than sharing the
            // eight corners. This is because a corner needs a different normal on each face it
            // touches.
            MeshVertex array25[] = new MeshVertex[24];
            array25[0] = new MeshVertex(v1, n_down, uv01);
            array25[1] = new MeshVertex(v2, n_down, uv11);
            array25[2] = new MeshVertex(v3, n_down, uv10);
            array25[3] = new MeshVertex(v4, n_down, uv00);
            array25[4] = new MeshVertex(v8, n_left, uv01);
            array25[5] = new MeshVertex(v5, n_left, uv11);
            array25[6] = new MeshVertex(v1, n_left, uv10);
            array25[7] = new MeshVertex(v4, n_left, uv00);
            array25[8] = new MeshVertex(v5, n_front, uv01);
            array25[9] = new MeshVertex(v6, n_front, uv11);
            array25[10] = new MeshVertex(v2, n_front, uv10);
            array25[11] = new MeshVertex(v1, n_front, uv00);
            array25[12] = new MeshVertex(v7, n_back, uv01);
            array25[13] = new MeshVertex(v8, n_back, uv11);
            array25[14] = new MeshVertex(v4, n_back, uv10);
            array25[15] = new MeshVertex(v3, n_back, uv00);
            array25[16] = new MeshVertex(v6, n_right, uv01);
            array25[17] = new MeshVertex(v7, n_right, uv11);
            array25[18] = new MeshVertex(v3, n_right, uv10);
            array25[19] = new MeshVertex(v2, n_right, uv00);
            array25[20] = new MeshVertex(v8, n_up, uv01);
            array25[21] = new MeshVertex(v7, n_up, uv11);
            array25[22] = new MeshVertex(v6, n_up, uv10);
            array25[23] = new MeshVertex(v5, n_up, uv00);
            // The 24 vertices go in as one list, in face order down, left, front, back, right, up,
            // and the index groups used later refer to these positions.
            array17.addAll(ArraysKt.asList(array25));

            VertexList vertices = VertexArrayFactory.createVertexList(array17);
            boolean hasTB = VertexAttributes.hasTangents(vertices);
            boolean hasUV0 = VertexAttributes.hasUv(vertices);
            boolean includesColor = VertexAttributes.hasColor(vertices);
            int bufferCount = 0;
            // One buffer always holds positions, and tangents, UVs and colours each add one when
            // present. With tangents and UVs but no colour, this comes to 3 buffers.
            int bufferCount2 = bufferCount + 1 + (hasTB ? 1 : 0) + (hasUV0 ? 1 : 0) + (includesColor ? 1 : 0);
            VertexBuffer.Builder builder2 = builder.vertexBuilder;
            builder2.bufferCount(bufferCount2);
            builder2.vertexCount(vertices.getSize());
            VertexBuffer.Builder builder3 = builder.vertexBuilder;
            VertexBuffer.VertexAttribute p = VertexBuffer.VertexAttribute.POSITION;
            VertexBuffer.AttributeType f = VertexBuffer.AttributeType.FLOAT3;
            // Positions use buffer 0 as three tightly packed floats, so the stride is 3 × 4 = 12
            // bytes.
            builder3.attribute(p, 0, f, 0, 12);
            if (hasTB) {
                bufferCount++;
                VertexBuffer.Builder builder4 = builder.vertexBuilder;
                VertexBuffer.VertexAttribute t = VertexBuffer.VertexAttribute.TANGENTS;
                VertexBuffer.AttributeType f2 = VertexBuffer.AttributeType.FLOAT4;
                // Tangents take the next buffer slot, four floats with a 16-byte stride, matching
                // the four values written per vertex further down.
                builder4.attribute(t, bufferCount, f2, 0, 16);
                builder2.normalized(t);
            }
            if (hasUV0) {
                bufferCount++;
                VertexBuffer.Builder builder5 = builder.vertexBuilder;
                VertexBuffer.VertexAttribute u = VertexBuffer.VertexAttribute.UV0;
                VertexBuffer.AttributeType f3 = VertexBuffer.AttributeType.FLOAT2;
                // UVs take the slot after tangents, or slot 1 without them, as two floats with an
                // 8-byte stride.
                builder5.attribute(u, bufferCount, f3, 0, 8);
            }
            if (includesColor) {
                VertexBuffer.Builder builder6 = builder.vertexBuilder;
                VertexBuffer.VertexAttribute c = VertexBuffer.VertexAttribute.COLOR;
                VertexBuffer.AttributeType f4 = VertexBuffer.AttributeType.FLOAT4;
                // Colour is declared at bufferCount + 1 because bufferCount is not advanced for
                // colour. With tangents and UVs, bufferCount is 2 and colour lands in slot 3.
                builder6.attribute(c, bufferCount + 1, f4, 0, 16);
                builder2.normalized(c);
            }
            builder.vertices = vertices;
            // The triangle indices come from the shared ArMesh.indices list of index groups. The
            // index count is the sum of the group sizes.
            IndexList temp = ArMesh.indices;
            IndexListIterator indexIterator = (IndexListIterator) temp.listIterator(0);
            int len = 0;
            while (indexIterator.hasNext()) {
                len += ((List) indexIterator.next()).size();
            }
            IndexBuffer.Builder builder7 = builder.indexBuilder;
            builder7.indexCount(len);
            // 32-bit indices, which is why the index data is later packed into an IntBuffer.
            builder7.bufferType(IndexBuffer.Builder.IndexType.UINT);
            builder.indices = temp;
            MeshLoader loader = new MeshLoader(builder);

            VertexBuffer vertexBuffer = builder2.build(engine1);

            List vertices2 = builder.vertices;
            // Three floats per vertex, so the 24 box vertices fill 72 floats.
            FloatBuffer fb1 = FloatBuffer.allocate(vertices2.size() * 3);
            Iterator iterator2 = vertices2.iterator();
            while (iterator2.hasNext()) {
                var temp3 = ((MeshVertex) iterator2.next()).position;
                fb1.put(new float[] {temp3.x, temp3.y, temp3.z});
            }
            ((Buffer) fb1).flip();
            // Tracks which buffer slot the last filled attribute used, so UVs and colours land in
            // the same slots they were declared in above.
            int uvBufferIndex = 0;
            vertexBuffer.setBufferAt(engine1, 0, fb1, 0, vertices2.size() * 3);
            if (VertexAttributes.hasTangents(vertices2)) {
                // Four floats per vertex, one packed tangent frame each.
                FloatBuffer fb2 = FloatBuffer.allocate(vertices2.size() * 4);
                Iterator iterator3 = vertices2.iterator();
                while (iterator3.hasNext()) {
                    Vec3 normal = ((MeshVertex) iterator3.next()).normal;
                    // Tangent frame: cross the normal with a fixed axis, falling back to another when parallel
                    float nz = normal.z;
                    float nzOne = 1.0F * nz;
                    float ny = normal.y;
                    float nyZero = 0.0F * ny;
                    // This is the cross product of the up axis (0, 1, 0) with the normal, giving
                    // (nz, 0, -nx). It is zero only when the normal points straight up or down.
                    float crossX = nzOne - nyZero;
                    float nx = normal.x;
                    float nxZero = 0.0F * nx;
                    float nzZero = 0.0F * nz;
                    float crossY = nxZero - nzZero;
                    float crossZ = nyZero - 1.0F * nx;
                    Vec3 bitangent;
                    Vec3 tangent;
                    // Taken for the up and down faces. There the normal is crossed with the x axis
                    // instead, giving (0, nz, -ny). For n_up, that yields bitangent (0, 0, -1) and
                    // tangent (1, 0, 0).
                    if (crossZ * crossZ + (crossY * crossY + crossX * crossX) == 0.0F) {
                        float altX = nyZero - nzZero;
                        float altY = nzOne - nxZero;
                        float altZ = nxZero - ny * 1.0F;
                        float altScale = 1.0F / (float) Math.sqrt(altZ * altZ + (altY * altY + altX * altX));
                        bitangent = new Vec3(altX * altScale, altY * altScale, altScale * altZ);
                        float by = bitangent.y;
                        float bz = bitangent.z;
                        float tx = by * nz - bz * ny;
                        float bx = bitangent.x;
                        float ty = bz * nx - nz * bx;
                        float tz = bx * ny - by * nx;
                        float tScale = 1.0F / (float) Math.sqrt(tz * tz + (ty * ty + tx * tx));
                        tangent = new Vec3(tx * tScale, ty * tScale, tz * tScale);
                    } else {
                        // For the front normal (0, 0, 1), the cross product is (1, 0, 0), so the
                        // tangent is (1, 0, 0). The bitangent, normal × tangent, is then (0, 1,
                        // 0).
                        float crossScale = 1.0F / (float) Math.sqrt(crossZ * crossZ + (crossY * crossY + crossX * crossX));
                        tangent = new Vec3(crossX * crossScale, crossY * crossScale, crossScale * crossZ);
                        float tz = tangent.z;
                        float ty = tangent.y;
                        float bx = ny * tz - nz * ty;
                        float tx = tangent.x;
                        float by = nz * tx - tz * nx;
                        float bz = nx * ty - ny * tx;
                        float bScale = 1.0F / (float) Math.sqrt(bz * bz + (by * by + bx * bx));
                        bitangent = new Vec3(bx * bScale, by * bScale, bz * bScale);
                    }
                    // The three axes are reduced to the four values the tangent attribute holds,
                    // written in x, y, z, w order.
                    TangentResult ts = new TangentCalculator(tangent, bitangent, normal).calculate();
                    fb2.put(new float[] {ts.x, ts.y, ts.z, ts.w});
                }
                ((Buffer) fb2).flip();
                // Tangents sit in slot 1, so the UV block below moves to slot 2.
                uvBufferIndex = 1;
                vertexBuffer.setBufferAt(engine1, 1, fb2, 0, vertices2.size() * 4);
            }
            if (VertexAttributes.hasUv(vertices2)) {
                // Advances past whatever slot came last: 1 without tangents, 2 with them.
                uvBufferIndex++;
                FloatBuffer fb3 = FloatBuffer.allocate(vertices2.size() * 2);
                Iterator iterator4 = vertices2.iterator();
                while (iterator4.hasNext()) {
                    var temp5 = ((MeshVertex) iterator4.next()).uv;
                    fb3.put(new float[] {temp5.x, temp5.y});
                }
                ((Buffer) fb3).rewind();
                vertexBuffer.setBufferAt(engine1, uvBufferIndex, fb3, 0, vertices2.size() * 2);
            }
            if (VertexAttributes.hasColor(vertices2)) {
                // Colour always goes one slot after UVs, or after the last filled slot when UVs
                // are absent, matching the bufferCount + 1 declaration.
                int colorBufferIndex = uvBufferIndex + 1;
                FloatBuffer fb4 = FloatBuffer.allocate(vertices2.size() * 4);
                Iterator iterator5 = vertices2.iterator();
                while (iterator5.hasNext()) {
                    Vec4 temp6 = ((MeshVertex) iterator5.next()).color;
                    fb4.put(new float[] {temp6.x, temp6.y, temp6.z, temp6.w});
                }
                ((Buffer) fb4).rewind();
                vertexBuffer.setBufferAt(engine1, colorBufferIndex, fb4, 0, vertices2.size() * 4);
            }
            // Axis-aligned bounds of all vertex positions
            var min = new Vec3(((MeshVertex) CollectionsKt.first(vertices2)).position);
            var max = new Vec3(((MeshVertex) CollectionsKt.first(vertices2)).position);
            // Starts from the first vertex and widens min and max across all 24. An empty list
            // would make first throw before the loop runs.
            Iterator iterator6 = vertices2.iterator();
            while (iterator6.hasNext()) {
                MeshVertex vertex = (MeshVertex) iterator6.next();
                Vec3 lower = vertex.position;
                min = new Vec3(Math.min(min.x, lower.x), Math.min(min.y, lower.y), Math.min(min.z, lower.z));
                Vec3 upper = vertex.position;
                max = new Vec3(Math.max(max.x, upper.x), Math.max(max.y, upper.y), Math.max(max.z, upper.z));
            }
            float halfsizex = (max.x - min.x) / 2.0f;
            float halfsizey = (max.y - min.y) / 2.0f;
            float halfsizez = (max.z - min.z) / 2.0f;
            // Box takes a center and a half extent. For a 0.2 × 0.1 × 0.4 box, that is center
            // (0,0,0) and half extent (0.1, 0.05, 0.2).
            float[] center = {min.x + halfsizex, min.y + halfsizey, min.z + halfsizez};
            float[] halfExtent = {halfsizex, halfsizey, halfsizez};
            Box b = new Box(center, halfExtent);

            // The index buffer is built with the count set earlier, then filled with every group's
            // indices in order.
            IndexBuffer indexBuffer = builder7.build(engine1);
            Iterable indexGroups = builder.indices;
            var arraylist = new ArrayList<>();
            // Flattens the groups into one list, so the buffer holds group one's indices followed
            // by group two's, and so on.
            for (Iterable group : (Iterable<Iterable>) indexGroups) {
                CollectionsKt.addAll(arraylist, group);
            }
            IntBuffer fb5 = IntBuffer.allocate(arraylist.size());
            for (Number index : (ArrayList<Number>) (ArrayList) arraylist) {
                fb5.put(index.intValue());
            }
            ((Buffer) fb5).flip();
            indexBuffer.setBuffer(engine1, fb5);

            // Each group becomes a half-open range of index positions. For example, groups of
            // sizes 6 and 30 give ranges 0 until 6 and 6 until 36.
            Iterable partGroups = builder.indices;
            var arraylist2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(partGroups, 10));
            int lastIndex1 = 0;
            for (List group : (Iterable<List>) partGroups) {
                IntRange ranges = RangesKt.until(lastIndex1, group.size() + lastIndex1);
                lastIndex1 += group.size();
                arraylist2.add(ranges);
            }
            ArMesh mesh = (ArMesh) (MeshFactory) loader.load(vertexBuffer, indexBuffer, arraylist2, b);

            List mainMaterials = CollectionsKt.listOf(instance);
            // The last index position of the last part. One material range from 0 to that position
            // then covers every index, for instance 0..35 for 36 indices.
            int lastIndex = ((IntRange) CollectionsKt.last(mesh.parts)).getLast();
            int materialIndex = 0;
            List partMaterialIndices = CollectionsKt.listOf(new IntRange(0, lastIndex));
            // Only one range is listed, so the renderable is built with a single primitive.
            int partCount = partMaterialIndices.size();
            RenderableBuilder builder8 = new RenderableBuilder(mesh, partMaterialIndices, mainMaterials, mode);
            int renderable = EntityManager.get().create();
            Box boundingBox = mesh.boundingBox;
            RenderableNode renderableNode = new RenderableNode(engine1, renderable);
            RenderableManager.Builder builder9 = new RenderableManager.Builder(partCount).boundingBox(boundingBox);
            // Assigns each listed material to its own primitive index and skips null entries. The
            // overflow check guards the index counter, as Kotlin indexed loops do.
            for (Object material : mainMaterials) {
                int next = materialIndex + 1;
                if (materialIndex < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                MaterialInstance materialInstance = (MaterialInstance) material;
                if (materialInstance != null) {
                    builder9.material(materialIndex, materialInstance);
                }
                materialIndex = next;
            }
            builder8.invoke(builder9);
            // The geometry, bounds and material settings are attached to the new entity here.
            // Before this call the renderable node has no components to read.
            builder9.build(engine1, renderable);
            Box renderableBox = new Box();
            // Reads back the box Filament stored for the renderable and derives the node's
            // bounding radius from it.
            renderableNode.getRenderableManager().getAxisAlignedBoundingBox(renderableNode.getRenderableInstance(), renderableBox);
            renderableNode.setBoundingRadius(ColorFactory.boundingRadius(renderableBox));
            renderableNode.setVisible(visible);
            // The message's scale vector is applied as the renderable's local position under the
            // anchor, the same role offset plays in changeTransform.
            Vector3 offset = message.scale;
            float offsetX = (float) offset.x;
            float offsetY = (float) offset.y;
            float offsetZ = (float) offset.z;
            var position2 = new Vec3(offsetX, offsetY, offsetZ);
            renderableNode.setPosition(position2);
            // Both children and child nodes are replaced with new collections that include the new
            // node, rather than changed in place. The anchor node goes at the end of the list.
            node.setChildren(SetsKt.plus(node.children, renderableNode));
            baseView.setChildNodes(CollectionsKt.plus(baseView.childNodes, node));
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    /**
     * Loads a model from the app's assets by file name, anchors it at the message pose and tints
     * every primitive of every part with one colour. Shadows are turned off both ways for every
     * part.
     */
    public final void addObjectNode(ObjectNode message, boolean visible) throws ArFlutterException {
        ArSceneView sceneView = this.sceneView;
        Session session = sceneView.getSession();
        if (session == null) {
            throw new ArFlutterException(null, "NULL_SESSION", "AR session is null");
        }
        Engine engine = sceneView.getEngine();
        SceneView baseView = sceneView;
        Vector3 position = message.position;
        Quaternion rotation = message.rotation;
        Anchor anchor = session.createAnchor(new Pose(
                new float[] {(float) position.x, (float) position.y, (float) position.z},
                new float[] {(float) rotation.x, (float) rotation.y, (float) rotation.z, (float) rotation.w}));
        SceneNode node = new ArAnchorNode(engine, anchor);
        node.name = message.id;
        ModelLoader modelLoader = baseView.getModelLoader();
        String fileName = message.name;
        // This callback is asked, below, for the bytes behind each external resource URI the model
        // lists.
        ResourceCallback resourceResolver = new ResourceCallback(modelLoader, fileName, 2);
        AssetManager assetManager = modelLoader.context.getAssets();
        ByteBuffer buffer = AssetLoader.loadBuffer(assetManager, fileName);
        FilamentAsset asset = modelLoader.assetLoader.createAsset(buffer);
        // The asset is recorded in the model loader's list before its resources are loaded.
        modelLoader.assets.add(asset);
        String[] resourceUris = asset.getResourceUris();
        int length = resourceUris.length;
        int uriIndex = 0;
        ResourceLoader resourceLoader;
        // Feeds each resource URI's data to the loader in order. With no URIs, the loop still
        // reads resourceLoader once before breaking, so it is always set before loadResources.
        while (true) {
            resourceLoader = modelLoader.resourceLoader;
            if (uriIndex >= length) {
                break;
            }
            String uri = resourceUris[uriIndex];
            resourceLoader.addResourceData(uri, (Buffer) resourceResolver.invoke(uri));
            uriIndex++;
        }
        // Resources load only after every URI's data has been added, so textures and buffers are
        // available when the asset resolves them.
        resourceLoader.loadResources(asset);
        FilamentInstance filamentInstance = asset.getInstance();
        ModelInstanceNode modelNode = new ModelInstanceNode(filamentInstance);
        // A single material instance is shared by all primitives, so one colour applies to the
        // whole model.
        MaterialInstance materialInstance = nodeMaterial.createInstance();
        ArColor color = message.color;
        MaterialHelper.setColor(materialInstance, ColorFactory.rgb(color.red / 255.0F, color.green / 255.0F, color.blue / 255.0F));
        ArrayList renderableNodes = modelNode.renderableNodes;
        Iterator iterator = renderableNodes.iterator();
        while (iterator.hasNext()) {
            RenderableComponent part = (ModelPartNode) iterator.next();
            int primitiveCount = part.getPrimitiveCount();
            // Every primitive of every part gets the instance, replacing whatever material the
            // model file carried.
            for (int primitive = 0; primitive < primitiveCount; primitive++) {
                part.setMaterialInstanceAt(primitive, materialInstance);
            }
        }
        modelNode.setVisible(visible);
        Vector3 offset = message.scale;
        float offsetX = (float) offset.x;
        float offsetY = (float) offset.y;
        float offsetZ = (float) offset.z;
        // As in addBoxNode, the scale field becomes the model's local position under the anchor.
        modelNode.setPosition(new Vec3(offsetX, offsetY, offsetZ));
        // Receiving and casting shadows are switched off for each part, in two separate passes
        // over the same list.
        Iterator iterator1 = renderableNodes.iterator();
        while (iterator1.hasNext()) {
            RenderableComponent part = (ModelPartNode) iterator1.next();
            part.getRenderableManager().setReceiveShadows(part.getRenderableInstance(), false);
        }
        Iterator iterator2 = renderableNodes.iterator();
        while (iterator2.hasNext()) {
            RenderableComponent part = (ModelPartNode) iterator2.next();
            part.getRenderableManager().setCastShadows(part.getRenderableInstance(), false);
        }
        node.setChildren(SetsKt.plus(node.children, modelNode));
        baseView.setChildNodes(CollectionsKt.plus(baseView.childNodes, node));
    }

    /**
     * Removes the first top-level node with the given name, throwing ANCHOR_NOT_FOUND if none
     * matches.
     */
    public final void removeNode(String uuid) throws ArFlutterException {
        SceneView sceneView = this.sceneView;
        Iterator<SceneNode> iterator = sceneView.getChildNodes().iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!Objects.equals(((SceneNode) found).getName(), uuid));
        SceneNode child = (SceneNode) found;
        if (child == null) {
            throw new ArFlutterException(null, "ANCHOR_NOT_FOUND", "Anchor " + uuid + " not found");
        }
        Iterable childNodes = sceneView.childNodes;
        // Rebuilds the list without the first element equal to the found node. With duplicate
        // names, only the earliest node goes and the others stay.
        ArrayList remaining = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(childNodes, 10));
        boolean removed = false;
        for (Object existing : childNodes) {
            boolean keep = true;
            if (!removed && Objects.equals(existing, child)) {
                removed = true;
                keep = false;
            }
            if (keep) {
                remaining.add(existing);
            }
        }
        // Setting a new list, rather than editing the old one, is how every child change in this
        // view is made.
        sceneView.setChildNodes(remaining);
    }

    /**
     * Silently does nothing when no top-level node has the name.
     */
    public final void setNodeVisibility(String uuid, boolean visible) {
        Iterator<SceneNode> iterator = sceneView.getChildNodes().iterator();
        SceneNode node = null;
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!Objects.equals(((SceneNode) found).getName(), uuid));
        SceneNode scene = (SceneNode) found;
        if (scene != null) {
            Set nodes = scene.children;
            if (nodes != null) {
                // Visibility applies to the anchor's one child, not the anchor itself. single
                // throws if the anchor has no children or more than one; nodes added by addBoxNode
                // and addObjectNode have exactly one.
                node = (SceneNode) CollectionsKt.single(nodes);
            }
        }
        if (node != null) {
            node.setVisible(visible);
        }
    }

    /**
     * Projects each world position to screen pixels, then converts to logical pixels. The output
     * keeps input order and is empty for an empty list.
     */
    public final ArrayList<ScreenPointMessage> projectPositions(List<Vector3> positions) {
        ArrayList projected = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(positions, 10));
        for (Vector3 position : positions) {
            projected.add(ScreenProjector.project(sceneView.getView(), new Vec3((float) position.x, (float) position.y, (float) position.z)));
        }
        ArrayList<ScreenPointMessage> points = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(projected, 10));
        for (Vec2 point : (ArrayList<Vec2>) projected) {
            // With a device pixel ratio of 3, a projected pixel (900, 1500) is returned as (300,
            // 500).
            points.add(new ScreenPointMessage((double) (point.x / devicePixelRatio), (double) (point.y / devicePixelRatio)));
        }
        return points;
    }

    /**
     * Single-point form of projectPositions, with the same pixel-to-logical-pixel division.
     */
    public final ScreenPointMessage projectPosition(Vector3 position) {
        var vec = new Vec3((float) position.x, (float) position.y, (float) position.z);
        var projectedVec = ScreenProjector.project(sceneView.getView(), vec);
        return new ScreenPointMessage((double) (projectedVec.x / devicePixelRatio), (double) (projectedVec.y / devicePixelRatio));
    }

    /**
     * x and y are fractions of the view size; for example, x = 0.5 on a 1080-pixel-wide view tests
     * pixel column 540. The result is null when there is no frame or no hit passes the filters.
     */
    public final HitResultMessage performHitTestAtScreenPosition(double x, double y) {
        ArSceneView scene = sceneView;
        float actualX = (float) scene.getWidth() * (float) x;
        float actualY = (float) scene.getHeight() * (float) y;
        var filter = HitFilter.hitFilter;
        var testFilter = HitTestFilter.plane;
        // Only hits on tracked geometry count, and point hits only when they carry an estimated
        // surface normal.
        Set allowedTracking = SetsKt.setOf(TrackingState.TRACKING);
        Set allowedOrientation = SetsKt.setOf(Point.OrientationMode.ESTIMATED_SURFACE_NORMAL);
        Frame frame = scene.currentFrame;
        HitResultMessage notFound = null;
        List<HitResult> list;
        HitResult result;
        if (frame != null && (list = frame.hitTest(actualX, actualY)) != null) {
            result = HitTester.hitTest(list, testFilter, false, false, false, allowedTracking, allowedOrientation, true, null, filter);
        } else {
            result = null;
        }
        // Only the hit pose's translation is returned; its rotation is dropped.
        return result != null
                ? new HitResultMessage(new Vector3(result.getHitPose().tx(), result.getHitPose().ty(), result.getHitPose().tz()))
                : notFound;
    }

    /**
     * The scene view itself is the Android view Flutter embeds.
     */
    @Override
    public final View getView() { return sceneView; }

    /**
     * Flutter disposes the view: host calls no longer reach it, its scene view ends its session, and
     * the engine made for it goes.
     */
    @Override
    public final void dispose() {
        // The same sixteen names the constructor registered. Setting a null handler unregisters
        // each channel, so later Dart calls on these names find no handler here.
        for (String method : new String[] {"pause", "dispose", "setSceneUnderstanding", "addBoxNode", "addObjectNode",
                "removeNode", "getWorldPositionForAnchorNode", "performHitTestAtScreenPosition", "snapshot",
                "projectPosition", "projectPositions", "startRawRecording", "stopRawRecording", "exportMesh",
                "changeTransform", "setNodeVisibility"}) {
            new MessageChannel(flutterApi.binaryMessenger,
                    ChannelName.build("dev.flutter.pigeon.mobile.ArHostApi." + method, ""),
                    ArMessageCodec.get(), null).setMessageHandler(null);
        }
        // The scene view is destroyed first, while the engine it was built on still exists. The
        // engine, created in the constructor, is destroyed last.
        sceneView.destroy();
        sceneView.getEngine().destroy();
    }

    /**
     * Throws any Throwable without declaring it: T is inferred as an unchecked type at the call
     * site, and the erased cast does nothing at runtime. The return type only lets callers write
     * throw rethrow(e) so the compiler sees that branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }

    /**
     * Session callbacks are attached only once Flutter attaches the view, not in the constructor.
     * Each SessionCallback gets a different integer tag, and frame updates go to FrameCallback.
     */
    @Override
    public final void onFlutterViewAttached(View flutterView) {
        SessionCallback onSessionFailed = new SessionCallback(this, 0);
        ArSceneView sceneView = this.sceneView;
        sceneView.setOnSessionFailed(onSessionFailed);
        sceneView.setOnTrackingFailureChanged(new SessionCallback(this, 1));
        sceneView.setOnSessionUpdated(new FrameCallback(this, 0));
        sceneView.setOnSessionPaused(new SessionCallback(this, 2));
        sceneView.setOnSessionResumed(new SessionCallback(this, 3));
    }
}
