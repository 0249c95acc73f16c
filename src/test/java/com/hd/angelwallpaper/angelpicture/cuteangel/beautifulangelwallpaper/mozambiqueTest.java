/*
 * Parses rule strings of eight comma-separated entries through mozambique. The first six entries
 * are whole numbers, followed by the network and the unit id. Any missing or unparsable entry
 * leaves all rules at zero and empty.
 */
package com.hd.angelwallpaper.angelpicture.cuteangel.beautifulangelwallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rule string that every ad slot reads. */
public class mozambiqueTest {
    @Test
    public void eightEntriesParseWithSpacesRemovedAndTheNetworkLowerCased() {
        // " 1 0" parses as 10 because spaces are removed, and " AdMob " becomes "admob"; the unit
        // id keeps its case and its '#'.
        mozambique rules = new mozambique(" 1 0,2,3,4,5,6, AdMob ,Unit#Id");
        assertEquals(10, rules.maxShows);
        assertEquals(2, rules.delay);
        assertEquals(3, rules.maxClicks);
        assertEquals(4, rules.skipFirst);
        assertEquals(5, rules.showEvery);
        assertEquals(6, rules.maxPerDay);
        assertEquals("admob", rules.network);
        assertEquals("Unit#Id", rules.unitId);
        // A showEvery of 0 is read as 1.
        assertEquals(1, new mozambique("1,2,3,4,0,6,a,b").showEvery);
    }

    @Test
    public void fewerThanEightEntriesOrABadEntryGiveZeroRules() {
        // The cases cover an empty string, seven entries, and a blank or non-numeric value in the
        // first and fourth to sixth entries.
        for (String rule : new String[]{"", "1,2,3,4,5,6,a", "x,2,3,4,5,6,a,b", "1,2,3, ,5,6,a,b",
                "1,2,3,x,5,6,a,b", "1,2,3,4,x,6,a,b", "1,2,3,4,5, ,a,b", "1,2,3,4,5,x,a,b"}) {
            mozambique rules = new mozambique(rule);
            // The rule string is the assertion message, so a failure names the case.
            assertEquals(rule, 0, rules.maxShows + rules.maxClicks + rules.showEvery + rules.maxPerDay);
            assertEquals(rule, "", rules.network + rules.unitId);
        }
    }
}
