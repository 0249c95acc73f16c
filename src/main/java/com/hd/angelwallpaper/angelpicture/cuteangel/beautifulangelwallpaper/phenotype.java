/*
 * Holds an addresses record in hire alongside a long value in tapes.
 */
package com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper;

public class phenotype {
    public addresses hire;
    public long tapes;
}
