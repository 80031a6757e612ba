/*
 * Declares an icon resource id for each index, alongside the item count.
 */
package com.quavonor.gamefun.weight;

public interface IconPagerAdapter
{
    int getIconResId(int index);

    int getCount();
}
