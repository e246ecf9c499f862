/*
 * Extends a GPUImage filter with extra bitmap textures for its fragment shader. Drawables are
 * queued by resource id, uploaded once in onInit, and bound again before every draw. Every
 * addInputTexture call must come before onInit, because onInit sizes the texture and sampler
 * arrays from the queue, and anything added later is never loaded.
 */
package com.bridetec.labeditor.photolabeditor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * A GPUImage filter whose fragment shader reads extra drawables as textures: the first one added
 * is inputImageTexture2, the next inputImageTexture3, and so on.
 */
public class IFImageFilter extends GPUImageFilter {
    /**
     * Kept because the drawables are decoded in onInit, which runs later than the constructor.
     */
    private Context context;
    private List<Integer> inputTextureIds = new ArrayList<Integer>();
    private int[] textures;
    private int[] samplers;

    public IFImageFilter(Context context, String fragmentShader) {
        super(NO_FILTER_VERTEX_SHADER, fragmentShader);
        this.context = context;
    }

    public void addInputTexture(int resId) {
        inputTextureIds.add(resId);
    }

    @Override
    public void onInit() {
        super.onInit();
        textures = new int[inputTextureIds.size()];
        samplers = new int[inputTextureIds.size()];
        for (int i = 0; i < textures.length; i++) {
            // NO_TEXTURE asks for a new texture name rather than reusing an existing one.
            textures[i] = OpenGlUtils.loadTexture(BitmapFactory.decodeResource(context.getResources(),
                    inputTextureIds.get(i)), OpenGlUtils.NO_TEXTURE, true);
            // Sampler names start at 2: with two textures, i = 0 and i = 1 look up
            // inputImageTexture2 and inputImageTexture3.
            samplers[i] = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture" + (i + 2));
        }
    }

    @Override
    protected void onDrawArraysPre() {
        // Texture unit 0 holds the picture itself, so the extra textures take units 1, 2, ...
        for (int i = 0; i < textures.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            // The uniform takes a unit number, not a texture id, so it must match the GL_TEXTURE1
            // + i unit made active above.
            GLES20.glUniform1i(samplers[i], i + 1);
        }
    }
}
