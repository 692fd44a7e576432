/*
 * Declares three public static integer arrays, each grouping several attribute identifiers for
 * shared use.
 */
package com.yandex.div;

public final class R$styleable {
    public static final int[] attrIdsFour = {16842927, 2130968681, 2130968682, 2130969176};
    public static final int[] attrIdsTwo = {16842927, 16843639};
    public static final int[] attrIdsFive = {16842931, 16843644, 16843645, 16843864, 16843865};
}
