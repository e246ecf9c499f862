/* Small working replacement for the textdrawable library's ColorGenerator (not served here): dark colours,
 * so that white text stays readable on them. */
package com.amulyakhare.textdrawable.util;

import java.util.Random;

public class ColorGenerator {
    /**
     * Only nine dark colours here, unlike the library's longer and lighter MATERIAL list.
     */
    public static final ColorGenerator MATERIAL = new ColorGenerator(new int[]{
            0xffc62828, 0xffad1457, 0xff6a1b9a, 0xff283593, 0xff0277bd, 0xff00695c, 0xff2e7d32,
            0xffef6c00, 0xff4e342e});

    private final int[] colors;
    private final Random random = new Random();

    private ColorGenerator(int[] colors) {
        this.colors = colors;
    }

    public int getRandomColor() {
        return colors[random.nextInt(colors.length)];
    }
}
