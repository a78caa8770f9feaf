/*
 * Base of every GPU filter: it assembles a full fragment shader around a subclass's applyFilter
 * body, compiles it in init, and draws one textured quad per onDraw. Uniform changes are Runnables
 * queued by setFloat and run inside onDraw right after the program is bound. init and destroy are
 * final and call the onInit, onInitialized and onDestroy hooks in a fixed order, so subclasses
 * extend those hooks rather than the lifecycle itself.
 */
package com.miribex.lib.filter.gpu.father;

import android.opengl.GLES20;

import com.miribex.lib.filter.gpu.util.OpenGlUtils;

import java.nio.FloatBuffer;
import java.util.LinkedList;

/**
 * One OpenGL ES 2.0 pass: draws the input texture through a shader program; this class itself
 * passes the colour through.
 * <p>
 * A subclass hands in a fragment shader body that declares its own uniforms and defines
 * {@code lowp vec4 applyFilter(lowp vec4 color)}: the filtered colour of the input colour at
 * {@code textureCoordinate}. This class puts in front of it the default float precision and
 * {@code textureCoordinate}, {@code inputImageTexture}, {@code mixturePercent}, and after it the
 * main() that mixes the source and the filtered colour by the mix strength.
 * <p>
 * Setters may run on any thread: uniform changes are queued and sent on the GL thread at the
 * next draw, and sent again after each init.
 */
public class GPUImageFilter {
    private static final String NO_FILTER_VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}\n";

    /**
     * precision mediump float is needed because a GLES 2 fragment shader has no default float
     * precision.
     */
    private static final String FRAGMENT_HEAD = ""
            + "precision mediump float;\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp float mixturePercent;\n";

    /**
     * clamp keeps the filtered colour within 0..1 before mixing; with mixturePercent 0.25 the
     * output is 75% source and 25% filtered.
     */
    private static final String FRAGMENT_MAIN = "\n"
            + "void main() {\n"
            + "    lowp vec4 source = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    gl_FragColor = mix(source, clamp(applyFilter(source), 0.0, 1.0), mixturePercent);\n"
            + "}\n";

    private final LinkedList<Runnable> runOnDraw = new LinkedList<Runnable>();
    private final String vertexShader;
    private final String fragmentShader;
    private int program;
    private int attribPosition;
    private int attribTextureCoordinate;
    private int uniformTexture;
    private boolean initialized;
    /**
     * Kept here so onInitialized can send the current strength to each new program; a new filter
     * starts at full strength.
     */
    private float mix = 1.0f;

    public GPUImageFilter() {
        this(NO_FILTER_VERTEX_SHADER, "lowp vec4 applyFilter(lowp vec4 color) { return color; }\n");
    }

    protected GPUImageFilter(String fragmentBody) {
        this(NO_FILTER_VERTEX_SHADER, fragmentBody);
    }

    protected GPUImageFilter(String vertexShader, String fragmentBody) {
        this.vertexShader = vertexShader;
        this.fragmentShader = FRAGMENT_HEAD + fragmentBody + FRAGMENT_MAIN;
    }

    /** Builds the GL objects in the current context. */
    public final void init() {
        // Order matters: onInit compiles the program, initialized then allows drawing, and
        // onInitialized queues uniform values that run at the next draw against the new program.
        onInit();
        initialized = true;
        onInitialized();
    }

    protected void onInit() {
        program = OpenGlUtils.loadProgram(vertexShader, fragmentShader);
        attribPosition = GLES20.glGetAttribLocation(program, "position");
        attribTextureCoordinate = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        uniformTexture = GLES20.glGetUniformLocation(program, "inputImageTexture");
    }

    /** Queues every uniform value again for the new program; subclasses add theirs. */
    protected void onInitialized() {
        setFloat("mixturePercent", mix);
    }

    /** Deletes the GL objects of the current context. */
    public final void destroy() {
        // With initialized false, onDraw returns at once, so a destroyed filter draws nothing
        // until init; queued tasks stay in the queue for the next draw after init.
        initialized = false;
        GLES20.glDeleteProgram(program);
        program = 0;
        onDestroy();
    }

    protected void onDestroy() {
    }

    /** The size of the framebuffer the filter draws into; for filters that depend on it. */
    public void onOutputSizeChanged(int width, int height) {
    }

    /** Draws the texture over the bound framebuffer at the cube's corners. */
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (!initialized) {
            return;
        }
        GLES20.glUseProgram(program);
        // Pending tasks run after glUseProgram because glUniform writes to the program in use; a
        // task may also change the active texture unit, which the next lines set back to unit 0.
        runPendingOnDrawTasks();
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(attribPosition, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(attribPosition);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(attribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(attribTextureCoordinate);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // The sampler reads unit 0; the cube holds four x,y corners, drawn as one triangle strip.
        GLES20.glUniform1i(uniformTexture, 0);
        onDrawArraysPre();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        onDrawArraysAfter();
        GLES20.glDisableVertexAttribArray(attribPosition);
        GLES20.glDisableVertexAttribArray(attribTextureCoordinate);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /** Binds what a subclass draws with besides the input texture. */
    protected void onDrawArraysPre() {
    }

    protected void onDrawArraysAfter() {
    }

    /** Strength from 0 (the source colour) to 1 (the filtered colour). */
    public void setMix(float mix) {
        this.mix = mix;
        setFloat("mixturePercent", mix);
    }

    protected int getProgram() {
        return program;
    }

    protected void setFloat(final String uniform, final float value) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                // The location is looked up by name when the task runs, so it refers to the
                // program current then; a name the shader doesn't have gives -1, and GL ignores a
                // uniform set at -1.
                GLES20.glUniform1f(GLES20.glGetUniformLocation(program, uniform), value);
            }
        });
    }

    protected void runOnDraw(Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.addLast(runnable);
        }
    }

    private void runPendingOnDrawTasks() {
        while (true) {
            Runnable task;
            synchronized (runOnDraw) {
                if (runOnDraw.isEmpty()) {
                    return;
                }
                task = runOnDraw.removeFirst();
            }
            task.run();
        }
    }
}
