/*
 * Holds the shared scaling modes and two 4x4 matrix helpers. Matrices are float[16] in
 * column-major order, so element (row, col) sits at index col*4+row.
 */
package com.netease.nrtc.video.render;

/**
 * 渲染公共方法，矩阵为OpenGL的4x4列主序
 */
public class RenderCommon {

    public enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }

    /**
     * a × b
     */
    public static float[] multiplyMatrices(float[] a, float[] b) {
        float[] result = new float[16];
        for (int col = 0; col < 4; col++) {
            for (int row = 0; row < 4; row++) {
                float sum = 0;
                for (int k = 0; k < 4; k++) {
                    // Uses column-major indexing: a's row entries step by 4, and b's column
                    // entries are contiguous. In a×b applied to a vector, b acts first.
                    sum += a[k * 4 + row] * b[col * 4 + k];
                }
                result[col * 4 + row] = sum;
            }
        }
        return result;
    }

    /**
     * 纹理坐标水平翻转：u -> 1 - u
     */
    public static float[] horizontalFlipMatrix() {
        // The last four values form the translation column, so (u, v, 0, 1) maps to (1-u, v, 0,
        // 1). For example, u = 0.25 becomes 0.75.
        return new float[]{
                -1, 0, 0, 0,
                0, 1, 0, 0,
                0, 0, 1, 0,
                1, 0, 0, 1};
    }
}
