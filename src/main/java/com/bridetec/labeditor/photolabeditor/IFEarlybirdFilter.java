/*
 * Defines an image filter whose fragment shader runs each pixel through a chain of colour lookups
 * and a radial edge blend, using five drawable textures as extra inputs. The constructor gives the
 * shader source to the IFImageFilter superclass and then adds the textures, in the same order that
 * the shader's comments name inputImageTexture2 to inputImageTexture6.
 */
package com.bridetec.labeditor.photolabeditor;

import android.content.Context;

public class IFEarlybirdFilter extends IFImageFilter {
    /**
     * Each channel is first remapped through a one-row curve texture. A grey value from a dot
     * product then picks an overlay colour, which is blended half and half with the result and
     * multiplied by the saturate matrix. The squared distance d from the centre, in coordinates
     * scaled to -1..1, drives the edge steps. At the centre, tc is (0,0), so d and value are 0 and
     * mix keeps the blowout sample. At a corner, d is 2 and pow(2,1.35)/1.65 is about 1.55, past
     * 1.25, so value is 1 and the vignette result stays.
     */
    private static final String SHADER = "\n precision lowp float;\n \n varying highp vec2 textureCoordinate;\n \n uniform sampler2D inputImageTexture;\n uniform sampler2D inputImageTexture2; //earlyBirdCurves\n uniform sampler2D inputImageTexture3; //earlyBirdOverlay\n uniform sampler2D inputImageTexture4; //vig\n uniform sampler2D inputImageTexture5; //earlyBirdBlowout\n uniform sampler2D inputImageTexture6; //earlyBirdMap\n \n const mat3 saturate = mat3(\n                            1.210300,\n                            -0.089700,\n                            -0.091000,\n                            -0.176100,\n                            1.123900,\n                            -0.177400,\n                            -0.034200,\n                            -0.034200,\n                            1.265800);\n const vec3 rgbPrime = vec3(0.25098, 0.14640522, 0.0); \n const vec3 desaturate = vec3(.3, .59, .11);\n \n void main()\n {\n     \n     vec3 texel = texture2D(inputImageTexture, textureCoordinate).rgb;\n     \n     \n     vec2 lookup;    \n     lookup.y = 0.5;\n     \n     lookup.x = texel.r;\n     texel.r = texture2D(inputImageTexture2, lookup).r;\n     \n     lookup.x = texel.g;\n     texel.g = texture2D(inputImageTexture2, lookup).g;\n     \n     lookup.x = texel.b;\n     texel.b = texture2D(inputImageTexture2, lookup).b;\n     \n     float desaturatedColor;\n     vec3 result;\n     desaturatedColor = dot(desaturate, texel);\n     \n     \n     lookup.x = desaturatedColor;\n     result.r = texture2D(inputImageTexture3, lookup).r;\n     lookup.x = desaturatedColor;\n     result.g = texture2D(inputImageTexture3, lookup).g;\n     lookup.x = desaturatedColor;\n     result.b = texture2D(inputImageTexture3, lookup).b;\n     \n     texel = saturate * mix(texel, result, .5);\n     \n     vec2 tc = (2.0 * textureCoordinate) - 1.0;\n     float d = dot(tc, tc);\n     \n     vec3 sampled;\n     lookup.y = .5;\n     \n     /*\n      lookup.x = texel.r;\n      sampled.r = texture2D(inputImageTexture4, lookup).r;\n      \n      lookup.x = texel.g;\n      sampled.g = texture2D(inputImageTexture4, lookup).g;\n      \n      lookup.x = texel.b;\n      sampled.b = texture2D(inputImageTexture4, lookup).b;\n      \n      float value = smoothstep(0.0, 1.25, pow(d, 1.35)/1.65);\n      texel = mix(texel, sampled, value);\n      */\n     \n     //---\n     \n     lookup = vec2(d, texel.r);\n     texel.r = texture2D(inputImageTexture4, lookup).r;\n     lookup.y = texel.g;\n     texel.g = texture2D(inputImageTexture4, lookup).g;\n     lookup.y = texel.b;\n     texel.b\t= texture2D(inputImageTexture4, lookup).b;\n     float value = smoothstep(0.0, 1.25, pow(d, 1.35)/1.65);\n     \n     //---\n     \n     lookup.x = texel.r;\n     sampled.r = texture2D(inputImageTexture5, lookup).r;\n     lookup.x = texel.g;\n     sampled.g = texture2D(inputImageTexture5, lookup).g;\n     lookup.x = texel.b;\n     sampled.b = texture2D(inputImageTexture5, lookup).b;\n     texel = mix(sampled, texel, value);\n     \n     \n     lookup.x = texel.r;\n     texel.r = texture2D(inputImageTexture6, lookup).r;\n     lookup.x = texel.g;\n     texel.g = texture2D(inputImageTexture6, lookup).g;\n     lookup.x = texel.b;\n     texel.b = texture2D(inputImageTexture6, lookup).b;\n     \n     gl_FragColor = vec4(texel, 1.0);\n }\n";

    /**
     * Java requires the super call to come first, so the textures are added only after the
     * superclass has the shader.
     */
    public IFEarlybirdFilter(Context context) {
        super(context, SHADER);
        setRes();
    }

    /**
     * Adds the curves, overlay, vignette, blowout and map images in the same order as the sampler
     * comments for inputImageTexture2 through inputImageTexture6.
     */
    private void setRes() {
        addInputTexture(R.drawable.earlybird_curves);
        addInputTexture(R.drawable.earlybird_overlay_map);
        addInputTexture(R.drawable.vignette_map);
        addInputTexture(R.drawable.earlybird_blowout);
        addInputTexture(R.drawable.earlybird_map);
    }
}
