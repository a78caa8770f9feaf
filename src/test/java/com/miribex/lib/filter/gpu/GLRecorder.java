/*
 * Shadows GLES20 and GLUtils so that GL calls under test fill static maps: shader sources by id,
 * each program's fragment source once attached, made-up uniform locations, and the texture id
 * bound on each texture unit, which texImage2D ties to its bitmap. glDrawArrays reads these for
 * the current program and appends a Draw. All methods share the class lock. reset should run
 * before each test so that draws starts empty.
 */
package com.miribex.lib.filter.gpu;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Watches what the GPU code hands to OpenGL (the GL calls still do nothing here): each draw
 * with the filter kind of its fragment shader, the picture bound as second input, and the
 * uniform values sent to its program.
 */
@Implements(GLES20.class)
public class GLRecorder extends ShadowGLES20 {

    /**
     * One recorded glDrawArrays: the kind of its fragment source, the bitmap on texture unit 3
     * when that source mentions inputImageTexture2 (otherwise null), and a copy of the program's
     * uniforms at draw time.
     */
    public static class Draw {
        public final String kind;
        public final Bitmap second;
        public final Map<String, Float> uniforms;

        Draw(String kind, Bitmap second, Map<String, Float> uniforms) {
            this.kind = kind;
            this.second = second;
            this.uniforms = uniforms;
        }
    }

    public static final List<Draw> draws = new ArrayList<>();
    private static final Map<Integer, String> sources = new HashMap<>();
    private static final Map<Integer, String> fragments = new HashMap<>();
    private static final Map<Integer, String> uniformNames = new HashMap<>();
    private static final Map<Integer, Map<String, Float>> uniforms = new HashMap<>();
    private static final Map<Integer, Integer> bound = new HashMap<>();
    private static final Map<Integer, Bitmap> textures = new HashMap<>();
    private static int program;
    private static int unit;

    public static synchronized void reset() {
        draws.clear();
        fragments.clear();
        uniforms.clear();
    }

    /** The kinds drawn, with the second picture's asset where there is one: "screen:art/pencil.jpg". */
    public static synchronized List<String> drawn(Map<Bitmap, String> names) {
        List<String> result = new ArrayList<>();
        for (Draw draw : draws) {
            String name = null;
            // Scans every entry and keeps the last one whose bitmap has the same size, config and
            // pixels (sameAs), so an equal copy of an asset also matches. A draw with no second
            // picture, or no match, gives the bare kind.
            for (Map.Entry<Bitmap, String> entry : names.entrySet()) {
                if (draw.second != null && draw.second.sameAs(entry.getKey())) {
                    name = entry.getValue();
                }
            }
            result.add(name == null ? draw.kind : draw.kind + ":" + name);
        }
        return result;
    }

    /**
     * The first marker found wins, so a source holding several markers takes the earliest in this
     * order; a source with none is "other".
     */
    private static String kind(String fragment) {
        if (fragment.contains("uniform mediump float saturation")) return "saturation";
        if (fragment.contains("layer * color")) return "multiply";
        if (fragment.contains("vec3(1.0) - layer.rgb")) return "screen";
        if (fragment.contains("vec2(color.r, 0.5)")) return "curve";
        if (fragment.contains("brightGap")) return "popart";
        if (fragment.contains("brightness")) return "brightness";
        return "other";
    }

    @Implementation
    protected static synchronized void glShaderSource(int shader, String source) {
        sources.put(shader, source);
    }

    @Implementation
    protected static synchronized void glAttachShader(int program, int shader) {
        // Only a source that writes gl_FragColor is kept, so the vertex shader attached to the
        // same program never replaces the fragment. The shader's source must have been set before
        // this call.
        if (sources.get(shader).contains("gl_FragColor")) {
            fragments.put(program, sources.get(shader));
        }
    }

    @Implementation
    protected static synchronized void glUseProgram(int program) {
        GLRecorder.program = program;
    }

    @Implementation
    protected static synchronized int glGetUniformLocation(int program, String name) {
        // Hands out 1, 2, 3 and so on in the order asked, a new location on every call even for a
        // repeated name, whatever the program. reset leaves uniformNames, so locations keep
        // counting up.
        int location = uniformNames.size() + 1;
        uniformNames.put(location, name);
        return location;
    }

    @Implementation
    protected static synchronized void glUniform1f(int location, float value) {
        // Filed under the program last passed to glUseProgram and the uniform's name, so a later
        // value for the same name replaces the earlier one.
        uniforms.computeIfAbsent(program, p -> new HashMap<>()).put(uniformNames.get(location), value);
    }

    @Implementation
    protected static synchronized void glActiveTexture(int texture) {
        // GL_TEXTURE3 gives unit 3, the unit glDrawArrays reads the second picture from.
        unit = texture - GLES20.GL_TEXTURE0;
    }

    @Implementation
    protected static synchronized void glBindTexture(int target, int texture) {
        bound.put(unit, texture);
    }

    @Implementation
    protected static synchronized void glDrawArrays(int mode, int first, int count) {
        String fragment = fragments.get(program);
        // The current program must have had a fragment shader attached. Unit 3's texture id leads
        // to the bitmap last uploaded into that texture.
        Bitmap second = fragment.contains("inputImageTexture2") ? textures.get(bound.get(3)) : null;
        // The uniforms are copied so that later glUniform1f calls cannot change a draw already
        // recorded.
        draws.add(new Draw(kind(fragment), second,
                new HashMap<>(uniforms.getOrDefault(program, new HashMap<>()))));
    }

    @Implements(GLUtils.class)
    public static class Utils {
        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            synchronized (GLRecorder.class) {
                // Ties the bitmap to the texture bound on the current unit, under the same class
                // lock the static synchronized methods hold.
                textures.put(bound.get(unit), bitmap);
            }
        }
    }
}
