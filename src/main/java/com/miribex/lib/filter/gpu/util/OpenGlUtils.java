/*
 * Static helpers with no state of their own. floatBuffer wraps vertex data for GL, and
 * textureCoordinates picks and flips the ROTATIONS row that pairs corner by corner with CUBE.
 * createTexture and deleteTexture manage texture names. loadProgram builds a program through
 * loadShader and returns 0 instead of throwing when compiling or linking fails.
 */
package com.miribex.lib.filter.gpu.util;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Shared OpenGL ES 2.0 helpers of the GPU filters: the quad that covers the output, texture
 * coordinates for a rotation, texture upload and shader program building. Call the GL ones on
 * the thread that holds the GL context.
 */
public class OpenGlUtils {
    /**
     * Marker for no texture, which deleteTexture skips.
     */
    public static final int NO_TEXTURE = -1;

    /** The full-output quad as a triangle strip: bottom left, bottom right, top left, top right. */
    public static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    /**
     * Texture coordinates of the CUBE corners per Rotation (in ordinal order). A bitmap's first row
     * is at t = 0, so NORMAL puts it at the top of the output.
     */
    private static final float[][] ROTATIONS = {
            {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f},
            {1f, 1f, 1f, 0f, 0f, 1f, 0f, 0f},
            {1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f},
            {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f},
    };

    /**
     * A direct buffer in native byte order with four bytes per float, which is the layout GL
     * reads.
     */
    public static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // The position is reset to 0 so that a reader starts at the first value.
        buffer.put(values).position(0);
        return buffer;
    }

    public static float[] textureCoordinates(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        // The row is cloned so flipping never changes the shared table. The row comes from the
        // Rotation's ordinal, and the table has four rows, so the enum's constants must follow the
        // row order.
        float[] coordinates = ROTATIONS[rotation.ordinal()].clone();
        // Even indices are s and odd ones t, and a flip maps c to 1 - c. For example, NORMAL with
        // flipVertical puts the bitmap's first row at the bottom.
        for (int i = 0; i < coordinates.length; i += 2) {
            if (flipHorizontal) {
                coordinates[i] = 1f - coordinates[i];
            }
            if (flipVertical) {
                coordinates[i + 1] = 1f - coordinates[i + 1];
            }
        }
        return coordinates;
    }

    /** Makes a new linear, edge-clamped texture; with a bitmap it holds its pixels, else width x height empty RGBA. */
    public static int createTexture(Bitmap bitmap, int width, int height) {
        // glGenTextures writes the new name into the array's only slot.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        // Edge clamping on both axes stops samples at a border from wrapping to the opposite side.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        if (bitmap != null) {
            // Uploads the bitmap at its own size, so width and height are ignored on this path.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        } else {
            // A null data pointer allocates width x height RGBA storage whose contents are
            // undefined until drawn into.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        }
        // The new texture is still bound to GL_TEXTURE_2D on return.
        return textures[0];
    }

    public static void deleteTexture(int texture) {
        if (texture != NO_TEXTURE) {
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        }
    }

    /** Compiles and links the two shaders; logs the compiler's message and answers 0 when one fails. */
    public static int loadProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        // A zero from either shader means loadShader has already logged the failure and deleted
        // that shader.
        if (vertex == 0 || fragment == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // Deleting shaders that are attached only flags them, and they are freed together with the
        // program.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        // On a failed link the program is deleted before 0 is returned; the shaders are already
        // flagged, so nothing from this call stays in use.
        if (status[0] == 0) {
            Log.e("OpenGlUtils", "link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            // The info log is read before the shader is deleted, because deleting the shader
            // discards its log.
            Log.e("OpenGlUtils", "compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
